/*
 * Converts one AccountEntity into a new MediaInfo by copying each account value into a MediaInfo
 * field. The comment, feed and message mappers in this package create it to fill in their account
 * parts.
 */
package com.pelvania.beat.data.entity.mapper;

import android.text.TextUtils;

import com.pelvania.beat.data.entity.AccountEntity;
import com.pelvania.beat.domain.MediaInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AccountEntityMapper {
    @Inject
    public AccountEntityMapper() {
    }

    public MediaInfo transform(AccountEntity accountEntity) {
        // A null entity gives null rather than an empty MediaInfo, so a caller that passes a
        // missing account ends up with a null field.
        if (accountEntity == null) {
            return null;
        } else {
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setWidth(accountEntity.getAccountId());
            mediaInfo.setHeight(accountEntity.getUserId());
            // TextUtils.isEmpty is true for null or "", so the title is never null. The signature
            // below is handled the same way, while phone, URLs and tokens are copied as they are.
            if (TextUtils.isEmpty(accountEntity.getNickname())) {
                mediaInfo.setTitle("");
            } else {
                mediaInfo.setTitle(accountEntity.getNickname());
            }
            mediaInfo.setDuration(accountEntity.getBeatFeedCount());
            mediaInfo.setPlayCount(accountEntity.getLikeFeedCount());
            mediaInfo.setTagIds(accountEntity.getBoundType());
            mediaInfo.setSummary(accountEntity.getPhoneNumber());
            if (TextUtils.isEmpty(accountEntity.getSignature())) {
                mediaInfo.setAuthor("");
            } else {
                mediaInfo.setAuthor(accountEntity.getSignature());
            }
            mediaInfo.setCover(accountEntity.getAvatarUrl());
            mediaInfo.setUrl(accountEntity.getAvatarCoverUrl());
            mediaInfo.setCategory(accountEntity.getToken());
            mediaInfo.setRegion(accountEntity.getReToken());
            return mediaInfo;
        }
    }

}
