/*
 * Lists incoming family applications and lets the user accept or refuse each one through
 * MainPresenter. The list loads once in initViews and again after every successful answer.
 * select_index carries the chosen action from the request to its success callback so that the
 * matching toast is shown.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.FamilyMessageAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.MessageBean;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityMessageListBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.T;

import java.util.ArrayList;
import java.util.List;

public class FamilyMessageActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    ActivityMessageListBinding viewbinding;
   /**
    * Shared with the adapter and refilled in place; operate reads the applicant's user id from it
    * by index.
    */
   List<MessageBean> list = new ArrayList<>();
    FamilyMessageAdapter adapter;
    private int select_index = -1;//1同意 其他拒绝
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityMessageListBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new FamilyMessageAdapter(this);
        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        adapter.setList(list);
        mPresenter.getFamilyApplicationList(UserData.getInstance(this).getUserId());
    }

    @Override
    public void onError(ApiException e) {

    }
    public void operate(int operate,int index){
        // Stored before the request so that onAgreeOrAdjuceApplicationSuccess can choose between
        // the accept and refuse messages.
        select_index = operate;
        mPresenter.agreeOrAdjuseApplication(UserData.getInstance(this).getUserId(),list.get(index).getUserId(),""+operate);
    }


    @Override
    public void onGetFamilyApplicationListSuccess(List<MessageBean> bean) {
        list.clear();
        list.addAll(bean);
        adapter.setList(list);
    }

    @Override
    public void onAgreeOrAdjuceApplicationSuccess(String bean) {
        // Any value other than 1, including the initial -1, produces the refusal message.
        if (select_index==1){
            T.showToast(getResources().getString(R.string.apply_agree));
        }else {
            T.showToast(getResources().getString(R.string.apply_rejuse));
        }
        // Reloads the list from the server so the view reflects the answered application.
        mPresenter.getFamilyApplicationList(UserData.getInstance(this).getUserId());
    }
}
