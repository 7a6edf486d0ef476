/*
 * Builds feedback and version-check request keys; setAccountId stores the int as decimal text, and
 * the string setters need non-null values.
 */
package com.pelvania.beat.domain.repository.param;

public final class FeedbackParam extends BaseParam {
    public FeedbackParam setAccountId(int pAccountId) {
        put("accountId", String.valueOf(pAccountId));
        return this;
    }

    public FeedbackParam setContent(String pContent) {
        put("content", pContent);
        return this;
    }

    public FeedbackParam setVersionCode(String versionCode) {
        put("versionCode", versionCode);
        return this;
    }
}
