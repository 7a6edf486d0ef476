/*
 * Records a feed id with a millisecond time stamp and reports whether more than one minute has
 * passed since that time.
 */
package com.pelvania.beat.data.entity;

public final class PrivateFeedEntity {

    private static final long EXPIRATION_TIME = 60 * 1000L;

    private Long _id;

    private String feedId;

    private long time;

    public String getFeedId() {
        return feedId;
    }

    public long getTime() {
        return time;
    }

    public Long get_id() {
        return _id;
    }

    /**
     * For example, with time 1,000 and now 61,001 the difference is 60,001, which is over 60,000,
     * so the entry is expired; a difference of exactly 60,000 is not yet expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - time > EXPIRATION_TIME;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
