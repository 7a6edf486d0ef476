/*
 * String-to-String map behind every param builder: put stores the value's toString, get reads one
 * entry, and getMap, clone and copyTo hand out copies, so none of them exposes the internal map.
 */
package com.pelvania.beat.domain.repository.param;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class OptionalParam implements Serializable {
    private static final long serialVersionUID = -1709890337329159315L;

    private HashMap<String, String> params = new HashMap<>();

    public OptionalParam() {
    }

    public OptionalParam(Map<String, String> pMap) {
        copyFrom(pMap);
    }

    /**
     * Unlike put, this constructor stores the value as given, so a null value is kept here.
     */
    public OptionalParam(String pKey, String pValue) {
        params.put(pKey, pValue);
    }

    @Override
    public OptionalParam clone() {
        return new OptionalParam(getMap());
    }

    /**
     * A null source leaves this map unchanged; copied entries overwrite existing keys.
     */
    public OptionalParam copyFrom(OptionalParam pParams) {
        return pParams != null ? this.copyFrom(pParams.getMap()) : this;
    }

    public OptionalParam copyFrom(Map<String, String> pMap) {
        if (pMap != null) {
            params.putAll(pMap);
        }
        return this;
    }

    public OptionalParam copyTo(Map<String, String> pMap) {
        if (pMap != null) {
            pMap.putAll(params);
        }
        return this;
    }

    /**
     * Returns Object even though every stored value is a String; a missing key gives null.
     */
    public Object get(String pKey) {
        return params.get(pKey);
    }

    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.putAll(params);
        return map;
    }

    public OptionalParam put(String pKey, Object pValue) {
        params.put(pKey, pValue.toString());
        return this;
    }
}
