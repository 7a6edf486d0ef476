// Stand-in for the JPush client SDK's constants class: the broadcast action and extra names JPushReceiver matches on.
package cn.jpush.android.api;

public final class d {

    /** Broadcast action: the device got its registration id. */
    public static final String b_3 = JPushInterface.ACTION_REGISTRATION_ID;
    /** Extra of b_3: the registration id. */
    public static final String l_2 = JPushInterface.EXTRA_REGISTRATION_ID;
    /** Broadcast action: a custom message arrived. */
    public static final String e_2 = JPushInterface.ACTION_MESSAGE_RECEIVED;
    /** Extra of e_2: the message text. */
    public static final String t = JPushInterface.EXTRA_MESSAGE;

    private d() {
    }
}
