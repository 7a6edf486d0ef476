/*
 * Builds per-account key strings by putting the account number before a fixed suffix, so account 7
 * gives "7like", and turns counts into text, with any negative count shown as "0".
 */
package com.pelvania.beat.presentation.module.feed;

public final class FeedKeys {

    public static String likeKey(int account) {
        return account + "like";
    }

    public static String beatKey(int account) {
        return account + "beat";
    }

    public static String draftKey(int account) {
        return account + "draft";
    }

    public static String toCountText(int commentTotal) {
        return commentTotal < 0 ? "0" : String.valueOf(commentTotal);
    }

    public static String toCountString(int commentTotal) {
        return commentTotal < 0 ? "0" : String.valueOf(commentTotal);
    }
}
