// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina;

import com.tianpeng.client.tina.model.TinaBaseRequest;

/** Turns a POST/PUT request into its body text. */
public interface TinaConvert {
    String convert(TinaBaseRequest request);
}
