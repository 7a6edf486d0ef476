/*
 * Converts domain Section trees into CommentModel trees, recursing through child sections so each
 * comment carries its replies. The single-item transform copies three fields and maps header and
 * footer MediaInfo through a locally created AccountModelMapper. It then hands the children to the
 * list transform, which calls the single-item transform back for every child.
 */
package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.domain.Section;
import com.pelvania.beat.presentation.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class CommentModelMapper {

    @Inject
    public CommentModelMapper() {
    }

    /**
     * A null section throws NullPointerException at getName(). Recursion depth equals the nesting
     * depth of the child sections.
     */
    public CommentModel transform(Section section) {
        AccountModelMapper accountModelMapper = new AccountModelMapper();
        CommentModel commentModel = new CommentModel();
        commentModel.setId(section.getName());
        commentModel.setContent(section.getDescription());
        commentModel.setDate(section.getSectionId());
        if (section.getHeaderInfo() != null) {
            commentModel.setAccount(accountModelMapper.transform(section.getHeaderInfo()));
        }
        if (section.getFooterInfo() != null) {
            commentModel.setRespondAccount(accountModelMapper.transform(section.getFooterInfo()));
        }
        if (section.getChildren() != null) {
            commentModel.setChildCommentModels(transform(section.getChildren()));
        } else {
            // Missing children still go through the list transform, so the model's child list is
            // set to an empty list rather than left null.
            commentModel.setChildCommentModels(transform(new ArrayList<Section>()));
        }
        return commentModel;
    }

    public List<CommentModel> transform(List<Section> sectionList) {
        if (sectionList != null && !sectionList.isEmpty()) {
            List<CommentModel> sectionModels = new ArrayList<>();
            for (Section section : sectionList) {
                sectionModels.add(transform(section));
            }
            return sectionModels;
        }
        // Null or empty input gives a new mutable ArrayList.
        return new ArrayList<>();
    }
}
