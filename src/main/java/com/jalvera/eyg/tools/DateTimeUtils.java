/*
 * Static helpers that turn epoch times, given in seconds or milliseconds, into text and back using
 * SimpleDateFormat patterns. They also break a duration into day, hour, minute and second parts,
 * and check a yyyy-MM-dd date against a 180-day window from now. Every method builds its own
 * formatter, so no formatter state is shared between calls. Formatting and parsing follow the
 * device's default time zone and locale.
 */
package com.jalvera.eyg.tools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    /**
     * Whole days come first, then each remainder gives hours, minutes and seconds, joined with a
     * trailing comma and with leftover milliseconds dropped; e.g. 90061000 gives "1,1,1,1,".
     */
    public static String formatDuration(long millis){
        long days=millis/(24*60*60*1000);
        long hours=(millis%(24*60*60*1000))/(60*60*1000);
        long minutes=(millis%(60*60*1000))/(60*1000);
        long seconds=(millis%(60*1000))/1000;
        return days+","+hours+","+minutes+","+seconds+",";
    }

    public static long currentMillis(){
        return System.currentTimeMillis();
    }

    public static long currentSeconds(){
        return System.currentTimeMillis()/1000;
    }

    /**
     * @param seconds 秒级时间戳
     * @return yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public static String formatTimestamp(long seconds){
        // The input is in seconds, so it is scaled by 1000 before it becomes a Date.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date(seconds*1000);
        return format.format(date);
    }
    /**
     * Input that is not a whole number comes back unchanged as text instead of being formatted.
     */
    public static String formatTimestampString(String seconds){
        try {
            return formatTimestamp(Long.parseLong(seconds));
        }catch (Exception e){
            return ""+seconds;
        }
    }

    public static String formatDate(long milliSeconds,String rule){
        Date date=new Date(milliSeconds);
        SimpleDateFormat format=new SimpleDateFormat(rule);
        return format.format(date);
    }

    /**
     * If parsing fails, the Date created before the try is kept, so the result is the time of the
     * call rather than an error value.
     */
    public static long parseDateToMillis(String date,String rule){
        SimpleDateFormat format=new SimpleDateFormat(rule);
        Date dateFromDateStr=new Date();
        try {
            dateFromDateStr = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFromDateStr.getTime();
    }
    /**
     * As in parseDateToMillis, a date that cannot be parsed is reformatted as the current time.
     */
    public static String reformatDate(String date,String fromRule,String toRule){
        SimpleDateFormat fromFormat=new SimpleDateFormat(fromRule);
        SimpleDateFormat toFormat=new SimpleDateFormat(toRule);
        Date dateFromDateStr=new Date();
        try {
            dateFromDateStr = fromFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return toFormat.format(dateFromDateStr);
    }

    /**
     *  判断传入的日期是否小于指定日期（+6个月）的yyyy-MM-dd
     * @param validDate 传入的日期
     */
    public static boolean isWithinSixMonths(String validDate){
        if(TextUtils.isEmpty(validDate))return false;
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateFromDateStr =format.parse(validDate);
            // Six months are counted as 180 days: 6*30*24*60*60 = 15552000 seconds fits in an int
            // and is widened to long before the *1000, so the product does not overflow.
            long sixMonthAfterMillis=(long)System.currentTimeMillis()+(long)(6*30*24*60*60)*1000;//当前时间的6个月后
            if(dateFromDateStr.getTime()<sixMonthAfterMillis){
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
