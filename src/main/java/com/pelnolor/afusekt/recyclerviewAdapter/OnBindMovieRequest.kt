/*
 * Asks the video source to remove one movie, then switches to the main thread. On success it drops
 * the row at position from the adapter. On failure it shows the response body in a toast.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.widget.Toast
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onBindMovieRequest(
    source: VideoSource,
    itemData: EmbyMovieItem,
    adapter: VideoListAdapterDiff<*>,
    position: Int,
    context: android.content.Context
) {
    // The id is sent as a one-element list with an empty body. The token and source type go both
    // into the URL and into the request.
    val result = OkHttpUtilForVideoDetail.getInstance().postJsonWithMediaToken(
        Api.getRemoveItemUrl(
            source.path,
            listOf(itemData.id),
            source.token,
            source.sourceType
        ),
        "",
        source.token,
        source.sourceType
    )
    // The response is closed here, off the main thread; a failure's body is read below.
    if (result.isSuccessful) result.close()
    // The adapter and the toast are touched only inside this main-thread block.
    withContext(Dispatchers.Main) {
        if (result.isSuccessful) {
            val newList = adapter.currentList.toMutableList()
            // This removes by index, so position must still match the movie's row.
            newList.removeAt(position)
            (adapter as VideoListAdapterDiff<Any?>).submitList(newList.toMutableList())
        } else {
            Toast.makeText(context, result.body.string(), Toast.LENGTH_LONG).show()
        }
    }
}
