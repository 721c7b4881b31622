// Stand-in for the watch's BLE SDK (not served): result of AITools' ECG analysis (null when there is none).
package com.yucheng.ycbtsdk.response;

import com.yucheng.ycbtsdk.bean.AIDataBean;

public interface BleAIDiagnosisResponse {
    void onAIDiagnosisResponse(AIDataBean bean);
}
