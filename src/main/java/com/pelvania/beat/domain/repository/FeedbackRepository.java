package com.pelvania.beat.domain.repository;

import com.pelvania.beat.domain.Comment;
import com.pelvania.beat.domain.repository.param.FeedbackParam;

import rx.Observable;

/**
 * A version check emits a Comment, while submitting feedback emits a plain String.
 */
public interface FeedbackRepository {

    /**
     * 检查新版本更新
     */
    Observable<Comment> checkUpdate(FeedbackParam pFeedbackParam);

    /**
     * 提交反馈
     */
    Observable<String> submitFeedback(FeedbackParam pFeedbackParam);
}
