/*
 * Turns a map into key=value pairs joined by '&', encoding values but not keys with URLEncoder
 * under UTF-8; an empty map gives "".
 */
package com.pelvania.beat.domain.repository.param;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class QueryStringBuilder {

    public static String toQueryString(Map<String, String> pMap) {
        if (pMap.size() == 0) return "";

        Iterator<Map.Entry<String, String>> pParams = pMap.entrySet().iterator();
        StringBuilder pBuilder = new StringBuilder();
        // Example: {pageNo=1, content=a b} gives "pageNo=1&content=a+b", though the pair order
        // follows the map's iteration order.
        Map.Entry<String, String> p = pParams.next();
        try {
            pBuilder.append(p.getKey()).append("=").append(URLEncoder.encode(p.getValue(), "UTF-8"));
            while (pParams.hasNext()) {
                p = pParams.next();
                pBuilder.append("&").append(p.getKey()).append("=").append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pBuilder.toString();
    }
}
