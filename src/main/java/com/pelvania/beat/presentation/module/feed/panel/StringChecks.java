/*
 * Reports whether str contains any non-whitespace character; str must not be null.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import android.text.TextUtils;

/**
 * 字符串去除首尾空白后的非空检测
 */

final class StringChecks {

    static boolean hasText(String str) {

        return !TextUtils.isEmpty(str.trim());
    }
}
