/*
 * Contract for stored feed drafts. Loading all drafts needs no parameter, while fetching or saving
 * one takes a FeedVideoParam and emits a FeedDraftEntity through an Observable.
 */
package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.FeedDraftEntity;
import com.pelvania.beat.domain.repository.param.FeedVideoParam;

import java.util.List;

import rx.Observable;

/**
 * {@link FeedDraftDataStore} 是feed草稿的数据源
 */
public interface FeedDraftDataStore {

    Observable<List<FeedDraftEntity>> loadDrafts();

    Observable<FeedDraftEntity> getDraft(FeedVideoParam videoParam);

    Observable<FeedDraftEntity> saveDraft(FeedVideoParam videoParam);

    /**
     * 删除本地草稿, 返回删除的条数
     */
    int deleteDrafts(FeedVideoParam videoParam);
}
