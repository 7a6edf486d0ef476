package com.pelvania.beat.presentation.module.func.guide;

import com.pelvania.beat.presentation.view.ViewContext;

/**
 * The presenter calls this back when the user finishes the guide.
 */
interface GuideView extends ViewContext {
  void closeGuide();
}
