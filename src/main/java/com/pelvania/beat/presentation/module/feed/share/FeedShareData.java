/*
 * Share content for a single feed. The constructor stores the FeedModel and at once fills the
 * title, thumbnail image and description. getLink builds the share-page URL for a platform from
 * the share mode that ShareDataSet sets on each copy.
 */
package com.pelvania.beat.presentation.module.feed.share;

import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.module.core.AppConstants;
import com.pelvania.beat.presentation.module.core.UrlBuilder;

final class FeedShareData extends ShareData {
    private FeedModel feedModel;

    /**
     * populate dereferences the model's account, so a FeedModel without an AccountModel throws
     * NullPointerException here.
     */
    FeedShareData(FeedModel feedModel) {
        this.feedModel = feedModel;
        populate();
    }

    /**
     * Parameters are appended to source in this order; both tracking keys carry the same fixed
     * value, and utm_medium names the platform.
     */
    private String buildUrl(String source, String media) {
        return new UrlBuilder(source)
                .addParam("utm_source", "app_sharing")
                .addParam("src", "app_sharing")
                .addParam("utm_medium", media)
                .addParam("feedId", feedModel.getFeedId())
                .toString();
    }

    private void populate() {
        String author = feedModel.getAccountModel().getNickname();
        String prefix = feedModel.getTitle();
        setTitle("节拍");
        setImageUrl(feedModel.getThumbnailUrl());
        // Example: nickname A and title B give the description "A的节拍B"; a null title is appended
        // as the text null.
        setDescription(author + "的节拍" + prefix);
    }

    @Override
    public String getLink() {
        String url;
        switch (getShareMode()) {
            case 1:
                url = buildUrl(AppConstants.ApiUrls.sharePageUrl, "qq");
                break;
            case 2:
                url = buildUrl(AppConstants.ApiUrls.sharePageUrl, "weixin");
                break;
            case 3:
                url = buildUrl(AppConstants.ApiUrls.sharePageUrl, "weixin_moments");
                break;
            case 4:
                url = buildUrl(AppConstants.ApiUrls.sharePageUrl, "weibo");
                break;
            case 5:
                url = buildUrl(AppConstants.ApiUrls.sharePageUrl, "qzone");
                break;
            case 6:
                url = buildUrl(AppConstants.ApiUrls.sharePageUrl, "reword");
                break;
            default:
                url = AppConstants.ApiUrls.sharePageUrl;
                break;
        }
        return url;
    }
}
