/*
 * Shows the user's devices as swipeable rows, where a drag reveals a delete panel. Tapping that
 * panel closes the row and hands its position and bean to the listener registered through
 * setOnDeleteListener. Each row also compares its IMEI field with the MAC held in
 * DeviceInfoConfig.scanDeviceBean. On a match it shows the current label, and otherwise it shows
 * the switch label.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.bean.DeviceListBean;
import com.galvanor.yiboshi.data.DeviceInfoConfig;

public class DeviceManageAdapter extends BaseQuickAdapter<DeviceListBean, BaseViewHolder> {

    private OnDeleteListener deleteListener;
    public DeviceManageAdapter(Context context) {
        super(R.layout.item_device_manage);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }



    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean item) {
        SwipeLayout swipeLayout = helper.getView(R.id.swipe_layout);
        // In LayDown mode the delete panel stays fixed beneath the row while the surface slides
        // over it; the panel is attached to the right edge.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, helper.getView(R.id.ll_delete));

        helper.setText(R.id.tv_device_name, item.getDeviceName());
        TextView tvCurrent = helper.getView(R.id.tv_current);
        TextView tvSwitch = helper.getView(R.id.tv_switch);
        // DeviceInfoConfig.scanDeviceBean must be set, and the item's IMEI must be non-null,
        // before rows bind, because equals is called on the IMEI and getDeviceMac is called on the
        // shared bean.
        if (item.getImeiNumber().equals(DeviceInfoConfig.scanDeviceBean.getDeviceMac())) {
            tvCurrent.setVisibility(View.VISIBLE);
            tvSwitch.setVisibility(View.GONE);
        }else {
            tvCurrent.setVisibility(View.GONE);
            tvSwitch.setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.ll_delete).setOnClickListener(v -> {
            // The position is read at click time, so a row shifted by earlier deletions reports
            // its current index; NO_POSITION (-1) is skipped.
            int position = helper.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && deleteListener != null) {
                swipeLayout.close();
                deleteListener.onDelete(position, item);
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete(int position, DeviceListBean item);
    }
}
