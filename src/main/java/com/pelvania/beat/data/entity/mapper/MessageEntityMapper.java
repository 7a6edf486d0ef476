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
     * messageEntity must be non-null. Content becomes the synopsis and the thumbnail URL becomes
     * the cover URL. A missing account leaves the media null.
     */
    public VideoDetail transform(MessageEntity messageEntity) {
        AccountEntityMapper accountEntityMapper = new AccountEntityMapper();
        VideoDetail videoDetail = new VideoDetail();
        videoDetail.setMessageId(messageEntity.getMessageId());
        videoDetail.setTitle(messageEntity.getTitle());
        videoDetail.setSynopsis(messageEntity.getContent());
        videoDetail.setCoverUrl(messageEntity.getThumbnailUrl());
        videoDetail.setLink(messageEntity.getLink());
        videoDetail.setMedia(accountEntityMapper.transform(messageEntity.getAccountEntity()));
        videoDetail.setRead(messageEntity.getIsRead());
        videoDetail.setCreatedAt(messageEntity.getCreateTime());
        videoDetail.setType(messageEntity.getType());
        videoDetail.setFeedId(messageEntity.getFeedId());
        videoDetail.setOpenType(messageEntity.getOpenType());
        videoDetail.setCommentId(messageEntity.getCommentId());
        videoDetail.setRootCommentId(messageEntity.getRootCommentId());
        videoDetail.setCommentCount(messageEntity.getCommentTotal());
        return videoDetail;
    }

    /**
     * messageEntities must be non-null. The output keeps the input order, one VideoDetail for each
     * message.
     */
    public List<VideoDetail> transform(List<MessageEntity> messageEntities) {
        List<VideoDetail> resultVideoDetails = new ArrayList<>();

        for (MessageEntity messageEntity : messageEntities) {
            VideoDetail videoDetail = transform(messageEntity);
            if (videoDetail != null) {
                resultVideoDetails.add(videoDetail);
            }
        }

        return resultVideoDetails;
    }
}
