/*
 * Stores video drafts in a local database. All drafts can be listed, and one can be found or
 * deleted by the pair of original video path and theme id; saving copies the draft fields out of a
 * FeedVideoParam. Lookups never use the feed id or videoPath, so two drafts with the same original
 * video and theme share one key, and deleteDrafts removes all of them.
 */
package com.pelvania.beat.data.repository.datastore.disk;

import android.content.Context;

import com.pelvania.beat.data.entity.FeedDraftEntity;
import com.pelvania.beat.data.repository.datastore.FeedDraftDataStore;
import com.pelvania.beat.data.repository.datastore.disk.db.Database;
import com.pelvania.beat.data.repository.datastore.disk.db.DatabaseFactory;
import com.pelvania.beat.data.repository.datastore.disk.db.DatabaseHelper;
import com.pelvania.beat.domain.repository.param.FeedVideoParam;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * 本地草稿保持和读取
 */
@Singleton
public final class DiskFeedDraftDataStore implements FeedDraftDataStore {
  private Database database;

  @Inject
  public DiskFeedDraftDataStore(Context context) {
    final DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
    database = DatabaseFactory.create(dbHelper);
  }

  @Override public Observable<List<FeedDraftEntity>> loadDrafts() {
    // toList emits a single list once the query completes, and that list is empty when there are
    // no drafts.
    return database.query(FeedDraftEntity.class).toList();
  }

  /**
   * A draft is keyed by the pair of original video path and theme id. deleteDrafts uses the same
   * selection.
   */
  @Override public Observable<FeedDraftEntity> getDraft(FeedVideoParam param) {
    String selection = "originVideoPath = ? and themeId = ?";
    String originVideoPath = param.getFeedOriginVideoFile();
    String themeId = param.getFeedThemeId();
    return database.queryOne(FeedDraftEntity.class, selection, originVideoPath, themeId);
  }

  @Override public Observable<FeedDraftEntity> saveDraft(FeedVideoParam param) {
    final FeedDraftEntity feedDraftEntity = new FeedDraftEntity();
    feedDraftEntity.setFeedId(param.getFeedId());
    feedDraftEntity.setThemeId(param.getFeedThemeId());
    // Both video paths are stored, but only originVideoPath takes part in the selection that
    // getDraft and deleteDrafts use.
    feedDraftEntity.setVideoPath(param.getFeedVideoFile());
    feedDraftEntity.setOriginVideoPath(param.getFeedOriginVideoFile());
    feedDraftEntity.setVideoThumbnailPath(param.getThumbnailPath());

    return database.save(feedDraftEntity);
  }

  /**
   * Deletes the drafts of this original video and theme and returns how many were deleted.
   */
  @Override public int deleteDrafts(FeedVideoParam param) {
    Class<FeedDraftEntity> clazz = FeedDraftEntity.class;
    String selection = "originVideoPath = ? and themeId = ?";
    String originVideoPath = param.getFeedOriginVideoFile();
    String themeId = param.getFeedThemeId();
    return database.delete(clazz, selection, originVideoPath, themeId);
  }
}
