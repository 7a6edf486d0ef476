/*
 * Contract for a source of feed themes, which are loaded all at once as one emitted list.
 */
package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.FeedThemeEntity;

import java.util.List;

import rx.Observable;

/**
 * {@link FeedThemeDataStore} 是feed主题的数据源
 */
public interface FeedThemeDataStore {

    Observable<List<FeedThemeEntity>> loadThemes();

}
