/*
 * Immutable box for one int, set by the constructor and only read afterwards.
 */
package com.pelvania.beat.domain.model;

public final class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
