/*
 * Shows a grouped list of countries and regions with their dial codes, and returns the tapped
 * entry to the screen that started it. initViews wires the back button, fills dataList through
 * prepareCountryData, and then gives that same list to CountryRegionGroupAdapter. The click
 * listener looks an item up in dataList by adapter position, so the display order and dataList
 * order must stay the same. Tapping an item of type 2 puts its name and code into the result
 * Intent under "country_name" and "country_code", sets RESULT_OK and finishes. Items of any other
 * type, such as group headers, do nothing when tapped.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanor.yiboshi.adapter.CountryRegionGroupAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.CountryRegionItem;
import com.galvanor.yiboshi.databinding.ActivityConturyareaBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ConturyAreaActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityConturyareaBinding viewbinding;

    private CountryRegionGroupAdapter adapter;
    /**
     * Flat list of headers and entries in display order; adapter positions index straight into it.
     */
    private List<CountryRegionItem> dataList = new ArrayList<>();

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityConturyareaBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewbinding.igBack.setOnClickListener(v -> {
            finish();
        });

        // 设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Vertical linear layout, so the list scrolls as a single column of headers and entries.
        viewbinding.rvCountryList.setLayoutManager(layoutManager);

        // 准备国家和地区数据
        prepareCountryData();

        // 初始化适配器
        adapter = new CountryRegionGroupAdapter(dataList);
        // The adapter receives the same list instance, so dataList must be fully built before this
        // line for positions to line up.
        viewbinding.rvCountryList.setAdapter(adapter);
        
        // 设置点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Position maps directly to a dataList index; for example, position 0 is the "A"
            // header built with the one-argument constructor, and position 1 is the first entry
            // with a code.
            CountryRegionItem item = dataList.get(position);
            // 类型 2 为国家条目，分组标题不响应点击
            if (item != null && item.getItemType() == 2) {
                // 返回选择的国家和区号
                Intent intent = new Intent();
                // The name and code are passed as they are stored, so the code keeps its leading
                // plus sign, as in "+86".
                intent.putExtra("country_name", item.getName());
                intent.putExtra("country_code", item.getCode());
                // RESULT_OK together with the extras is what the caller gets back; leaving through
                // back or close returns no result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * ConturyAreaActivity 初始化页面数据源
     */
    private void prepareCountryData() {
        // ======================= A =======================
        dataList.add(new CountryRegionItem("A"));
        // Each two-argument entry pairs a display name with a dial code string; the one-argument
        // entry before each block is its group heading.
        dataList.add(new CountryRegionItem("中国大陆", "+86"));
        dataList.add(new CountryRegionItem("中国香港", "+852"));
        dataList.add(new CountryRegionItem("中国澳门", "+853"));
        dataList.add(new CountryRegionItem("中国台湾", "+886"));
        dataList.add(new CountryRegionItem("安道尔", "+376"));
        dataList.add(new CountryRegionItem("阿拉伯联合酋长国", "+971"));
        dataList.add(new CountryRegionItem("阿富汗", "+93"));
        dataList.add(new CountryRegionItem("安提瓜和巴布达", "+1268"));
        dataList.add(new CountryRegionItem("安圭拉", "+1264"));

        // ======================= B =======================
        dataList.add(new CountryRegionItem("B"));
        dataList.add(new CountryRegionItem("巴西", "+55"));
        dataList.add(new CountryRegionItem("英国", "+44"));
        dataList.add(new CountryRegionItem("比利时", "+32"));

        // ======================= C =======================
        dataList.add(new CountryRegionItem("C"));
        dataList.add(new CountryRegionItem("加拿大", "+1"));
        dataList.add(new CountryRegionItem("中国", "+86"));
    }

    /**
     * Same effect as the back button, for use as a view click handler.
     */
    public void close(View view) {
        finish();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onError(ApiException e) {
        // Shows the exception message as a toast.
        T.showToast(e.getMessage());
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
