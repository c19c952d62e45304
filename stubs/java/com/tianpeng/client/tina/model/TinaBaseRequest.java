// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina.model;

import java.io.Serializable;

/** Base of all requests; public fields are the parameters. */
public class TinaBaseRequest implements Serializable {
}
