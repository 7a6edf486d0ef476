package com.pelvania.beat.data.repository.datastore;

import com.pelvania.beat.data.entity.CommentEntity;
import com.pelvania.beat.domain.repository.param.CommentParam;

import java.util.List;

import rx.Observable;

/**
 * {@link CommentDataStore} 是评论数据的数据源
 */
public interface CommentDataStore {

    /**
     * List methods emit the whole list as one item; the single methods emit one entity.
     */
    Observable<List<CommentEntity>> loadComments(CommentParam param);

    Observable<CommentEntity> addComment(CommentParam param);

    Observable<CommentEntity> removeComment(CommentParam param);

    /**
     * A report also emits a CommentEntity, not an empty result.
     */
    Observable<CommentEntity> reportComment(CommentParam param);

    Observable<List<CommentEntity>> loadReplies(CommentParam param);

}
