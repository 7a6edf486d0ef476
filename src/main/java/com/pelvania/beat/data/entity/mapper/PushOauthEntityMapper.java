package com.pelvania.beat.data.entity.mapper;

import com.pelvania.beat.data.entity.PushOauthEntity;
import com.pelvania.beat.domain.Tag;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PushOauthEntityMapper {
    @Inject
    public PushOauthEntityMapper() {
    }

    /**
     * A null entity is read as an empty PushOauthEntity, so a new Tag always comes back. The push
     * registration id goes into the name, the uuid into the color and the account id into the weight.
     */
    public Tag transform(PushOauthEntity pushOauthEntity) {
        PushOauthEntity displayPushOauthEntity = pushOauthEntity == null ? new PushOauthEntity() : pushOauthEntity;

        Tag tag = new Tag();
        tag.setName(displayPushOauthEntity.getPushRegId());
        tag.setColor(displayPushOauthEntity.getUuid());
        tag.setWeight(displayPushOauthEntity.getAccountId());
        return tag;
    }

    /**
     * A null tag is read as an empty Tag. Weight becomes the account id.
     */
    public PushOauthEntity transformReverse(Tag tag) {
        Tag displayTag = tag == null ? new Tag() : tag;

        PushOauthEntity pushOauthEntity = new PushOauthEntity();
        pushOauthEntity.setPushRegId(displayTag.getName());
        pushOauthEntity.setUuid(displayTag.getColor());
        pushOauthEntity.setAccountId(displayTag.getWeight());
        return pushOauthEntity;
    }

}
