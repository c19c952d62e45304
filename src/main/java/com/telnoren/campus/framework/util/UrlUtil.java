package com.telnoren.campus.framework.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * URL处理
 */
public class UrlUtil {

    /**
     * 解析出url参数中的键值对 如 "index.jsp?Action=del&id=123"，解析出action:del,id:123存入map
     *
     * @param URL url地址
     * @return url请求参数部分
     */

    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<>();
        String[] arrSplit;
        // Keys and values come back lower-case, since the whole URL is lower-cased first:
        // "Action=DEL" gives action → del.
        String strUrlParam = TruncateUrlPage(URL);

        if (strUrlParam == null) {
            return mapRequest;
        }
        // 每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual;
            // There is no URL decoding. In "a=b=c" the value is b, and for a repeated key the last
            // one wins.
            arrSplitEqual = strSplit.split("[=]");
            // 解析出键值
            if (arrSplitEqual.length > 1) {
                // 正确解析

                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // "id" without '=' maps to "", and empty pieces such as those from "&&" are
                // skipped.
                if (!arrSplitEqual[0].isEmpty()) {
                    // 只有参数没有值
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        for (String strRequestKey : mapRequest.keySet()) {
            String strRequestValue = mapRequest.get(strRequestKey);
            Log.i("tag", "key:" + strRequestKey + ",Value:" + strRequestValue);
        }
        return mapRequest;
    }

    // 去掉URL中的页面部分，返回小写的参数部分
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        // A null URL throws NullPointerException here.
        strURL = strURL.trim().toLowerCase();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            // A URL without '?' gives null, so the result is an empty map. Text after a second '?'
            // is dropped.
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }
}
