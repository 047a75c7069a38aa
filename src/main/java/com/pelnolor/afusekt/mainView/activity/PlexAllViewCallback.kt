/*
 * Callback function object whose kind picks its role. Kind 0 treats its argument as a sort key and
 * posts it on the EventBus with the view's default text. Any other kind shows an item count in the
 * top bar subtitle.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusektv.R
import org.greenrobot.eventbus.EventBus

class PlexAllViewCallback(private val plexAllView: PlexAllView, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                val sortBy = t as String
                EventBus.getDefault()
                    .post(com.pelnolor.afusekt.viewModle.SortData(sortBy, plexAllView.defaultText))
            }

            else -> {
                t as com.pelnolor.afusekt.viewModle.ShareMediaItemCountData
                // Counts reported for pages other than the visible one are ignored, so the
                // subtitle always matches the current tab.
                if (t.page == plexAllView.binding.viewPager.currentItem) {
                    plexAllView.binding.topAppBar.subtitle =
                        plexAllView.getString(R.string.current_number) + t.value
                }
            }
        }
    }
}
