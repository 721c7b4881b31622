/*
 * Sends each view action to the server as a call on the IMainApi Retrofit service and reports the
 * outcome back to the view. Some methods first pack their arguments into an okhttp RequestBody
 * with PackagePostData; others pass the arguments straight to the API method. Every request then
 * goes through the same chain: RxUtils.apiChildTransformer(), then as(mView.bindAutoDispose()) to
 * tie the subscription to the view's lifecycle, then an ApiObserver whose onNext hands the result
 * to a matching view callback and whose onError passes the ApiException to mView.onError. The only
 * state shared between methods is the inherited mView, and no method depends on another having run
 * first.
 */
package com.galvanor.yiboshi.mvp.presenter;

import com.uber.autodispose.ObservableSubscribeProxy;
import com.galvanor.yiboshi.api.IMainApi;
import com.galvanor.yiboshi.base.BasePresenter;
import com.galvanor.yiboshi.bean.AIHealthReportListBean;
import com.galvanor.yiboshi.bean.AUBloodOxygenBean;
import com.galvanor.yiboshi.bean.AUBloodPressureBean;
import com.galvanor.yiboshi.bean.AUHeartElectBean;
import com.galvanor.yiboshi.bean.AUHeartRateBean;
import com.galvanor.yiboshi.bean.AUSleepBean;
import com.galvanor.yiboshi.bean.BloodOxygenAnalysisBean;
import com.galvanor.yiboshi.bean.BloodPressureAnalysisBean;
import com.galvanor.yiboshi.bean.BloodSugarAnalysisBean;
import com.galvanor.yiboshi.bean.CreateHealthReportBean;
import com.galvanor.yiboshi.bean.CreateReportForMonthParams;
import com.galvanor.yiboshi.bean.CreateReportParams;
import com.galvanor.yiboshi.bean.DeviceListBean;
import com.galvanor.yiboshi.bean.EgcDataInputVo;
import com.galvanor.yiboshi.bean.FamilyHealthData;
import com.galvanor.yiboshi.bean.FamilyListBean;
import com.galvanor.yiboshi.bean.HeartElectAiReportBean;
import com.galvanor.yiboshi.bean.HeartElectAnalysisBean;
import com.galvanor.yiboshi.bean.HeartRateAnalysisBean;
import com.galvanor.yiboshi.bean.LoginBean;
import com.galvanor.yiboshi.bean.MessageBean;
import com.galvanor.yiboshi.bean.SleepAnalysisBean;
import com.galvanor.yiboshi.bean.UplaodBloodOxygen;
import com.galvanor.yiboshi.bean.UplaodBloodPressure;
import com.galvanor.yiboshi.bean.UplaodHeartElect;
import com.galvanor.yiboshi.bean.UplaodHeartRate;
import com.galvanor.yiboshi.bean.UplaodSleep;
import com.galvanor.yiboshi.bean.UploadFileBean;
import com.galvanor.yiboshi.bean.UserInfoBean;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.http.PackagePostData;
import com.galvanor.yiboshi.http.RetrofitManager;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.rxjava.ApiObserver;
import com.galvanor.yiboshi.rxjava.RxUtils;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Implements the contract's presenter against the contract's view. It keeps no fields of its own
 * and nothing here serializes requests, so several calls can be in flight at once and each reports
 * through its own view callback.
 */
public class MainPresenter extends BasePresenter<IMainContract.MainView> implements IMainContract.MainPresenter {
    /**
     * The view given here is passed to BasePresenter, and the methods below reach it as mView.
     * Each request uses it twice: for bindAutoDispose() and for the result callbacks.
     */
    public MainPresenter(IMainContract.MainView mView) {
        super(mView);
    }

    /**
     * 发送验证码
     * @param phoneNumber
     */
    @Override
    public void sendVerCode(String phoneNumber) {
        RequestBody body = PackagePostData.sendVerCode(phoneNumber);
        // The phone number is passed directly as the API method's argument. The shared transformer
        // is applied before the lifecycle binding, so the stream that AutoDispose disposes is the
        // already-transformed one, and the callbacks below stop arriving once the view's lifecycle
        // ends.
        RetrofitManager.create(IMainApi.class)
                .sendVerCode(phoneNumber)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        // Hands the server's string payload to the view unchanged.
                        mView.onSendVerCodeSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures reach the view only through its generic onError, so the view
                        // cannot tell from the callback which request failed.
                        mView.onError(e);

                    }

                    // On normal completion the view is called a second time, now with an empty
                    // string. A one-item response therefore produces two calls: the payload, then
                    // "". If the stream completes without emitting anything, this empty-string
                    // call is the only success signal the view gets.
                    @Override
                    public void onComplete() {
                        mView.onSendVerCodeSuccess("");
                    }
                });
    }

    /**
     * Asks for the devices bound to userId. The result arrives as a raw String, so any parsing is
     * left to the view.
     */
    @Override
    public void queryBindDeviceList(String userId) {
        RetrofitManager.create(IMainApi.class)
                .queryBindDeviceList(userId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onQueryBindDeviceListSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // The view must accept "" as well as the real payload, because it receives
                        // both, in that order, on a normal response.
                        mView.onQueryBindDeviceListSuccess("");
                    }
                });
    }

    /**
     * Asks whether the device with this IMEI is bound to the user. The answer is a Boolean, and
     * the ApiObserver's own completion handling is not overridden here.
     */
    @Override
    public void queryBindDevice(String userId, String imeiNumber) {
        RetrofitManager.create(IMainApi.class)
                .queryBindDevice(userId,imeiNumber)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>(mView, true, true) {
                    @Override
                    public void onNext(Boolean bean) {
                        // Passes the boxed Boolean through as it is, so the view receives whatever
                        // value the transformer emits.
                        mView.onQueryBindDeviceSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }
                });
    }

    /**
     * Of the four parameters, only userId, imeiNumber and deviceName go into the request. The
     * arguments are positional Strings, so swapping them still compiles.
     */
    @Override
    public void bindDevice(String userId, String imeiNumber,String deviceId,String deviceName) {
        RetrofitManager.create(IMainApi.class)
                .bindDevice(userId,imeiNumber,deviceName)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onBindDeviceSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // Like the other String-typed calls, the bind is confirmed twice: once
                        // with the payload and once with "".
                        mView.onBindDeviceSuccess("");
                    }
                });
    }

    /**
     * Unbinds the IMEI from the user. Both values are sent as plain arguments rather than as a
     * packed body.
     */
    @Override
    public void unbindDevice(String userId, String imeiNumber) {
        RetrofitManager.create(IMainApi.class)
                .unbindDevice(userId,imeiNumber)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onUnbindDeviceSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // This completion call means onUnbindDeviceSuccess can run with "" even
                        // when the server sent no payload.
                        mView.onUnbindDeviceSuccess("");
                    }
                });
    }

    /**
     * Loads the candidate or existing family members for userId as a typed list of FamilyListBean.
     * There is no onComplete override, so the view gets exactly the one list emitted.
     */
    @Override
    public void selectAddUserList(String userId) {
        RetrofitManager.create(IMainApi.class)
                .selectAddUserList(userId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<FamilyListBean>>(mView, true, true) {
                    @Override
                    public void onNext(List<FamilyListBean> bean) {
                        // The list object goes to the view as emitted, without copying or
                        // filtering.
                        mView.onSelectAddUserListSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }
                });
    }

    /**
     * Unlike most family calls, this one sends its two ids inside a RequestBody built by
     * PackagePostData rather than as separate arguments.
     */
    @Override
    public void selectAddUser(String userId,String friendUserId) {
        RequestBody body = PackagePostData.selectAddUser(userId, friendUserId);
        RetrofitManager.create(IMainApi.class)
                .selectAddUser(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onSelectAddUserSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // The empty-string completion call follows the real payload, so the view
                        // should not treat "" as a failure.
                        mView.onSelectAddUserSuccess("");
                    }
                });
    }

    /**
     * Sends a family invitation by phone number. It shares onAddUserSuccess with
     * addUserFromQrCode, so the view cannot tell from the callback which path produced the result.
     */
    @Override
    public void addUserFromPhone(String userId ,String friendPhone) {

        RetrofitManager.create(IMainApi.class)
                .addUserFromPhone(userId,friendPhone)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onAddUserSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // The second success call, with "", comes after the payload on completion.
                        mView.onAddUserSuccess("");
                    }
                });
    }

    /**
     * Sends a family invitation using a user id, which the method name ties to a scanned QR code.
     * The callbacks match addUserFromPhone, so both flows end in the same view handler.
     */
    @Override
    public void addUserFromQrCode(String userId ,String friendUserId) {

        RetrofitManager.create(IMainApi.class)
                .addUserFromQrCode(userId,friendUserId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onAddUserSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // As with addUserFromPhone, completion triggers onAddUserSuccess("").
                        mView.onAddUserSuccess("");
                    }
                });
    }

    /**
     * Fetches pending family applications for userId as MessageBean items. Completion is left to
     * ApiObserver's default handling.
     */
    @Override
    public void getFamilyApplicationList(String userId) {
        RetrofitManager.create(IMainApi.class)
                .getFamilyApplicationList(userId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<MessageBean>>(mView, true, true) {
                    @Override
                    public void onNext(List<MessageBean> bean) {
                        // The whole list goes to the view in one callback.
                        mView.onGetFamilyApplicationListSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }
                });
    }

    /**
     * Answers an application from friendUserId. applicationStatus is passed through as an opaque
     * String, and the presenter applies no check on its value.
     */
    @Override
    public void agreeOrAdjuseApplication(String userId, String friendUserId,String applicationStatus) {

        RetrofitManager.create(IMainApi.class)
                .agreeOrAdjuseApplication(userId,friendUserId,applicationStatus)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        // The view method keeps the name onAgreeOrAdjuceApplicationSuccess, which
                        // differs from this method's name. Any rename has to change the contract
                        // and this call together.
                        mView.onAgreeOrAdjuceApplicationSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // Completion repeats the success callback with "", so a view that
                        // refreshes the list on success will refresh twice.
                        mView.onAgreeOrAdjuceApplicationSuccess("");

                    }
                });
    }

    /**
     * Changes the remark the user keeps for friendUserId. The remark text is sent as given, and an
     * empty or null value is not caught here.
     */
    @Override
    public void editFamilyRemark(String userId, String friendUserId,String friendRemark) {

        RetrofitManager.create(IMainApi.class)
                .editFamilyRemark(userId,friendUserId,friendRemark)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onEditFamilyRemarkSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // A second success call with "", after the server payload.
                        mView.onEditFamilyRemarkSuccess("");

                    }
                });
    }

    /**
     * Removes friendUserId from the user's family. The view callback is named
     * onDeleteFanilySuccess, and it must be kept that way to match the contract.
     */
    @Override
    public void deleteFamily(String userId, String friendUserId) {
        RetrofitManager.create(IMainApi.class)
                .deleteFamily(userId,friendUserId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onDeleteFanilySuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // Completion calls onDeleteFanilySuccess again with "".
                        mView.onDeleteFanilySuccess("");

                    }
                });
    }

    /**
     * Cancels or withdraws a family add between the two ids. It reports through onUnAddUserSuccess
     * in the same two-step way as the other String calls.
     */
    @Override
    public void unAddUser(String userId,String friendUserId) {
        RetrofitManager.create(IMainApi.class)
                .unAddUser(userId,friendUserId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onUnAddUserSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // On completion the view gets the same callback again with "".
                        mView.onUnAddUserSuccess("");
                    }
                });
    }

    /**
     * Logs in with phone number and SMS code. PackagePostData builds the request body, and the
     * result is typed as LoginBean.
     */
    @Override
    public void smsLogin(String phoneNumber,String code) {
        RequestBody body = PackagePostData.smsLogin(phoneNumber, code);
        RetrofitManager.create(IMainApi.class)
                .smsLogin(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<LoginBean>(mView, true, true) {
                    @Override
                    public void onNext(LoginBean bean) {
                        // The LoginBean is the only success signal for login. Any handling of the
                        // session it carries is left to the view.
                        mView.onSmsLoginSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    // This override is deliberately empty, so completion adds no second callback
                    // here. That differs from the String calls, which report "" on completion.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the signed-in user's profile. No id is passed, so which user is returned depends on
     * request state held outside this class.
     */
    @Override
    public void getUserInfo() {
        RetrofitManager.create(IMainApi.class)
                .getUserInfo()
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<UserInfoBean>(mView, true, true) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        // The UserInfoBean goes to the view unchanged.
                        mView.onGetUserInfoSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }
                });
    }

    /**
     * Calls the logout endpoint with no arguments. The result comes back as a String and is
     * reported twice, as with the other String calls.
     */
    @Override
    public void appLogout() {
        RetrofitManager.create(IMainApi.class)
                .appLogout()
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onAppLogoutSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // The empty-string call on completion follows the payload.
                        mView.onAppLogoutSuccess("");

                    }
                });
    }

    /**
     * Saves the user profile. The thirteen values, including the four ints and the base64 image
     * string, are packed into one body.
     */
    @Override
    public void edit(String userId,String userName,String nickName, String birthDate,String sex,
                     String height ,String weight,String skinColor,int sleep,int sleep_time,int run_times,
                     int blood_sugar,String base64Image) {
        // The arguments go to PackagePostData.edit by position, and most of them are Strings. A
        // reordering on either side still compiles but sends values under the wrong fields, so
        // both signatures must change together.
        RequestBody body = PackagePostData.edit(userId, userName, nickName, birthDate,sex,height ,weight,skinColor,sleep,sleep_time,run_times,blood_sugar,base64Image);
        RetrofitManager.create(IMainApi.class)
                .edit(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onEditSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // Completion makes a second onEditSuccess call with "".
                        mView.onEditSuccess("");

                    }
                });
    }

    /**
     * Uploads a single file as a body built by PackagePostData.uploadFile. The server's answer is
     * typed as UploadFileBean.
     */
    @Override
    public void uploadFile(File file) {
        RequestBody body = PackagePostData.uploadFile(file);
        RetrofitManager.create(IMainApi.class)
                .uploadFile(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<UploadFileBean>(mView, true, true) {
                    @Override
                    public void onNext(UploadFileBean bean) {
                        // The view receives the upload descriptor in one call. There is no
                        // onComplete override, so no extra callback follows.
                        mView.onUploadFileSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }
                });
    }

    /**
     * A second logout path, distinct from appLogout, with its own API method and view callback
     * onLoginOutSuccess.
     */
    @Override
    public void loginOut() {
        RetrofitManager.create(IMainApi.class)
                .loginOut()
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onLoginOutSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // Like appLogout, it also reports "" on completion.
                        mView.onLoginOutSuccess("");

                    }
                });
    }

    /**
     * Asks the server to delete the account for userId. The view is told through
     * onDestoryAccountSuccess, which fires with the payload and again with "".
     */
    @Override
    public void destoryAccount(String userId) {
        RetrofitManager.create(IMainApi.class)
                .destoryAccount(userId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onDestoryAccountSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // This second callback can arrive after the first has already started
                        // navigation away, so the view should handle repeats.
                        mView.onDestoryAccountSuccess("");

                    }
                });
    }

    /**
     * Lists the devices bound to userId as typed DeviceListBean items, using the userId argument
     * directly in the API call.
     */
    @Override
    public void deviceBindingList(String userId) {
        RequestBody body = PackagePostData.deviceBindingList(userId);
        RetrofitManager.create(IMainApi.class)
                .deviceBindingList(userId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<DeviceListBean>>(mView, true, true) {
                    @Override
                    public void onNext(List<DeviceListBean> bean) {
                        // The list goes to the view as the single success result.
                        mView.onDeviceBindingListSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void uploadFileList(List<File> fileList) {
        // One request part is built per file, and the whole list is sent in one call. The response
        // is expected as a list of UploadFileBean.
        List bodyList = PackagePostData.createFileRequestBodies(fileList);
        // the raw part list makes the call unchecked, so the proxy type has to be cast
        ((ObservableSubscribeProxy) RetrofitManager.create(IMainApi.class)
                .uploadFileList(bodyList)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose()))
                .subscribe(new ApiObserver<List<UploadFileBean>>(mView, true, true) {
                    @Override
                    public void onNext(List<UploadFileBean> bean) {
                        // The view gets every upload descriptor at once, in the order the server
                        // returns them.
                        mView.onUploadFileListSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }
                });
    }

    /**
     * Submits a feedback entry. All nine values are Strings, including submitTime and the picture
     * URL, so the presenter does no formatting or validation of them.
     */
    @Override
    public void feedback(String feedbackSuggestionType, String feedbackSuggestionName,
                         String deviceModel, String feedbackSuggestionUserId,
                         String feedbackSuggestionUserName, String feedbackSuggestionContactInformation,
                         String feedbackSuggestionContent, String feedbackSuggestionContentPictureUrl,
                         String submitTime) {
        // The arguments are passed by position into PackagePostData.feedback. Because they share
        // one type, a swap compiles but puts text under the wrong field.
        RequestBody body = PackagePostData.feedback(feedbackSuggestionType, feedbackSuggestionName, deviceModel, feedbackSuggestionUserId, feedbackSuggestionUserName, feedbackSuggestionContactInformation, feedbackSuggestionContent, feedbackSuggestionContentPictureUrl, submitTime);
        RetrofitManager.create(IMainApi.class)
                .feedback(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onFeedBackSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Completion adds a second onFeedBackSuccess call with "".
                        mView.onFeedBackSuccess("");

                    }
                });
    }

    /**
     * Sends the current blood-pressure reading together with its history for server-side analysis.
     * The body is built from the user id, the latest bean and the history list.
     */
    @Override
    public void bloodPressureAnalysis(String userId, AUBloodPressureBean
            bloodPressure, List<AUBloodPressureBean> bloodPressureHistoryList) {
        RequestBody body = PackagePostData.bloodPressureAnalysis(userId, bloodPressure, bloodPressureHistoryList);
        RetrofitManager.create(IMainApi.class)
                .bloodPressureAnalysis(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<BloodPressureAnalysisBean>(mView, true, true) {
                    @Override
                    public void onNext(BloodPressureAnalysisBean bean) {
                        // The analysis result is delivered once, and completion is left to
                        // ApiObserver.
                        mView.onBloodPressureAnalysisSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });
    }

    /**
     * Sends the current heart-rate sample and its history for analysis. The parameter names
     * tongYong and tongYongHistoryList are kept as they stand; they only feed
     * PackagePostData.heartRateAnalysis.
     */
    @Override
    public void heartRateAnalysis(String userId, AUHeartRateBean tongYong, List<AUHeartRateBean> tongYongHistoryList) {
        RequestBody body = PackagePostData.heartRateAnalysis(userId, tongYong, tongYongHistoryList);
        RetrofitManager.create(IMainApi.class)
                .heartRateAnalysis(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<HeartRateAnalysisBean>(mView, true, true) {
                    @Override
                    public void onNext(HeartRateAnalysisBean bean) {
                        // Reports the HeartRateAnalysisBean to the view in a single call.
                        mView.onHeartRateAnalysisSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });
    }

    /**
     * Packs the current blood-oxygen sample and its history into one body for analysis, in the
     * same shape as the heart-rate call.
     */
    @Override
    public void bloodOxygenAnalysis(String userId, AUBloodOxygenBean tongYong, List<AUBloodOxygenBean> tongYongHistoryList) {
        RequestBody body = PackagePostData.bloodOxygenAnalysis(userId, tongYong, tongYongHistoryList);
        RetrofitManager.create(IMainApi.class)
                .bloodOxygenAnalysis(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<BloodOxygenAnalysisBean>(mView, true, true) {
                    @Override
                    public void onNext(BloodOxygenAnalysisBean bean) {
                        // The typed BloodOxygenAnalysisBean goes straight to the view.
                        mView.onBloodOxygenAnalysisSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });
    }

    /**
     * Unlike the other analysis calls, blood sugar is sent as a single String argument with no
     * user id and no history list.
     */
    @Override
    public void bloodSugarAnalysis(String bloodSugar) {
        RetrofitManager.create(IMainApi.class)
                .bloodSugarAnalysis(bloodSugar)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<BloodSugarAnalysisBean>(mView, true, true) {
                    @Override
                    public void onNext(BloodSugarAnalysisBean bean) {
                        // The view receives the BloodSugarAnalysisBean exactly as emitted.
                        mView.onBloodSugarAnalysisSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });
    }

    /**
     * Sends the latest sleep record and the sleep history for analysis, packed into one body.
     */
    @Override
    public void sleepAnalysis(String userId, AUSleepBean sleepData, List<AUSleepBean> sleepDataHistoryList) {
        RequestBody body = PackagePostData.sleepAnalysis(userId, sleepData, sleepDataHistoryList);
        RetrofitManager.create(IMainApi.class)
                .sleepAnalysis(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<SleepAnalysisBean>(mView, true, true) {
                    @Override
                    public void onNext(SleepAnalysisBean bean) {
                        // The result goes to onSleepAnalysisSuccess once, with no completion
                        // callback added.
                        mView.onSleepAnalysisSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });
    }

    /**
     * Analyses ECG data given as AUHeartElectBean values. heartElectAnalysisForData returns the
     * same result type, but it takes EgcDataInputVo inputs and reports through a different view
     * method.
     */
    @Override
    public void heartElectAnalysis(String userId, AUHeartElectBean egcDataInputVo, List<AUHeartElectBean> egcDataInputVoList) {
        RequestBody body = PackagePostData.heartElectAnalysis(userId, egcDataInputVo, egcDataInputVoList);
        RetrofitManager.create(IMainApi.class)
                .heartElectAnalysis(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<HeartElectAnalysisBean>(mView, true, true) {
                    @Override
                    public void onNext(HeartElectAnalysisBean bean) {
                        // It goes to onHeartElectAnalysisSuccess, not the ForData callback, so the
                        // view can tell the two sources apart.
                        mView.onHeartElectAnalysisSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });
    }

    /**
     * Variant of the ECG analysis that takes EgcDataInputVo inputs, with its own body builder and
     * API method.
     */
    @Override
    public void heartElectAnalysisForData(String userId, EgcDataInputVo egcDataInputVo, List<EgcDataInputVo> egcDataInputVoList) {
        RequestBody body = PackagePostData.heartElectAnalysisForData(userId, egcDataInputVo, egcDataInputVoList);
        RetrofitManager.create(IMainApi.class)
                .heartElectAnalysisForData(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<HeartElectAnalysisBean>(mView, true, true) {
                    @Override
                    public void onNext(HeartElectAnalysisBean bean) {
                        // It shares HeartElectAnalysisBean with heartElectAnalysis but reports
                        // through onHeartElectAnalysisForDataSuccess.
                        mView.onHeartElectAnalysisForDataSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });
    }

    /**
     * Requests an AI report for one ECG record plus a list of ECG strings. The strings are passed
     * to PackagePostData as given, and the API method used is heartElectAiReport.
     */
    @Override
    public void heartElectAIReport(String userId, AUHeartElectBean egcDataInputVo, List<String> ecgList) {
        RequestBody body = PackagePostData.heartElectAIReport(userId, egcDataInputVo, ecgList);
        RetrofitManager.create(IMainApi.class)
                .heartElectAiReport(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<HeartElectAiReportBean>(mView, true, true) {
                    @Override
                    public void onNext(HeartElectAiReportBean bean) {
                        // The report bean is delivered once.
                        mView.onHeartElectAIReportSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });

    }

    /**
     * Loads the user's AI health reports as a list. Completion is left to ApiObserver, so the view
     * gets only the list.
     */
    @Override
    public void healthReportList(String userId) {
        RetrofitManager.create(IMainApi.class)
                .healthReportList(userId)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<AIHealthReportListBean>>(mView, true, true) {
                    @Override
                    public void onNext(List<AIHealthReportListBean> bean) {
                        // The list, as emitted, is the view's whole result.
                        mView.onHealthReportListSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);
                    }

                });
    }

    /**
     * Uploads a batch of blood-pressure readings for the user and device. The IMEI and user name
     * travel in the same body as the list.
     */
    @Override
    public void insertBloodPressure(String userId, String imeiNumber, String userName, List<UplaodBloodPressure> dataList) {
        RequestBody body = PackagePostData.insertBloodPressure(userId, imeiNumber, userName, dataList);
        RetrofitManager.create(IMainApi.class)
                .insertBloodPressure(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onInsertBloodPressureSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // As with the other insert calls, completion reports "" after the server
                        // payload.
                        mView.onInsertBloodPressureSuccess("");
                    }
                });
    }

    /**
     * Uploads a batch of blood-oxygen readings in the same body shape as insertBloodPressure.
     */
    @Override
    public void insertBloodOxygen(String userId, String imeiNumber, String userName, List<UplaodBloodOxygen> dataList) {
        RequestBody body = PackagePostData.insertBloodOxygen(userId, imeiNumber, userName, dataList);
        RetrofitManager.create(IMainApi.class)
                .insertBloodOxygen(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onInsertBloodOxygenSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // The empty-string callback also fires on completion here.
                        mView.onInsertBloodOxygenSuccess("");
                    }
                });
    }

    /**
     * Uploads a batch of heart-rate readings with the user and device identifiers.
     */
    @Override
    public void insertHeartRate(String userId, String imeiNumber, String userName, List<UplaodHeartRate> dataList) {
        RequestBody body = PackagePostData.insertHeartRate(userId, imeiNumber, userName, dataList);
        RetrofitManager.create(IMainApi.class)
                .insertHeartRate(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onInsertHeartRateSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // Completion calls onInsertHeartRateSuccess with "" after the payload.
                        mView.onInsertHeartRateSuccess("");
                    }
                });
    }

    /**
     * Uploads a batch of sleep records in the same shape as the other insert calls.
     */
    @Override
    public void insertSleep(String userId, String imeiNumber, String userName, List<UplaodSleep> dataList) {
        RequestBody body = PackagePostData.insertSleep(userId, imeiNumber, userName, dataList);
        RetrofitManager.create(IMainApi.class)
                .insertSleep(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onInsertSleepSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // A second success call with "" on completion.
                        mView.onInsertSleepSuccess("");
                    }
                });
    }

    /**
     * Uploads a batch of ECG records for the user and device through insertEcg.
     */
    @Override
    public void insertEcg(String userId, String imeiNumber, String userName, List<UplaodHeartElect> dataList) {
        RequestBody body = PackagePostData.insertEcg(userId, imeiNumber, userName, dataList);
        RetrofitManager.create(IMainApi.class)
                .insertEcg(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>(mView, true, true) {
                    @Override
                    public void onNext(String bean) {
                        mView.onInsertEcgSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                    @Override
                    public void onComplete() {
                        // The completion callback repeats onInsertEcgSuccess with an empty string.
                        mView.onInsertEcgSuccess("");
                    }
                });
    }

    /**
     * Fetches the latest health summary for the user and device as a FamilyHealthData. The view
     * callback has no Success suffix, unlike most others.
     */
    @Override
    public void getLatestDataSummary(String userId,String imeiNumber) {
        RetrofitManager.create(IMainApi.class)
                .getLatestDataSummary(userId,imeiNumber)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<FamilyHealthData>(mView, true, true) {
                    @Override
                    public void onNext(FamilyHealthData bean) {
                        // The summary is the only success call, and completion adds nothing.
                        mView.onGetLatestDataSummary(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }
                });
    }

    /**
     * Builds a report request from userId and CreateReportParams and sends it through the API
     * method createHealthReportFor30.
     */
    @Override
    public void createReport(String  userId ,CreateReportParams healthDataInput) {
        RequestBody body = PackagePostData.createReport(userId,healthDataInput);
        RetrofitManager.create(IMainApi.class)
                .createHealthReportFor30(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<CreateHealthReportBean>(mView, true, true) {
                    @Override
                    public void onNext(CreateHealthReportBean bean) {
                        // The created report goes to onCreateReportSuccess once.
                        mView.onCreateReportSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                });
    }

    /**
     * Builds its body with createReportForMonth, but calls the same API method and view callback
     * as createReport, so the view handles both results in one place.
     */
    @Override
    public void createReportForMonth(String userId, CreateReportForMonthParams healthDataInput) {
        RequestBody body = PackagePostData.createReportForMonth(userId,healthDataInput);
        RetrofitManager.create(IMainApi.class)
                .createHealthReportFor30(body)
                .compose(RxUtils.apiChildTransformer())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<CreateHealthReportBean>(mView, true, true) {
                    @Override
                    public void onNext(CreateHealthReportBean bean) {
                        // Reports through onCreateReportSuccess, the same callback createReport
                        // uses.
                        mView.onCreateReportSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e);

                    }

                });
    }
}
