package com.pelvania.beat.presentation.module.message;

import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.module.base.SimpleActivity;

/**
 * Builds the message component in initViews and exposes it through ValueSupplier. get
 * returns null until initViews has run.
 */
public abstract class MessageActivity extends SimpleActivity implements ValueSupplier<MessageComponent> {

    protected MessageComponent component;

    public MessageComponent getComponent() {
        return component;
    }

    @Override
    protected void initViews() {
        component = DaggerMessageComponent.builder()
                .appComponent(getAppComponent())
                .messageModule(new MessageModule())
                .build();
    }

    @Override
    public MessageComponent get() {
        return getComponent();
    }
}
