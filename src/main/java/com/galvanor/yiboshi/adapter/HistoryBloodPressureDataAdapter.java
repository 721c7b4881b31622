/*
 * Binds each stored blood pressure reading to a generic history row, showing systolic/diastolic as
 * one value, a coloured risk label, the localized unit and the measurement start time.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;
import com.galvanor.yiboshi.utils.TimeUtils;

public class HistoryBloodPressureDataAdapter extends BaseQuickAdapter<BloodPressureEntity, BaseViewHolder> {

    Context context;

    public HistoryBloodPressureDataAdapter(Context mcontext) {
        super(R.layout.item_history_report);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodPressureEntity item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView igIcon = helper.getView(R.id.ig_icon);

        // Shown as systolic/diastolic, for example 120/80.
        tvValue.setText(item.getBloodSBP()+"/"+item.getBloodDBP());

        // Systolic is tested before diastolic and the first match wins, so a reading is high at
        // systolic 140 or more or diastolic 90 or more, and low at systolic under 90 or diastolic
        // under 60. Because of this order, 85/95 is labelled low risk rather than high, while
        // 120/95 falls through to the diastolic check and is high risk; 120/80 is normal.
        if(item.getBloodSBP()>=140){
            tvStatus.setText(context.getResources().getString(R.string.high_risk));
            tvStatus.setTextColor(context.getResources().getColor(R.color.red_fc));;
        }else if(item.getBloodSBP()<90){
            tvStatus.setText(context.getResources().getString(R.string.low_risk));
            tvStatus.setTextColor(context.getResources().getColor(R.color.green_5a));;
        }else if(item.getBloodDBP()>=90){
            tvStatus.setText(context.getResources().getString(R.string.high_risk));
            tvStatus.setTextColor(context.getResources().getColor(R.color.red_fc));;
        }else if(item.getBloodDBP()<60){
            tvStatus.setText(context.getResources().getString(R.string.low_risk));
            tvStatus.setTextColor(context.getResources().getColor(R.color.green_5a));;
        }else{
            tvStatus.setText(context.getResources().getString(R.string.normal));
            tvStatus.setTextColor(context.getResources().getColor(R.color.black_24));;
        }

        tvUnit.setText(context.getResources().getString(R.string.mmhg));
        tvTime.setText(TimeUtils.millis2String(item.getBloodStartTime(),"yyyy-MM-dd HH:mm"));

        // The icon is fixed for this list; Glide loads the resource into the row's image view.
        Glide.with(context).load(R.mipmap.icon_blood_pressure).into(igIcon);
    }
}
