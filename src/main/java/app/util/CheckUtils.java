/*
 * Static helpers for null-and-empty checks, numeric sign checks, building a tint filter from a
 * color resource, and counting format placeholders in a message.
 */
package app.util;

import android.content.Context;
import android.graphics.ColorFilter;
import android.text.TextUtils;

import androidx.core.graphics.BlendModeCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.color.ColorUtils;
import app.filter.ColorFilterUtils;

/**
 * 类描述：通用验证工具类
 */
public class CheckUtils {


    //判断是否有数据
    public static boolean hasItems(int[] items) {
        return items != null && items.length > 0;
    }

    public static boolean isNotEmpty(String str) {
        // TextUtils.isEmpty treats null and "" as empty, so a string of spaces counts as not
        // empty.
        return !TextUtils.isEmpty(str);
    }


    public static boolean isPositive(int num) {
        return num > 0;
    }

    public static boolean isNonZero(int num) {
        return num != 0;
    }


    //创建图片颜色滤镜
    public static ColorFilter createTintFilter(Context context, int colorResId) {
        // 获取颜色资源
        int color = ColorUtils.getColor(context, colorResId);
        // 创建颜色过滤器
        return ColorFilterUtils.createBlendModeColorFilter(color, BlendModeCompat.SRC_ATOP);
    }


    //计算有多少处格式占位符
    public static int countPlaceholders(String message) {

        // Each match runs from a % to the last digit before the next %; "%1$s and %2$d" yields the
        // matches %1 and %2, so the count is 2.
        Matcher matches = Pattern.compile("%[^%]*\\d").matcher(message);

        int count = 0;
        while (matches.find())
            count++;

        return count;
    }


}
