/*
 * Builds the OkHttp request bodies this app sends. Most static helpers copy their arguments either
 * into a string map, which createRequestFormBody turns into a URL-encoded form, or into a fastjson
 * JSONObject, which createRequestBody serializes and wraps as UTF-8 JSON. The file helpers build
 * multipart form data instead, and uploadFile picks the part's content type through getMimeType.
 * No helper reads or changes shared state, so calls are independent and may be made in any order.
 */
package com.galvanor.yiboshi.http;

import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSONObject;
import com.galvanor.yiboshi.bean.AUBloodOxygenBean;
import com.galvanor.yiboshi.bean.AUBloodPressureBean;
import com.galvanor.yiboshi.bean.AUHeartElectBean;
import com.galvanor.yiboshi.bean.AUHeartRateBean;
import com.galvanor.yiboshi.bean.AUSleepBean;
import com.galvanor.yiboshi.bean.CreateReportForMonthParams;
import com.galvanor.yiboshi.bean.CreateReportParams;
import com.galvanor.yiboshi.bean.EgcDataInputVo;
import com.galvanor.yiboshi.bean.UplaodBloodOxygen;
import com.galvanor.yiboshi.bean.UplaodBloodPressure;
import com.galvanor.yiboshi.bean.UplaodHeartElect;
import com.galvanor.yiboshi.bean.UplaodHeartRate;
import com.galvanor.yiboshi.bean.UplaodSleep;
import com.galvanor.yiboshi.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PackagePostData {
    /**
     * Evaluated once when the class is first initialized, so it keeps whatever
     * Utils.getVersionName returned at that moment.
     */
    private static String version = Utils.getVersionName();

    public static RequestBody createRequestBody(String json) {
        // The charset in the media type is what OkHttp uses to encode the string, so the JSON text
        // is sent as UTF-8 and the Content-Type header says so.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static RequestBody createRequestFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();

        // A null or empty map is not an error; it yields a form body with no fields.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are dropped silently, so a caller passing a
                // null argument still gets a request, just without that field.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }

        return builder.build();
    }

    /**
     * With a null phoneNumber the map's only entry is skipped by createRequestFormBody, so the
     * body is an empty form.
     */
    public static RequestBody sendVerCode(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        return createRequestFormBody(map);
    }

    public static RequestBody queryBindDeviceList(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return createRequestFormBody(map);
    }

    /**
     * HashMap does not keep insertion order, so the encoded field order may differ from the order
     * of the put calls.
     */
    public static RequestBody queryBindDevice(String userId, String imeiNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("imeiNumber", imeiNumber);
        return createRequestFormBody(map);
    }

    /**
     * Each of the four fields is independent: if, say, deviceName is null, only that field is left
     * out and the other three are still sent.
     */
    public static RequestBody bindDevice(String userId, String imeiNumber, String deviceId, String deviceName) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("imeiNumber", imeiNumber);
        map.put("deviceId", deviceId);
        map.put("deviceName", deviceName);
        return createRequestFormBody(map);
    }

    public static RequestBody unbindDevice(String userId, String imeiNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("imeiNumber", imeiNumber);
        return createRequestFormBody(map);
    }

    public static RequestBody selectAddUserList(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return createRequestFormBody(map);
    }

    public static RequestBody selectAddUser(String userId, String friendUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("friendUserId", friendUserId);
        return createRequestFormBody(map);
    }

    public static RequestBody addUserFromPhone(String userId, String friendPhone) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("friendPhone", friendPhone);
        return createRequestFormBody(map);
    }

    /**
     * Produces exactly the same userId/friendUserId form as selectAddUser and unAddUser.
     */
    public static RequestBody addUserFromQrCode(String userId, String friendUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("friendUserId", friendUserId);
        return createRequestFormBody(map);
    }

    public static RequestBody unAddUser(String userId, String friendUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("friendUserId", friendUserId);
        return createRequestFormBody(map);
    }

    public static RequestBody smsLogin(String phonenumber, String code) {
        // Unlike sendVerCode's form field "phoneNumber", this JSON key is all lower case;
        // fastjson's toString leaves out null-valued keys by default, so a null code is omitted
        // rather than sent as null.
        JSONObject object = new JSONObject();
        object.put("phonenumber", phonenumber);
        object.put("code", code);
        return createRequestBody(object.toString());
    }

    /**
     * Several parameters go out under different key names (user_id as "id", sleep as
     * "dailyRoutineHabits", sleep_time as "sleepDuration", run_times as "exerciseFrequency",
     * blood_sugar as "bloodGlucoseStatus", avator as "avatar"); the four ints serialize as JSON
     * numbers, while height and weight stay JSON strings.
     */
    public static RequestBody edit(String user_id, String userName,String nickName, String birthdate, String sex, String height, String weight, String skin_color,int sleep,int sleep_time,int run_times,int blood_sugar, String avator) {
        JSONObject object = new JSONObject();
        object.put("id", user_id);
        object.put("userName", userName);
        object.put("nickName", nickName);
        object.put("sex", sex);
        object.put("dailyRoutineHabits", sleep);
        object.put("sleepDuration", sleep_time);
        object.put("exerciseFrequency", run_times);
        object.put("bloodGlucoseStatus", blood_sugar);
        object.put("birthDate", birthdate);
        object.put("height", height);
        object.put("weight", weight);
        object.put("skinColor", skin_color);
        object.put("avatar", avator);
        return createRequestBody(object.toString());
    }

    /**
     * Every file is labelled image/jpeg whatever its real type, and all parts share the field name
     * "file"; a null list throws at the loop, and an empty list leaves the builder with no parts,
     * which OkHttp's build rejects with an IllegalStateException.
     */
    public static RequestBody uploadFileList(List<File> imageList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        for (File file : imageList) {
            // The body refers to the File itself; its bytes are read when the request is written,
            // not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }

        return builder.build();
    }

    /**
     * Returns separate parts named "files" rather than one assembled body; an empty input simply
     * gives an empty list.
     */
    public static List<MultipartBody.Part> createFileRequestBodies(List<File> imageUrls) {
        List<MultipartBody.Part> fileParts = new ArrayList<>();

        for (File imageUrl : imageUrls) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imageUrl);
            fileParts.add(MultipartBody.Part.createFormData("files", imageUrl.getName(), requestBody));
        }

        return fileParts;
    }

    /**
     * Sends one file under the field "file", typed from its extension, with
     * application/octet-stream as the fallback.
     */
    public static RequestBody uploadFile(File name) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        String mimeType = getMimeType(name);
        // Null comes back only when the name has no dot after its first character and MimeTypeMap
        // does not recognise it either.
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), name);
        builder.addFormDataPart("file", name.getName(), requestBody);

        return builder.build();
    }

    /**
     * Examples: "photo.PNG" has its last dot at index 5, giving extension "png" and "image/png";
     * "scan.jpg" and "report.pdf" both fall to the default and become "image/jpeg"; "notes" (no
     * dot) and ".png" (dot at index 0) skip the switch and go on to MimeTypeMap.
     */
    private static String getMimeType(File file) {
        String fileName = file.getName();
        String mimeType = null;

        int lastDotIndex = fileName.lastIndexOf('.');
        // Requiring an index above zero treats a name that starts with its only dot, such as
        // ".png", as having no extension.
        if (lastDotIndex > 0) {
            String extension = fileName.substring(lastDotIndex + 1).toLowerCase();

            switch (extension) {
                case "png":
                    mimeType = "image/png";
                    break;
                case "gif":
                    mimeType = "image/gif";
                    break;
                case "webp":
                    mimeType = "image/webp";
                    break;
                default:
                    // 其他扩展名（包括jpg、jpeg）一律按jpeg处理
                    mimeType = "image/jpeg";
                    break;
            }
        }

        // 没有扩展名时，尝试利用系统的MimeTypeMap
        if (mimeType == null) {
            // Reached only when the switch did not run, and the lookup can still return null,
            // which uploadFile replaces.
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            mimeType = mimeTypeMap.getMimeTypeFromExtension(fileExtension);
        }

        return mimeType;
    }

    /**
     * Builds the same single-field userId form as queryBindDeviceList and selectAddUserList.
     */
    public static RequestBody deviceBindingList(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return createRequestFormBody(map);
    }

    /**
     * All nine arguments go out as JSON strings under keys equal to their parameter names;
     * submitTime is passed through exactly as given, with no formatting here.
     */
    public static RequestBody feedback(String feedbackSuggestionType, String feedbackSuggestionName, String deviceModel, String feedbackSuggestionUserId, String feedbackSuggestionUserName, String feedbackSuggestionContactInformation, String feedbackSuggestionContent, String feedbackSuggestionContentPictureUrl, String submitTime) {
        JSONObject object = new JSONObject();
        object.put("feedbackSuggestionType", feedbackSuggestionType);
        object.put("feedbackSuggestionName", feedbackSuggestionName);
        object.put("deviceModel", deviceModel);
        object.put("feedbackSuggestionUserId", feedbackSuggestionUserId);
        object.put("feedbackSuggestionUserName", feedbackSuggestionUserName);
        object.put("feedbackSuggestionContactInformation", feedbackSuggestionContactInformation);
        object.put("feedbackSuggestionContent", feedbackSuggestionContent);
        object.put("feedbackSuggestionContentPictureUrl", feedbackSuggestionContentPictureUrl);
        object.put("submitTime", submitTime);
        return createRequestBody(object.toString());
    }

    /**
     * The bean and the list are stored as objects, and fastjson turns them into nested JSON
     * through their getters when toString runs, so the shape of the request follows the bean
     * classes.
     */
    public static RequestBody sleepAnalysis(String user_id,AUSleepBean sleepData,List<AUSleepBean> sleepDataHistoryList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("sleepData", sleepData);
        object.put("sleepDataHistoryList", sleepDataHistoryList);
        return createRequestBody(object.toString());
    }

    public static RequestBody bloodPressureAnalysis(String user_id,AUBloodPressureBean bloodPressure,List<AUBloodPressureBean> bloodPressureHistoryList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("bloodPressure", bloodPressure);
        object.put("bloodPressureHistoryList", bloodPressureHistoryList);
        return createRequestBody(object.toString());
    }

    /**
     * The blood-oxygen and heart-rate builders both use the keys "tongYong" and
     * "tongYongHistoryList", whereas the sleep and blood-pressure builders use keys named for
     * their data.
     */
    public static RequestBody bloodOxygenAnalysis(String user_id,AUBloodOxygenBean tongYong,List<AUBloodOxygenBean> tongYongHistoryList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("tongYong", tongYong);
        object.put("tongYongHistoryList", tongYongHistoryList);
        return createRequestBody(object.toString());
    }

    public static RequestBody heartRateAnalysis(String user_id,AUHeartRateBean tongYong,List<AUHeartRateBean> tongYongHistoryList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("tongYong", tongYong);
        object.put("tongYongHistoryList", tongYongHistoryList);
        return createRequestBody(object.toString());
    }

    /**
     * Only each history bean's detection data is kept, in list order, so the server gets a flat
     * array of strings plus the current reading's data and time; a null list or a null
     * egcDataInputVo throws a NullPointerException before any JSON is built, and an empty list
     * gives an empty array.
     */
    public static RequestBody heartElectAnalysis(String user_id,AUHeartElectBean egcDataInputVo,List<AUHeartElectBean> egcDataInputVoList) {
        List<String> egcDataByteList = new ArrayList<>();
        for (AUHeartElectBean au:egcDataInputVoList){
            egcDataByteList.add(au.getDetectionData());
        }
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        // The detection data is already a Base64 string, both here and for each entry of
        // egcDataByteList.
        object.put("egcDataByte", egcDataInputVo.getDetectionData());
        object.put("detectionTime", egcDataInputVo.getDetectionTime());
        object.put("egcDataByteList", egcDataByteList);
        return createRequestBody(object.toString());
    }

    /**
     * Unlike heartElectAnalysis, the whole EgcDataInputVo objects are nested in the JSON instead
     * of only their detection data.
     */
    public static RequestBody heartElectAnalysisForData(String user_id,EgcDataInputVo egcDataInputVo,List<EgcDataInputVo> egcDataInputVoList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("egcDataInputVo", egcDataInputVo);
        object.put("egcDataInputVoList", egcDataInputVoList);
        return createRequestBody(object.toString());
    }

    /**
     * Sends the same three keys as heartElectAnalysis, but the caller supplies the history list
     * already reduced to strings.
     */
    public static RequestBody heartElectAIReport(String user_id, AUHeartElectBean egcDataInputVo,List<String> egcDataInputVoList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("egcDataByte", egcDataInputVo.getDetectionData());
        object.put("detectionTime", egcDataInputVo.getDetectionTime());
        object.put("egcDataByteList", egcDataInputVoList);
        return createRequestBody(object.toString());
    }

    /**
     * The five insert builders share the same four-key shape (userId, imeiNumber, userName,
     * dataList); only the element type of dataList differs.
     */
    public static RequestBody insertBloodPressure(String user_id,String imeiNumber,String userName,List<UplaodBloodPressure> dataList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("imeiNumber", imeiNumber);
        object.put("userName", userName);
        object.put("dataList", dataList);
        return createRequestBody(object.toString());
    }

    public static RequestBody insertBloodOxygen(String user_id,String imeiNumber,String userName,List<UplaodBloodOxygen> dataList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("imeiNumber", imeiNumber);
        object.put("userName", userName);
        object.put("dataList", dataList);
        return createRequestBody(object.toString());
    }

    public static RequestBody insertHeartRate(String user_id,String imeiNumber,String userName,List<UplaodHeartRate> dataList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("imeiNumber", imeiNumber);
        object.put("userName", userName);
        object.put("dataList", dataList);
        return createRequestBody(object.toString());
    }

    public static RequestBody insertSleep(String user_id,String imeiNumber,String userName,List<UplaodSleep> dataList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("imeiNumber", imeiNumber);
        object.put("userName", userName);
        object.put("dataList", dataList);
        return createRequestBody(object.toString());
    }

    public static RequestBody insertEcg(String user_id,String imeiNumber,String userName,List<UplaodHeartElect> dataList) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("imeiNumber", imeiNumber);
        object.put("userName", userName);
        object.put("dataList", dataList);
        return createRequestBody(object.toString());
    }

    /**
     * The whole parameter bean is nested under "healthDataInput"; createReportForMonth does the
     * same under "healthDataThirtyInput".
     */
    public static RequestBody createReport(String user_id, CreateReportParams healthDataInput) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("healthDataInput", healthDataInput);
        return createRequestBody(object.toString());
    }

    public static RequestBody createReportForMonth(String user_id, CreateReportForMonthParams healthDataThirtyInput) {
        JSONObject object = new JSONObject();
        object.put("userId", user_id);
        object.put("healthDataThirtyInput", healthDataThirtyInput);
        return createRequestBody(object.toString());
    }
}
