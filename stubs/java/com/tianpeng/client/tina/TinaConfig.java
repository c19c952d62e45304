// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/** Host, client and body handling used for requests. */
public interface TinaConfig {
    String getHost();

    /** May be null: the request is serialized with fastjson. */
    TinaConvert getRequestConvert();

    OkHttpClient getOkhttpClient();

    /** May be null: 2xx gives the body, anything else fails. */
    TinaFilter getTinaFilter();

    MediaType getMediaType();
}
