/*
 * Collects a feedback report about either the device or the app, with optional images, and submits
 * it through MainPresenter. Radio buttons set question_type and question_type_name. Text watchers
 * on the three fields enable the submit button only when the fields needed for the current type
 * are filled. Picked image paths are kept in list_pic, parallel to the adapter's images, and on
 * submit any images are uploaded first so that onUploadFileListSuccess can send the feedback with
 * their joined URLs; without images the feedback is sent directly. A loading indicator covers the
 * request and is dismissed on success or error.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.FeedBackPicAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.UploadFileBean;
import com.galvanor.yiboshi.data.DeviceInfoConfig;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityFeedbackBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.utils.GlideEngine;
import com.galvanor.yiboshi.utils.T;
import com.galvanor.yiboshi.utils.TimeUtils;
import com.galvanor.yiboshi.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {
    /**
     * Local paths of the chosen images, kept in the same order as the adapter's image list so that
     * both can be trimmed with the same index.
     */
    List<String> list_pic = new ArrayList<>();
    ActivityFeedbackBinding viewbinding;
    FeedBackPicAdapter adapter;

    private String question_type = "0";//问题类型: 0 设备问题 1APP问题
    private String question_type_name = "设备问题";//问题类型名称: 0 设备问题 1APP问题

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected View getContentViewLayoutID() {
        viewbinding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new FeedBackPicAdapter(this);
        // Lays the picked images out three per row.
        viewbinding.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        viewbinding.recyclerview.setAdapter(adapter);
        viewbinding.etDeviceModle.setText(DeviceInfoConfig.device_type);
        // The grid starts with no images; the adapter offers the add and delete actions, which
        // call back into this activity.
        adapter.setImageList(new ArrayList<>());
        adapter.setOnAddImageClickListener(() -> {
            openImagePicker();
        });
        // Removing the entry from list_pic and from the adapter with the same index keeps the two
        // lists aligned; for example, deleting index 1 of [a, b, c] leaves [a, c] in both.
        adapter.setOnDeleteImageClickListener(index -> {
            // 删除图片
            delete(index);
            adapter.removeImage(index);
        });
        setListener();
    }

    /**
     * Upload results from the server, replaced on each successful upload and read in order to
     * build the URL string.
     */
    private List<UploadFileBean> list_file = new ArrayList<>();
    public void setListener() {
        viewbinding.rbDeviceProblem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The listener also fires with false when this button is unchecked, so only the
                // checked state changes the type.
                if (b) {
                    question_type = "0";
                    question_type_name  =getResources().getString(R.string.device_problem);
                    // The device-model section is visible only for device problems, and the model
                    // field is required only for that type.
                    viewbinding.linearDeviceProblem.setVisibility(View.VISIBLE);
                }
            }
        });
        viewbinding.rbAppProblem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    question_type = "1";
                    question_type_name  =getResources().getString(R.string.app_problem);
                    viewbinding.linearDeviceProblem.setVisibility(View.GONE);
                    // Switching to the app type rechecks the button straight away against the two
                    // fields that type needs, content and contact.
                    if (viewbinding.etContent.getText().toString().isEmpty()||
                            viewbinding.etContactWay.getText().toString().isEmpty()){
                        viewbinding.tvSubmit.setEnabled(false);
                    }else {
                        viewbinding.tvSubmit.setEnabled(true);
                    }

                }
            }
        });
        viewbinding.etDeviceModle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged( Editable editable) {
                // An edit to the model matters only for device problems; for app problems the
                // button state is left to the other two watchers.
                if ("0".equals(question_type)) {
                    if (editable.toString().isEmpty()||
                            viewbinding.etContent.getText().toString().isEmpty() ||
                            viewbinding.etContactWay.getText().toString().isEmpty()) {
                        viewbinding.tvSubmit.setEnabled(false);
                    } else {
                        viewbinding.tvSubmit.setEnabled(true);
                    }
                }
            }
        });
        viewbinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged( Editable editable) {
                // Same rule as the other watchers: device problems need model, content and contact
                // all non-empty, while app problems need only content and contact.
                if ("0".equals(question_type)){
                    if (editable.toString().isEmpty()||
                            viewbinding.etDeviceModle.getText().toString().isEmpty()||
                            viewbinding.etContactWay.getText().toString().isEmpty()){
                        viewbinding.tvSubmit.setEnabled(false);
                    }else {
                        viewbinding.tvSubmit.setEnabled(true);
                    }
                }else {
                    if (editable.toString().isEmpty()||
                        viewbinding.etContactWay.getText().toString().isEmpty()){
                        viewbinding.tvSubmit.setEnabled(false);
                    }else {
                        viewbinding.tvSubmit.setEnabled(true);
                    }
                }



            }
        });
        viewbinding.etContactWay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged( Editable editable) {
                if ("0".equals(question_type)){
                    if (editable.toString().isEmpty()||
                            viewbinding.etDeviceModle.getText().toString().isEmpty()||
                            viewbinding.etContent.getText().toString().isEmpty()){
                        viewbinding.tvSubmit.setEnabled(false);
                    }else {
                        viewbinding.tvSubmit.setEnabled(true);
                    }
                }else {
                    if (editable.toString().isEmpty()||
                            viewbinding.etContent.getText().toString().isEmpty()){
                        viewbinding.tvSubmit.setEnabled(false);
                    }else {
                        viewbinding.tvSubmit.setEnabled(true);
                    }
                }

            }
        });

    }
    public void delete(int index){
        list_pic.remove(index);
    }

    public void openImagePicker() {
        // Caps the picker so the total stays at nine; with four images already shown, at most five
        // more can be chosen.
        int maxSelection = 9 - adapter.getImageCount();
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setMaxSelectNum(maxSelection)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each result's real path is added to list_pic and to the adapter in the
                        // same order, which keeps the indexes used by delete in step.
                        for (LocalMedia media : result) {
                            list_pic.add(media.getRealPath());
                            String imagePath =  media.getRealPath();
                            adapter.addImage(imagePath);
                        }
                    }
                    @Override
                    public void onCancel() {

                    }

                });
    }
    /**
     * Rechecks every required field before sending: the model only for device problems, then
     * content, then contact, then a phone-or-email check through Utils.isPhoneOrEmail. Each
     * failing check shows its own toast and stops the submission.
     */
    public void feedback(View view) {
        //设备类型
        if (question_type.equals("0")){
            if (viewbinding.etDeviceModle.getText().toString().isEmpty()) {
                T.showToast(getResources().getString(R.string.please_input_device_type));
                return;
            }
        }
        if (viewbinding.etContent.getText().toString().isEmpty()) {
            T.showToast(getResources().getString(R.string.please_input_question));
            return;
        }
        if (viewbinding.etContactWay.getText().toString().isEmpty()) {
            T.showToast(getResources().getString(R.string.please_input_contact));
            return;
        }
        if (!Utils.isPhoneOrEmail(viewbinding.etContactWay.getText().toString())){
            T.showToast(getResources().getString(R.string.please_input_contact_tip1));
            return;
        }
        // The loading indicator stays up until onFeedBackSuccess or onError dismisses it.
        loading_show();
        List<File> list = new ArrayList<>();
        // With images, submission takes two steps: the files are uploaded here, and the feedback
        // itself is sent from onUploadFileListSuccess; without images the feedback is sent at
        // once.
        if (list_pic.size() != 0) {
            for (String path : list_pic) {
                File file = new File(path);
                list.add(file);
            }
            mPresenter.uploadFileList(list);
        } else {
            mPresenter.feedback(question_type,
                    question_type_name,
                    viewbinding.etDeviceModle.getText().toString(),
                    UserData.getInstance(this).getUserId(), UserData.getInstance(this).getUserName(),
                    viewbinding.etContactWay.getText().toString(),
                    viewbinding.etContent.getText().toString(),
                    "",
                    TimeUtils.getNowTimeString());
        }
    }

    @Override
    public void onUploadFileListSuccess(List<UploadFileBean> bean) {
        // The URLs are joined with semicolons in upload order; for example, three files a, b and c
        // give a;b;c, and a single file gives just its URL.
        list_file.clear();
        list_file.addAll(bean);
        String url = "";
        for (int i = 0; i < list_file.size(); i++) {
            if (i == 0) {
                url = list_file.get(i).getUrl();
            } else {
                url = url + ";" + list_file.get(i).getUrl();
            }
        }
        // Field values are read again here, so they reflect the form as it stands when the upload
        // finishes.
        mPresenter.feedback(question_type,
                question_type_name,
                viewbinding.etDeviceModle.getText().toString(),
                UserData.getInstance(this).getUserId(), UserData.getInstance(this).getUserName(),
                viewbinding.etContactWay.getText().toString(),
                viewbinding.etContent.getText().toString(),
                url,
                TimeUtils.getNowTimeString());
    }

    @Override
    public void onFeedBackSuccess(String bean) {
        loading_dismiss();
        T.showToast(getResources().getString(R.string.feedback_success));
        // Closes the screen once the server accepts the report.
        finish();
    }

    @Override
    public void onError(ApiException e) {
        // Dismisses the indicator that feedback showed when a presenter request reports an error.
        loading_dismiss();
    }
}
