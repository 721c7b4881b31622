/*
 * Declares the app's backend HTTP calls as a Retrofit service interface. Each method pairs an HTTP
 * verb and a path, relative to the Retrofit base URL, with its parameters, and returns an RxJava
 * Observable whose HttpResult wraps the decoded payload type. With Retrofit's RxJava adapter, the
 * request is made when the Observable is subscribed, not when the method is called. @Query
 * arguments become URL query parameters, while @Body methods send a RequestBody the caller has
 * already built and serialized. The calls cover SMS login and account management, device binding,
 * health data upload and analysis, AI reports, family members and file upload.
 */
package com.galvanor.yiboshi.api;

import com.galvanor.yiboshi.bean.AIHealthReportListBean;
import com.galvanor.yiboshi.bean.BloodOxygenAnalysisBean;
import com.galvanor.yiboshi.bean.BloodPressureAnalysisBean;
import com.galvanor.yiboshi.bean.BloodSugarAnalysisBean;
import com.galvanor.yiboshi.bean.CreateHealthReportBean;
import com.galvanor.yiboshi.bean.DeviceListBean;
import com.galvanor.yiboshi.bean.FamilyHealthData;
import com.galvanor.yiboshi.bean.FamilyListBean;
import com.galvanor.yiboshi.bean.HeartElectAiReportBean;
import com.galvanor.yiboshi.bean.HeartElectAnalysisBean;
import com.galvanor.yiboshi.bean.HeartRateAnalysisBean;
import com.galvanor.yiboshi.bean.LoginBean;
import com.galvanor.yiboshi.bean.MessageBean;
import com.galvanor.yiboshi.bean.SleepAnalysisBean;
import com.galvanor.yiboshi.bean.UploadFileBean;
import com.galvanor.yiboshi.bean.UserInfoBean;
import com.galvanor.yiboshi.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IMainApi {

    /**
     * 获取验证码
     */
    @GET("business/aliyunSms/SendCode")
    Observable<HttpResult<String>> sendVerCode(@Query("phoneNumber") String phoneNumber);

    /**
     * 短信登录
     */
    @POST("business/auth/smsAppLogin")
    Observable<HttpResult<LoginBean>> smsLogin(@Body RequestBody body);



    /**
     * 获取用户信息
     */
    @GET("business/auth/getUserInfo")
    Observable<HttpResult<UserInfoBean>> getUserInfo();

    /**
     * 退出登录
     */
    @DELETE("business/auth/appLogout")
    Observable<HttpResult<String>> appLogout();

    /**
     * 退出登录
     */
    @DELETE("business/auth/appLogout")
    Observable<HttpResult<String>> loginOut();

    /**
     * 注销账户
     */
    @DELETE("business/appUser/cancel")
    Observable<HttpResult<String>> destoryAccount(@Query("userId") String userId);

    /**
     * 编辑个人资料
     */
    @PUT("business/appUser/editPersonalInfomation")
    Observable<HttpResult<String>> edit(@Body RequestBody body);

    /**
     * 上传图片到服务器
     */
    @POST("file/upload")
    Observable<HttpResult<UploadFileBean>> uploadFile (@Body RequestBody body);

    /**
     * 查询最新数据汇总
     */
    @GET("business/tdengine/query/getLatestDataSummary")
    Observable<HttpResult<FamilyHealthData>> getLatestDataSummary (@Query("userId") String userId, @Query("imeiNumber") String imeiNumber);

    /**
     * 获取设备绑定列表
     */
    @GET("business/appUserDevice/selectBindDeviceList")
    Observable<HttpResult<List<DeviceListBean>>> deviceBindingList (@Query("userId") String userId );

    /**
     * 用户绑定设备
     */
    @GET("business/appUserDevice/bindDevice")
    Observable<HttpResult<String>> bindDevice (@Query("userId") String userId  , @Query("imeiNumber") String deviceId , @Query("deviceName") String deviceName  );

    /**
     * 判断用户是否绑定当前设备
     */
    @GET("business/appUserDevice/selectBindDevice")
    Observable<HttpResult<Boolean>> queryBindDevice (@Query("userId") String userId  , @Query("imeiNumber") String imeiNumber);

    /**
     * 查询家庭增值列表
     */
    @GET("business//appUserFriendRecord/selectAddUserList")
    Observable<HttpResult<List<FamilyListBean>>> selectAddUserList (@Query("userId") String userId );

    /**
     * 获取绑定设备列表
     */
    @GET("business/appUserDevice/selectBindDeviceList")
    Observable<HttpResult<String>> queryBindDeviceList (@Query("userId") String userId  );


    /**
     * 查询ai检测
     */
    @GET("business/analyzeHealthReport/list")
    Observable<HttpResult<List<AIHealthReportListBean>>> healthReportList (@Query("userId") String userId  );

    /**
     * 创建AI检测报告
     */
    @POST("business/analyzeHealthReport/health/report/analyze")
    Observable<HttpResult<CreateHealthReportBean>> createHealthReport(@Body RequestBody body);

    /**
     * 创建AI检测报告30天
     */
    @POST("business/analyzeHealthReport/health/report/analyzeThirty")
    Observable<HttpResult<CreateHealthReportBean>> createHealthReportFor30(@Body RequestBody body);

    /**
     * 取消绑定设备
     */
    @GET("business/appUserDevice/unbindDevice")
    Observable<HttpResult<String>> unbindDevice(@Query("userId") String userId  , @Query("imeiNumber") String imeiNumber);

    /**
     * 多文件上传
     */
    @Multipart
    @POST("file/uploadBatch")
    Observable<HttpResult<List<UploadFileBean>>> uploadFileList(@Part List<MultipartBody.Part> files);

    /**
     * 血压分析
     */
    @POST("business//dataAnalysisHistory/bloodPressure")
    Observable<HttpResult<BloodPressureAnalysisBean>> bloodPressureAnalysis(@Body RequestBody body);

    /**
     * 血氧分析
     */
    @POST("business//dataAnalysisHistory/bloodOxygen")
    Observable<HttpResult<BloodOxygenAnalysisBean>> bloodOxygenAnalysis(@Body RequestBody body);

    /**
     * 心电分析
     */
    @POST("business/dataAnalysisHistory/egc")
    Observable<HttpResult<HeartElectAnalysisBean>> heartElectAnalysisForData(@Body RequestBody body);

    /**
     * Posts to egcBase rather than egc, yet decodes into the same HeartElectAnalysisBean as
     * heartElectAnalysisForData, so which electrocardiogram analysis a caller gets depends only on
     * the method it picks. Like the other analysis calls, it takes a prebuilt RequestBody, so the
     * field names inside the body are not checked here.
     */
    @POST("business/dataAnalysisHistory/egcBase")
    Observable<HttpResult<HeartElectAnalysisBean>> heartElectAnalysis(@Body RequestBody body);

    /**
     * 心电AI 报告
     */
    @POST("business/dataAnalysisHistory/egcAiFZReportBase")
    Observable<HttpResult<HeartElectAiReportBean>> heartElectAiReport(@Body RequestBody body);

    /**
     * 心率分析
     */
    @POST("business/dataAnalysisHistory/heartRate")
    Observable<HttpResult<HeartRateAnalysisBean>> heartRateAnalysis(@Body RequestBody body);

    /**
     * 新增心率数据
     */
    @POST("business/tdengine/data/insertHeartRate")
    Observable<HttpResult<String>> insertHeartRate(@Body RequestBody body);

    /**
     * 新增血氧数据
     */
    @POST("business/tdengine/data/insertBloodOxygen")
    Observable<HttpResult<String>> insertBloodOxygen(@Body RequestBody body);

    /**
     * 新增血压数据
     */
    @POST("business/tdengine/data/insertBloodPressure")
    Observable<HttpResult<String>> insertBloodPressure(@Body RequestBody body);

    /**
     * 新增心电数据
     */
    @POST("business/tdengine/data/insertEcg")
    Observable<HttpResult<String>> insertEcg(@Body RequestBody body);

    /**
     * 新增睡眠数据数据
     */
    @POST("business/tdengine/data/insertSleep")
    Observable<HttpResult<String>> insertSleep(@Body RequestBody body);

    /**
     * 反馈
     */
    @POST("business/feedbackSuggestion/submit")
    Observable<HttpResult<String>> feedback(@Body RequestBody body);

    /**
     * 血糖分析 ai
     */
    @GET("business/dataAnalysis/bloodSugar")
    Observable<HttpResult<BloodSugarAnalysisBean>> bloodSugarAnalysis(@Query("bloodSugar") String bloodSugar);

    /**
     * 睡眠分析
     */
    @POST("business/dataAnalysisHistory/sleepAnalysis")
    Observable<HttpResult<SleepAnalysisBean>> sleepAnalysis(@Body RequestBody body);

    /**
     * 添加家庭成员
     */
    @POST("business/appUserFriend/selectAddUserList")
    Observable<HttpResult<String>> selectAddUser(@Body RequestBody body);

    /**
     * 获取家庭成员申请列表
     */
    @GET("business/appUserFriendRecord/selectFriendList")
    Observable<HttpResult<List<MessageBean>>> getFamilyApplicationList(@Query("userId") String userId);

    /**
     * 根据手机号码添加家庭成员申请
     */
    @GET("business/appUserFriendRecord/addFriendByPhone")
    Observable<HttpResult<String>> addUserFromPhone(@Query("userId") String userId, @Query("friendPhone") String friendPhone);

    /**
     * 扫码添加好友
     */
    @GET("business/appUserFriendRecord/addUserByEwm")
    Observable<HttpResult<String>> addUserFromQrCode(@Query("userId") String userId, @Query("friendUserId") String friendUserId);

    /**
     * 同意或拒绝好友申请
     */
    @GET("business/appUserFriendRecord/updateFriendRecord")
    Observable<HttpResult<String>> agreeOrAdjuseApplication(@Query("userId") String userId, @Query("friendUserId") String friendUserId, @Query("applicationStatus") String applicationStatus);

    /**
     * 修改好友信息
     */
    @GET("business/appUserFriendRecord/updateUserRemark")
    Observable<HttpResult<String>> editFamilyRemark(@Query("userId") String userId, @Query("friendUserId") String friendUserId, @Query("friendRemark") String friendRemark);

    /**
     * 取消添加家庭成员
     */
    @GET("business/appUserFriend/unAddUser")
    Observable<HttpResult<String>> unAddUser(@Query("userId") String userId, @Query("friendUserId") String friendUserId);

    /**
     * 删除家庭成员
     */
    @GET("business/appUserFriendRecord/unAddUser")
    Observable<HttpResult<String>> deleteFamily(@Query("userId") String userId, @Query("friendUserId") String friendUserId);

}
