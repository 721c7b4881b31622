/*
 * Binds one stored electrocardiogram record per history row, showing its collection start time and
 * wiring three tappable views that each open a different screen for that record. Each tap builds
 * an explicit Intent carrying the record's raw data, sampling rate and meta points, plus extras
 * specific to the target screen, and starts it from the context handed to the constructor.
 * Listeners are replaced on every bind, so a recycled row opens the record it currently shows.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.HeartElectHisAiReportActivity;
import com.galvanor.yiboshi.activity.HeartElectPlayBackActivity;
import com.galvanor.yiboshi.activity.HeartElectReportActivity;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.utils.TimeUtils;

import java.io.Serializable;

public class HeartElectHistoryAdapter extends BaseQuickAdapter<HeartElectEntity, BaseViewHolder> {
    /**
     * Context supplied by the owner and used to launch every screen opened from a row.
     */
    Context context;

    public HeartElectHistoryAdapter(Context mcontext) {
        super(R.layout.item_heart_elect_history);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartElectEntity item) {
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvAiReport = helper.getView(R.id.tv_ai_report);
        ImageView igPlay = helper.getView(R.id.ig_play);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTime = helper.getView(R.id.tv_time);

        // Short month/day format without the year, unlike the other history lists, which use
        // yyyy-MM-dd HH:mm.
        tvTime.setText(TimeUtils.millis2String(item.getCollectStartTime(), "MM/dd HH:mm"));
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, HeartElectReportActivity.class);
                intent.putExtra("is_from_watch", item.isFromWatch());
                intent.putExtra("data", item.getData());
                intent.putExtra("SamplingRate", item.getSamplingRate());
                // The meta points are cast to Serializable because putExtra needs a Serializable
                // or Parcelable value for a list; the cast succeeds only if the runtime list type
                // implements Serializable.
                intent.putExtra("metaPoints", (Serializable) item.getMetaPoints());
                context.startActivity(intent);
            }
        });

        tvAiReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, HeartElectHisAiReportActivity.class);
                intent.putExtra("data", item.getData());
                intent.putExtra("SamplingRate", item.getSamplingRate());
                // Only this screen receives the collection start and send times, the serial and
                // the stored AI report with its index; it gets no watch flag.
                intent.putExtra("startTime", item.getCollectStartTime());
                intent.putExtra("sendTime", item.getCollectSendTime());
                intent.putExtra("sn", item.getCollectSN());
                intent.putExtra("aiReport", item.getAiReport());
                intent.putExtra("aiReportIndex", item.getAiReportIndex());
                intent.putExtra("metaPoints", (Serializable) item.getMetaPoints());
                context.startActivity(intent);
            }
        });

        igPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Playback receives the same four extras as the detail screen in a different
                // order, which does not matter for Intent extras.
                intent.setClass(context, HeartElectPlayBackActivity.class);
                intent.putExtra("data", item.getData());
                intent.putExtra("SamplingRate", item.getSamplingRate());
                intent.putExtra("metaPoints", (Serializable) item.getMetaPoints());
                intent.putExtra("is_from_watch", item.isFromWatch());
                context.startActivity(intent);
            }
        });
    }
}
