/*
 * Holds one layout resource identifier, set in a static initializer.
 */
package app.res2;

public final class ResourceIds {


    public static final int LAYOUT_RES_ID;

    static {
        LAYOUT_RES_ID = 2131296389;
    }

}
