/*
 * Lists scanned devices, one ScanDeviceBean per row, and binds only each device's name into its
 * row of the item_device_list layout.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.yucheng.ycbtsdk.bean.ScanDeviceBean;

public class DeviceListAdapter extends BaseQuickAdapter<ScanDeviceBean, BaseViewHolder> {
    Context context;

    public DeviceListAdapter(Context mcontext) {
        super(R.layout.item_device_list);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanDeviceBean item) {
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);

        tvDeviceName.setText(item.getDeviceName());
    }
}
