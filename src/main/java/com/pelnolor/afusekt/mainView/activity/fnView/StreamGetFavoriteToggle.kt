/*
 * Toggles the video's favorite state on the server. On success it swaps the favorite icon and
 * flips owner.isInitialized, which this code uses as the current favorite flag.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusektv.R

internal class StreamGetFavoriteToggle(
    private val streamHost: String,
    private val streamGuid: String,
    private val owner: FnVideoDetail
) {
    /**
     * owner.isInitialized is sent as the current state. A false or null result leaves both the
     * icon and the flag unchanged.
     */
    suspend operator fun invoke() {
        FnServerTools.instance.fnFavorite(
            streamHost,
            streamGuid,
            owner.videoId,
            owner,
            owner.isInitialized
        )
            .takeIf { it }
            ?.let {
                // The icon shows the state after the toggle
                owner.binding.collection.setImageDrawable(
                    if (owner.isInitialized) owner.getDrawable(R.drawable.favorite_no_icon) else owner.getDrawable(
                        R.drawable.favorite_icon
                    )
                )
                // Flipping after the icon swap keeps the flag in step with the icon, so the next
                // call sends the new state.
                owner.isInitialized = !owner.isInitialized
            }
    }
}
