/*
 * Stand-in for the load-state library's OnRetryListener (the library is not served here):
 * called when the error view is tapped.
 */
package com.loadstate.view.listener;

public interface OnRetryListener {

    void onRetry();
}
