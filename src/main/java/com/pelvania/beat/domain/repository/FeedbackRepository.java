package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.Comment;
import com.pelvania.beat.domain.repository.param.FeedbackParam;

import rx.Observable;

/**
 * Submitting emits a Comment, while reading a reply emits a plain String.
 */
public interface FeedbackRepository {

    /**
     * 提交反馈
     */
    Observable<Comment> submitFeedback(FeedbackParam pFeedbackParam);

    /**
     * 获取反馈
     */
    Observable<String> getFeedbackReply(FeedbackParam pFeedbackParam);
}
