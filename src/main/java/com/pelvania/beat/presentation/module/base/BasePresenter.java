/*
 * Base presenter holding a CompositeSubscription that subclasses add their subscriptions to.
 * destroy unsubscribes it.
 */
package com.pelvania.beat.presentation.module.base;

import com.pelvania.beat.presentation.view.ViewContext;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter {

    protected CompositeSubscription subscriptions;

    public void initSubscriptions() {
        subscriptions = new CompositeSubscription();
    }

    protected abstract ViewContext getView();

    public void destroy() {

        // initSubscriptions must be called before destroy, or subscriptions is still null and this
        // line throws NullPointerException.
        if(!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }

        if(getView() != null){
            getView();
        }
    }

}
