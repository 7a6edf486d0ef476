/*
 * View contract for error, loading and content states, with a Context through ViewContext.
 */
package com.pelvania.beat.presentation.view;

public interface PageView extends ViewContext {
    void showError(String msg);
    void showLoading();
    void hideLoading();
    void showContent();
}
