/*
 * Handles the detail screen's options popup by item title. The watched and unwatched items run a
 * StreamGetWatchedToggle with this video's data in a new main-thread coroutine. The
 * opening-credits item opens a bottom sheet whose sliders are wired up by setupSkipIntroView once
 * its view is created. Every tap returns true, including titles that match no branch.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.databinding.SkipIntorTimeBinding
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FnVideoOptionsMenuListener(
    private val detail: FnVideoDetail,
    private val mediaGuid: String,
    private val filePath: String,
    private val title: String,
    private val resolution: String
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.title) {
            detail.getString(R.string.already_see),
            detail.getString(R.string.no_see) -> {
                // The scope is created here on Dispatchers.Main instead of being taken from the
                // activity's lifecycleScope, so the coroutine is not cancelled along with the
                // screen.
                CoroutineScope(Dispatchers.Main).launch {
                    StreamGetWatchedToggle(
                        mediaGuid,
                        filePath,
                        title,
                        detail,
                        menuItem,
                        resolution
                    )()
                }
            }
            detail.getString(R.string.set_the_opening_credits) -> {
                // The id is read when the item is tapped and captured for the sheet's view-created
                // callback.
                val videoId: String = detail.videoId
                // The view is inflated with no parent because the sheet receives it directly.
                val customView: View = LayoutInflater.from(detail).inflate(R.layout.skip_intor_time, null)
                val customBottomSheetDialogFragment = CustomBottomSheetDialogFragment(
                    customView,
                    3
                )
                customBottomSheetDialogFragment.setOnViewCreatedListener { view ->
                    detail.setupSkipIntroView(view, videoId)
                }
                customBottomSheetDialogFragment.show(detail.supportFragmentManager, "CustomBottomSheetDialogFragment")
            }
        }
        return true
    }
}

/** The skip-intro sheet: each slider stores its seconds under the video's id as it moves. */
internal fun FnVideoDetail.setupSkipIntroView(view: View, videoId: String) {
    val sheet = SkipIntorTimeBinding.bind(view)
    // Each slider updates its own value label; the start slider is built with 0 and the end slider
    // with 1.
    sheet.startTime.addOnChangeListener(PlaybackTimeSliderListener(this, videoId, sheet.startTimeValue, 0))
    sheet.endTime.addOnChangeListener(PlaybackTimeSliderListener(this, videoId, sheet.endTimeValue, 1))
}
