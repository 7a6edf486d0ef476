/*
 * Contract for comment data: the list and reply queries emit a List of Section, while add, delete
 * and report each emit a single Section, and every method takes one CommentParam.
 */
package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.Section;
import com.pelvania.beat.domain.repository.param.CommentParam;

import java.util.List;

import rx.Observable;

public interface CommentRepository {

    /**
     * 获取评论列表
     */
    Observable<List<Section>> getComments(final CommentParam pCommentParam);

    /**
     * 添加评论或回复
     */
    Observable<Section> addComment(final CommentParam pCommentParam);

    /**
     * 删除评论
     */
    Observable<Section> deleteComment(final CommentParam pCommentParam);

    /**
     * 举报评论
     */
    Observable<Section> reportComment(final CommentParam pCommentParam);

    /**
     * 获取二级评论列表
     */
    Observable<List<Section>> getReplies(final CommentParam pCommentParam);
}
