/*
 * Single-constant enum that Dagger uses to build FeedJsonSerializer; create() returns that
 * constant and each get() call constructs a new serializer.
 */
package com.pelvania.beat.data.repository.datastore.disk.cache.serializer;

import dagger.internal.Factory;

public enum FeedJsonSerializer_Factory implements Factory<FeedJsonSerializer> {
    INSTANCE;

    public static Factory<FeedJsonSerializer> create() {
        return INSTANCE;
    }

    @Override
    public FeedJsonSerializer get() {
        return new FeedJsonSerializer();
    }
}
