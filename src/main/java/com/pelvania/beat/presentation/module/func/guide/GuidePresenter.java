/*
 * Presenter for the guide screen: it keeps the GuideView given to attachView, returns it as its
 * view context, and on finishGuide asks it to close the guide; resume and pause do nothing.
 */
package com.pelvania.beat.presentation.module.func.guide;

import javax.inject.Inject;

import com.pelvania.beat.presentation.module.base.BasePresenter;
import com.pelvania.beat.presentation.view.ViewContext;

class GuidePresenter extends BasePresenter {
  private GuideView view;

  @Inject GuidePresenter() {
  }

  public void attachView(GuideView view) {
    this.view = view;
  }

  public void resume() {

  }

  public void pause() {

  }

  @Override protected ViewContext getView() {
    return view;
  }

  void finishGuide() {
    view.closeGuide();
  }
}
