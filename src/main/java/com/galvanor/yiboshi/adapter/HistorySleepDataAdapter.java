/*
 * Binds each stored sleep session to a generic history row, showing its total duration as
 * formatted time, no unit and the session start time, with a fixed sleep icon.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.room.sleep.entity.SleepEntity;
import com.galvanor.yiboshi.utils.TimeUtils;

public class HistorySleepDataAdapter extends BaseQuickAdapter<SleepEntity, BaseViewHolder> {
    Context context;

    public HistorySleepDataAdapter(Context mcontext) {
        super(R.layout.item_history_report);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SleepEntity item) {
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView igIcon = helper.getView(R.id.ig_icon);

        // The total duration is multiplied by 60 before a seconds-based formatter, so it is read
        // as minutes; 90 becomes 5400 seconds.
        tvValue.setText(TimeUtils.getTimeFromSeconds(item.getTotalSleepDuration()*60));

        // The unit is set to empty on each bind so a recycled row shows no leftover unit text.
        tvUnit.setText("");
        tvTime.setText(TimeUtils.millis2String(item.getStartTime(),"yyyy-MM-dd HH:mm"));

        Glide.with(context).load(R.mipmap.icon_sleep).into(igIcon);

    }
}
