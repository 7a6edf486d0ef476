/*
 * Carries only the retoken key; a null value throws in OptionalParam.put.
 */
package com.pelvania.beat.domain.repository.param;

public final class RetokenParam extends BaseParam {
    public RetokenParam setRetoken(String pRetoken) {
        put("retoken", pRetoken);
        return this;
    }
}
