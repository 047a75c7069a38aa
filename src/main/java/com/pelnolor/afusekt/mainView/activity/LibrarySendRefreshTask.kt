/*
 * Runnable that either shows the view's progress dialog (taskId 0) or pushes the discovered
 * services into the peer list adapter.
 */
package com.pelnolor.afusekt.mainView.activity

class LibrarySendRefreshTask(
    private val view: LibrarySendView,
    private val taskId: Int
) : Runnable {
    override fun run() {
        with(view) {
            when (taskId) {
                0 -> showProgressDialog()
                else -> {
                    wiFiPeerListAdapter.submitList(view.discoveredServices)
                } // 调用Adapter的刷新方法
            }
        }
    }
}
