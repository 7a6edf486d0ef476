/*
 * Routes feed operations to stores from FeedDataStoreFactory and maps FeedEntity results to
 * Episode with FeedEntityMapper. Most calls use the cloud store; getThemeFeeds, searchFeeds and
 * the private-feed save and delete use the disk store, and getFeedDetail passes the feed id to the
 * factory when creating its store. searchFeeds also prunes expired private feeds:
 * removeExpiredFeeds drops them from the returned list and deletes each one from disk through
 * deletePrivateFeed. The RxBus field is set by member injection after construction.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.entity.FeedEntity;
import com.pelvania.beat.data.entity.PrivateFeedEntity;
import com.pelvania.beat.data.entity.mapper.FeedEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.FeedDataStoreFactory;
import com.pelvania.beat.domain.Episode;
import com.pelvania.beat.domain.repository.param.FeedParam;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

/**
 * {@link com.pelvania.beat.domain.repository.FeedRepository} for retrieving feed data.
 */
@Singleton
public final class FeedRepository implements com.pelvania.beat.domain.repository.FeedRepository {

  /**
   * Filled by FeedRepository_MembersInjector after the constructor runs, so it is still null while
   * the constructor executes.
   */
  @Inject RxBus dataManager;
  private final FeedDataStoreFactory dataStoreFactory;
  private final FeedEntityMapper entityMapper;

  @Inject
  FeedRepository(FeedDataStoreFactory dataStoreFactory, FeedEntityMapper entityMapper) {
    this.dataStoreFactory = dataStoreFactory;
    this.entityMapper = entityMapper;
  }

  /**
   * Mutates and returns the same list. Iterator.remove is used because removing through the list
   * during a for-each loop would throw ConcurrentModificationException. Example: a, expired b, c
   * becomes a, c, and b is deleted from disk.
   */
  private List<PrivateFeedEntity> removeExpiredFeeds(List<PrivateFeedEntity> feedEntities) {
    Iterator<PrivateFeedEntity> iterator = feedEntities.iterator();
    PrivateFeedEntity feedEntity;
    while (iterator.hasNext()) {
      feedEntity = iterator.next();
      if (feedEntity.isExpired()) {
        iterator.remove();
        // Each expired entity is deleted during the scan, on the thread running the map function,
        // so one search can trigger several disk deletes.
        deleteExpiredFeed(feedEntity);
      }
    }
    return feedEntities;
  }

  private void deleteExpiredFeed(PrivateFeedEntity feedEntity) {
    // Only the feed id is copied into the new param; deletePrivateFeed receives nothing else from
    // the entity.
    FeedParam param = new FeedParam()
        .setFeedId(feedEntity.getFeedId());
    deletePrivateFeed(param);
  }

  @Override
  public Observable<List<Episode>> getFeeds(FeedParam param) {
    return dataStoreFactory.createCloudFeedStore().loadFeeds(param)
        .map(new Func1<List<FeedEntity>, List<Episode>>() {
          @Override public List<Episode> call(List<FeedEntity> feedEntities) {
            return entityMapper.transform(feedEntities);
          }
        });
  }

  @Override
  public Observable<List<Episode>> getThemeFeeds(FeedParam param) {
    // Theme feeds come from the disk store through the same loadFeeds call that getFeeds sends to
    // the cloud store.
    return dataStoreFactory.createDiskFeedStore().loadFeeds(param)
        .map(new Func1<List<FeedEntity>, List<Episode>>() {
          @Override public List<Episode> call(List<FeedEntity> feedEntities) {
            return entityMapper.transform(feedEntities);
              }
        });
  }

  @Override public Observable<Episode> getFeedDetail(FeedParam param) {
    // getFeedId is called eagerly, so a null param throws NullPointerException here, before any
    // Observable exists.
    return dataStoreFactory.createFeedStore(param.getFeedId()).getFeed(param).map(new Func1<FeedEntity, Episode>() {
      @Override public Episode call(FeedEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<Episode> addFeed(FeedParam param) {
    return dataStoreFactory.createCloudFeedStore().addFeed(param).map(new Func1<FeedEntity, Episode>() {
      @Override public Episode call(FeedEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<Episode> likeFeed(FeedParam param) {
    return dataStoreFactory.createCloudFeedStore().likeFeed(param).map(new Func1<FeedEntity, Episode>() {
      @Override public Episode call(FeedEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<Episode> unlikeFeed(FeedParam param) {
    return dataStoreFactory.createCloudFeedStore().unlikeFeed(param).map(new Func1<FeedEntity, Episode>() {
      @Override public Episode call(FeedEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<Episode> reportFeed(FeedParam param) {
    return dataStoreFactory.createCloudFeedStore().reportFeed(param).map(new Func1<FeedEntity, Episode>() {
      @Override public Episode call(FeedEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<Episode> shieldFeed(FeedParam param) {
    return dataStoreFactory.createCloudFeedStore().shieldFeed(param).map(new Func1<FeedEntity, Episode>() {
      @Override public Episode call(FeedEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<Episode> deleteFeed(FeedParam param) {
    return dataStoreFactory.createCloudFeedStore().deleteFeed(param).map(new Func1<FeedEntity, Episode>() {
      @Override public Episode call(FeedEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<Episode> updateFeed(FeedParam param) {
    return dataStoreFactory.createCloudFeedStore().updateFeed(param).map(new Func1<FeedEntity, Episode>() {
      @Override public Episode call(FeedEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override
  public Observable<List<Episode>> searchFeeds(FeedParam param) {
    // The private-feed list goes through removeExpiredFeeds before transformPrivateFeeds, so
    // expired entries are deleted and never mapped.
    return dataStoreFactory.createDiskFeedStore().loadPrivateFeeds(param)
        .map(new Func1<List<PrivateFeedEntity>, List<Episode>>() {
          @Override public List<Episode> call(List<PrivateFeedEntity> feedEntities) {
            return entityMapper.transformPrivateFeeds(removeExpiredFeeds(feedEntities));
          }
        });
  }

  /**
   * Runs synchronously on the calling thread and returns the store's long result as is.
   */
  @Override public long savePrivateFeed(FeedParam param) {
    return dataStoreFactory.createDiskFeedStore().savePrivateFeed(param);
  }

  /**
   * Synchronous, like savePrivateFeed, on the calling thread.
   */
  @Override public int deletePrivateFeed(FeedParam param) {
    return dataStoreFactory.createDiskFeedStore().deletePrivateFeed(param);
  }
}
