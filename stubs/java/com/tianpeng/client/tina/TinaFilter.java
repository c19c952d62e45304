// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina;

import com.tianpeng.client.tina.model.TinaBaseRequest;

/** Checks a raw HTTP result; returns the JSON to parse or throws the failure. */
public interface TinaFilter {
    String filter(TinaBaseRequest request, int code, String body) throws TinaException;
}
