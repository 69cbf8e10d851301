/*
 * Build settings returned as fixed values: debug off, flavor, package name, version code and
 * version name.
 */
package com.cn.melvono.other;

public final class AppConfig {

    public static boolean isDebug() {
        return false;
    }

    public static String getProductFlavors() {
        return "xiaomi";
    }

    public static String getPackageName() {
        return "com.cn.melvono.chat";
    }

    public static int getVersionCode() {
        return 10;
    }

    public static String getVersionName() {
        return "1.0";
    }
}
