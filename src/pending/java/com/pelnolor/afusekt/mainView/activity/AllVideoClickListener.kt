/*
 * Handles two buttons on AllVideoView: kind 0 opens the local sort menu for the clicked view, and
 * any other kind toggles the grid between poster and banner layouts and saves the choice. Inside
 * onClick, this.view is the AllVideoView field and the bare view is the clicked View.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import kotlin.math.roundToInt

class AllVideoClickListener(
    private val view: AllVideoView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> this.view.showLocalSortMenu(view)
            else -> {
                // Any value other than "poster", including an unexpected one, switches to
                // "poster".
                this.view.displayMode =
                    if (this.view.displayMode == "poster") {
                        "banner"
                    } else {
                        "poster"
                    }
                SpUtil.putString2(this.view.applicationContext, "all_video_show_mode", this.view.displayMode)
                this.view.pageAdapter?.showType = this.view.displayMode
                // The decoration at index 0 is removed before the new one is added, so toggling
                // replaces it rather than adding another.
                if (this.view.binding.videoList.itemDecorationCount > 0) {
                    this.view.binding.videoList.removeItemDecorationAt(0)
                }
                if (this.view.displayMode == "banner") {
                    // Banner covers are 1.6 times the cover width, so 200 becomes 320. The result
                    // of computeColumnWidth serves both as the decoration's third argument and as
                    // the span count.
                    val columnWidth =
                        PixelUtils.computeColumnWidth((PixelUtils.getCoverWidth(this.view) * 1.6).roundToInt(), this.view)
                    this.view.binding.videoList.addItemDecoration(
                        GridSpacingItemDecoration(20f, 20f, columnWidth),
                    )
                    this.view.binding.videoList.spanCount = columnWidth
                } else {
                    val columnWidth =
                        PixelUtils.computeColumnWidth(
                            PixelUtils.getCoverWidth(this.view.applicationContext),
                            this.view.applicationContext,
                        )
                    this.view.binding.videoList.addItemDecoration(
                        GridSpacingItemDecoration(20f, 30f, columnWidth),
                    )
                    this.view.binding.videoList.spanCount = columnWidth
                }
            }
        }
    }
}
