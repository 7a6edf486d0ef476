// Small replacement of the toolkit's delayed runner: a Handler on the main looper.
package com.pelvania.toolkit.util;

import android.os.Handler;
import android.os.Looper;

public class DelayRunner extends Handler {

    public DelayRunner() {
        super(Looper.getMainLooper());
    }

    public DelayRunner(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
