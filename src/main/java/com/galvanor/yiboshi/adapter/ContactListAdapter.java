/*
 * Binds ContactBean rows into a selectable contact list, where each row shows a name, a phone
 * number and a checkbox. The first row of each run of equal first letters also shows that letter
 * as a header. Selection is stored on the beans themselves: taps on the row or the checkbox flip
 * isSelected and refresh the row, getSelectedContacts collects the flagged beans, and selectAll
 * sets every bean at once. The headers assume the data is already ordered by first letter, because
 * each row compares itself only with the row before it.
 */
package com.galvanor.yiboshi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    private Context context;

    public ContactListAdapter(Context context) {
        super(R.layout.item_contact);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        TextView tvLetter = helper.getView(R.id.tv_letter);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        CheckBox checkBox = helper.getView(R.id.checkbox);

        int adapterPosition = helper.getAdapterPosition();

        // Show the letter header only for the first contact of each letter group
        if (adapterPosition == 0 || !item.getFirstLetter().equals(getItem(adapterPosition - 1).getFirstLetter())) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(item.getFirstLetter());
        } else {
            tvLetter.setVisibility(View.GONE);
        }

        tvName.setText(item.getName());
        tvPhone.setText(item.getPhone());

        checkBox.setChecked(item.isSelected());
        checkBox.setOnClickListener(v -> {
            item.setSelected(checkBox.isChecked());
            notifyItemChanged(adapterPosition);
        });
        // Tapping anywhere on the row toggles the same flag as the checkbox and pushes the new
        // state into the checkbox, so the two stay in step.
        helper.itemView.setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            checkBox.setChecked(item.isSelected());
            notifyItemChanged(adapterPosition);
        });
    }


    /**
     * Returns a new list of the beans whose flag is set, in data order; the list is empty when
     * none are selected.
     */
    public List<ContactBean> getSelectedContacts() {
        List<ContactBean> selectedContacts = new ArrayList<>();
        for (ContactBean contact : getData()) {
            if (contact.isSelected()) {
                selectedContacts.add(contact);
            }
        }
        return selectedContacts;
    }

    public void selectAll(boolean isSelectAll) {
        for (ContactBean contact : getData()) {
            contact.setSelected(isSelectAll);
        }
        // A full refresh is used because every row's checkbox may have changed.
        notifyDataSetChanged();
    }
}
