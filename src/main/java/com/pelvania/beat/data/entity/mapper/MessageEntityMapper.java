/*
 * Converts message entities into VideoDetail objects, singly or as a list. Each message's id,
 * text, links, flags, times, comment ids and counts go into VideoDetail fields, and its account
 * becomes the media through AccountEntityMapper. The list overload passes each element, in order,
 * to the single-item method.
 */
package com.pelvania.beat.data.entity.mapper;

import com.pelvania.beat.data.entity.MessageEntity;
import com.pelvania.beat.domain.VideoDetail;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MessageEntityMapper {
    @Inject
    public MessageEntityMapper() {
    }

    /**
     * messageEntity must be non-null. Each value goes to the VideoDetail field that
     * MessageModelMapper reads it back from. A missing account leaves the media null.
     */
    public VideoDetail transform(MessageEntity messageEntity) {
        // A new AccountEntityMapper is made on each call; it has no fields, so nothing carries
        // over between messages.
        AccountEntityMapper accountEntityMapper = new AccountEntityMapper();
        VideoDetail videoDetail = new VideoDetail();
        videoDetail.setTitle(messageEntity.getMessageId());
        videoDetail.setDirector(messageEntity.getTitle());
        videoDetail.setGenre(messageEntity.getContent());
        videoDetail.setLanguage(messageEntity.getThumbnailUrl());
        videoDetail.setReleaseDate(messageEntity.getLink());
        videoDetail.setMedia(accountEntityMapper.transform(messageEntity.getAccountEntity()));
        videoDetail.setScore(messageEntity.getIsRead());
        videoDetail.setCreatedAt(messageEntity.getCreateTime());
        videoDetail.setCommentCount(messageEntity.getType());
        videoDetail.setCoverUrl(messageEntity.getFeedId());
        videoDetail.setSeasonCount(messageEntity.getOpenType());
        videoDetail.setSynopsis(messageEntity.getCommentId());
        videoDetail.setTrailerUrl(messageEntity.getRootCommentId());
        videoDetail.setAgeRating(messageEntity.getCommentTotal());
        return videoDetail;
    }

    public List<VideoDetail> transform(List<MessageEntity> messageEntities) {
        List<VideoDetail> resultVideoDetails = new ArrayList<>();

        // messageEntities must be non-null, and so must each element, because transform calls
        // getters on it without a check. transform always returns a new VideoDetail, so the output
        // matches the input in size and order.
        for (MessageEntity messageEntity : messageEntities) {
            VideoDetail videoDetail = transform(messageEntity);
            if (videoDetail != null) {
                resultVideoDetails.add(videoDetail);
            }
        }

        return resultVideoDetails;
    }
}
