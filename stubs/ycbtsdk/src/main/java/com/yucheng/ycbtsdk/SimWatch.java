// Stand-in for the watch's BLE SDK (not served): the one simulated watch (state, settings, history from the data file named by -Dycbt.data); tests read and prepare it here.
package com.yucheng.ycbtsdk;

import com.google.gson.Gson;
import com.yucheng.ycbtsdk.bean.ContactsBean;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * History is kept under the app's request codes: 1284 sleep, 1286 heart rate, 1288 blood
 * pressure, 1289 blood oxygen, 0 ECG records. YCBTClient.initClient resets the watch and loads
 * the file named by the system property ycbt.data (no property: empty history).
 */
public final class SimWatch {

    /** A notification the app pushed with appSengMessageToDevice. */
    public static final class Message {
        public final int type;
        public final String title;
        public final String text;

        Message(int type, String title, String text) {
            this.type = type;
            this.title = title;
            this.text = text;
        }
    }

    private static final int[] TYPES = {1284, 1286, 1288, 1289, 0};

    /** The user config a new watch holds (every key DeviceUserConfig reads). */
    private static final Object[] DEFAULT_CONFIG = {
            "stepTarget", 8000, "calorTarget", 300, "distanceTarget", 5000, "sleepTarget", 480,
            "userHeight", 170, "userWeight", 65, "userSex", 0, "userAge", 30,
            "distanceUnit", 0, "weightUnit", 0, "tempUnit", 0, "timeUnit", 0,
            "longSitStartHour1", 8, "longSitStartMin1", 0, "longSitEndHour1", 12, "longSitEndMin1", 0,
            "longSitStartHour2", 14, "longSitStartMin2", 0, "longSitEndHour2", 18, "longSitEndMin2", 0,
            "longSitInterval", 60, "longSitRepeat", 0,
            "antiLostType", 0, "antiLostRssi", 0, "antiLostDelay", 0, "antiLostDisDelay", 0, "antiLostRepeat", 0,
            "messageTotalSwitch", 0, "messageSwitch0", 0, "messageSwitch1", 0,
            "heartHand", 0, "heartAlarmSwitch", 0, "heartAlarmValue", 120, "heartMonitorTye", 1, "heartMonitorInterval", 60,
            "language", 0, "handupswitch", 1, "screenval", 2, "skincolour", 0, "screendown", 5,
            "bluebreakswitch", 0, "datauploadswitch", 0, "disturbswitch", 0,
            "disturbbegintimehour", 22, "disturbbegintimemin", 0, "disturbendtimehour", 7, "disturbendtimemin", 0,
            "sleepswitch", 0, "sleeptimehour", 22, "sleeptimemin", 30,
            "scheduleswitch", 0, "eventswitch", 0, "accidentswitch", 0, "tempswitch", 0,
    };

    private static String name;
    private static String mac;
    private static String version;
    private static int battery;
    private static boolean connected;
    private static final Map<String, Integer> config = new LinkedHashMap<>();
    private static final Map<String, int[]> sent = new HashMap<>();
    private static final List<Message> messages = new ArrayList<>();
    private static final List<ContactsBean> contacts = new ArrayList<>();
    private static final Map<Integer, List<Item>> history = new HashMap<>();
    private static int[] liveSamples;
    private static int liveRate;
    private static int liveSbp;
    private static int liveDbp;

    static {
        reset();
    }

    private SimWatch() {
    }

    /** A fresh watch: disconnected, default name/MAC/config, nothing stored, empty history. */
    public static synchronized void reset() {
        YCBTClient.cancelPending();
        name = "ECG-W1";
        mac = "AA:BB:CC:DD:EE:FF";
        version = "1.0";
        battery = 80;
        connected = false;
        config.clear();
        for (int i = 0; i < DEFAULT_CONFIG.length; i += 2) {
            config.put((String) DEFAULT_CONFIG[i], (Integer) DEFAULT_CONFIG[i + 1]);
        }
        sent.clear();
        messages.clear();
        contacts.clear();
        for (int type : TYPES) {
            history.put(type, new ArrayList<>());
        }
        liveSamples = new int[0];
        liveRate = 250;
        liveSbp = 0;
        liveDbp = 0;
    }

    /** Replaces the history (and the device fields the file names) with the data file's content. */
    public static synchronized void load(String path) {
        DataFile file;
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            file = new Gson().fromJson(in, DataFile.class);
        } catch (IOException e) {
            throw new IllegalArgumentException("watch data file " + path, e);
        }
        if (file.device != null) {
            name = file.device.name != null ? file.device.name : name;
            mac = file.device.mac != null ? file.device.mac : mac;
            version = file.device.version != null ? file.device.version : version;
            battery = file.device.battery > 0 ? file.device.battery : battery;
        }
        put(1284, file.sleep);
        put(1286, file.heartRate);
        put(1288, file.bloodPressure);
        put(1289, file.bloodOxygen);
        put(0, file.ecg);
        List<Item> ecg = history.get(0);
        liveSamples = ecg.isEmpty() ? new int[0] : ecg.get(0).samples.clone();
        liveRate = ecg.isEmpty() ? 250 : rate(ecg.get(0));
        Item newest = null;
        for (Item bp : history.get(1288)) {
            if (newest == null || bp.at > newest.at) {
                newest = bp;
            }
        }
        liveSbp = newest != null ? newest.sbp : 0;
        liveDbp = newest != null ? newest.dbp : 0;
    }

    private static void put(int type, List<Item> items) {
        List<Item> list = history.get(type);
        list.clear();
        if (items == null) {
            return;
        }
        for (Item e : items) {
            e.at = LocalDate.now().plusDays(e.day).atTime(LocalTime.parse(e.time))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            list.add(e);
        }
    }

    public static synchronized boolean isConnected() {
        return connected;
    }

    public static synchronized String name() {
        return name;
    }

    public static synchronized String mac() {
        return mac;
    }

    /** The user config the watch holds now (what getDeviceUserConfig answers). */
    public static synchronized Map<String, Integer> config() {
        return new LinkedHashMap<>(config);
    }

    /** The int arguments of the last call of that name (e.g. "settingHeartAlarm"), or null. */
    public static synchronized int[] sent(String call) {
        int[] args = sent.get(call);
        return args == null ? null : args.clone();
    }

    public static synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    public static synchronized List<ContactsBean> contacts() {
        return new ArrayList<>(contacts);
    }

    /** How many records of that history (1284, 1286, 1288, 1289, or 0 for ECG) the watch still holds. */
    public static synchronized int remaining(int type) {
        return history.get(type).size();
    }

    // ---- what YCBTClient asks of the watch ----

    static synchronized boolean connect(String address) {
        connected = mac.equalsIgnoreCase(address);
        return connected;
    }

    /** True when there was a connection to drop. */
    static synchronized boolean disconnect() {
        boolean was = connected;
        connected = false;
        return was;
    }

    static synchronized boolean connected() {
        return connected;
    }

    static synchronized boolean supports(String function) {
        return "isHasSleepRemind".equals(function);
    }

    /** Records a call's arguments and the config keys it sets ("key", value pairs); false when not connected. */
    static synchronized boolean store(String call, int[] args, Object... keyValues) {
        if (!connected) {
            return false;
        }
        sent.put(call, args);
        for (int i = 0; i < keyValues.length; i += 2) {
            config.put((String) keyValues[i], (Integer) keyValues[i + 1]);
        }
        return true;
    }

    static synchronized boolean push(int type, String title, String text) {
        if (connected) {
            messages.add(new Message(type, title, text));
        }
        return connected;
    }

    static synchronized boolean pushContacts(List<ContactsBean> list) {
        if (connected) {
            contacts.clear();
            for (ContactsBean c : list) {
                ContactsBean copy = new ContactsBean();
                copy.name = c.name;
                copy.number = c.number;
                contacts.add(copy);
            }
        }
        return connected;
    }

    static synchronized HashMap<String, Object> deviceInfo() {
        String[] v = version.split("\\.");
        HashMap<String, Object> m = new HashMap<>();
        m.put("deviceId", Integer.parseInt(mac.replace(":", "").substring(8), 16));
        m.put("deviceVersion", version);
        m.put("deviceBatteryState", 0);
        m.put("deviceBatteryValue", battery);
        m.put("deviceMainVersion", Integer.parseInt(v[0]));
        m.put("deviceSubVersion", v.length > 1 ? Integer.parseInt(v[1]) : 0);
        m.put("devicetBindState", sent.containsKey("createBond") ? 1 : 0);
        m.put("devicetSyncState", 0);
        for (String part : new String[]{"bleAgreement", "bloodAlgo", "tp", "bloodSugar", "ui"}) {
            m.put(part + "MainVersion", 1);
            m.put(part + "SubVersion", 0);
        }
        m.put("hardwareType", 0);
        return m;
    }

    static synchronized HashMap<String, Object> userConfig() {
        return new HashMap<>(config);
    }

    /**
     * One map per record in the shape the app reads; null when not connected or an unknown type.
     * Health records come newest first (the app shows the first new record as the latest value).
     */
    static synchronized ArrayList<HashMap<String, Object>> history(int type) {
        if (!connected || !history.containsKey(type)) {
            return null;
        }
        List<Item> items = new ArrayList<>(history.get(type));
        if (type != 0) {
            items.sort((a, b) -> Long.compare(b.at, a.at));
        }
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (Item e : items) {
            list.add(type == 0 ? ecgRow(e) : healthMap(type, e));
        }
        return list;
    }

    static synchronized boolean deleteHistory(int type) {
        if (!connected || !history.containsKey(type)) {
            return false;
        }
        history.get(type).clear();
        return true;
    }

    /** The ECG record with that SN (or at that list position when byPosition), or null. */
    static synchronized Item ecg(int key, boolean byPosition) {
        List<Item> ecg = history.get(0);
        if (!connected) {
            return null;
        }
        if (byPosition) {
            return key >= 0 && key < ecg.size() ? ecg.get(key) : null;
        }
        for (Item e : ecg) {
            if (e.sn == key) {
                return e;
            }
        }
        return null;
    }

    static synchronized boolean deleteEcg(int sn) {
        Item e = ecg(sn, false);
        return e != null && history.get(0).remove(e);
    }

    static synchronized int[] liveSamples() {
        return liveSamples;
    }

    static synchronized int liveRate() {
        return liveRate;
    }

    static synchronized int liveSbp() {
        return liveSbp;
    }

    static synchronized int liveDbp() {
        return liveDbp;
    }

    static int rate(Item ecg) {
        return ecg.samplingRate > 0 ? ecg.samplingRate : 250;
    }

    /** The record's samples as little-endian signed 16-bit values. */
    static byte[] bytes(Item ecg) {
        byte[] b = new byte[ecg.samples.length * 2];
        for (int i = 0; i < ecg.samples.length; i++) {
            int v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, ecg.samples[i]));
            b[2 * i] = (byte) v;
            b[2 * i + 1] = (byte) (v >> 8);
        }
        return b;
    }

    private static HashMap<String, Object> ecgRow(Item e) {
        long len = e.samples.length * 2L;
        HashMap<String, Object> m = new HashMap<>();
        m.put("collectSN", e.sn);
        m.put("collectDigits", 16);
        m.put("collectType", 0);
        m.put("collectTotalLen", len);
        m.put("collectStartTime", e.at);
        m.put("collectSendTime", e.at + e.samples.length * 1000L / rate(e));
        m.put("collectBlockNum", (int) ((len + 1023) / 1024));
        m.put("samplingRate", rate(e));
        return m;
    }

    private static HashMap<String, Object> healthMap(int type, Item e) {
        HashMap<String, Object> m = new HashMap<>();
        if (type == 1286) {
            m.put("heartStartTime", e.at);
            m.put("heartValue", e.value);
        } else if (type == 1288) {
            m.put("bloodStartTime", e.at);
            m.put("bloodSBP", e.sbp);
            m.put("bloodDBP", e.dbp);
            m.put("isInflated", e.inflated);
        } else if (type == 1289) {
            m.put("startTime", e.at);
            m.put("OOValue", e.value);
        } else {
            long t = e.at;
            int[] total = new int[4];
            int[] count = new int[4];
            ArrayList<HashMap<String, Object>> segments = new ArrayList<>();
            for (int[] stage : e.stages) {
                int len = stage[1] * 60;
                int k = stage[0] == 244 ? 3 : stage[0] - 241;
                if (k >= 0 && k < 4) {
                    total[k] += len;
                    count[k]++;
                }
                if (stage[0] != 244) {
                    HashMap<String, Object> s = new HashMap<>();
                    s.put("sleepType", stage[0]);
                    s.put("sleepStartTime", t);
                    s.put("sleepLen", len);
                    segments.add(s);
                }
                t += len * 1000L;
            }
            m.put("startTime", e.at);
            m.put("endTime", t);
            m.put("deepSleepCount", count[0]);
            m.put("lightSleepCount", count[1]);
            m.put("deepSleepTotal", total[0]);
            m.put("lightSleepTotal", total[1]);
            m.put("rapidEyeMovementTotal", total[2]);
            m.put("wakeCount", count[3]);
            m.put("wakeDuration", total[3]);
            m.put("sleepData", segments);
        }
        return m;
    }

    /** The data file (see stubs/ycbtsdk/sample-watch.json). */
    static final class DataFile {
        Device device;
        List<Item> heartRate;
        List<Item> bloodPressure;
        List<Item> bloodOxygen;
        List<Item> sleep;
        List<Item> ecg;
    }

    static final class Device {
        String name;
        String mac;
        String version;
        int battery;
    }

    /**
     * One record: day (0 today, -1 yesterday…) and time "HH:mm" when it starts; value (heart rate
     * bpm, blood oxygen %); sbp, dbp, inflated (blood pressure); stages [type, minutes] (sleep:
     * 241 deep, 242 light, 243 REM, 244 awake); sn, samplingRate, samples (ECG).
     */
    static final class Item {
        int day;
        String time;
        int value;
        int sbp;
        int dbp;
        int inflated;
        List<int[]> stages;
        int sn;
        int samplingRate;
        int[] samples;
        transient long at;
    }
}
