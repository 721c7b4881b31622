/*
 * Shows a flat list of CountryRegion entries, passed to the constructor as the initial data, where
 * each row of the item_country_region layout displays the entry's name and its code.
 */
package com.galvanor.yiboshi.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.bean.CountryRegion;

import java.util.List;

public class CountryRegionAdapter extends BaseQuickAdapter<CountryRegion, BaseViewHolder> {

    public CountryRegionAdapter(List<CountryRegion> data) {
        super(R.layout.item_country_region, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryRegion item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCode = helper.getView(R.id.tv_code);

        tvName.setText(item.getName());
        tvCode.setText(item.getCode());

    }
}
