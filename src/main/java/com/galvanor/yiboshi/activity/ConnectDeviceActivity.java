/*
 * Lists devices in a vertical RecyclerView and offers pairing by QR scan. Tapping any row opens
 * DeviceBindingActivity. scanfToMatch starts ScanfQrCodeActivity for a result, and
 * onActivityResult hands the scanned text to AddDeviceActivity.connectScannedWatch.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvanor.yiboshi.adapter.DeviceListAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.databinding.ActivityConnectDeviceBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.yucheng.ycbtsdk.bean.ScanDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {

    ActivityConnectDeviceBinding viewbinding;
    List<ScanDeviceBean> list = new ArrayList<>();
    DeviceListAdapter adapter;
    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityConnectDeviceBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        adapter = new DeviceListAdapter(this);
        viewbinding.recyclerviewDevice.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerviewDevice.setAdapter(adapter);
        adapter.setNewData(list);
        // The listener is attached after the adapter is created, since onListener calls into
        // adapter.
        onListener();
    }

   public void onListener(){
        adapter.setOnItemClickListener(new OnItemClickListener() {
            // The position is not read, so every row opens the same binding screen with no extras.
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 跳转到设备绑定页面
                Intent intent = new Intent();
                intent.setClass(ConnectDeviceActivity.this,DeviceBindingActivity.class);
                startActivity(intent);

            }
        });
   }

   public void scanfToMatch(View view){
        Intent intent = new Intent(this, ScanfQrCodeActivity.class);
        // 10001 ties this request to the check in onActivityResult, so both must change together.
        startActivityForResult(intent, 10001); // 请求码：10001
   }

    //扫码配对：二维码里是手表的 MAC，与 AddDeviceActivity 一样记下后直接连接
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the scanner's own result code must match; a cancelled or
        // different result is ignored. The scanned text is read from the scan_result extra.
        if (requestCode == 10001 && resultCode == ScanfQrCodeActivity.RESULT_SCANF_CODE) {
            AddDeviceActivity.connectScannedWatch(this, data.getStringExtra("scan_result"));
        }
    }
    @Override
    public void onError(@NonNull ApiException error) {
    }
    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }
}
