/*
 * Static key strings; SmApp passes APP_KEY to MetaAdApi init.
 */
package com.zalnolor.sdk;

public class SmConstant {

    public static String APP_KEY = "YOUR_APP_KEY";

    public static String cpid = "YOUR_CP_ID";
    public static String appSecret = "YOUR_APP_SECRET";
}
