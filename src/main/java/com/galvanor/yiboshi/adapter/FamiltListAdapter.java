/*
 * Lists family members, each with a circular avatar and a display name, where a non-empty remark
 * takes precedence over the nickname. Each row's more icon opens a popup offering edit and delete.
 * Choosing one schedules, 150 ms later on the main thread, either a remark editor or a delete
 * confirmation, both keyed by the member's id. Confirmed edits and deletions are passed to
 * FamilyCareActivity through editFamilyRemark and deleteFamily, and cancelling either dialog does
 * nothing.
 */
package com.galvanor.yiboshi.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.activity.FamilyCareActivity;
import com.galvanor.yiboshi.bean.FamilyListBean;
import com.galvanor.yiboshi.pop.DeleteFamilyPopWindow;
import com.galvanor.yiboshi.pop.FamilyMorePopWindow;
import com.galvanor.yiboshi.pop.NicknameEditPopWindow;

/**
 * 家人关怀
 */
public class FamiltListAdapter extends BaseQuickAdapter<FamilyListBean, BaseViewHolder> {
    FamilyCareActivity context;

    public FamiltListAdapter(FamilyCareActivity mcontext) {
        super(R.layout.item_family_list);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView igHeader = helper.getView(R.id.ig_header);
        ImageView ig_more = helper.getView(R.id.ig_more);

        Glide.with(context).load(item.getAvatar()).circleCrop().into(igHeader);

        // A null or empty remark falls back to the nickname, so every member still gets a label.
        if (item.getRemark() != null && !item.getRemark().isEmpty()) {
            tvName.setText(item.getRemark());
        } else {
            tvName.setText(item.getNickName());
        }

        ig_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FamilyMorePopWindow window = new FamilyMorePopWindow(context, new FamilyMorePopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onEditClick() {
                        // Both choices post their follow-up dialog with a 150 ms delay on the main
                        // looper instead of opening it inside this callback.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            showEditRemark(item.getId());
                        }, 150);
                    }

                    @Override
                    public void onDeleteClick() {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            showDeleteFamily(item.getId());
                        }, 150);
                    }
                });
                // The popup is anchored to the more icon and offset vertically by 10 dp, which
                // dpToPx converts to pixels for the current screen density.
                window.setOffsetY(dpToPx(10));
                window.showPopupWindow(ig_more);
            }
        });

    }

    /**
     * Opens a text-entry popup with the edit-remark title, hint and cancel/confirm labels. Only
     * confirm forwards the entered text and the member id to the activity, and this method does no
     * check on the text.
     */
    public void showEditRemark(String id) {
        NicknameEditPopWindow window = new NicknameEditPopWindow(context,
                context.getResources().getString(R.string.edit_remark),
                context.getResources().getString(R.string.edit_remark_hint),
                context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.confirm),
                new NicknameEditPopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onRightClick(String name) {
                        context.editFamilyRemark(id, name);
                    }

                    @Override
                    public void onLeftClick() {
                    }
                });
        window.showPopupWindow();
    }

    /**
     * Asks for confirmation first; only the confirm button calls the activity's deleteFamily with
     * the given id.
     */
    public void showDeleteFamily(String id) {
        DeleteFamilyPopWindow deleteFamilyPopWindow = new DeleteFamilyPopWindow(context, context.getResources().getString(R.string.delete_family_tip),
                context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.confirm),
                new DeleteFamilyPopWindow.OnDeviceMatchPopClickListener() {
                    @Override
                    public void onRightClick() {
                        context.deleteFamily(id);

                    }

                    @Override
                    public void onLeftClick() {
                    }
                });
        deleteFamilyPopWindow.showPopupWindow();
    }

    /**
     * Multiplies dp by the display density and rounds to whole pixels; for example, 10 dp at
     * density 2.75 gives 27.5, which Math.round turns into 28.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

}
