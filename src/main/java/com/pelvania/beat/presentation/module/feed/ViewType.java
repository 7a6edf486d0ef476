/*
 * Holds one int, set at construction and readable only within this package.
 */
package com.pelvania.beat.presentation.module.feed;

public final class ViewType {
    private int value;

    public ViewType(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }
}
