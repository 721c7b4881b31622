// Stand-in for the cloud API's analyses and "AI" reports (used by CloudServer): counts, averages, min/max and a level from fixed thresholds, computed from the posted data.
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.DoubleSummaryStatistics;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Analysis {
    /** Per value key: label, unit, risk when low, risk when high, advice. */
    private static final Map<String, String[]> TEXT = new HashMap<>();
    /** Per value key: the normal range. */
    private static final Map<String, double[]> RANGE = new HashMap<>();

    static {
        put("heartRate", 60, 100, "心率", "次/分", "心动过缓，可能出现乏力、头晕", "心动过速，心脏负担加重",
                "避免熬夜、情绪激动和过量咖啡因，持续异常请做心电检查");
        put("bloodOxygen", 95, 100, "血氧", "%", "血氧偏低，身体可能供氧不足", "",
                "保持室内通风，多做深呼吸练习，持续偏低请及时就医");
        put("systolicPressure", 90, 139, "收缩压", "mmHg", "血压偏低，可能出现头晕、乏力", "血压偏高，心脑血管疾病风险增加",
                "低盐饮食、控制体重，每天定时测量血压");
        put("diastolicPressure", 60, 89, "舒张压", "mmHg", "血压偏低，可能出现头晕、乏力", "血压偏高，心脑血管疾病风险增加",
                "低盐饮食、控制体重，每天定时测量血压");
        put("hrvHpv", 30, 150, "心率变异性", "ms", "心率变异性偏低，自主神经调节能力下降、压力较大", "心率变异性偏高，可能存在心律不齐",
                "保证睡眠，适当放松减压，必要时复查心电");
        put("totalSleepDuration", 360, 600, "总睡眠时长", "分钟", "睡眠不足，影响精力和免疫力", "睡眠时间过长，注意是否过度疲劳",
                "固定作息时间，睡前少用电子设备");
        put("deepSleepDuration", 3600, 9000, "深睡时长", "秒", "深睡不足，身体恢复欠佳", "深睡时间较长",
                "白天适量运动，睡前避免饮酒和咖啡");
        put("lightSleepDuration", 0, 21600, "浅睡时长", "秒", "", "浅睡偏多，睡眠较浅", "营造安静、遮光的睡眠环境");
        put("bloodSugar", 3.9, 6.1, "血糖", "mmol/L", "血糖偏低，可能出现心慌、出汗", "血糖偏高，糖尿病风险增加",
                "控制精制糖摄入，规律饮食，必要时就医检查");
    }

    private static void put(String key, double low, double high, String... text) {
        RANGE.put(key, new double[]{low, high});
        TEXT.put(key, text);
    }

    private Analysis() {
    }

    static String label(String key) {
        return TEXT.get(key)[0];
    }

    static String level(String key, double v) {
        double[] r = RANGE.get(key);
        return v < r[0] ? "偏低" : v > r[1] ? "偏高" : "正常";
    }

    static String risk(String key, String level) {
        return TEXT.get(key)[level.equals("偏低") ? 2 : 3];
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.1f", v);
    }

    /** "心率：12条，平均72次/分，最低60次/分，最高90次/分，正常" over the values given. */
    static String summary(String key, List<Double> v) {
        DoubleSummaryStatistics s = v.stream().mapToDouble(d -> d).summaryStatistics();
        String unit = TEXT.get(key)[1];
        return label(key) + "：" + s.getCount() + "条，平均" + fmt(Math.round(s.getAverage() * 10) / 10.0) + unit
                + "，最低" + fmt(s.getMin()) + unit + "，最高" + fmt(s.getMax()) + unit + "，" + level(key, s.getAverage());
    }

    /** Every positive number found in el (a value, an object's named members, or an array of either). */
    static List<Double> values(JsonElement el, String... keys) {
        List<Double> out = new ArrayList<>();
        add(out, el, keys);
        return out;
    }

    private static void add(List<Double> out, JsonElement el, String[] keys) {
        if (el == null || el.isJsonNull()) {
            return;
        }
        if (el.isJsonArray()) {
            for (JsonElement e : el.getAsJsonArray()) {
                add(out, e, keys);
            }
        } else if (el.isJsonObject()) {
            for (String k : keys) {
                add(out, el.getAsJsonObject().get(k), new String[0]);
            }
        } else {
            try {
                double d = Double.parseDouble(el.getAsString().trim());
                if (d > 0) {
                    out.add(d);
                }
            } catch (NumberFormatException ignored) {
                // not a number: left out
            }
        }
    }

    /** Analysis of a current reading and its history; keys are pairs of posted key and value key. */
    static Map<String, Object> vitals(JsonElement cur, JsonElement hist, String... keys) {
        Map<String, List<Double>> now = new LinkedHashMap<>();
        Map<String, List<Double>> before = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i += 2) {
            now.put(keys[i + 1], values(cur, keys[i]));
            before.put(keys[i + 1], values(hist, keys[i]));
        }
        return analysis("", now, before);
    }

    /** dataAnalysis, healthRisk and comprehensiveAdvice from the current values and the history, per value key. */
    static Map<String, Object> analysis(String intro, Map<String, List<Double>> now, Map<String, List<Double>> before) {
        StringBuilder text = new StringBuilder(intro);
        List<String> risks = new ArrayList<>();
        List<String> advice = new ArrayList<>();
        for (String key : now.keySet()) {
            List<Double> all = new ArrayList<>(before.get(key));
            all.addAll(now.get(key));
            if (all.isEmpty()) {
                continue;
            }
            double v = now.get(key).isEmpty() ? all.stream().mapToDouble(d -> d).average().orElse(0) : now.get(key).get(0);
            String level = level(key, v);
            text.append("本次").append(label(key)).append(fmt(v)).append(TEXT.get(key)[1]).append("，").append(level)
                    .append("；近期").append(summary(key, all)).append("。");
            if (!level.equals("正常")) {
                risks.add(label(key) + level + "：" + risk(key, level));
                if (!advice.contains(TEXT.get(key)[4])) {
                    advice.add(TEXT.get(key)[4]);
                }
            }
        }
        if (text.length() == intro.length()) {
            throw new CloudServer.Fail(500, "没有可分析的数据");
        }
        if (risks.isEmpty()) {
            risks.add("各项指标在正常范围内，暂未发现明显健康风险");
        }
        advice.add("保持规律作息、均衡饮食和适量运动，定期复测");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("dataAnalysis", text.toString());
        out.put("healthRisk", risks);
        out.put("comprehensiveAdvice", advice);
        return out;
    }

    /**
     * One ECG recording, Base64 of little-endian signed 16-bit samples at 250 Hz, read for R peaks:
     * {seconds, beats, heart rate, SDNN in ms, RR variation, short RR count, long RR count}.
     */
    static double[] ecg(String base64) {
        byte[] b = base64 == null ? new byte[0] : Base64.getMimeDecoder().decode(base64);
        int n = b.length / 2;
        double[] s = new double[n];
        double sum = 0;
        double max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < n; i++) {
            s[i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
            sum += s[i];
            max = Math.max(max, s[i]);
        }
        double threshold = sum / Math.max(n, 1) + 0.6 * (max - sum / Math.max(n, 1));
        List<Integer> peaks = new ArrayList<>();
        for (int i = 1, last = -1000; i < n - 1; i++) {
            // a local maximum above the threshold, at least 0.3 s after the last beat
            if (s[i] > threshold && s[i] >= s[i - 1] && s[i] > s[i + 1] && i - last > 75) {
                peaks.add(i);
                last = i;
            }
        }
        double[] rr = new double[Math.max(peaks.size() - 1, 0)];
        for (int i = 0; i < rr.length; i++) {
            rr[i] = (peaks.get(i + 1) - peaks.get(i)) * 4.0;
        }
        double mean = 0;
        for (double r : rr) {
            mean += r / rr.length;
        }
        double var = 0;
        int shortRr = 0;
        int longRr = 0;
        for (double r : rr) {
            var += (r - mean) * (r - mean) / rr.length;
            shortRr += r < 0.8 * mean ? 1 : 0;
            longRr += r > 1.5 * mean ? 1 : 0;
        }
        double sdnn = Math.sqrt(var);
        return new double[]{n / 250.0, peaks.size(), rr.length == 0 ? 0 : 60000 / mean, sdnn,
                rr.length == 0 ? 0 : sdnn / mean, shortRr, longRr};
    }

    /** The ECG analysis of egcBase: heart rate and HRV of the posted recording and of the history recordings. */
    static Map<String, Object> ecgAnalysis(JsonObject json) {
        double[] cur = ecg(CloudServer.str(json, "egcDataByte"));
        Map<String, List<Double>> now = new LinkedHashMap<>();
        Map<String, List<Double>> before = new LinkedHashMap<>();
        now.put("heartRate", new ArrayList<>());
        now.put("hrvHpv", new ArrayList<>());
        before.put("heartRate", new ArrayList<>());
        before.put("hrvHpv", new ArrayList<>());
        add(now, cur);
        JsonElement list = json.get("egcDataByteList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                add(before, ecg(e.isJsonNull() ? null : e.getAsString()));
            }
        }
        return analysis(String.format(Locale.ROOT, "本次心电记录%.0f秒，检出心搏%d次。", cur[0], (int) cur[1]), now, before);
    }

    /** Heart rate and HRV of a recording with at least two beats (an HRV of 0 counts as none). */
    private static void add(Map<String, List<Double>> to, double[] e) {
        if (e[1] >= 2) {
            to.get("heartRate").add((double) Math.round(e[2]));
            if (Math.round(e[3]) > 0) {
                to.get("hrvHpv").add((double) Math.round(e[3]));
            }
        }
    }

    private static double clamp(double v, double low, double high) {
        return Math.round(Math.max(low, Math.min(high, v)) * 10) / 10.0;
    }

    /** The ECG "AI" report: six indexes scaled from heart rate and HRV, and screening flags from the RR intervals. */
    static Map<String, Object> aiReport(JsonObject json) {
        double[] e = ecg(CloudServer.str(json, "egcDataByte"));
        if (e[1] < 2) {
            throw new CloudServer.Fail(500, "心电数据不足，无法生成报告");
        }
        double hr = e[2];
        double hpv = clamp(e[3] / 10, 0, 10);
        double load = clamp(10 - Math.abs(hr - 70) / 6, 0, 10);
        double sympathetic = clamp((hr - 70) / 3, -10, 10);
        boolean af = e[4] > 0.15;
        boolean premature = e[5] > 0;
        boolean escape = e[6] > 0;
        boolean normal = hr >= 60 && hr <= 100 && !af && !premature && !escape;
        Map<String, Object> diagnosis = new LinkedHashMap<>();
        diagnosis.put("isNormal", normal ? "正常" : "异常");
        diagnosis.put("diagnosisDetails", String.format(Locale.ROOT, "记录%.0f秒，检出心搏%d次，平均心率%.0f次/分（%s），RR间期标准差%.0f毫秒%s%s%s",
                e[0], (int) e[1], hr, level("heartRate", hr), e[3], af ? "，RR间期明显不齐" : "",
                premature ? "，有提前出现的心搏" : "", escape ? "，有延迟出现的心搏" : ""));
        diagnosis.put("loadIndex", fmt(load));
        diagnosis.put("hpvIndex", fmt(hpv));
        diagnosis.put("pressureIndex", fmt(clamp((hr - 50) / 10 + (10 - hpv) / 2, 0, 10)));
        diagnosis.put("bodyIndex", fmt(clamp((load + hpv) / 2, 0, 10)));
        diagnosis.put("sympatheticNerveIndex", fmt(sympathetic));
        diagnosis.put("parasympatheticNerveIndex", fmt(-sympathetic));
        diagnosis.put("respiratoryRate", fmt(clamp(hr / 4.5, 8, 50)));
        Map<String, Object> screening = new LinkedHashMap<>();
        screening.put("atrialFibrillation", flag(af));
        screening.put("atrialPrematureBeat", flag(premature));
        screening.put("junctionalPrematureBeat", flag(premature));
        screening.put("ventricularPrematureBeat", flag(premature));
        screening.put("atrialEscapeBeat", flag(escape));
        screening.put("junctionalEscapeBeat", flag(escape));
        screening.put("ventricularEscapeBeat", flag(escape));
        screening.put("ventricularFlutter", flag(hr > 250));
        screening.put("leftBundleBranchBlock", flag(false));
        screening.put("rightBundleBranchBlock", flag(false));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("diagnosisResult", diagnosis);
        out.put("diseaseScreeningResult", screening);
        return out;
    }

    private static String flag(boolean found) {
        return found ? "疑似" : "未见异常";
    }

    /** The sleep analysis: stage shares, three quality items and suggestions from the posted session and history. */
    static Map<String, Object> sleep(JsonObject json) {
        JsonElement cur = json.get("sleepData");
        List<Double> total = values(cur, "totalDuration");
        if (total.isEmpty()) {
            throw new CloudServer.Fail(500, "没有可分析的睡眠数据");
        }
        double minutes = total.get(0);
        double seconds = minutes * 60;
        double deep = first(values(cur, "deepSleep"));
        double light = first(values(cur, "lightSleep"));
        double rem = first(values(cur, "rapidEyeMovement"));
        double wake = first(values(cur, "wakeCount"));
        List<Double> history = values(json.get("sleepDataHistoryList"), "totalDuration");

        Map<String, Object> distribution = new LinkedHashMap<>();
        distribution.put("deepSleep", share("深睡", deep, seconds, 0.15, 0.30));
        distribution.put("lightSleep", share("浅睡", light, seconds, 0.40, 0.65));
        distribution.put("rapidEyeMovement", share("快速眼动", rem, seconds, 0.15, 0.30));
        double other = seconds - deep - light - rem;
        distribution.put("moderateSleep", other > 0 ? "其余睡眠" + duration(other) + "，占" + Math.round(other * 100 / seconds) + "%" : "未单独记录中度睡眠");

        String totalLevel = level("totalSleepDuration", minutes);
        double deepShare = deep / seconds;
        Map<String, Object> quality = new LinkedHashMap<>();
        quality.put("respiratoryQuality", quality(totalLevel.equals("正常") ? "良好" : "一般",
                "总睡眠" + duration(seconds) + "，" + totalLevel + (history.isEmpty() ? "" : "；近期" + summary("totalSleepDuration", history))));
        quality.put("heartRateVariability", quality(deepShare >= 0.2 ? "良好" : deepShare >= 0.1 ? "一般" : "较差",
                "深睡占比" + Math.round(deepShare * 100) + "%，深睡越充分，夜间心率变异性恢复越好"));
        quality.put("bodyMovementFrequency", quality(wake <= 1 ? "正常" : wake <= 3 ? "偏多" : "频繁",
                "夜间醒来" + fmt(wake) + "次"));

        List<String> tips = new ArrayList<>();
        if (minutes < 360) {
            tips.add("睡眠不足6小时，建议提前入睡，保证7-8小时睡眠");
        } else if (minutes > 600) {
            tips.add("睡眠超过10小时，建议规律起床，白天适量活动");
        }
        if (deepShare < 0.15) {
            tips.add("深睡比例偏低，睡前避免咖啡、浓茶和剧烈运动");
        }
        if (wake > 3) {
            tips.add("夜间醒来次数较多，保持卧室安静、遮光，睡前少喝水");
        }
        if (!history.isEmpty()) {
            double avg = history.stream().mapToDouble(d -> d).average().orElse(minutes);
            if (Math.abs(minutes - avg) > 60) {
                tips.add("本次睡眠比近期平均" + (minutes > avg ? "多" : "少") + Math.round(Math.abs(minutes - avg)) + "分钟，尽量保持作息规律");
            }
        }
        if (tips.isEmpty()) {
            tips.add("睡眠结构良好，继续保持规律作息");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sleepDistribution", distribution);
        out.put("sleepQualityAnalysis", quality);
        out.put("sleepOptimizationSuggestions", tips);
        return out;
    }

    private static double first(List<Double> v) {
        return v.isEmpty() ? 0 : v.get(0);
    }

    private static String share(String name, double part, double whole, double low, double high) {
        double r = part / whole;
        return name + duration(part) + "，占" + Math.round(r * 100) + "%，" + (r < low ? "偏低" : r > high ? "偏高" : "正常");
    }

    private static String duration(double seconds) {
        long m = Math.round(seconds / 60);
        return (m >= 60 ? m / 60 + "小时" : "") + m % 60 + "分钟";
    }

    private static Map<String, Object> quality(String status, String result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("analysisResult", result);
        return m;
    }
}
