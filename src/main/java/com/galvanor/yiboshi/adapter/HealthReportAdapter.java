/*
 * Lists AI health reports, one row per AIHealthReportListBean, with the report name as the title
 * and the creation time shown exactly as the bean returns it, with no reformatting.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.bean.AIHealthReportListBean;

public class HealthReportAdapter extends BaseQuickAdapter<AIHealthReportListBean, BaseViewHolder> {
    Context context;

    public HealthReportAdapter(Context mcontext) {
        super(R.layout.item_health_report);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AIHealthReportListBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);

        tvTitle.setText(item.getReportName());
        tvTime.setText(item.getCreateTime());
    }
}
