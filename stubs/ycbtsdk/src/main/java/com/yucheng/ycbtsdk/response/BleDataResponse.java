// Stand-in for the watch's BLE SDK (not served): answer to a data or setting call, once, on the main thread.
package com.yucheng.ycbtsdk.response;

import java.util.HashMap;

public interface BleDataResponse {
    void onDataResponse(int code, float ratio, HashMap resultMap);
}
