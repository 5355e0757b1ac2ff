/*
 * Stand-in for this project: the share SDK's result callback (cn.sharesdk.framework), with the
 * three methods ShareUtil overrides.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Result of an action on a platform (here: a share).
 */
public interface PlatformActionListener {

    /**
     * The action completed.
     *
     * @param platform the platform
     * @param action   the action code, e.g. {@link Platform#ACTION_SHARE}
     * @param res      the platform's answer
     */
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    /**
     * The action failed.
     */
    void onError(Platform platform, int action, Throwable t);

    /**
     * The user cancelled the action.
     */
    void onCancel(Platform platform, int action);
}
