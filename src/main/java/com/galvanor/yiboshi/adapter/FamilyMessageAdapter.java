/*
 * Lists incoming family requests by nickname, each with agree and refuse buttons. Both buttons
 * call FamilyMessageActivity.operate with an action code, 1 for agree and 2 for refuse, plus the
 * row's absolute adapter position, and the activity does the rest.
 */
package com.galvanor.yiboshi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.FamilyMessageActivity;
import com.galvanor.yiboshi.bean.MessageBean;

/**
 * 家人消息
 */
public class FamilyMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    FamilyMessageActivity context;

    public FamilyMessageAdapter(FamilyMessageActivity mcontext) {
        super(R.layout.item_message_list);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView igHeader = helper.getView(R.id.ig_header);
        TextView tvAgree = helper.getView(R.id.tv_agree);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);

        tvName.setText(item.getNickName());
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is clicked, not when the row is bound, so
                // it follows the row after other rows are removed; it can be NO_POSITION (-1)
                // while the row is leaving the list.
                context.operate(1, helper.getAbsoluteAdapterPosition());
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.operate(2, helper.getAbsoluteAdapterPosition());
            }
        });
    }
}
