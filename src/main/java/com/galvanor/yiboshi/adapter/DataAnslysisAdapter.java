/*
 * Adapter for a list of DataAnalysisBean items that inflates the item_analysis layout for each row
 * and keeps the Context given to the constructor in a package-visible field.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.bean.DataAnalysisBean;

public class DataAnslysisAdapter extends BaseQuickAdapter<DataAnalysisBean, BaseViewHolder> {
    Context context;

    public DataAnslysisAdapter(Context mcontext) {
        super(R.layout.item_analysis);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataAnalysisBean item) {
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        TextView tvContent = helper.getView(R.id.tv_content);
    }
}
