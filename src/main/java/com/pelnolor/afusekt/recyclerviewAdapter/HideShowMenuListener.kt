/*
 * Handles a library row's popup menu. Menu id 1 passes the row position to the adapter's callback.
 * Menu id 2 toggles the item's id in a JSON list of strings stored in SpUtil under the item's
 * sourceId, then redraws the row. Any other id returns false, so the menu does not count it as
 * handled.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.tools.SpUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class HideShowMenuListener(

    val adapter: MediaServiceLibraryAdapter,

    val position: Int,

    val holder: MediaServiceLibraryAdapter.ViewHolder,

    val context: Context,

    val item: Item,

) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {

        return when (menuItem.itemId) {

            1 -> {

                adapter.callback(position)

                true

            }

            2 -> {

                val sp = SpUtil.getInstance()

                val item = item

                // An empty stored value, or one that fails to parse (including JSON null tripping
                // the !!), gives an empty list, so a bad entry is replaced by a fresh one when it
                // is saved.
                sp.getStringOrDefault(context, item.sourceId, "").let {

                    val list = if (it.isNotEmpty()) {

                        try {

                            val list = Gson().fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type)!!

                            list

                        } catch (e: Exception) {

                            mutableListOf<String>()

                        }

                    } else {

                        mutableListOf<String>()

                    }

                    // For example, with ["a"] stored, id "a" saves [] and id "b" saves ["a","b"].
                    if (list.contains(item.id)) {

                        list.remove(item.id)

                    } else {

                        list.add(item.id)

                    }

                    sp.putString2(context, item.sourceId, Gson().toJson(list))

                    adapter.notifyItemChanged(position)

                }

                true

            }

            else -> false

        }

    }

}
