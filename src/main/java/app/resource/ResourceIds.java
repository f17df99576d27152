/*
 * Groups two fixed int constants that other code reads by name.
 */
package app.resource;

/**
 * 资源ID常量
 */
public final class ResourceIds {

    public static final int styleAttr = 2130772021;
    public static final int styleAttrAlt = 2130772032;
}
