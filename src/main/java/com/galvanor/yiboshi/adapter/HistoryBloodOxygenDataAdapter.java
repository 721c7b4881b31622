/*
 * Binds each stored blood oxygen reading to a generic history row: the value with a percent sign,
 * a risk label coloured by range, the start time and a fixed icon loaded through Glide.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;
import com.galvanor.yiboshi.utils.TimeUtils;

public class HistoryBloodOxygenDataAdapter extends BaseQuickAdapter<BloodOxygenEntity, BaseViewHolder> {
    Context context;

    public HistoryBloodOxygenDataAdapter(Context mcontext) {
        super(R.layout.item_history_report);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodOxygenEntity item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView igIcon = helper.getView(R.id.ig_icon);

        // Appending an empty string turns the numeric reading into text; calling setText with a
        // bare int would be taken as a string resource id.
        tvValue.setText(item.getOOValue()+"");

        // Above 100 is labelled high risk in red, below 95 low risk in green, and 95 through 100
        // normal in dark text; for example 94 gives low risk and 100 gives normal.
        if(item.getOOValue()>100){
            tvStatus.setText(context.getResources().getString(R.string.high_risk));
            tvStatus.setTextColor(context.getResources().getColor(R.color.red_fc));;
        }else if(item.getOOValue()<95){
            tvStatus.setText(context.getResources().getString(R.string.low_risk));
            tvStatus.setTextColor(context.getResources().getColor(R.color.green_5a));;
        }else{
            tvStatus.setText(context.getResources().getString(R.string.normal));
            tvStatus.setTextColor(context.getResources().getColor(R.color.black_24));;
        }

        tvUnit.setText("%");
        tvTime.setText(TimeUtils.millis2String(item.getStartTime(),"yyyy-MM-dd HH:mm"));

        Glide.with(context).load(R.mipmap.icon_heart_rate).into(igIcon);
    }
}
