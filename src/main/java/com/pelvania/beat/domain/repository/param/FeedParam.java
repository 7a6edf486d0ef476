/*
 * Builder and reader for feed request keys: setters store every value as text in the shared
 * OptionalParam and return this for chaining, and getters read the same keys back, parsing int
 * fields with Integer.parseInt.
 */
package com.pelvania.beat.domain.repository.param;

public final class FeedParam extends BaseParam {
    /**
     * An int getter called before its setter reads a missing key; String.valueOf turns the null
     * into "null", so parseInt throws NumberFormatException.
     */
    public int getAccountId() {
        return Integer.parseInt(String.valueOf(getParams().get("accountId")));
    }

    /**
     * Once set, an int key always parses back, since the stored text came from String.valueOf of
     * an int.
     */
    public FeedParam setAccountId(int pAccountId) {
        put("accountId", String.valueOf(pAccountId));
        return this;
    }

    public FeedParam setFeedId(String pFeedId) {
        put("feedId", pFeedId);
        return this;
    }

    /**
     * Round trip example: setIsSecret(1) stores "1", and getIsSecret then parses it back to 1.
     */
    public FeedParam setIsSecret(int pIsSecret) {
        put("isSecret", String.valueOf(pIsSecret));
        return this;
    }

    public FeedParam setFeedVideoFile(String pFeedVideoFile) {
        put("feedVideoFile", pFeedVideoFile);
        return this;
    }

    /**
     * String getters on a missing key return the text "null", not a null reference.
     */
    public String getFeedThemeId() {
        return String.valueOf(getParams().get("feedThemeId"));
    }

    public FeedParam setFeedType(int pFeedType) {
        put("feedType", String.valueOf(pFeedType));
        return this;
    }

    public FeedParam setFeedTitle(String pFeedTitle) {
        put("feedTitle", pFeedTitle);
        return this;
    }

    public String getFeedTitle() {
        return String.valueOf(getParams().get("feedTitle"));
    }

    public FeedParam setPageNo(int pPageNo) {
        put("pageNo", String.valueOf(pPageNo));
        return this;
    }

    public FeedParam setFeedThemeId(String pFeedThemeId) {
        put("feedThemeId", pFeedThemeId);
        return this;
    }

    public String getFeedVideoFile() {
        return String.valueOf(getParams().get("feedVideoFile"));
    }

    public FeedParam setPageSize(int pPageSize) {
        put("pageSize", String.valueOf(pPageSize));
        return this;
    }

    public String getFeedId() {
        return String.valueOf(getParams().get("feedId"));
    }

    public int getIsSecret() {
        return Integer.parseInt(String.valueOf(getParams().get("isSecret")));
    }

    public int getFeedType() {
        return Integer.parseInt(String.valueOf(getParams().get("feedType")));
    }

    public int getPageNo() {
        return Integer.parseInt(String.valueOf(getParams().get("pageNo")));
    }

    public int getPageSize() {
        return Integer.parseInt(String.valueOf(getParams().get("pageSize")));
    }
}
