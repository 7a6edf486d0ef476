/*
 * Serves feed drafts from the store built by FeedDraftDataStoreFactory and maps FeedDraftEntity
 * values to Record with FeedDraftEntityMapper. getDrafts passes each loaded list through
 * toAvailableDrafts, so only entities whose isAvailable returns true reach the mapper. getDraft
 * and saveDraft map one entity each, and deleteDrafts returns the store's int result
 * synchronously.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.FeedDraftEntity;
import com.pelvania.beat.data.entity.mapper.FeedDraftEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.FeedDraftDataStoreFactory;
import com.pelvania.beat.domain.Record;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.param.FeedVideoParam;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * {@link FeedPublishRepository} for retrieving feed draft data.
 */
@Singleton
public final class FeedDraftRepository implements FeedPublishRepository {

  private final FeedDraftDataStoreFactory dataStoreFactory;
  private final FeedDraftEntityMapper entityMapper;

  @Inject FeedDraftRepository(FeedDraftDataStoreFactory dataStoreFactory,
      FeedDraftEntityMapper entityMapper) {
    this.dataStoreFactory = dataStoreFactory;
    this.entityMapper = entityMapper;
  }

  /**
   * Runs synchronously: Observable.from over a list emits every element during subscribe, so
   * availableDrafts is complete before transform is called. For example, drafts whose availability
   * is true, false, true give a two-item list in the original order.
   */
  private List<Record> toAvailableDrafts(List<FeedDraftEntity> draftFeeds) {
    final List<FeedDraftEntity> availableDrafts = new ArrayList<>();
    // With no onError handler, an exception thrown by isAvailable would not be delivered to an
    // error callback here, so the filter relies on isAvailable returning normally.
    Observable.from(draftFeeds)
        .filter(new Func1<FeedDraftEntity, Boolean>() {
          @Override public Boolean call(FeedDraftEntity entity) {
            return entity.isAvailable();
          }
        })
        .subscribe(new Action1<FeedDraftEntity>() {
          @Override public void call(FeedDraftEntity entity) {
            availableDrafts.add(entity);
          }
        });
    return entityMapper.transform(availableDrafts);
  }

  @Override public Observable<List<Record>> getDrafts() {
    // Filtering happens inside map, once per emitted list, on whatever thread emits it.
    return dataStoreFactory.createFeedDraftStore().loadDrafts().map(new Func1<List<FeedDraftEntity>, List<Record>>() {
      @Override public List<Record> call(List<FeedDraftEntity> draftFeeds) {
        return toAvailableDrafts(draftFeeds);
      }
    });
  }

  @Override public Observable<Record> getDraft(FeedVideoParam param) {
    return dataStoreFactory.createFeedDraftStore().getDraft(param).map(new Func1<FeedDraftEntity, Record>() {
      @Override public Record call(FeedDraftEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  @Override public Observable<Record> saveDraft(FeedVideoParam param) {
    return dataStoreFactory.createFeedDraftStore().saveDraft(param).map(new Func1<FeedDraftEntity, Record>() {
      @Override public Record call(FeedDraftEntity entity) {
        return entityMapper.transform(entity);
      }
    });
  }

  /**
   * Unlike the other methods, this blocks on the calling thread and returns the store's int
   * unchanged.
   */
  @Override public int deleteDrafts(FeedVideoParam param) {
    return dataStoreFactory.createFeedDraftStore().deleteDrafts(param);
  }


}
