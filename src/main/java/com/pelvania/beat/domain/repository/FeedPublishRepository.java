package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.Record;
import com.pelvania.beat.domain.repository.param.FeedVideoParam;

import java.util.List;

import rx.Observable;

/**
 * getDrafts takes no param. getUploadProgress is a synchronous int lookup, not an Observable.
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
     * 获取视频视频作品进度
     */
    int getUploadProgress(final FeedVideoParam pFeedVideoParam);
}
