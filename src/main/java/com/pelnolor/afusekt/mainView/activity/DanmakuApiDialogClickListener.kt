/*
 * Handles the confirm button of the add/edit dialog for custom danmaku APIs. It trims both inputs
 * and rejects an empty field or a URL without an "http" prefix. It then either appends a new
 * entry, when api is null, or replaces the entry with the same id. Both paths change
 * DanmakuSettingView's apiList and send the adapter a fresh copy. The add path saves through
 * saveApi, while the edit path rewrites the matching object inside the "custom_danmaku_apis" JSON
 * stored by SpUtil.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.DialogInterface
import android.widget.Toast
import com.pelnolor.afusekt.bean.DanmakuApi
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject

class DanmakuApiDialogClickListener(
    private val nameInput: TextInputLayout,
    private val urlInput: TextInputLayout,
    private val settingView: DanmakuSettingView,
    private val api: DanmakuApi?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(settingView) {
            val name = (nameInput.editText?.text?.toString() ?: "null").trim()
            val url = (urlInput.editText?.text?.toString() ?: "null").trim()

            if (name.isEmpty() || url.isEmpty()) {
                Toast.makeText(settingView, "请填写完整信息", Toast.LENGTH_SHORT).show()
                return
            }

            if (!url.startsWith("http")) {
                Toast.makeText(settingView, "地址不合法", Toast.LENGTH_SHORT).show()
                return
            }
            if (api == null) {
                // The id is the current time in milliseconds cut to Int, which keeps the low 32
                // bits and can be negative. Two adds in the same millisecond would get the same
                // id.
                val newApi = DanmakuApi(System.currentTimeMillis().toInt(), name, url)
                saveApi(newApi)

                apiList.add(newApi)

                // A snapshot copy is passed, so later changes to apiList do not alter the list the
                // adapter holds.
                apiAdapter.submitList(
                    apiList.toList()
                )
                Toast.makeText(settingView, R.string.success, Toast.LENGTH_SHORT).show()

            } else {
                // Entries are matched by id. An index of -1 means the entry being edited is no
                // longer in apiList.
                val index = apiList.indexOfFirst { it.id == api.id }
                if (index != -1) {
                    val updatedApi = DanmakuApi(api.id, name, url)
                    apiList[index] = updatedApi

                    // When nothing is stored, the "[]" default parses to an empty array, the loop
                    // does nothing, and an empty array is written back.
                    val jsonStr = SpUtil.getInstance().getStringOrDefault(
                        settingView,
                        "custom_danmaku_apis",
                        "[]"
                    )
                    try {
                        val jsonArray = JSONArray(jsonStr)
                        for (i in 0 until jsonArray.length()) {
                            val obj = jsonArray.getJSONObject(i)
                            // getInt throws if an object has no id. The catch below then leaves
                            // the stored JSON unchanged, although apiList and the adapter are
                            // still updated.
                            if (obj.getInt("id") == updatedApi.id) {
                                val newObj = JSONObject().apply {
                                    put("id", updatedApi.id)
                                    put("name", updatedApi.name)
                                    put("url", updatedApi.url)
                                    // Edited entries are always saved as non-default. Default
                                    // entries never reach this dialog, because
                                    // DanmakuApiItemHandler blocks them.
                                    put("isDefault", false)
                                }
                                // put(i, …) replaces the object in place, so the stored order is
                                // kept.
                                jsonArray.put(i, newObj)
                                break
                            }
                        }
                        SpUtil.getInstance().putString2(
                            settingView,
                            "custom_danmaku_apis",
                            jsonArray.toString()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    apiAdapter.submitList(
                        apiList.toList()
                    )
                    Toast.makeText(settingView, "修改成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(settingView, "未找到要修改的API", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
