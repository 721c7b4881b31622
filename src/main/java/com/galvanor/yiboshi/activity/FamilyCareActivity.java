/*
 * Shows the signed-in user's family members and a count of pending family applications, and
 * reloads both from MainPresenter on every onResume. As the presenter's view, the activity sends
 * two independent requests from getData, and their callbacks fill the shared list and the message
 * badge. The adapter is backed by the same list object, so that list is cleared and refilled in
 * place rather than replaced. Tapping a row opens FamilyHealthDataActivity for that member. Remark
 * edits and deletions go through the presenter and trigger a full reload once they succeed.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.FamiltListAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.FamilyListBean;
import com.galvanor.yiboshi.bean.MessageBean;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityMineFamilyBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;

import java.util.ArrayList;
import java.util.List;

public class FamilyCareActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityMineFamilyBinding viewbinding;
    /**
     * Backing rows for the adapter; click positions and the index passed to operate point into
     * this list, so it must stay in the same order as the rows on screen.
     */
    List<FamilyListBean> list = new ArrayList<>();
    FamiltListAdapter adapter;
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityMineFamilyBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new FamiltListAdapter(this);
        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                intent.setClass(FamilyCareActivity.this,FamilyHealthDataActivity.class);
                // The member's nickname and id go to the detail screen as extras named name and
                // userid, which FamilyHealthDataActivity reads back under the same keys.
                intent.putExtra("name",list.get(position).getNickName());
                intent.putExtra("userid",list.get(position).getId());
                intent.putExtra("deviceid","");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the refresh runs here rather than in initViews, coming back from the add-family
        // or message screens reloads both the list and the badge.
        getData();
    }

    public void getData(){
        mPresenter.selectAddUserList(UserData.getInstance(this).getUserId());
        mPresenter.getFamilyApplicationList(UserData.getInstance(this).getUserId());
    }

    @Override
    public void onError(ApiException e) {

    }
    public void addFamily(View view){
        startActivity(new Intent(this,AddFamilyActivity.class));
    }
    public void toMessage(View view){

        startActivity(new Intent(this,FamilyMessageActivity.class));
    }
    public void operate(int index,String operate){
       // The target id comes from the row at index in the current list, so index must be valid for
       // the most recently loaded data.
       mPresenter.agreeOrAdjuseApplication(UserData.getInstance(this).getUserId(),
               list.get(index).getId()+"",operate);

    }
   public void editFamilyRemark(String friendid,String name){
        mPresenter.editFamilyRemark(UserData.getInstance(this).getUserId(),friendid,name);
    }
    public void deleteFamily(String id){
        mPresenter.deleteFamily(UserData.getInstance(this).getUserId(),id);
    }
    @Override
    public void onSelectAddUserListSuccess(List<FamilyListBean> bean) {
        // Clearing and refilling keeps the list object that the adapter and click listener use;
        // with an empty result the list view is hidden and tvNoFamily shown instead.
        list.clear();
        list.addAll(bean);
        adapter.setList(list);
        if (list.size()==0){
            viewbinding.recyclerview.setVisibility(View.GONE);
            viewbinding.tvNoFamily.setVisibility(View.VISIBLE);
        }else {
            viewbinding.recyclerview.setVisibility(View.VISIBLE);
            viewbinding.tvNoFamily.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFamilyApplicationListSuccess(List<MessageBean> bean) {
        if (bean==null||bean.size()==0){
            viewbinding.tvNumberMsg.setVisibility(View.GONE);
        }else {
            viewbinding.tvNumberMsg.setVisibility(View.VISIBLE);
            // The empty-string prefix turns the count into text, so setText gets a CharSequence
            // and not an int resource id; three pending applications show as 3.
            viewbinding.tvNumberMsg.setText(""+bean.size());
        }
    }

    @Override
    public void onEditFamilyRemarkSuccess(String bean) {
        T.showToast(getResources().getString(R.string.remark_success));
        // Reloads the list so the edited name appears; the success payload itself is not applied
        // to the row.
        getData();
    }

    @Override
    public void onDeleteFanilySuccess(String bean) {
        T.showToast(getResources().getString(R.string.delete_success));
        getData();
    }
}
