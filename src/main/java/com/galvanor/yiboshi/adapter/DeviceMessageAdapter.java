/*
 * Lists apps, each with a name, an icon loaded by Glide and an on/off switch whose starting state
 * comes from the bean's is_switch field. A user toggle does not change the bean here. It is routed
 * back to DeviceMessageActivity, which gets the row's layout position: openAppNotice is called
 * when the switch turns on, and closeAppNotice, which also receives the checkbox, when it turns
 * off.
 */
package com.galvanor.yiboshi.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.DeviceMessageActivity;
import com.galvanor.yiboshi.bean.DeviceMessageBean;

public class DeviceMessageAdapter extends BaseQuickAdapter<DeviceMessageBean, BaseViewHolder> {
    DeviceMessageActivity context;

    public DeviceMessageAdapter(DeviceMessageActivity mcontext) {
        super(R.layout.item_message_app);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceMessageBean item) {
        TextView tvAppName = helper.getView(R.id.tv_app_name);
        ImageView igApp = helper.getView(R.id.ig_app);
        CheckBox cb_switch = helper.getView(R.id.cb_switch);

        tvAppName.setText(item.getName());
        Glide.with(context).load(item.getIcon()).centerCrop().into(igApp);
        cb_switch.setChecked(item.is_switch);
        // The listener is replaced on every bind, after setChecked has run, and the isPressed
        // guard filters out changes made by code, so rebinding a recycled row never calls the
        // activity.
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only react to changes made by the user, not by setChecked during binding
                if (!compoundButton.isPressed()) {
                    return;
                }
                if(b){
                    context.openAppNotice(helper.getLayoutPosition());
                }else {
                    context.closeAppNotice(helper.getLayoutPosition(), cb_switch);
                }
            }
        });

    }
}
