/*
 * Defines int codes that name kinds of feed list: 0 to 2 count up, while 16, 32 and 64 are single
 * bits.
 */
package com.pelvania.beat.data.entity;

public final class FeedTypeEntity {

    public static final int TYPE_HOME_FEED = 0;

    public static final int TYPE_MINE_FEED = 1;

    public static final int TYPE_LIKE_FEED = 2;

    public static final int TYPE_RECORDER_FEED = 32;

    public static final int TYPE_DRAFT_FEED = 16;

    public static final int TYPE_FEED_DETAIL = 64;
}
