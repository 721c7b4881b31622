/*
 * Static unit conversions and hex formatting. Most methods pass their arithmetic to BigDecimalUtil
 * with a scale argument and return either a String or a double.
 */
package com.galvanor.yiboshi.utils;

import android.content.Context;

import java.math.BigDecimal;

public class UnitUtils {

    public static String MToCm(double data) {
        // The result truncates toward zero, so 1.239 m gives "123".
        return String.valueOf(BigDecimal.valueOf(data).movePointRight(2).intValue());
    }

    /**
     *    米转换为km
     */
    public static String MToKm(double data) {
        // Divides metres by 1000 with scale argument 4.
        return BigDecimalUtil.divide(String.valueOf(data), "1000", 4);
    }

    /**
     * m/s转换为km/h
     */
    public static String MToKmForSpeed(float data) {
        // Multiplying by 3600/1000 is a factor of 3.6, so 10 m/s becomes 36 km/h before rounding.
        return String.valueOf(BigDecimalUtil.round(data*3600/1000));
    }

    public static float MToKmAsFloat(float data) {
        return BigDecimalUtil.round(data*3600/1000);
    }

    /**
     * Uses the same ×3.6 factor as MToKmForSpeed.
     */
    public static String kMToM(float data) {
        return String.valueOf(BigDecimalUtil.round(data*3600/1000));
    }

    public static String MToHa(Context context, String data){
        // 10000 square metres make one hectare.
        return BigDecimalUtil.divide(data, "10000", 4);
    }

    /**
     * 单位换算
     *
     * @param work_time 时间(毫秒)
     * @return 小时
     */
    public static double msToHour(long work_time){
        // One hour is 3,600,000 ms, so 5,400,000 ms gives 1.5.
        return BigDecimalUtil.divide(work_time,1000.0*60*60,4);
    }

    /**
     * 单位换算
     *
     * @param work_time 时间(毫秒)
     * @return 秒
     */
    public static double msToSecond(long work_time){
        return BigDecimalUtil.divide(work_time,1000.0,4);
    }

    /**
     * 单位换算
     *
     * @param work_time 时间(毫秒)
     * @return 小时（保留四位小数）
     */
    public static String msToHour1(long work_time){
        // Divides with scale 5, then rounds half-up to 4 places; new BigDecimal(double) starts
        // from the exact binary value of the double.
        double hour = BigDecimalUtil.divide(work_time,1000.0*60*60,5);
        return "" + new BigDecimal(hour).setScale(4, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 平方米转换为亩
     */
    public static String M2ToMu(String area) {
        // Uses 666.7 square metres per mu.
        return BigDecimalUtil.divide(area, "666.7", 4);
    }

    /**
     * @param num   十进制数值
     * @return      十六进制
     */
    public static String numToHex(int num){
        // Bytes are appended from low to high, so 0x1234 becomes "34" + "12" = "3412"; zero leaves
        // the string empty and pads to "0000".
        String hexNum = "";
        if (num < 0){
            // Arithmetic shift fills with sign bits, so a negative value ends at -1; -2 yields
            // "fe", padded to "00FE".
            for(; num != -1; num = num >> 8) {
                hexNum += addZeroForNum(Integer.toString((int)(num & 0xff), 16), 2);
            }
        } else {
            for(; num != 0; num = num >> 8) {
                hexNum += addZeroForNum(Integer.toString((int)(num & 0xff), 16), 2);
            }
        }
        return addZeroForNum(hexNum, 4);
    }

    /**
     * @param str       16进制
     * @param strLength 补零后字符串总长度
     * @return          字符串
     */
    public static String addZeroForNum(String str, int strLength) {
        // Adds zeros on the left until the length is reached; a longer string is never cut, only
        // uppercased.
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(str);
                str = sb.toString();
                strLen = str.length();
            }
        }
        str = String.format(str);
        str = str.toUpperCase();
        return str;
    }

}
