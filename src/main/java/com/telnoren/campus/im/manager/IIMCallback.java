/*
 * Receives the result of a user or group lookup, keyed by id.
 */
package com.telnoren.campus.im.manager;

/**
 * Answers of IMManager.obtainTargetUserInfo.
 */
public interface IIMCallback {
    void onUserCallback(String id, String name, String portraitUri);

    void onGroupCallback(String id, String name);
}
