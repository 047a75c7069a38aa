/*
 * Deletes a history entry on the server and, if the server confirms, shows a success toast and
 * submits a copy of the adapter's list without that row.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusektv.R

suspend fun fnHistoryHolderRemove(
    onItemClickBoolListener: OnItemClickBoolListener?,
    data: FnPlayListBeanData,
    context: Context,
    adapter: VideoListAdapterDiff<Any>,
    position: Int
) {
    onItemClickBoolListener?.onItemClick(true)
    val result = FnServerTools.getInstance().removeFromHistory(
        context, data.domain, data.token, data.guid
    );onItemClickBoolListener?.onItemClick(false)
    // When the result is false there is no toast and the list stays unchanged.
    if (result) {
        Toast.makeText(context, context.getString(R.string.success), Toast.LENGTH_SHORT).show()
        // position must still point to this entry's row, or a different row is dropped.
        val newList = adapter.currentList.toMutableList()
        newList.removeAt(position);adapter.submitList(newList)
    }
}
