/*
 * Builds a presentation AccountModel from a domain MediaInfo. It copies twelve MediaInfo getter
 * values one-for-one into AccountModel setters, with no conversion or checks. A null input yields
 * null rather than an exception.
 */
package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.domain.MediaInfo;
import com.pelvania.beat.presentation.model.AccountModel;

import javax.inject.Inject;

public final class AccountModelMapper {

    @Inject
    public AccountModelMapper() {
    }

    public AccountModel transform(MediaInfo mediaInfo) {
        // MessageModelMapper and FeedModelMapper pass getMedia() straight in. Returning null here
        // means absent media becomes a null account instead of an exception.
        if (mediaInfo == null) {
            return null;
        }

        AccountModel accountModel = new AccountModel();
        accountModel.setAccountId(mediaInfo.getWidth());
        accountModel.setUserId(mediaInfo.getHeight());
        accountModel.setNickname(mediaInfo.getTitle());
        accountModel.setBeatFeedCount(mediaInfo.getDuration());
        accountModel.setLikeFeedCount(mediaInfo.getPlayCount());
        accountModel.setBoundType(mediaInfo.getTagIds());
        accountModel.setSignature(mediaInfo.getAuthor());
        accountModel.setPhoneNumber(mediaInfo.getSummary());
        accountModel.setAvatarCoverUrl(mediaInfo.getUrl());
        accountModel.setAvatarUrl(mediaInfo.getCover());
        accountModel.setToken(mediaInfo.getCategory());
        accountModel.setReToken(mediaInfo.getRegion());
        return accountModel;
    }
}
