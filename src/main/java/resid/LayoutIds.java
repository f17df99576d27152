/*
 * Holds one layout resource id as a constant assigned in a static initializer.
 */
package resid;

public final class LayoutIds {

  public static final int goodsListLayout;

  static {
    goodsListLayout = 2131493543;
  }
}
