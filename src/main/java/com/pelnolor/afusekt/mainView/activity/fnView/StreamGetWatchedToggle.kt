/*
 * Marks a media item as watched or unwatched on the server, depending on which menu item was
 * picked. On success it shows a toast and refreshes the view.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.widget.Toast
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.isVisible
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import android.view.MenuItem

internal class StreamGetWatchedToggle(
    private val streamHost: String,
    private val streamGuid: String,
    private val mediaGuid: String,
    private val owner: FnVideoDetail,
    private val menuItem: MenuItem,
    private val parentGuid: String
) {
    /**
     * A false result from watched skips both the toast and the refresh.
     */
    suspend operator fun invoke() {
        // The last argument is true when the picked item marks the video watched.
        FnServerTools.instance.watched(
            streamHost,
            streamGuid,
            mediaGuid,
            owner,
            menuItem.title == owner.getString(R.string.already_see)
        ).takeIf { it }?.run {
            Toast.makeText(owner, owner.getString(R.string.success), Toast.LENGTH_SHORT).show()
            // When the season box is hidden, only the movie progress bar is hidden. Otherwise
            // episodes are reloaded for parentGuid from number 1, with streamGuid in the library
            // position.
            if (!owner.binding.seasonBox.isVisible()) owner.binding.movieProgress.setGone() else owner.loadEpisodes(
                streamHost,
                parentGuid,
                streamGuid,
                1
            )
        }
    }
}
