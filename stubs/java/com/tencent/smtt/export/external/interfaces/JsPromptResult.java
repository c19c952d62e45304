// Stand-in for Tencent X5's JsPromptResult: the answer to a page's prompt().
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult {
    void confirm(String value);

    void confirm();

    void cancel();
}
