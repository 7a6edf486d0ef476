/*
 * Base for the request param builders, which write string pairs through put into one
 * OptionalParam.
 */
package com.pelvania.beat.domain.repository.param;

public class BaseParam {
    protected final OptionalParam params = new OptionalParam();

    /**
     * A null key is dropped silently, but a null value reaches OptionalParam.put, which calls
     * toString on it and throws.
     */
    protected final void put(String pKey, String pValue) {
        if (pKey != null) {
            params.put(pKey, pValue);
        }
    }

    public OptionalParam getParams() {
        return params;
    }
}
