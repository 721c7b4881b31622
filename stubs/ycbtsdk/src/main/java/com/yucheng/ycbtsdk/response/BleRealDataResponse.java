// Stand-in for the watch's BLE SDK (not served): one live packet during an ECG test.
package com.yucheng.ycbtsdk.response;

import java.util.HashMap;

public interface BleRealDataResponse {
    void onRealDataResponse(int dataType, HashMap map);
}
