package com.jalvera.eyg.tools.xx_tool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    // snapshot copy, safe to iterate while the source changes
    public static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    // mutable copy of a label list (callers append to it)
    public static List<String> toList(List<String> list) {
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }
}
