/*
 * Converts comment entities into Section objects, bringing along the author, the account being
 * replied to and nested child comments. The single and list overloads call each other, so a whole
 * comment tree is converted depth first.
 */
package com.pelvania.beat.data.entity.mapper;

import com.pelvania.beat.data.entity.CommentEntity;
import com.pelvania.beat.domain.Section;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CommentEntityMapper {
    @Inject CommentEntityMapper() {
    }

    /**
     * commentEntity must be non-null, because getId is called without a check.
     */
    public Section transform(CommentEntity commentEntity) {
        // A new AccountEntityMapper is made on each call; it has no fields, so calls share
        // nothing.
        final AccountEntityMapper mAccountMapper = new AccountEntityMapper();

        Section section = new Section();
        section.setName(commentEntity.getId());
        section.setDescription(commentEntity.getContent());
        section.setSectionId(commentEntity.getDate());

        if (commentEntity.getAccountEntity() != null) {section.setHeaderInfo(mAccountMapper.transform(commentEntity.getAccountEntity()));}

        if (commentEntity.getRespondAccountEntity() != null) {section.setFooterInfo(mAccountMapper.transform(commentEntity.getRespondAccountEntity()));}

        // Recursion goes as deep as the comment nesting. Null children leave the field unset.
        if (commentEntity.getChildCommentEntities() != null) {section.setChildren(transform(commentEntity.getChildCommentEntities()));}

        return section;
    }

    public List<Section> transform(List<CommentEntity> commentEntities) {
        List<Section> sections;
        // Both branches create a new mutable ArrayList, so null or empty input gives an empty
        // list.
        if (commentEntities != null && !commentEntities.isEmpty()) {
            sections = new ArrayList<>();
            for (CommentEntity comment : commentEntities) {
                sections.add(transform(comment));
            }
        } else {
            sections = new ArrayList<>();
        }

        return sections;
    }
}
