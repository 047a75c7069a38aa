/*
 * Serves as the click listener at two stages of managing custom danmaku APIs, chosen by kind. With
 * kind 0 it handles the action-list dialog: the first item edits the API and the second opens a
 * confirmation dialog. That dialog's positive button is a new instance with kind 1. Any other kind
 * performs the delete: it removes the entry from the in-memory list, removes it from the JSON
 * stored in preferences, refreshes the adapter and shows a toast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.DialogInterface
import android.widget.Toast
import com.pelnolor.afusekt.bean.DanmakuApi
import com.pelnolor.afusektv.R

class DanmakuApiDeleteListener(private val settingView: DanmakuSettingView, private val danmakuApi: DanmakuApi, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // which is the index of the chosen item in the list dialog; any index other than 0
                // or 1 is ignored.
                when (which) {
                    0 -> {
                        settingView.showApiDialog(danmakuApi)
                    }
                    1 -> {
                        val deleteDialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(settingView)
                            .setTitle(settingView.getString(R.string.dialog_delete_show_tips))
                        val message =
                            settingView.getString(R.string.dialog_delete_show_tips) + " " + danmakuApi.name + " ？"
                        deleteDialog.setMessage(message)
                        // Deletion happens only through this second listener, so nothing is
                        // removed until the user confirms.
                        deleteDialog.setPositiveButton(
                            R.string.delete,
                            DanmakuApiDeleteListener(settingView, danmakuApi, 1)
                        )
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    }
                }
            }

            else -> {
                val apiList = settingView.apiList
                // remove drops only the first element equal to danmakuApi.
                apiList.remove(danmakuApi)

                val sp = com.pelnolor.afusekt.tools.SpUtil.getInstance()
                // The "[]" default lets a missing preference parse as an empty array, so the loop
                // makes no change.
                val json = sp.getStringOrDefault(settingView, "custom_danmaku_apis", "[]")
                try {
                    val arr = org.json.JSONArray(json)
                    // Entries are matched by id. The loop breaks after the first removal because
                    // JSONArray.remove shifts the later elements down.
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        if (obj.getInt("id") == danmakuApi.id) {
                            arr.remove(i)
                            break
                        }
                    }
                    sp.putString2(settingView, "custom_danmaku_apis", arr.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A fresh copy is submitted instead of the mutable apiList itself.
                settingView.apiAdapter.submitList(apiList.toList())
                Toast.makeText(
                    settingView,
                    settingView.getString(R.string.success),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
