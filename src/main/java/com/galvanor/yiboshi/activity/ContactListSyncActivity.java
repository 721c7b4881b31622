/*
 * Lets the user pick phone contacts and pushes the picked ones to the connected wearable over BLE.
 * initViews sets up the list adapter, and loadContacts then reads contacts through ContactsHelper,
 * wraps each one as a ContactBean, sorts them and hands the list to the adapter. When sync is
 * clicked, the code walks that same list_contacts, keeps the entries whose selected flag is set,
 * and sends them as one batch with YCBTClient.appNewPushContacts. Loading must run before syncing,
 * because sync reads only list_contacts.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvanor.yiboshi.adapter.ContactListAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.ContactBean;
import com.galvanor.yiboshi.databinding.ActivityContactListSyncBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.ContactsHelper;
import com.galvanor.yiboshi.utils.T;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.bean.ContactsBean;
import com.yucheng.ycbtsdk.response.BleDataResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactListSyncActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView{

    private static final String TAG = "ContactListSyncActivity";
    ActivityContactListSyncBinding viewbinding;
    ContactListAdapter adapter;
    
    /**
     * Raw contacts as returned by ContactsHelper; they are only read while building list_contacts.
     */
    private List<ContactsBean> list_contact = new ArrayList<>();
    /**
     * Rebuilt from scratch on every sync, so earlier selections never leak into a later push.
     */
    private List<ContactsBean> list_contact_select = new ArrayList<>();
    /**
     * Sorted list shown by the adapter and read again by syncContactsToDevice; the selected flag
     * on each entry decides what gets sent.
     */
    private List<ContactBean> list_contacts = new ArrayList<>();
    private ContactsHelper contactsHelper;



    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityContactListSyncBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new ContactListAdapter(this);
        viewbinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewbinding.recyclerview.setAdapter(adapter);
        
        // Load contacts data
        loadContacts();
    }
    
    /**
     * Converts each phone contact to a ContactBean, keeping name and number, and replaces
     * list_contacts with a new list rather than appending to the old one.
     */
    private void loadContacts() {
        contactsHelper = new ContactsHelper(this);
        list_contact = contactsHelper.getPhoneContacts();
        list_contacts = new ArrayList<>();
        
        for (ContactsBean contactsBean : list_contact) {
            list_contacts.add(new ContactBean(contactsBean.name, contactsBean.number));
        }
        
        // Uses ContactBean's own natural ordering, so the displayed order depends on its
        // compareTo.
        Collections.sort(list_contacts);
        adapter.setList(list_contacts);
    }

    @Override
    public void onError(ApiException e) {

    }

    /**
     * Takes a View so it can serve as a click handler, and delegates all the work.
     */
    public void sync(View view){
        syncContactsToDevice();
    }
    
    private void syncContactsToDevice() {
        list_contact_select.clear();
        // Counts only selected entries, so device indexes run 0 to n-1 with no gaps; for example,
        // selecting the 2nd and 5th of five contacts sends indexes 0 and 1.
        short index_contact = 0;
        
        for (ContactBean contactBean : list_contacts) {
            if (contactBean.isSelected()) {
                list_contact_select.add(new ContactsBean(index_contact, contactBean.getName(), contactBean.getPhone()));
                index_contact++;
            }
        }
        
        // With nothing selected, the code shows a toast and sends nothing to the device.
        if (list_contact_select.size() == 0) {
            T.showToast("请选择通讯录联系人");
            return;
        }
        
        Log.d(TAG, "开始同步通讯录到设备，共 " + list_contact_select.size() + " 个联系人");
        
        YCBTClient.appNewPushContacts(this, list_contact_select, new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float v, HashMap hashMap) {
                Log.d(TAG, "通讯录同步进度: code=" + i + ", progress=" + v);
                // Code 0 is treated as success and closes the screen; any other code shows a
                // failure toast and leaves the screen open so the user can retry.
                if (i != 0) {
                    T.showToast("同步失败");
                    return;
                }
                T.showToast("同步成功");
                finish();
            }
        });
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }
}
