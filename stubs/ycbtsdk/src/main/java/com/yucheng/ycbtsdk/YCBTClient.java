// Stand-in for the watch's BLE SDK (not served): the SDK calls the app makes, answered by the one simulated watch (SimWatch), each callback once on the main thread.
package com.yucheng.ycbtsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yucheng.ycbtsdk.bean.ContactsBean;
import com.yucheng.ycbtsdk.bean.ScanDeviceBean;
import com.yucheng.ycbtsdk.response.BleConnectResponse;
import com.yucheng.ycbtsdk.response.BleDataResponse;
import com.yucheng.ycbtsdk.response.BleRealDataResponse;
import com.yucheng.ycbtsdk.response.BleScanResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YCBTClient {
    private static final int CODE_OK = 0;
    /** Answer of a call that needs the watch while it is not connected, or that names nothing it holds. */
    private static final int CODE_FAILED = 1;
    /** The watch shows up this long after a scan starts. */
    private static final long SCAN_FIND_MS = 500;
    /** One live ECG packet every 240 ms (60 samples at 250 Hz). */
    private static final int PACKET_MS = 240;
    /** Live heart rate, HRV and RR come from the last 5 s of the stream. */
    private static final int LIVE_WINDOW_S = 5;

    private static Handler handler;
    private static BleConnectResponse stateListener;
    private static BleRealDataResponse realDataListener;
    private static Runnable scanFind;
    private static Runnable ecgStream;

    public static void initClient(Context context, boolean isReconnect) {
        SimWatch.reset();
        String data = System.getProperty("ycbt.data");
        if (data != null && !data.isEmpty()) {
            SimWatch.load(data);
        }
    }

    public static void registerBleStateChange(BleConnectResponse response) {
        stateListener = response;
    }

    // ---- scan and connection ----

    public static void startScanBle(BleScanResponse response, int timeoutSeconds) {
        stopScanBle();
        if (timeoutSeconds * 1000L < SCAN_FIND_MS) {
            return;
        }
        ScanDeviceBean bean = new ScanDeviceBean();
        bean.setDeviceName(SimWatch.name());
        bean.setDeviceMac(SimWatch.mac());
        bean.setAdvMac(SimWatch.mac());
        bean.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimWatch.mac());
        scanFind = () -> {
            scanFind = null;
            response.onScanResponse(CODE_OK, bean);
        };
        main().postDelayed(scanFind, SCAN_FIND_MS);
    }

    public static void stopScanBle() {
        if (scanFind != null) {
            main().removeCallbacks(scanFind);
            scanFind = null;
        }
    }

    public static void connectBleDevice(BluetoothDevice device, BleConnectResponse response) {
        connect(device.getAddress(), response);
    }

    public static void reconnectDevice(String mac, BleConnectResponse response) {
        connect(mac, response);
    }

    private static void connect(String mac, BleConnectResponse response) {
        boolean ok = SimWatch.connect(mac);
        state(Constants.BLEState.Connecting);
        if (ok) {
            state(Constants.BLEState.Connected);
            state(Constants.BLEState.ReadWriteOK);
        } else {
            state(Constants.BLEState.Disconnect);
        }
        main().post(() -> response.onConnectResponse(ok ? CODE_OK : CODE_FAILED));
    }

    public static void disconnectBle() {
        if (SimWatch.disconnect()) {
            stopEcg();
            state(Constants.BLEState.Disconnect);
        }
    }

    public static void setBonding(boolean bonding) {
        SimWatch.store("setBonding", new int[]{bonding ? 1 : 0});
    }

    public static void createBond() {
        SimWatch.store("createBond", new int[0]);
    }

    public static boolean isSupportFunction(String key) {
        return SimWatch.supports(key);
    }

    // ---- device state and settings ----

    public static void getDeviceInfo(BleDataResponse response) {
        boolean ok = SimWatch.connected();
        reply(response, ok, ok ? data(SimWatch.deviceInfo()) : new HashMap<>());
    }

    public static void getDeviceName(BleDataResponse response) {
        boolean ok = SimWatch.connected();
        reply(response, ok, ok ? data(SimWatch.name()) : new HashMap<>());
    }

    public static void getDeviceUserConfig(BleDataResponse response) {
        boolean ok = SimWatch.connected();
        reply(response, ok, ok ? data(SimWatch.userConfig()) : new HashMap<>());
    }

    public static void settingNotify(int totalSwitch, int switch0, int switch1, int switch2, BleDataResponse response) {
        setting(response, "settingNotify", new int[]{totalSwitch, switch0, switch1, switch2},
                "messageTotalSwitch", totalSwitch, "messageSwitch0", switch0, "messageSwitch1", switch1);
    }

    public static void settingHandWear(int type, BleDataResponse response) {
        setting(response, "settingHandWear", new int[]{type}, "heartHand", type);
    }

    public static void settingHeartMonitor(int on, int intervalMin, BleDataResponse response) {
        setting(response, "settingHeartMonitor", new int[]{on, intervalMin},
                "heartMonitorTye", on, "heartMonitorInterval", intervalMin);
    }

    public static void settingHeartAlarm(int on, int upper, int lower, BleDataResponse response) {
        setting(response, "settingHeartAlarm", new int[]{on, upper, lower},
                "heartAlarmSwitch", on, "heartAlarmValue", upper);
    }

    public static void settingHeartAlarmDuration(int on, int upper, int lower, int a, int b, BleDataResponse response) {
        setting(response, "settingHeartAlarmDuration", new int[]{on, upper, lower, a, b},
                "heartAlarmSwitch", on, "heartAlarmValue", upper);
    }

    public static void settingLongsite(int startH1, int startM1, int endH1, int endM1, int startH2, int startM2,
                                       int endH2, int endM2, int intervalMin, int repeat, BleDataResponse response) {
        setting(response, "settingLongsite",
                new int[]{startH1, startM1, endH1, endM1, startH2, startM2, endH2, endM2, intervalMin, repeat},
                "longSitStartHour1", startH1, "longSitStartMin1", startM1, "longSitEndHour1", endH1,
                "longSitEndMin1", endM1, "longSitStartHour2", startH2, "longSitStartMin2", startM2,
                "longSitEndHour2", endH2, "longSitEndMin2", endM2, "longSitInterval", intervalMin,
                "longSitRepeat", repeat);
    }

    public static void settingRaiseScreen(int on, BleDataResponse response) {
        setting(response, "settingRaiseScreen", new int[]{on}, "handupswitch", on);
    }

    public static void settingSleepRemind(int hour, int minute, int repeat, BleDataResponse response) {
        setting(response, "settingSleepRemind", new int[]{hour, minute, repeat},
                "sleeptimehour", hour, "sleeptimemin", minute, "sleepswitch", repeat != 0 ? 1 : 0);
    }

    public static void settingUnit(int km, int height, int temp, int timeUnit, int blood, int urine, BleDataResponse response) {
        setting(response, "settingUnit", new int[]{km, height, temp, timeUnit, blood, urine},
                "distanceUnit", km, "weightUnit", height, "tempUnit", temp, "timeUnit", timeUnit);
    }

    public static void appStartMeasurement(int a, int b, BleDataResponse response) {
        setting(response, "appStartMeasurement", new int[]{a, b});
    }

    public static void appSengMessageToDevice(int type, String title, String text, BleDataResponse response) {
        reply(response, SimWatch.push(type, title, text), new HashMap<>());
    }

    public static void appNewPushContacts(Context context, List<ContactsBean> contacts, BleDataResponse response) {
        reply(response, SimWatch.pushContacts(contacts), new HashMap<>());
    }

    // ---- history ----

    public static void healthHistoryData(int dataType, BleDataResponse response) {
        ArrayList<HashMap<String, Object>> list = SimWatch.history(dataType);
        HashMap<String, Object> map = null;
        if (list != null) {
            map = data(list);
            map.put("dataType", dataType);
        }
        reply(response, list != null, map);
    }

    /** 1345 sleep, 1346 heart rate, 1347 blood pressure, 1348 blood oxygen. */
    public static void deleteHealthHistoryData(int dataType, BleDataResponse response) {
        int type = dataType == 1345 ? 1284 : dataType == 1346 ? 1286 : dataType == 1347 ? 1288 : dataType == 1348 ? 1289 : -1;
        reply(response, SimWatch.deleteHistory(type), new HashMap<>());
    }

    /** Type 0: the ECG records (null map when there is no answer, as the list screen expects). */
    public static void collectHistoryListData(int type, BleDataResponse response) {
        ArrayList<HashMap<String, Object>> list = type == 0 ? SimWatch.history(0) : null;
        reply(response, list != null, list != null ? data(list) : null);
    }

    public static void collectEcgDataWithIndex(int sn, BleDataResponse response) {
        sendEcg(SimWatch.ecg(sn, false), response, null);
    }

    public static void collectHistoryDataWithIndex(int type, int index, BleDataResponse response) {
        sendEcg(type == 0 ? SimWatch.ecg(index, true) : null, response, new HashMap<>());
    }

    /** The whole record in one answer; the watch's analysis (AITools) gets its samples too. */
    private static void sendEcg(SimWatch.Item ecg, BleDataResponse response, HashMap<String, Object> failure) {
        if (ecg == null) {
            reply(response, false, failure);
            return;
        }
        HashMap<String, Object> map = data(SimWatch.bytes(ecg));
        map.put("collectSN", ecg.sn);
        map.put("collectDigits", 16);
        map.put("collectType", 0);
        map.put("samplingRate", SimWatch.rate(ecg));
        main().post(() -> {
            AITools.getInstance().set(ecg.samples, SimWatch.rate(ecg));
            response.onDataResponse(CODE_OK, 1f, map);
        });
    }

    public static void deleteHistoryListData(int type, int sn, BleDataResponse response) {
        reply(response, type == 0 && SimWatch.deleteEcg(sn), new HashMap<>());
    }

    // ---- live ECG test ----

    public static void appRegisterRealDataCallBack(BleRealDataResponse response) {
        realDataListener = response;
    }

    /**
     * Streams the data file's first ECG record (looped) until appEcgTestEnd: raw samples (1541),
     * and each second heart rate with the watch's last blood pressure (1539), HRV (1776) and the
     * last RR interval (1777), all from the last seconds of the stream.
     */
    public static void appEcgTestStart(BleDataResponse response) {
        boolean ok = SimWatch.connected();
        reply(response, ok, new HashMap<>());
        if (!ok) {
            return;
        }
        stopEcg();
        main().post(() -> real(788, "EcgStatus", 0));
        int[] live = SimWatch.liveSamples();
        int rate = SimWatch.liveRate();
        if (live.length == 0) {
            return;
        }
        ecgStream = new Runnable() {
            private int sent;

            @Override
            public void run() {
                ArrayList<Integer> packet = new ArrayList<>();
                for (int i = 0; i < rate * PACKET_MS / 1000; i++) {
                    packet.add(live[(sent + i) % live.length]);
                }
                AITools.getInstance().add(packet, rate);
                real(1541, "data", packet);
                int second = sent / rate;
                sent += packet.size();
                if (sent / rate > second) {
                    liveValues(live, rate, sent);
                }
                main().postDelayed(this, PACKET_MS);
            }
        };
        main().postDelayed(ecgStream, PACKET_MS);
    }

    private static void liveValues(int[] live, int rate, int sent) {
        int n = Math.min(sent, LIVE_WINDOW_S * rate);
        int[] window = new int[n];
        for (int i = 0; i < n; i++) {
            window[i] = live[(sent - n + i) % live.length];
        }
        AITools.Analysis a = AITools.analyse(window, n, rate);
        if (a.rr.length < 2) {
            return;
        }
        real(1539, "heartValue", (int) Math.round(a.hr), "bloodSBP", SimWatch.liveSbp(), "bloodDBP", SimWatch.liveDbp());
        real(1776, "data", (float) a.sdnn);
        real(1777, "data", (float) a.rr[a.rr.length - 1]);
    }

    public static void appEcgTestEnd(BleDataResponse response) {
        stopEcg();
        reply(response, SimWatch.connected(), new HashMap<>());
    }

    private static void stopEcg() {
        if (ecgStream != null) {
            main().removeCallbacks(ecgStream);
            ecgStream = null;
        }
    }

    /** Called on the main thread: one live packet, "dataType" plus the given key/value pairs. */
    private static void real(int dataType, Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dataType", dataType);
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        if (realDataListener != null) {
            realDataListener.onRealDataResponse(dataType, map);
        }
    }

    // ---- answers ----

    private static void setting(BleDataResponse response, String call, int[] args, Object... keyValues) {
        reply(response, SimWatch.store(call, args, keyValues), new HashMap<>());
    }

    private static HashMap<String, Object> data(Object data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", data);
        return map;
    }

    private static void reply(BleDataResponse response, boolean ok, HashMap<String, Object> map) {
        main().post(() -> response.onDataResponse(ok ? CODE_OK : CODE_FAILED, ok ? 1f : 0f, map));
    }

    private static void state(int code) {
        main().post(() -> {
            if (stateListener != null) {
                stateListener.onConnectResponse(code);
            }
        });
    }

    private static synchronized Handler main() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** SimWatch.reset: drops every pending answer, the scan and the live stream. */
    static synchronized void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        scanFind = null;
        ecgStream = null;
    }
}
