/*
 * Binds each stored heart rate reading to a generic history row with the beats value, a coloured
 * risk label, the localized bpm unit and the measurement start time.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;
import com.galvanor.yiboshi.utils.TimeUtils;

public class HistoryHeartRateDataAdapter extends BaseQuickAdapter<HeartRateEntity, BaseViewHolder> {
    Context context;

    public HistoryHeartRateDataAdapter(Context mcontext) {
        super(R.layout.item_history_report);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartRateEntity item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView igIcon = helper.getView(R.id.ig_icon);

        // Concatenation with an empty string makes the int a CharSequence so setText does not
        // treat it as a resource id.
        tvValue.setText(item.getHeartValue()+"");

        // Above 100 is high risk in red, below 60 low risk in green, and 60 to 100 inclusive
        // normal in dark text; for example 100 is normal and 101 is high.
        if(item.getHeartValue()>100){
            tvStatus.setText(context.getResources().getString(R.string.high_risk));
            tvStatus.setTextColor(context.getResources().getColor(R.color.red_fc));;
        }else if(item.getHeartValue()<60){
            tvStatus.setText(context.getResources().getString(R.string.low_risk));
            tvStatus.setTextColor(context.getResources().getColor(R.color.green_5a));;
        }else{
            tvStatus.setText(context.getResources().getString(R.string.normal));
            tvStatus.setTextColor(context.getResources().getColor(R.color.black_24));;
        }

        tvUnit.setText(context.getResources().getString(R.string.bpm));
        // Full date and minute format, matching the other history lists.
        tvTime.setText(TimeUtils.millis2String(item.getHeartStartTime(),"yyyy-MM-dd HH:mm"));

        Glide.with(context).load(R.mipmap.icon_heart_rate).into(igIcon);

    }
}
