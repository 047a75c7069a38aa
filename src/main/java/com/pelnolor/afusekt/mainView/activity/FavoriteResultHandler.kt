/*
 * Acts on the server's reply: on success the item's id is added to the view model's excluded set,
 * otherwise the body text is shown as a long toast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.viewModle.AllVideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

class FavoriteResultHandler(private val response: Response, private val activity: AllVideoView, private val emby: EmbyMovieItem) {
    suspend fun run() {
        if (response.isSuccessful) {
            (activity.allVideoModel.value as AllVideoViewModel).addToExcludedSet(emby.id)
        } else {
            // Reading the body blocks, so it moves to the IO dispatcher before the toast is shown.
            val errorMsg = withContext(Dispatchers.IO) { response.body!!.string() }
            Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show()
        }
    }
}
