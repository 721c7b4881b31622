package com.galvanor.yiboshi.event;

/**
 * 注册微信监听事件
 */
public class RegisterWeChatListenerEvent {
}
