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

    /**
     * Returns null for a null entity. Otherwise it copies every field into a new MediaInfo, so
     * later changes to the entity do not reach it.
     */
    public MediaInfo transform(AccountEntity accountEntity) {
        if (accountEntity == null) {
            return null;
        } else {
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setAccountId(accountEntity.getAccountId());
            mediaInfo.setUserId(accountEntity.getUserId());
            // TextUtils.isEmpty is true for null and for "", so the nickname is never null after
            // mapping.
            if (TextUtils.isEmpty(accountEntity.getNickname())) {
                mediaInfo.setNickname("");
            } else {
                mediaInfo.setNickname(accountEntity.getNickname());
            }
            mediaInfo.setBeatFeedCount(accountEntity.getBeatFeedCount());
            mediaInfo.setLikeFeedCount(accountEntity.getLikeFeedCount());
            mediaInfo.setBoundType(accountEntity.getBoundType());
            mediaInfo.setPhoneNumber(accountEntity.getPhoneNumber());
            // Same rule as the nickname: a null or empty signature becomes "".
            if (TextUtils.isEmpty(accountEntity.getSignature())) {
                mediaInfo.setSignature("");
            } else {
                mediaInfo.setSignature(accountEntity.getSignature());
            }
            mediaInfo.setAvatarUrl(accountEntity.getAvatarUrl());
            mediaInfo.setAvatarCoverUrl(accountEntity.getAvatarCoverUrl());
            mediaInfo.setToken(accountEntity.getToken());
            mediaInfo.setReToken(accountEntity.getReToken());
            return mediaInfo;
        }
    }

}
