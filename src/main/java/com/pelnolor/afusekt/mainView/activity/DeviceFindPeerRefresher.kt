/*
 * Gives the adapter a fresh ArrayList copy of the view's discovered services rather than the live
 * collection; both kinds do the same thing.
 */
package com.pelnolor.afusekt.mainView.activity

class DeviceFindPeerRefresher(private val view: DeviceFindView, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                view.wiFiPeerListAdapter.submitList(ArrayList(view.discoveredServices))
            }

            else -> {
                view.wiFiPeerListAdapter.submitList(ArrayList(view.discoveredServices))
            }
        }
    }
}
