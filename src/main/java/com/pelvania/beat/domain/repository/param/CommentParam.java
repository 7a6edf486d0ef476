/*
 * Fluent builder of comment request keys: each setter writes one key into the shared OptionalParam
 * and returns this, so calls chain, for example new CommentParam().setFeedId(id).setPageNo(1).
 */
package com.pelvania.beat.domain.repository.param;

public final class CommentParam extends BaseParam {
    /**
     * Int setters store decimal text, so setAccountId(42) saves "42"; calling a setter again
     * replaces the earlier value for that key.
     */
    public CommentParam setAccountId(int pAccountId) {
        put("accountId", String.valueOf(pAccountId));
        return this;
    }

    /**
     * String setters need a non-null value, because BaseParam passes it on to OptionalParam.put,
     * which calls toString on it; with no getters here, values are read back only through
     * getParams.
     */
    public CommentParam setNickname(String pNickname) {
        put("nickname", pNickname);
        return this;
    }

    public CommentParam setRespondAccountId(int pRespondAccountId) {
        put("respondAccountId", String.valueOf(pRespondAccountId));
        return this;
    }

    public CommentParam setAvatarUrl(String pAvatarUrl) {
        put("avatarUrl", pAvatarUrl);
        return this;
    }

    public CommentParam setPageNo(int pPageNo) {
        put("pageNo", String.valueOf(pPageNo));
        return this;
    }

    public CommentParam setFeedId(String pFeedId) {
        put("feedId", pFeedId);
        return this;
    }

    public CommentParam setPageSize(int pPageSize) {
        put("pageSize", String.valueOf(pPageSize));
        return this;
    }

    public CommentParam setCommentId(String pCommentId) {
        put("commentId", pCommentId);
        return this;
    }

    public CommentParam setRootCommentId(String pRootCommentId) {
        put("rootCommentId", pRootCommentId);
        return this;
    }

    public CommentParam setParentCommentId(String pParentCommentId) {
        put("parentCommentId", pParentCommentId);
        return this;
    }

    public CommentParam setContent(String pContent) {
        put("content", pContent);
        return this;
    }
}
