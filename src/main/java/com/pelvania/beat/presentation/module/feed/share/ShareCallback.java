package com.pelvania.beat.presentation.module.feed.share;

/**
 * 分享结果回调
 */
public interface ShareCallback {

    /**
     * 成功获取分享信息分享
     * @param shareMode 分享平台标识
     */
    void onShared(String shareMode);


    /**
     * 分享出错
     */
    void onShareError();

    /**
     * 用户取消分享
     */
    void onShareCancel();
}
