/*
 * Shows health measurement rows, each with an icon loaded by Glide, a name, a value and a unit. An
 * extra text view, filled from the bean's women_value0 field, is shown only on the row at layout
 * position 8 and hidden on every other row.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.bean.HealthDataBean;

public class HealthDataAdapter extends BaseQuickAdapter<HealthDataBean, BaseViewHolder> {
    Context context;

    public HealthDataAdapter(Context mcontext) {
        super(R.layout.item_health_data);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView igIcon = helper.getView(R.id.ig_icon);
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvWomenValue0 = helper.getView(R.id.tv_women_value0);
        Glide.with(context).load(item.getIcon()).into(igIcon);
        // The else branch must hide the view because rows are recycled; a view reused from
        // position 8 would otherwise keep the extra text visible.
        if (helper.getLayoutPosition()==8){
            tvWomenValue0.setText(item.getWomen_value0());
            tvWomenValue0.setVisibility(View.VISIBLE);
        }else {
            tvWomenValue0.setVisibility(View.GONE);
        }
        tvName.setText(item.getName());
        tvValue.setText(item.getValue());
        tvUnit.setText(item.getUnit());
    }
}
