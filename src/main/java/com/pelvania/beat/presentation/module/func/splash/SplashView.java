/*
 * Navigation targets the splash presenter can send the user to, plus the context it reads through
 * ViewContext.
 */
package com.pelvania.beat.presentation.module.func.splash;

import com.pelvania.beat.presentation.view.ViewContext;

interface SplashView extends ViewContext {

    void openGuide();

    void openHome();

    void openLogin();

}
