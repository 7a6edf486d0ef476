/*
 * Minimal supplier abstraction: get returns a value of type T on demand.
 */
package com.pelvania.beat.presentation.di;

public interface ValueSupplier<T> {
    T get();
}
