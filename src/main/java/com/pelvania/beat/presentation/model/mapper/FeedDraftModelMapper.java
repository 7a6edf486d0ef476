/*
 * Copies domain Record fields into FeedDraftModel objects, either one record at a time or across a
 * list. The list method calls the single-item method for every element in input order.
 */
package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.domain.Record;
import com.pelvania.beat.presentation.model.FeedDraftModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class FeedDraftModelMapper {

    @Inject
    public FeedDraftModelMapper() {
    }

    /**
     * There is no null check, so a null record throws NullPointerException at getRecordId().
     */
    public FeedDraftModel transform(Record record) {
        FeedDraftModel feedDraftModel = new FeedDraftModel();
        feedDraftModel.setId(record.getRecordId());
        feedDraftModel.setFeedId(record.getName());
        feedDraftModel.setVideoPath(record.getContent());
        feedDraftModel.setOriginVideoPath(record.getImageUrl());
        feedDraftModel.setVideoThumbnailPath(record.getLinkUrl());
        feedDraftModel.setThemeId(record.getRemark());
        return feedDraftModel;
    }

    public List<FeedDraftModel> transform(List<Record> recordList) {
        if (recordList != null && !recordList.isEmpty()) {
            List<FeedDraftModel> feedDraftModelList = new ArrayList<>();
            for (Record record : recordList) {
                feedDraftModelList.add(transform(record));
            }
            return feedDraftModelList;
        }
        // Null and empty input share the immutable Collections.emptyList(), unlike the ArrayList
        // returned for non-empty input, so callers must not add to the result.
        return Collections.emptyList();
    }
}
