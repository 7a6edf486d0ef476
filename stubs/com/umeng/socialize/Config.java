// Stand-in for the Umeng share SDK's global settings.
package com.umeng.socialize;

public final class Config {

    /** Redirect address the Weibo sign-in page returns to. */
    public static String REDIRECT_URL = "";

    /** Whether the SDK shows its own progress dialog. */
    public static boolean dialogSwitch = true;

    private Config() {
    }
}
