package com.telnoren.finance.counter.http.response;

import java.io.Serializable;

/**
 * Base of the counter's replies.
 */
public class BaseResponse implements Serializable {
}
