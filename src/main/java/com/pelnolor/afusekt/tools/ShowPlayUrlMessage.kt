/*
 * Shows a short toast with the res_message text of a parsed play-URL response, such as the one
 * PlayUrlRequest returns.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.bean.drive189.Drive189VideoPlayUrl

class ShowPlayUrlMessage(
    private val context: Context,
    private val videoPlayUrl: Drive189VideoPlayUrl
) {
    fun show() {
        Toast.makeText(
            context,
            videoPlayUrl.res_message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
