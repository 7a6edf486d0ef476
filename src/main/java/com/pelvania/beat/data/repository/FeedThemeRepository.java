/*
 * Reads themes from the disk store that DiskDataStoreProvider supplies and maps the
 * FeedThemeEntity list to UserProfile objects with FeedThemeEntityMapper, fulfilling
 * VersionRepository.
 */
package com.pelvania.beat.data.repository;

import com.pelvania.beat.data.entity.FeedThemeEntity;
import com.pelvania.beat.data.entity.mapper.FeedThemeEntityMapper;
import com.pelvania.beat.data.repository.datastore.factory.DiskDataStoreProvider;
import com.pelvania.beat.domain.UserProfile;
import com.pelvania.beat.domain.repository.VersionRepository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

/**
 * {@link VersionRepository} implementation for retrieving data.
 */
@Singleton
public final class FeedThemeRepository implements VersionRepository {

  /**
   * Named as a factory but typed as DiskDataStoreProvider; diskDataStore is called again on every
   * getThemes request.
   */
  private final DiskDataStoreProvider dataStoreFactory;
  private final FeedThemeEntityMapper entityMapper;

  @Inject FeedThemeRepository(DiskDataStoreProvider dataStoreFactory, FeedThemeEntityMapper entityMapper) {
    this.dataStoreFactory = dataStoreFactory;
    this.entityMapper = entityMapper;
  }

  @Override public Observable<List<UserProfile>> getThemes() {
    // The whole list is mapped in one transform call per emission; errors from loadThemes pass to
    // the subscriber without reaching the mapper.
    return dataStoreFactory.diskDataStore().loadThemes().map(new Func1<List<FeedThemeEntity>, List<UserProfile>>() {
      @Override public List<UserProfile> call(List<FeedThemeEntity> entities) {
        return entityMapper.transform(entities);
      }
    });
  }
}
