package com.galvanor.yiboshi.data;

import java.io.InputStream;
import java.util.Properties;

/**
 * 常量：服务地址、页面地址、友盟和微信的 key。
 * The server address is a setting: the system property server.url when set, else server.url in
 * server.properties shipped with the app.
 */
public class Constant {

    /**
     * 服务地址，以 "/" 结尾。Read again on every call, so a changed system property takes effect
     * for the next request.
     */
    public static String baseUrl() {
        String url = System.getProperty("server.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        Properties properties = new Properties();
        try (InputStream in = Constant.class.getClassLoader().getResourceAsStream("server.properties")) {
            properties.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("server.properties 读取失败", e);
        }
        return properties.getProperty("server.url");
    }

    // 友盟
    public static final String UM_APPKY = "yiboshi";
    public static final String UM_CHANNEL = "official";
    public static final String UM_PUSH_SECRET = "";

    // 微信开放平台 AppID
    public static final String WX_APP_ID = "wx_yiboshi";

    // 页面（base url fixed when the class is first loaded）
    public static final String yhxy_url = baseUrl() + "h5/agreement.html";                  // 用户协议
    public static final String yszc_url = baseUrl() + "h5/privacy.html";                    // 隐私政策
    public static final String data_analysis_url = baseUrl() + "h5/dataAnalysis.html?type="; // 数据分析
    public static final String infoContent_url = baseUrl() + "h5/infoContent.html?code=";    // 说明内容
    public static final String health_report_url = baseUrl() + "h5/healthReport.html?id=";   // 健康报告
    public static final String ask_url = baseUrl() + "h5/ask.html?data=";                    // 问答
}
