/*
 * Handles two kinds of events for AllVideoView, chosen by kind. Kind 0 takes a clicked Item and
 * opens another AllVideoView for that item's children, passing the parent id, source and a type
 * filter as extras. Every other kind takes paging CombinedLoadStates: it closes the loading dialog
 * once nothing is loading and shows a toast for the first error it finds.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.pelnolor.afusekt.bean.Item

class AllVideoItemCallback(private val view: AllVideoView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // o must be an Item here; any other type throws ClassCastException.
                val item = o as Item
                // itemTypes stays empty when collectionType matches none of the four checks.
                var itemTypes = ""
                // The intent targets AllVideoView itself, so the next screen lists the children of
                // this item.
                Intent(view.applicationContext, AllVideoView::class.java).apply {
                    putExtra("parentId", item.id)
                    putExtra("videoSourceId", item.sourceId)
                    // The match is exact and case-sensitive. For example, "tvshows" gives "Series"
                    // and "livetv" gives "TvChannel". The four values differ, so at most one
                    // branch sets itemTypes.
                    if (item.collectionType == "tvshows") {
                        itemTypes = "Series"
                    }
                    if (item.collectionType == "boxsets") {
                        itemTypes = "BoxSet"
                    }
                    if (item.collectionType == "movies") {
                        itemTypes = "Movie"
                    }
                    if (item.collectionType == "livetv") {
                        itemTypes = "TvChannel"
                    }
                    putExtra("includeItemTypes", itemTypes)
                    putExtra("msg2", item.sourceType)
                    putExtra("msg", item.name)
                    putExtra("showTab", true)
                    view.startActivity(this)
                }
            }

            else -> {
                val states = o as CombinedLoadStates
                val refresh = states.refresh
                val prepend = states.prepend
                val append = states.append
                // This is 1 if any of the three states is Loading. For example, refresh NotLoading
                // with append Loading gives 1, so the dialog stays open.
                val loading =
                    if (refresh is LoadState.Loading ||
                        append is LoadState.Loading ||
                        prepend is LoadState.Loading
                    ) 1 else 0
                val refreshError =
                    if (refresh is LoadState.Error) refresh else null
                // Errors are checked in the order refresh, append, prepend, so each call shows at
                // most one toast, from the first error found.
                val errorCase = refreshError ?: if (append is LoadState.Error) append else {
                    if (prepend is LoadState.Error) prepend else null
                }
                run {
                    if (loading == 0) {
                        // The ?. call does nothing when no loading dialog is set.
                        view.loadingDialog?.dismiss()
                    }
                    errorCase?.let {
                        // The string template turns a null error message into the text "null".
                        Toast.makeText(
                            view.applicationContext, "${it.error.message}", Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
