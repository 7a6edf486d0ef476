/*
 * Single enum instance that hands out a new GlideEngine with the default drawables on every get
 * call.
 */
package com.pelvania.beat.presentation.module.func.picker.engine;

import dagger.internal.Factory;

public enum GlideEngine_Factory implements Factory<GlideEngine> {
    INSTANCE;

    @Override
    public GlideEngine get() {
        return new GlideEngine();
    }

    public static Factory<GlideEngine> create() {
        return INSTANCE;
    }
}
