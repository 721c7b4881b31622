/*
 * Declares the contract between a screen and its presenter for the app's account, device,
 * health-data and family features. Every MainPresenter method returns void and takes only request
 * inputs, so its outcome must reach the screen through a MainView callback rather than a return
 * value. MainView leaves onError as its one abstract method and gives every other callback an
 * empty default body, so an implementer overrides only the results it shows but must still handle
 * failures. The contract fixes no call order; any ordering lives in the implementations.
 */
package com.galvanor.yiboshi.mvp.contract;

import com.galvanor.yiboshi.base.BaseView;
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

import java.io.File;
import java.util.List;

/**
 * Groups the two nested interfaces so one presenter and one view can be paired under a single
 * name; it declares no members of its own.
 */
public interface IMainContract {

    /**
     * Being nested in an interface, it is implicitly static, so a presenter implements it without
     * any instance of IMainContract.
     */
    public interface MainPresenter {

        void getUserInfo();

        /**
         * 上传文件
         */
        void uploadFile(File file);

        /**
         * Batch counterpart of uploadFile; the view's list callback receives a List of
         * UploadFileBean, the same element type the single-file callback gets.
         */
        void uploadFileList(List<File> fileList);

        void sendVerCode(String mobile);

        void smsLogin(String mobile, String code);

        void queryBindDevice(String userId, String deviceNo);

        void queryBindDeviceList(String userId);

        void deviceBindingList(String userId);

        /**
         * Unlike queryBindDevice and unbindDevice, it takes no userId, so any user identity the
         * binding needs is not supplied by the caller.
         */
        void bindDevice(
                String macAddress,
                String deviceNo,
                String multiCode,
                String  modelNo
        );

        void unbindDevice(String userId, String deviceNo);

        void destoryAccount(String userId);

        /**
         * The five insert methods share one shape: user, device number and MAC address identify
         * the source, and the list carries readings of one type, so a single call can send many
         * records.
         */
        void insertBloodOxygen(
                String userId,
                String deviceNo,
                String macAddress,
                List<UplaodBloodOxygen> list);

        void insertBloodPressure(
                String userId,
                String deviceNo,
                String macAddress,
                List<UplaodBloodPressure> list
        );

        void insertEcg(
                String userId,
                String deviceNo,
                String macAddress,
                List<UplaodHeartElect> list
        );


        void insertHeartRate(
                String userId,
                String deviceNo,
                String macAddress,
                List<UplaodHeartRate> list
        );

        void insertSleep(
                String userId,
                String deviceNo,
                String macAddress,
                List<UplaodSleep> list
        );


        void addUserFromQrCode(String userId, String idQrcode);

        void addUserFromPhone(String userId, String phone);

        void loginOut();

        /**
         * Text fields such as birthday, height and weight travel as Strings while gender, age,
         * activityLevel and hyperTemiaMedicationIndex are ints, so callers convert values before
         * calling.
         */
        void edit(
                String userId,
                String name,
                String avatar,
                String birthday,
                String height,
                String weight,
                String phone,
                String address,
                int gender,
                int age,
                int activityLevel,
                int hyperTemiaMedicationIndex,
                String selfTestFrequency
        );

        void healthReportList(String userId);

        /**
         * 查看家人列表
         */
        void selectAddUserList(String userId);

        /**
         * The analysis requests pair one current reading with a list of readings of the same bean
         * type, and the view gets back a type-specific analysis bean.
         */
        void heartRateAnalysis(
                String userId,
                AUHeartRateBean currentData,
                List<AUHeartRateBean> listChart
        );

        void bloodOxygenAnalysis(
                String userId,
                AUBloodOxygenBean currentData,
                List<AUBloodOxygenBean> listChart
        );

        void bloodPressureAnalysis(
                String userId,
                AUBloodPressureBean currentData,
                List<AUBloodPressureBean> listChart
        );

        void heartElectAnalysis(
                String userId,
                AUHeartElectBean currentData,
                List<AUHeartElectBean> listChart
        );

        /**
         * Same shape as heartElectAnalysis but built from EgcDataInputVo inputs; both view
         * callbacks receive HeartElectAnalysisBean, so one rendering path can serve either.
         */
        void heartElectAnalysisForData(
                String userId,
                EgcDataInputVo currentData,
                List<EgcDataInputVo> listChart
        );



        /**
         * Unlike the other analysis requests, the chart list here holds plain Strings rather than
         * beans of the current reading's type.
         */
        void heartElectAIReport(
                String userId,
                AUHeartElectBean currentData,
                List<String> listChart
        );

        void sleepAnalysis(
                String userId,
                AUSleepBean currentData,
                List<AUSleepBean> listChart
        );

        void appLogout();

        void selectAddUser(String userId, String remark);

        void unAddUser(String userId, String remark);

        void deleteFamily(String userId, String remark);

        void getFamilyApplicationList(String userId);

        /**
         * isCertification is a String, not a boolean, so its accepted values are fixed by the
         * implementation rather than by this signature.
         */
        void agreeOrAdjuseApplication(String userId, String certificationId, String isCertification);

        void editFamilyRemark(String userId, String familyId, String remark);

        /**
         * Every field, imageUrls included, is a single String, so more than one image URL can only
         * travel packed inside that one value.
         */
        void feedback(
                String appUserId,
                String content,
                String contact,
                String imageUrls,
                String phoneNumber,
                String miui,
                String machineLife,
                String appVersion,
                String model
        );

        /**
         * Takes only the user id, unlike the other analysis requests, which also pass the readings
         * to analyse.
         */
        void bloodSugarAnalysis(String userId);

        /**
         * Both report requests carry their settings in parameter objects; onCreateReportSuccess is
         * the only report-creation callback the view declares.
         */
        void createReport(String userId, CreateReportParams params);

        void createReportForMonth(String userId, CreateReportForMonthParams params);

        /**
         * The date is a String, so its format is set by the implementation; the view's
         * FamilyHealthData callback is onGetLatestDataSummary.
         */
        void getLatestDataSummary(String userId, String date);
    }

    /**
     * Extends BaseView, so an implementation must also satisfy whatever BaseView declares.
     */
    public interface MainView extends BaseView {

        /**
         * An empty default body means a view that does not override a callback silently drops that
         * result.
         */
        default void onGetUserInfoSuccess(UserInfoBean bean) {
        }

        /**
         * The only method with no default, so every view must decide how failures are shown.
         */
        void onError(ApiException error);

        default void onUploadFileSuccess(UploadFileBean bean) {
        }

        default void onUploadFileListSuccess(List<UploadFileBean> bean) {
        }

        default void onSendVerCodeSuccess(String string) {
        }

        default void onSmsLoginSuccess(LoginBean bean) {
        }

        /**
         * Receives a boxed Boolean, which can hold null; unboxing it straight into a boolean would
         * throw NullPointerException in that case.
         */
        default void onQueryBindDeviceSuccess(Boolean bean) {
        }

        default void onQueryBindDeviceListSuccess(String email) {
        }

        /**
         * Receives the bound devices as a List of DeviceListBean, unlike the list-query callback
         * above, which gets a single String.
         */
        default void onDeviceBindingListSuccess(List<DeviceListBean> email) {
        }

        default void onBindDeviceSuccess(String email) {
        }

        default void onUnbindDeviceSuccess(String email) {
        }

        default void onHeartRateAnalysisSuccess(HeartRateAnalysisBean bean) {
        }

        default void onBloodOxygenAnalysisSuccess(BloodOxygenAnalysisBean bean) {
        }

        default void onBloodPressureAnalysisSuccess(BloodPressureAnalysisBean bean) {
        }

        default void onDestoryAccountSuccess(String bean) {
        }

        default void onHeartElectAnalysisSuccess(HeartElectAnalysisBean bean) {
        }

        default void onHeartElectAnalysisForDataSuccess(HeartElectAnalysisBean bean) {
        }

        default void onHeartElectAIReportSuccess(HeartElectAiReportBean bean) {
        }

        default void onSleepAnalysisSuccess(SleepAnalysisBean bean) {
        }

        default void onInsertBloodOxygenSuccess(String bean) {
        }

        default void onInsertBloodPressureSuccess(String bean) {
        }

        default void onInsertEcgSuccess(String bean) {
        }

        default void onInsertHeartRateSuccess(String bean) {
        }

        default void onInsertSleepSuccess(String bean) {
        }

        default void onAddUserSuccess(String s) {
        }

        default void onLoginOutSuccess(String bean) {
        }

        default void onEditSuccess(String bean) {
        }

        /**
         * List-returning callbacks: health reports arrive as AIHealthReportListBean, family
         * members as FamilyListBean and applications as MessageBean.
         */
        default void onHealthReportListSuccess(List<AIHealthReportListBean> bean) {
        }


        default void onSelectAddUserListSuccess(List<FamilyListBean> bean) {
        }

        default void onSelectAddUserSuccess(String bean) {
        }

        default void onUnAddUserSuccess(String bean) {
        }

        default void onDeleteFanilySuccess(String bean) {
        }

        default void onGetFamilyApplicationListSuccess(List<MessageBean> bean) {
        }

        default void onAgreeOrAdjuceApplicationSuccess(String bean) {
        }

        default void onEditFamilyRemarkSuccess(String bean) {
        }

        default void onFeedBackSuccess(String bean) {
        }

        default void onBloodSugarAnalysisSuccess(BloodSugarAnalysisBean bean) {
        }

        default void onCreateReportSuccess(CreateHealthReportBean bean) {
        }

        default void onAppLogoutSuccess(String bean) {
        }

        /**
         * Lacks the Success suffix the other result callbacks use, but like them has an empty
         * default body.
         */
        default void onGetLatestDataSummary(FamilyHealthData bean) {

        }
    }

}
