/*
 * Callback for the danmaku API list in DanmakuSettingView, with action choosing between an item
 * click and saving a reorder. Action 0 takes one DanmakuApi and, unless it is a default entry,
 * offers edit or delete through dialogs that call back into the setting view. Any other action
 * takes the whole list in its current order and overwrites "custom_danmaku_apis" with it, default
 * entries included.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.bean.DanmakuApi
import com.pelnolor.afusekt.tools.SpUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.json.JSONArray
import org.json.JSONObject

class DanmakuApiItemHandler(private val settingView: DanmakuSettingView, private val action: Int) : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        when(action){
            0 ->{
                // The cast throws if msg is null or not a DanmakuApi, so the caller must pass the
                // clicked item.
                msg as DanmakuApi
                with(settingView){
                    if (msg.isDefault) {
                        Toast.makeText(settingView, "系统默认项不可操作", Toast.LENGTH_SHORT).show()
                        return
                    }

                    val options = arrayOf("修改名称/地址", "删除此 API")
                    MaterialAlertDialogBuilder(settingView)
                        .setTitle("操作: ${msg.name}")
                        .setItems(options) { _, which ->
                            when (which) {
                                0 -> showApiDialog(msg)
                                1 -> showDeleteApiDialog(msg)
                            }
                        }
                        .show()
                }
            }
            else ->{
                msg as List<*>

                with(settingView){
                    try {
                        val jsonArray = JSONArray()
                        msg.forEach {
                            // A non-DanmakuApi element throws inside the try. The failure toast is
                            // then shown, and nothing is saved, because the write happens only
                            // after the loop.
                            it as DanmakuApi
                            val obj = JSONObject()
                            obj.put("id", it.id)
                            obj.put("name", it.name)
                            obj.put("url", it.url)
                            // Unlike the edit path, isDefault is kept as it is, so reordering does
                            // not demote default entries.
                            obj.put("isDefault", it.isDefault)
                            jsonArray.put(obj)
                        }
                        SpUtil.getInstance().putString2(settingView, "custom_danmaku_apis", jsonArray.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(settingView, "排序保存失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
