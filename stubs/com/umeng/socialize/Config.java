/* Stand-in for Umeng share SDK (com.umeng.socialize.Config), written from this app's callers. */
package com.umeng.socialize;

public class Config {
    public static String REDIRECT_URL;
}
