package scroll;

public interface NestedScrollCallback {

    /**
     * 嵌套滑动回调
     * @return true 表示由监听者处理本次滑动
     */
    boolean onNestedScroll(int dx, int dy);
}
