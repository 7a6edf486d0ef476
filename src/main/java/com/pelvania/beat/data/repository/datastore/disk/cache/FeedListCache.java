package com.pelvania.beat.data.repository.datastore.disk.cache;

import com.pelvania.beat.data.entity.FeedEntity;

import java.util.List;

import rx.Observable;

/**
 * Feed lists cached per account and feed type.
 */
public interface FeedListCache {

    Observable<List<FeedEntity>> get(int accountId, int feedType);

    void put(List<FeedEntity> feedEntities, int accountId, int feedType);
}
