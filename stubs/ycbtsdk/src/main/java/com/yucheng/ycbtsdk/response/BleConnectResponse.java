// Stand-in for the watch's BLE SDK (not served): connection result or connection-state change.
package com.yucheng.ycbtsdk.response;

public interface BleConnectResponse {
    void onConnectResponse(int code);
}
