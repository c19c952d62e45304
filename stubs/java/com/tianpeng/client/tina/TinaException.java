// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina;

/** A failed request: 1 = no network, 3 = bad data, others from the server. */
public class TinaException extends Exception {
    private final int code;
    private final String errorMsg;

    public TinaException(int code, String errorMsg) {
        super(errorMsg);
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
