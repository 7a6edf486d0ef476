package com.pelvania.beat.data;

import dagger.internal.Factory;

/**
 * This is a stateless Dagger factory whose single enum constant serves every request.
 */
public enum RxBus_Factory implements Factory<RxBus> {

    INSTANCE;

    public static Factory<RxBus> create() {
        return INSTANCE;
    }

    /**
     * {@inheritDoc}
     *
     * <p>This implementation always returns a new instance of the created type.
     */
    @Override
    public RxBus get() {
        // Each call builds a fresh RxBus.
        return new RxBus();
    }
}
