/*
 * Base fragment that delays building its views until checkPrerequisites returns true. The first
 * check runs in onCreate, and a failed check is retried in onActivityCreated. Helpers fetch an
 * object from the host activity and show toasts through a BaseActivity host.
 */
package com.pelvania.beat.presentation.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelvania.beat.presentation.di.ValueSupplier;
import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.BeatApplication;

public abstract class BaseFragment extends Fragment {
    /**
     * Set once checkPrerequisites succeeds; it keeps initViews from running again in
     * onActivityCreated.
     */
    private boolean ready = false;

    protected <C> C getInjectable(Class<C> type) throws IllegalStateException {
        // The host activity must implement ValueSupplier, or this cast throws ClassCastException.
        // A null supplied value becomes an IllegalStateException naming the requested type.
        C injectable = type.cast(((ValueSupplier) getActivity()).get());
        if (injectable == null) {
            throw new IllegalStateException(type.getSimpleName() + " has not been initialized yet.");
        } else {
            return injectable;
        }
    }

    protected void showToast(String message) {
        ((BaseActivity)getActivity()).showToast(message);
    }

    /**
     * Toasts through the activity, not through showToast, which subclasses override.
     */
    protected void showActivityToast(String message) {
        ((BaseActivity)getActivity()).showToast(message);
    }

    protected void showMessage(String message) {
        // Goes through showActivityToast, so a subclass that overrides showToast does not change
        // how messages are shown.
        showActivityToast(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: if prerequisites pass in onCreate, initViews runs in onViewCreated and this
        // block is skipped. If they fail in onCreate, onViewCreated skips initViews and this retry
        // runs it once the activity exists. Unlike onCreate, an IllegalStateException thrown here
        // is not caught.
        if (!this.ready) {
            this.ready = this.checkPrerequisites();
            if (this.ready) {
                initViews(savedInstanceState);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.ready = this.checkPrerequisites();
        } catch (IllegalStateException e) {
            this.ready = false;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.ready) {
            this.initViews(savedInstanceState);
        }

    }

    protected abstract void initViews(Bundle savedInstanceState);

    protected AppComponent getAppComponent() {
        return ((BeatApplication)getActivity().getApplication()).getAppComponent();
    }

    protected abstract boolean checkPrerequisites() throws IllegalStateException;
}
