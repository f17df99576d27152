package app.res;

/**
 * The type constants index attrIds, e.g. attrIds[typeSecond].
 */
public final class ViewTypes {
  /**
   * Indices into {@link #attrIds}.
   */
  public static final int typeFirst = 0;
  public static final int typeSecond = 1;
  public static final int typeThird = 2;

  /**
   * Attribute resource ids.
   */
  public static final int[] attrIds = new int[] {
      2130969501,
      2130969502,
      2130969544,
  };


}
