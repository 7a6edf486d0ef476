/*
 * Carries an integer code through the event bus, plus a count that a sender can set after
 * construction.
 */
package com.pelvania.beat.presentation.module.feed.draft;

public final class DraftEvent {
    private int count;
    private int code;

    public DraftEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
