package com.galvanor.yiboshi.event;

/**
 * 微信提醒事件对象，描述一次微信提醒的类型、标题与正文。
 */
public class WeChatNotifyEvent {

    /** 消息提醒。 */
    public static final String TYPE_MESSAGE = "message";
    /** 语音提醒。 */
    public static final String TYPE_VOICE = "voice";
    /** 视频提醒。 */
    public static final String TYPE_VIDEO = "video";
    /** 短信提醒。 */
    public static final String TYPE_SMS = "sms";

    /**
     * 本次微信提醒类型，取值为 {@link #TYPE_MESSAGE} / {@link #TYPE_VOICE} /
     * {@link #TYPE_VIDEO} / {@link #TYPE_SMS} 之一。
     */
    public final String type;

    /**
     * 微信提醒标题。
     */
    public final String title;

    /**
     * 微信提醒正文内容。
     */
    public final String text;

    /**
     * type is not checked against the TYPE_ constants, so compare it with equals. All fields are
     * final, so an event cannot change after it is built.
     */
    public WeChatNotifyEvent(String type, String title, String text) {
        this.type = type;
        this.title = title;
        this.text = text;
    }
}
