/*
 * Holds the keys for notification requests, used both to page a list and to name one message to
 * delete; ints are stored as decimal text and parsed back by the getters.
 */
package com.pelvania.beat.domain.repository.param;

public final class NotificationParam extends BaseParam {
    /**
     * Reading a key that was never set throws NumberFormatException, because the missing value
     * becomes the text "null" before parsing.
     */
    public int getAccountId() {
        return Integer.parseInt(String.valueOf(getParams().get("accountId")));
    }

    /**
     * notifyId has a setter but no getter, so it can be read only through getParams.
     */
    public NotificationParam setNotifyId(String pNotifyId) {
        put("notifyId", pNotifyId);
        return this;
    }

    public NotificationParam setAccountId(int pAccountId) {
        put("accountId", String.valueOf(pAccountId));
        return this;
    }

    public int getType() {
        return Integer.parseInt(String.valueOf(getParams().get("type")));
    }

    public NotificationParam setType(int pType) {
        put("type", String.valueOf(pType));
        return this;
    }

    public int getPageNo() {
        return Integer.parseInt(String.valueOf(getParams().get("pageNo")));
    }

    public NotificationParam setPageNo(int pPageNo) {
        put("pageNo", String.valueOf(pPageNo));
        return this;
    }

    public int getPageSize() {
        return Integer.parseInt(String.valueOf(getParams().get("pageSize")));
    }

    public NotificationParam setPageSize(int pPageSize) {
        put("pageSize", String.valueOf(pPageSize));
        return this;
    }
}
