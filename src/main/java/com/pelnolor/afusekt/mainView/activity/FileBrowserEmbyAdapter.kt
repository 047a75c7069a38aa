/*
 * Minimal adapter created with a null list that writes each string into the folder_name text view.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.TextView
import com.pelnolor.afusekt.mainView.MsAdapter
import com.pelnolor.afusektv.R

private class FileBrowserEmbyAdapter protected constructor() : MsAdapter<String>(null) {
    override fun bindView(holder: ViewHolder, obj: String) {
        val textView = (holder.findCachedView(R.id.folder_name) as TextView)
        textView.text = obj
    }
}
