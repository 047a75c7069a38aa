/*
 * Positive-button handler for a delete confirmation. It removes the server line row from the
 * database, reports the removal through the adapter's item click listener with the main line view
 * and position, and then closes the dialog.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MediaServerLineTable

class ServerLineDeleteClickListener(
    private val context: Context,
    private val serverLine: MediaServerLineTable,
    private val adapter: MediaServerLineAdapter,
    private val position: Int,
    private val mainServerLine: View
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppDatabase.getDatabase(context).getMediaServerLineDao()
            .delete(serverLine)

        adapter.itemClickListener?.onViewItemClick(mainServerLine, position)
        dialog?.dismiss()
    }

}
