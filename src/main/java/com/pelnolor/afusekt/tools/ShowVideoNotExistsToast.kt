/*
 * Displays the video_no_exists string resource in a short toast, using the given context.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusektv.R

internal suspend fun showVideoNotExistsToast(context: Context) {
    Toast.makeText(
        context,
        context.getString(R.string.video_no_exists),
        Toast.LENGTH_SHORT
    ).show()
}
