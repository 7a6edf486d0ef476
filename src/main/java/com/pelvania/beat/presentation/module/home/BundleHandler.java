/*
 * Declares one callback that receives an Android Bundle to handle.
 */
package com.pelvania.beat.presentation.module.home;

import android.os.Bundle;

interface BundleHandler {
    void handle(Bundle bundle);
}
