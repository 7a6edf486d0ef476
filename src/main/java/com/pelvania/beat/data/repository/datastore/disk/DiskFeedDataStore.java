/*
 * Reads feeds from three local sources: the feed list cache keyed by account id and feed type, a
 * CacheReader keyed by feed id for single feeds, and a database table of private-feed rows.
 * Private feeds can be listed, saved with the current time and deleted by feed id. Every other
 * write operation throws UnsupportedOperationException at call time. The Database handle is
 * created once in the constructor and used by the three private-feed methods.
 */
package com.pelvania.beat.data.repository.datastore.disk;

import android.content.Context;

import com.pelvania.beat.data.entity.FeedEntity;
import com.pelvania.beat.data.entity.PrivateFeedEntity;
import com.pelvania.beat.data.repository.datastore.FeedDataStore;
import com.pelvania.beat.data.repository.datastore.disk.cache.CacheReader;
import com.pelvania.beat.data.repository.datastore.disk.cache.FeedListCache;
import com.pelvania.beat.data.repository.datastore.disk.db.Database;
import com.pelvania.beat.data.repository.datastore.disk.db.DatabaseFactory;
import com.pelvania.beat.data.repository.datastore.disk.db.DatabaseHelper;
import com.pelvania.beat.domain.repository.param.FeedParam;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 本地磁盘获取Feed数据实现
 */
@Singleton
public final class DiskFeedDataStore implements FeedDataStore {
  private Database database;

  private final FeedListCache feedListCache;
  private final CacheReader feedDetailCache;

  @Inject
  public DiskFeedDataStore(Context context, FeedListCache feedListCache,
      CacheReader feedDetailCache) {
    // The DatabaseHelper comes from getInstance and not from a constructor; DatabaseFactory wraps
    // it in the Database used below.
    final DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
    this.database = DatabaseFactory.create(dbHelper);
    this.feedListCache = feedListCache;
    this.feedDetailCache = feedDetailCache;
  }

  /**
   * Passes both keys from the param to the list cache; for example, account 7 with feed type 1
   * asks the cache for that account's type-1 list.
   */
  @Override public Observable<List<FeedEntity>> loadFeeds(FeedParam param) {
    int feedType = param.getFeedType();
    int accountId = param.getAccountId();
    return feedListCache.get(accountId, feedType);
  }

  @Override public Observable<FeedEntity> getFeed(FeedParam param) {
    return feedDetailCache.get(param.getFeedId());
  }

  @Override public Observable<FeedEntity> addFeed(FeedParam param) {
    // Feed writes are not kept on disk; this method and the ones below through updateFeed throw
    // before returning any Observable.
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public Observable<FeedEntity> likeFeed(FeedParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public Observable<FeedEntity> unlikeFeed(FeedParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public Observable<FeedEntity> reportFeed(FeedParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public Observable<FeedEntity> shieldFeed(FeedParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public Observable<FeedEntity> deleteFeed(FeedParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public Observable<FeedEntity> updateFeed(FeedParam param) {
    throw new UnsupportedOperationException("Operation is not available!");
  }

  @Override public Observable<List<PrivateFeedEntity>> loadPrivateFeeds(FeedParam param) {
    // toList gathers every emitted row and emits one list when the query completes, so an empty
    // table gives an empty list and not a missing emission.
    return database.query(PrivateFeedEntity.class).toList();
  }

  @Override public long savePrivateFeed(FeedParam param) {
    PrivateFeedEntity feedEntity = new PrivateFeedEntity();
    feedEntity.setFeedId(param.getFeedId());
    // Stamps the saved row with the current wall-clock time in milliseconds.
    feedEntity.setTime(System.currentTimeMillis());
    return database.insert(feedEntity);
  }

  /**
   * Deletes the rows written by savePrivateFeed for one feed id and returns how many were deleted. The id
   * is bound as a string, so feed 42 becomes "42" for the placeholder.
   */
  @Override public int deletePrivateFeed(FeedParam param) {
    Class<PrivateFeedEntity> clazz = PrivateFeedEntity.class;
    String selection = "feedId = ?";
    String args = String.valueOf(param.getFeedId());
    return database.delete(clazz, selection, args);
  }
}
