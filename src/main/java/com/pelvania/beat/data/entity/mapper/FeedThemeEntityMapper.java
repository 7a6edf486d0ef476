/*
 * Converts feed theme entities into UserProfile objects, one at a time or as a list. It copies the
 * id, title, icon URL, attribute, pattern, PCM path and download flag into profile fields.
 */
package com.pelvania.beat.data.entity.mapper;

import com.pelvania.beat.data.entity.FeedThemeEntity;
import com.pelvania.beat.domain.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FeedThemeEntityMapper {

    @Inject
    public FeedThemeEntityMapper() {
    }

    public UserProfile transform(FeedThemeEntity feedThemeEntity) {
        // Null input throws IllegalArgumentException, so one null element in the list overload
        // aborts the whole conversion.
        if (feedThemeEntity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        UserProfile userProfile = new UserProfile();
        userProfile.setNickname(feedThemeEntity.getId());
        userProfile.setAvatarUrl(feedThemeEntity.getTitle());
        userProfile.setPhone(feedThemeEntity.getIconUrl());
        userProfile.setEmail(feedThemeEntity.getAttribute());
        userProfile.setCity(feedThemeEntity.getPattern());
        userProfile.setAddress(feedThemeEntity.getPcmPath());
        userProfile.setVerified(feedThemeEntity.isDownload());
        return userProfile;
    }

    public List<UserProfile> transform(List<FeedThemeEntity> feedThemeEntities) {
        List<UserProfile> userProfiles;
        // Null or empty input returns Collections.emptyList(), which is immutable, while non-empty
        // input returns a mutable ArrayList. Callers must not add to the result without checking.
        if (feedThemeEntities != null && !feedThemeEntities.isEmpty()) {
            userProfiles = new ArrayList<>();
            for (FeedThemeEntity feedThemeEntity : feedThemeEntities) {
                UserProfile userProfile = transform(feedThemeEntity);
                userProfiles.add(userProfile);
            }
        } else {
            userProfiles = Collections.emptyList();
        }

        return userProfiles;
    }
}
