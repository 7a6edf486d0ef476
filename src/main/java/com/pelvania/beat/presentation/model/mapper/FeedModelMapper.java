package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.domain.Episode;
import com.pelvania.beat.presentation.model.FeedModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class FeedModelMapper {

    @Inject
    public FeedModelMapper() {
    }

    /**
     * Transform a {@link Episode} into an {@link FeedModel}
     *
     * @param episode Object to be transformed.
     * @return {@link FeedModel}
     */
    public FeedModel transform(Episode episode) {
        // Null is rejected with IllegalArgumentException instead of being mapped to null, unlike
        // AccountModelMapper.
        if (episode == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        FeedModel feedModel = new FeedModel();
        feedModel.setFeedId(episode.getTitle());
        feedModel.setVideoUrl(episode.getSubtitle());
        feedModel.setThumbnailUrl(episode.getThumbnail());
        feedModel.setLikeTotal(episode.getEpisodeNumber());
        feedModel.setCommentTotal(episode.getViewCount());
        feedModel.setTitle(episode.getVideoUrl());
        feedModel.setIsSecret(episode.getRating());
        feedModel.setIsLike(episode.getLikeCount());
        // Publish status is always set to 2, whatever the episode holds.
        feedModel.setPublishStatus(2);
        feedModel.setPublishTime(episode.getPublishTime());
        // A null media leaves the account model null, because AccountModelMapper returns null for
        // null input.
        feedModel.setAccountModel(new AccountModelMapper().transform(episode.getMedia()));
        feedModel.setThemeId(episode.getShareUrl());
        return feedModel;
    }

    /**
     * Transform a List of {@link Episode} into a List of {@link FeedModel}
     *
     * @param userEpisodeList Object Collection to be transformed.
     * @return List of {@link FeedModel}
     */
    public List<FeedModel> transform(List<Episode> userEpisodeList) {
        // Always returns a mutable list, empty for null or empty input; a null element throws
        // IllegalArgumentException from the single-item overload.
        List<FeedModel> feedModelList = new ArrayList<>();
        if (userEpisodeList != null && !userEpisodeList.isEmpty()) {
            feedModelList = new ArrayList<>();
            for (Episode feed : userEpisodeList) {
                feedModelList.add(transform(feed));
            }
        }
        return feedModelList;
    }
}
