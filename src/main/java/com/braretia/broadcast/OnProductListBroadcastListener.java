/*
 * Callback that ProductListBroadcastReceiver invokes whenever a product-list refresh is broadcast.
 */
package com.braretia.broadcast;

public interface OnProductListBroadcastListener {
    void onRefresh();
}
