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
     * 获取我的自制视频列表
     */
    Observable<List<Record>> getDrafts();


    /**
     * 上传视频作品
     */
    Observable<Record> publishFeed(final FeedVideoParam pFeedVideoParam);

    /**
     * 更新作品信息
     */
    Observable<Record> updateFeed(final FeedVideoParam pFeedVideoParam);

    /**
     * 删除本地草稿
     */
    int deleteDrafts(final FeedVideoParam pFeedVideoParam);
}
