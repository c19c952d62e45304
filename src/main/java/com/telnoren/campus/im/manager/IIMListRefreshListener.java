/*
 * A single no-argument hook that a screen implements to refresh itself.
 */
package com.telnoren.campus.im.manager;

/**
 * Told by IMManager when the IM connection comes up or goes down.
 */
public interface IIMListRefreshListener {
    void onListener();
}
