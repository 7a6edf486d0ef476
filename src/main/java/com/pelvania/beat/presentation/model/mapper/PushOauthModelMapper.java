/*
 * Maps a Tag to a PushOauthModel, carrying its name, color and weight into the push registration
 * id, uuid and account id.
 */
package com.pelvania.beat.presentation.model.mapper;

import com.pelvania.beat.domain.Tag;
import com.pelvania.beat.presentation.model.PushOauthModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PushOauthModelMapper {

    @Inject
    public PushOauthModelMapper() {}
    
    public PushOauthModel transform(Tag tag) {
        if (tag == null) {
            // A null tag is swapped for a fresh Tag, so a model is still built from the
            // no-argument Tag's values.
            tag = new Tag();
        }
        PushOauthModel pushOauthModel = new PushOauthModel();
        pushOauthModel.setPushRegId(tag.getName());
        pushOauthModel.setUuid(tag.getColor());
        pushOauthModel.setAccountId(tag.getWeight());
        return pushOauthModel;
    }
}
