/*
 * Turns feed entities into Episode objects. transform copies URLs, counts, flags, publish time and
 * theme id, and converts the nested account through AccountEntityMapper into the episode's media.
 * transformPrivate keeps only the feed id. Each collection method runs every element through its
 * single-item method and drops null results.
 */
package com.pelvania.beat.data.entity.mapper;

import com.pelvania.beat.data.entity.FeedEntity;
import com.pelvania.beat.data.entity.PrivateFeedEntity;
import com.pelvania.beat.domain.Episode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FeedEntityMapper {
    @Inject
    FeedEntityMapper() {
    }

    /**
     * Only the feed id is carried over, into the title; every other Episode field stays at its
     * default.
     */
    private Episode transformPrivate(PrivateFeedEntity privateFeedEntity) {
        if (privateFeedEntity != null) {
            Episode episode = new Episode();
            episode.setTitle(privateFeedEntity.getFeedId());

            return episode;
        }

        return null;
    }

    public Episode transform(FeedEntity feedEntity) {
        Episode mEpisode = null;

        // A null feed returns null, which the collection overload then leaves out.
        if (feedEntity != null) {
            mEpisode = new Episode();
            mEpisode.setTitle(feedEntity.getFeedId());
            mEpisode.setSubtitle(feedEntity.getVideoUrl());
            mEpisode.setThumbnail(feedEntity.getThumbnailUrl());
            mEpisode.setEpisodeNumber(feedEntity.getLikeTotal());
            mEpisode.setViewCount(feedEntity.getCommentTotal());
            mEpisode.setVideoUrl(feedEntity.getTitle());
            mEpisode.setRating(feedEntity.getIsSecret());
            mEpisode.setLikeCount(feedEntity.getIsLike());
            mEpisode.setPublishTime(feedEntity.getPublishTime());
            // A missing account makes AccountEntityMapper return null, so the media stays null
            // instead of failing.
            mEpisode.setMedia((new AccountEntityMapper()).transform(feedEntity.getAccountEntity()));
            mEpisode.setShareUrl(feedEntity.getThemeId());
        }

        return mEpisode;
    }

    public List<Episode> transform(Collection<FeedEntity> feedEntities) {
        List<Episode> episodes = new ArrayList<>();

        // The collection must be non-null. A null element is skipped, so with input [a, null, b]
        // the result holds two episodes, in iteration order.
        for (FeedEntity feedEntity : feedEntities) {
            Episode episode = transform(feedEntity);
            if (episode != null) {
                episodes.add(episode);
            }
        }

        return episodes;
    }

    public List<Episode> transformPrivateFeeds(Collection<PrivateFeedEntity> feedEntities) {
        List<Episode> episodes = new ArrayList<>();

        for (PrivateFeedEntity feedEntity : feedEntities) {
            Episode episode = transformPrivate(feedEntity);
            if (episode != null) {
                episodes.add(episode);
            }
        }
        return episodes;
    }
}
