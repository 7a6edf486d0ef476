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
     * 设置私密视频
     */
    Observable<Episode> setFeedSecret(final FeedParam pFeedParam);

    /**
     * 删除已经生成的作品
     */
    Observable<Episode> deleteFeed(final FeedParam pFeedParam);

    /**
     * 视频点赞
     */
    Observable<Episode> likeFeed(final FeedParam pFeedParam);

    /**
     * 获取分享信息
     */
    Observable<Episode> shareFeed(final FeedParam pFeedParam);

    /**
     * 视频举报
     */
    Observable<Episode> reportFeed(final FeedParam pFeedParam);

    /**
     * 视频顶赞
     */
    Observable<Episode> praiseFeed(final FeedParam pFeedParam);

    /**
     * 视频收藏
     */
    Observable<Episode> collectFeed(final FeedParam pFeedParam);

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
