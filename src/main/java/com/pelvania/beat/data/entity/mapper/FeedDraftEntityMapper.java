/*
 * Copies saved feed drafts into Record objects, one at a time or as a list. The draft id becomes
 * the record id, and the video paths and theme id go into other Record fields.
 */
package com.pelvania.beat.data.entity.mapper;

import com.pelvania.beat.data.entity.FeedDraftEntity;
import com.pelvania.beat.domain.Record;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FeedDraftEntityMapper {
    @Inject
    public FeedDraftEntityMapper() {
    }

    /**
     * draft must be non-null; nothing is checked before its getters are called.
     */
    public Record transform(FeedDraftEntity draft) {
        Record recordVideo = new Record();
        recordVideo.setRecordId(draft.getId());
        recordVideo.setName(draft.getFeedId());
        recordVideo.setContent(draft.getVideoPath());
        recordVideo.setImageUrl(draft.getOriginVideoPath());
        recordVideo.setLinkUrl(draft.getVideoThumbnailPath());
        recordVideo.setRemark(draft.getThemeId());

        return recordVideo;
    }

    public List<Record> transform(List<FeedDraftEntity> drafts) {
        // drafts and each of its elements must be non-null. A capacity of 20 only presizes the
        // list, which grows for longer input.
        List<Record> recordVideos = new ArrayList<>(20);

        for (FeedDraftEntity draft : drafts) {
            Record recordVideo = transform(draft);
            if (recordVideo != null) {
                recordVideos.add(recordVideo);
            }
        }

        return recordVideos;
    }

}
