package com.pelvania.beat.data.repository.datastore.disk.cache;

import com.pelvania.beat.data.entity.FeedEntity;

import rx.Observable;

/**
 * Feed details cached one per feed id.
 */
public interface CacheReader {

    Observable<FeedEntity> get(String feedId);

    void put(FeedEntity feedEntity);

    boolean isEmpty();

    boolean contains(String feedId);

    /** Drops every cached detail, e.g. once a comment changes a feed's comment count. */
    void evictAll();
}
