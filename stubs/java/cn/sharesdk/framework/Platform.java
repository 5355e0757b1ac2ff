/*
 * Stand-in for this project: a share target of the share SDK (cn.sharesdk.framework). The app
 * uses it only as a callback parameter type.
 */
package cn.sharesdk.framework;

/**
 * A platform a share goes to.
 */
public class Platform {

    /** Action code reported to {@link PlatformActionListener} for a share (stand-in's own value). */
    public static final int ACTION_SHARE = 1;

    private final String name;

    /**
     * @param name the platform's name
     */
    public Platform(String name) {
        this.name = name;
    }

    /**
     * @return the platform's name
     */
    public String getName() {
        return name;
    }
}
