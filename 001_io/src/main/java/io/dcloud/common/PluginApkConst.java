/*
 * Intent extra keys for the screens this package starts.
 */
package io.dcloud.common;

public class PluginApkConst {

    public static final String TAG_CLASS_NAME = "className";
    public static final String TAG_FROM = "from";
}
