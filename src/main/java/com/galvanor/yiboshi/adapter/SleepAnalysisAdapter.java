/*
 * Shows a list of plain analysis or advice strings, one per row, each copied into the row's single
 * text view.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;

public class SleepAnalysisAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;

    public SleepAnalysisAdapter(Context mcontext) {
        super(R.layout.item_analysis_advice);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvDataAnalysis = helper.getView(R.id.tv_data_analysis);
        // No formatting or null handling is applied; the item is shown exactly as given.
        tvDataAnalysis.setText(item);
    }
}
