/*
 * Stand-in for the totyu library's OnRefreshListener, which no registry serves.
 */
package com.totyu.lib.view;

public interface OnRefreshListener {

    void onRefresh(boolean... _isRefresh);
}
