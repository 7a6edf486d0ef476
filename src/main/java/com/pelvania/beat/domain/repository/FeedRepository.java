package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.Episode;
import com.pelvania.beat.domain.repository.param.FeedParam;

import java.util.List;

import rx.Observable;

/**
 * Interface that represents a Repository for getting {@link Episode} related data.
 */
public interface FeedRepository {
    /**
     * 获取歌曲列表
     */
    Observable<List<Episode>> getFeeds(final FeedParam pFeedParam);

    /**
     * 获取模板视频列表
     */
    Observable<List<Episode>> getThemeFeeds(final FeedParam pFeedParam);

    /**
     * 获取模板视频详情
     */
    Observable<Episode> getFeedDetail(final FeedParam pFeedParam);

    /**
     * 上传视频作品
     */
    Observable<Episode> addFeed(final FeedParam pFeedParam);

    /**
     * 视频点赞
     */
    Observable<Episode> likeFeed(final FeedParam pFeedParam);

    /**
     * 取消点赞
     */
    Observable<Episode> unlikeFeed(final FeedParam pFeedParam);

    /**
     * 视频举报
     */
    Observable<Episode> reportFeed(final FeedParam pFeedParam);

    /**
     * 屏蔽视频
     */
    Observable<Episode> shieldFeed(final FeedParam pFeedParam);

    /**
     * 删除已经生成的作品
     */
    Observable<Episode> deleteFeed(final FeedParam pFeedParam);

    /**
     * 设置私密视频
     */
    Observable<Episode> updateFeed(final FeedParam pFeedParam);

    /**
     * 搜索视频
     */
    Observable<List<Episode>> searchFeeds(final FeedParam pFeedParam);

    /**
     * 记录私密视频
     */
    long savePrivateFeed(final FeedParam pFeedParam);

    /**
     * 删除私密视频记录
     */
    int deletePrivateFeed(final FeedParam pFeedParam);
}
