package app.util2;

import java.util.Arrays;
import java.util.List;

/**
 * 数组相关操作
 */
class ArrayUtils {

    /**
     * 数组 转集合
     *
     * @param data 数组
     */
    static <T> List<T> toList(T[] data) {
        //数组原数据与集合同步
        return Arrays.asList(data);
    }

}
