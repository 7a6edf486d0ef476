/*
 * Turns UserProfile domain objects into FeedThemeModel objects, singly or as a list that keeps the
 * input order. Each of the eight setters receives one UserProfile getter value without conversion.
 * The attribute, pattern and pcmPath set here are the fields that ThemeMapper later reads to build
 * EffectParams.
 */
package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.domain.UserProfile;
import com.pelvania.beat.presentation.model.FeedThemeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class FeedThemeModelMapper {

    @Inject
    public FeedThemeModelMapper() {
    }

    public FeedThemeModel transform(UserProfile userProfile) {
        // Null input is rejected with IllegalArgumentException. Inside the list method, one null
        // element therefore aborts the whole list.
        if (userProfile == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        FeedThemeModel feedThemeModel = new FeedThemeModel();
        feedThemeModel.setId(userProfile.getNickname());
        feedThemeModel.setTitle(userProfile.getAvatarUrl());
        feedThemeModel.setIconUrl(userProfile.getPhone());
        feedThemeModel.setAttribute(userProfile.getEmail());
        feedThemeModel.setPattern(userProfile.getCity());
        feedThemeModel.setPcmPath(userProfile.getAddress());
        feedThemeModel.setDownload(userProfile.isVerified());
        feedThemeModel.setDownloadUrl(userProfile.getBio());
        return feedThemeModel;
    }

    public List<FeedThemeModel> transform(List<UserProfile> userProfileList) {
        if (userProfileList != null && !userProfileList.isEmpty()) {
            List<FeedThemeModel> feedThemeModelList = new ArrayList<>();
            for (UserProfile userProfile : userProfileList) {
                feedThemeModelList.add(transform(userProfile));
            }
            return feedThemeModelList;
        }
        // Null or empty input returns the immutable shared empty list, not a new ArrayList.
        return Collections.emptyList();
    }
}
