package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.Record;
import com.pelvania.beat.domain.repository.param.FeedVideoParam;

import java.util.List;

import rx.Observable;

/**
 * getDrafts takes no param. deleteDrafts runs at once and returns how many drafts it deleted.
 */
public interface FeedPublishRepository {
    /**
     * 获取本地草稿列表
     */
    Observable<List<Record>> getDrafts();


    /**
     * 查询本地草稿
     */
    Observable<Record> getDraft(final FeedVideoParam pFeedVideoParam);

    /**
     * 保存本地草稿
     */
    Observable<Record> saveDraft(final FeedVideoParam pFeedVideoParam);

    /**
     * 删除本地草稿
     */
    int deleteDrafts(final FeedVideoParam pFeedVideoParam);
}
