/*
 * Shows one row per DiseaseScreeningBean in the item_disease_screening layout, with the bean's
 * name written into the name view.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.bean.DiseaseScreeningBean;

public class DiseaseScreeningAdapter extends BaseQuickAdapter<DiseaseScreeningBean, BaseViewHolder> {
    Context context;

    public DiseaseScreeningAdapter(Context mcontext) {
        super(R.layout.item_disease_screening);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseScreeningBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvStatus = helper.getView(R.id.tv_status);

        tvName.setText(item.getName());

    }
}
