// Stand-in for the watch's BLE SDK (not served): the ECG analysis, computed from the samples it was given (R peaks, RR intervals, SDNN/RMSSD, rhythm type, health norms).
package com.yucheng.ycbtsdk;

import android.os.Handler;
import android.os.Looper;

import com.yucheng.ycbtsdk.bean.AIDataBean;
import com.yucheng.ycbtsdk.bean.HealthNormBean;
import com.yucheng.ycbtsdk.response.BleAIDiagnosisResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the samples of the current ECG: the live test's packets since init(), or the record the
 * watch last sent with collectEcgDataWithIndex (or that ecgRealWaveFiltering was given).
 */
public class AITools {
    private static final AITools INSTANCE = new AITools();

    private int[] samples = new int[0];
    private int count;
    private int rate = 250;
    private int heart;
    private int hrv;
    private HealthNormBean healthNorm = new HealthNormBean();

    public static AITools getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        count = 0;
        heart = 0;
        hrv = 0;
        healthNorm = new HealthNormBean();
    }

    synchronized void add(List<Integer> packet, int samplingRate) {
        rate = samplingRate;
        if (count + packet.size() > samples.length) {
            samples = Arrays.copyOf(samples, Math.max(2 * samples.length, count + packet.size()));
        }
        for (Integer v : packet) {
            samples[count++] = v;
        }
    }

    synchronized void set(int[] record, int samplingRate) {
        samples = record.clone();
        count = record.length;
        rate = samplingRate;
    }

    /**
     * Decodes little-endian 16-bit samples, removes mains hum (a moving average over one 50 Hz
     * period) and keeps the result as the ECG to diagnose.
     */
    public synchronized int[] ecgRealWaveFiltering(byte[] raw) {
        int n = raw.length / 2;
        int w = Math.max(1, rate / 50);
        int[] filtered = new int[n];
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += (short) ((raw[2 * i + 1] & 0xFF) << 8 | (raw[2 * i] & 0xFF));
            if (i >= w) {
                sum -= (short) ((raw[2 * (i - w) + 1] & 0xFF) << 8 | (raw[2 * (i - w)] & 0xFF));
            }
            filtered[i] = (int) (sum / Math.min(i + 1, w));
        }
        samples = filtered;
        count = n;
        return filtered;
    }

    /** Answers once, on the main thread; null when the samples hold fewer than three beats. */
    public void getAIDiagnosisResult(BleAIDiagnosisResponse response) {
        AIDataBean bean = null;
        synchronized (this) {
            Analysis a = analyse(samples, count, rate);
            if (a.rr.length >= 2) {
                heart = (int) Math.round(a.hr);
                hrv = (int) Math.round(a.sdnn);
                healthNorm = norms(a);
                bean = new AIDataBean();
                bean.heart = (short) heart;
                bean.qrstype = a.qrstype;
                bean.is_atrial_fibrillation = a.atrialFibrillation;
            }
        }
        AIDataBean result = bean;
        new Handler(Looper.getMainLooper()).post(() -> response.onAIDiagnosisResponse(result));
    }

    public synchronized HealthNormBean getHealthNorm() {
        return healthNorm;
    }

    public synchronized int getHeart() {
        return heart;
    }

    /** SDNN of the RR intervals, in ms. */
    public synchronized int getHRV() {
        return hrv;
    }

    private static HealthNormBean norms(Analysis a) {
        HealthNormBean n = new HealthNormBean();
        n.hrvNorm = clamp(a.sdnn / 7, 0, 10);
        n.heavyLoad = clamp((100 - a.hr) / 5 + a.sdnn / 25, 0, 10);
        n.pressure = clamp(5 + (a.hr - 70) / 5 - (a.rmssd - 40) / 10, 0, 10);
        n.body = clamp((n.hrvNorm + 10 - n.pressure) / 2, 0, 10);
        // Poincaré plot: SD1 short-term (vagal), SD2 long-term variability
        double sd1 = a.rmssd / Math.sqrt(2);
        double sd2 = Math.sqrt(Math.max(2 * a.sdnn * a.sdnn - sd1 * sd1, 0));
        n.sympatheticParasympathetic = sd1 + sd2 > 0 ? clamp(10 * (sd2 - sd1) / (sd2 + sd1), -10, 10) : 0;
        n.respiratoryRate = (int) Math.round(Math.max(8, Math.min(50, a.breaths)));
        return n;
    }

    private static float clamp(double v, double min, double max) {
        return Math.round(Math.max(min, Math.min(max, v)) * 10) / 10f;
    }

    /** What one ECG shows: R peaks (sample indexes), RR intervals (ms) and what follows from them. */
    static final class Analysis {
        int[] peaks;
        double[] rr;
        double hr;
        double sdnn;
        double rmssd;
        double breaths;
        int qrstype = 1;
        boolean atrialFibrillation;
    }

    static Analysis analyse(int[] x, int n, int fs) {
        Analysis a = new Analysis();
        // R peaks: energy of the slope summed over 100 ms, above 30 % of its maximum, 250 ms apart
        int w = Math.max(1, fs / 10);
        double[] energy = new double[n];
        double sum = 0;
        double max = 0;
        for (int i = 1; i < n - 1; i++) {
            double d = x[i + 1] - x[i - 1];
            sum += d * d;
            if (i > w) {
                double old = x[i - w + 1] - x[i - w - 1];
                sum -= old * old;
            }
            energy[i] = sum;
            max = Math.max(max, sum);
        }
        List<Integer> peaks = new ArrayList<>();
        for (int i = 1; i < n && max > 0; i++) {
            if (energy[i] <= 0.3 * max) {
                continue;
            }
            int end = i;
            while (end + 1 < n && energy[end + 1] > 0.3 * max) {
                end++;
            }
            int best = Math.max(0, i - w);
            for (int j = best; j <= end; j++) {
                if (x[j] > x[best]) {
                    best = j;
                }
            }
            if (peaks.isEmpty() || best - peaks.get(peaks.size() - 1) >= fs / 4) {
                peaks.add(best);
            }
            i = end;
        }
        a.peaks = new int[peaks.size()];
        for (int i = 0; i < a.peaks.length; i++) {
            a.peaks[i] = peaks.get(i);
        }
        a.rr = new double[Math.max(0, a.peaks.length - 1)];
        for (int i = 0; i < a.rr.length; i++) {
            a.rr[i] = (a.peaks[i + 1] - a.peaks[i]) * 1000.0 / fs;
        }
        if (a.rr.length < 2) {
            return a;
        }

        double mean = 0;
        for (double v : a.rr) {
            mean += v;
        }
        mean /= a.rr.length;
        a.hr = 60000 / mean;

        // baseline: moving average over one mean beat; it carries the breathing
        int beat = Math.max(1, (int) Math.round(mean * fs / 1000));
        long[] prefix = new long[n + 1];
        for (int i = 0; i < n; i++) {
            prefix[i + 1] = prefix[i] + x[i];
        }
        double[] base = new double[n];
        double baseMean = 0;
        for (int i = 0; i < n; i++) {
            int from = Math.max(0, i - beat / 2);
            int to = Math.min(n, from + beat);
            base[i] = (prefix[to] - prefix[from]) / (double) (to - from);
            baseMean += base[i] / n;
        }

        // QRS width at half the R height above the baseline, in samples
        double[] width = new double[a.peaks.length];
        for (int i = 0; i < a.peaks.length; i++) {
            int p = a.peaks[i];
            double half = (x[p] + base[p]) / 2;
            int l = p;
            int r = p;
            while (l > 0 && x[l - 1] > half) {
                l--;
            }
            while (r < n - 1 && x[r + 1] > half) {
                r++;
            }
            width[i] = r - l + 1;
        }

        // ectopic beats: early with a pause after (premature) or after a long pause (escape);
        // wide QRS means ventricular origin. The first one found names the rhythm.
        double medianRR = median(a.rr);
        double medianWidth = median(width);
        boolean[] ectopic = new boolean[a.peaks.length];
        for (int i = 0; i < a.rr.length; i++) {
            boolean wide = width[i + 1] > 1.6 * medianWidth;
            int type = 0;
            if (a.rr[i] < 0.8 * medianRR && (i + 1 == a.rr.length || a.rr[i + 1] > 1.1 * medianRR)) {
                type = wide ? 5 : 9;
            } else if (a.rr[i] > 1.5 * medianRR && !ectopic[i]) {
                type = wide ? 2 : 10;
            }
            if (type != 0) {
                ectopic[i + 1] = true;
                a.qrstype = a.qrstype == 1 ? type : a.qrstype;
            }
        }

        // HRV from normal-to-normal intervals only
        double nnSum = 0;
        double nnSq = 0;
        double diff = 0;
        int nn = 0;
        int pairs = 0;
        for (int i = 0; i < a.rr.length; i++) {
            if (ectopic[i] || ectopic[i + 1]) {
                continue;
            }
            nn++;
            nnSum += a.rr[i];
            nnSq += a.rr[i] * a.rr[i];
            if (i > 0 && !ectopic[i - 1]) {
                diff += (a.rr[i] - a.rr[i - 1]) * (a.rr[i] - a.rr[i - 1]);
                pairs++;
            }
        }
        double nnMean = nn > 0 ? nnSum / nn : mean;
        a.sdnn = nn > 0 ? Math.sqrt(Math.max(nnSq / nn - nnMean * nnMean, 0)) : 0;
        a.rmssd = pairs > 0 ? Math.sqrt(diff / pairs) : 0;
        a.atrialFibrillation = a.qrstype == 1 && a.rr.length >= 6 && a.rmssd / mean > 0.12;

        // breaths: swings of the baseline around its mean (hysteresis 30 % of its spread)
        double var = 0;
        for (double b : base) {
            var += (b - baseMean) * (b - baseMean) / n;
        }
        double h = 0.3 * Math.sqrt(var);
        int side = 0;
        int swings = 0;
        for (double b : base) {
            int s = b - baseMean > h ? 1 : b - baseMean < -h ? -1 : 0;
            if (s != 0 && s != side) {
                if (side != 0) {
                    swings++;
                }
                side = s;
            }
        }
        a.breaths = swings / 2.0 * 60 * fs / n;
        return a;
    }

    private static double median(double[] v) {
        double[] s = v.clone();
        Arrays.sort(s);
        return s[s.length / 2];
    }
}
