/*
 * Holds four int resource id constants named for a tab item and its text, icon and badge, each
 * assigned once in a static initializer.
 */
package resid;

public final class ViewIds {

  public static final int tabItemId;
  public static final int tabTextId;
  public static final int tabIconId;
  public static final int tabBadgeId;

  static {
    tabItemId = 2131297730;
    tabTextId = 2131297732;
    tabIconId = 2131297733;
    tabBadgeId = 2131297734;
  }
}
