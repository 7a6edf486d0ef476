/*
 * Contract for feed data sources in which every call takes a FeedParam. Shared feeds are handled
 * through Observables: single-feed actions emit one FeedEntity and loadFeeds emits a list. Private
 * feeds mix styles: loading them is an Observable of PrivateFeedEntity lists, but saving and
 * deleting them are plain direct calls.
 */
package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.FeedEntity;
import com.pelvania.beat.data.entity.PrivateFeedEntity;
import com.pelvania.beat.domain.repository.param.FeedParam;

import java.util.List;

import rx.Observable;

/**
 * {@link FeedDataStore} 是feed数据的数据源
 */
public interface FeedDataStore {

    Observable<List<FeedEntity>> loadFeeds(FeedParam param);

    Observable<FeedEntity> getFeed(FeedParam param);

    Observable<FeedEntity> addFeed(FeedParam param);

    Observable<FeedEntity> likeFeed(FeedParam param);

    /**
     * 删除feed
     */
    Observable<FeedEntity> unlikeFeed(FeedParam param);

    Observable<FeedEntity> reportFeed(FeedParam param);

    Observable<FeedEntity> shieldFeed(FeedParam param);

    Observable<FeedEntity> deleteFeed(FeedParam param);

    Observable<FeedEntity> updateFeed(FeedParam param);

    /**
     * Synchronous: savePrivateFeed returns the new row id, deletePrivateFeed how many rows it deleted.
     */
    long savePrivateFeed(FeedParam param);

    Observable<List<PrivateFeedEntity>> loadPrivateFeeds(FeedParam param);

    int deletePrivateFeed(FeedParam param);
}
