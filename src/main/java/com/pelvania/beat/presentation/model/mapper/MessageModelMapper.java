/*
 * Builds MessageModel objects from VideoDetail domain objects. It copies thirteen getter values
 * into setters and maps the nested media through AccountModelMapper to fill the account. The list
 * method applies the single-item method to each element in input order.
 */
package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.domain.VideoDetail;
import com.pelvania.beat.presentation.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class MessageModelMapper {

    @Inject
    public MessageModelMapper() {
    }

    /**
     * A null videoDetail throws NullPointerException at getTitle(). A null getMedia() only leaves
     * the account null, because AccountModelMapper returns null for null input.
     */
    public MessageModel transform(VideoDetail videoDetail) {
        // A new AccountModelMapper is created on each call instead of being injected; it has no
        // fields, so this costs only an allocation.
        AccountModelMapper accountModelMapper = new AccountModelMapper();
        MessageModel messageModel = new MessageModel();
        messageModel.setMessageId(videoDetail.getTitle());
        messageModel.setTitle(videoDetail.getDirector());
        messageModel.setContent(videoDetail.getGenre());
        messageModel.setThumbnailUrl(videoDetail.getLanguage());
        messageModel.setLink(videoDetail.getReleaseDate());
        messageModel.setAccount(accountModelMapper.transform(videoDetail.getMedia()));
        messageModel.setIsRead(videoDetail.getScore());
        messageModel.setCreateTime(videoDetail.getCreatedAt());
        messageModel.setType(videoDetail.getCommentCount());
        messageModel.setFeedId(videoDetail.getCoverUrl());
        messageModel.setOpenType(videoDetail.getSeasonCount());
        messageModel.setCommentId(videoDetail.getSynopsis());
        messageModel.setRootCommentId(videoDetail.getTrailerUrl());
        messageModel.setCommentTotal(videoDetail.getAgeRating());
        return messageModel;
    }

    public List<MessageModel> transform(List<VideoDetail> videoDetailList) {
        if (videoDetailList != null && !videoDetailList.isEmpty()) {
            List<MessageModel> messageModels = new ArrayList<>();
            for (VideoDetail video : videoDetailList) {
                messageModels.add(transform(video));
            }
            return messageModels;
        }
        // Null or empty input returns a new mutable ArrayList, not a shared one.
        return new ArrayList<>();
    }
}
