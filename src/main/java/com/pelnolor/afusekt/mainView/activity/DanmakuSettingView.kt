/*
 * Shows and stores the danmaku settings: on/off rows, sliders, a blocked-word field and a list of
 * danmaku API endpoints. onInitData loads each stored value into its control through SpUtil and
 * attaches a listener that writes every change back under the same key, so the controls and
 * apiList are the screen's only state. API entries are kept as a JSON array under
 * "custom_danmaku_apis": saveApi replaces the entry with the same URL or appends a new one, and
 * reloadApis rebuilds apiList from DandanTool.getDanmakuApis and passes a copy to the adapter.
 * apiAdapter must be assigned before reloadApis runs, since reloadApis calls submitList on it.
 */
package com.pelnolor.afusekt.mainView.activity

import unnamed.CommonValueUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.DanmakuApi
import com.pelnolor.afusekt.databinding.ActivityDanmakuSettingViewBinding
import com.pelnolor.afusekt.recyclerviewAdapter.DanmuApiAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visible
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.kongzue.dialogx.dialogs.MessageDialog
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject

class DanmakuSettingView : BaseActivity<ActivityDanmakuSettingViewBinding>(ActivityDanmakuSettingViewBinding::inflate)  {
    lateinit var apiRecyclerView: RecyclerView
    lateinit var apiAdapter: DanmuApiAdapter
    /**
     * Working copy of the API entries. reloadApis clears and refills it, then passes toList() to
     * the adapter, so every submit hands over a new list instance that later clear() calls on
     * apiList leave untouched.
     */
    val apiList = ArrayList<DanmakuApi>()

    override fun onInitData() {
        binding.toolBar.setNavigationOnClickListener { CommonValueUtils.supportFinishAfterTransition(this) }
        apiRecyclerView = binding.apiRecyclerView

        // Runs on every open. saveApi matches entries by URL, so this overwrites the built-in
        // entry in place instead of adding a duplicate. For example, if the dandanPlay URL is
        // stored at position 2, position 2 is replaced with id 0, this name and isDefault true.
        saveApi(DanmakuApi(id=DEFAULT_INDEX,name="弹弹Play", Api.dandanPlayUrl, isDefault = true))

        // A held row opens its edit/delete menu (handler 0); a reordered list is stored (handler 1).
        apiAdapter = DanmuApiAdapter(DanmakuApiItemHandler(this, 0), DanmakuApiItemHandler(this, 1))
        apiRecyclerView.layoutManager = LinearLayoutManager(
            this,  RecyclerView.VERTICAL,
            false)
        apiRecyclerView.adapter = apiAdapter
        // Runs after the built-in entry is saved, so that entry is in the first list the adapter
        // shows.
        reloadApis()
        reloadApis()

//        官方danmaku
        binding.danmuShowStatus.isChecked = SpUtil.getInstance().getBoolean2(applicationContext,getString(R.string.default_show_danmaku), false)
        // Tapping the row flips the switch and stores the new state right away, so the stored
        // value always matches what the switch shows.
        binding.danmuShow.setOnClickListener {
            binding.danmuShowStatus.isChecked = !binding.danmuShowStatus.isChecked
            val string = getString(R.string.default_show_danmaku)
            val danmuAutoMatchStatus = binding.danmuShowStatus.isChecked
            SpUtil.getInstance().putBoolean2(
                applicationContext,
                string, danmuAutoMatchStatus
            )
        }
        // Same flip-and-store pattern as the row above, under the official-danmaku key with a
        // default of off.
        binding.danmakuApiOfficialStatus.isChecked = SpUtil.getInstance().getBoolean2(applicationContext,getString(R.string.official_danmu_af), false)
        binding.danmakuApiOfficial.setOnClickListener {
            binding.danmakuApiOfficialStatus.isChecked = !binding.danmakuApiOfficialStatus.isChecked
            val string = getString(R.string.official_danmu_af)
            val danmuAutoMatchStatus = binding.danmakuApiOfficialStatus.isChecked
            SpUtil.getInstance().putBoolean2(
                applicationContext,
                string, danmuAutoMatchStatus
            )
        }
//        自定義danmaku
        binding.danmakuApi.setOnClickListener { showApiDialog(null) }
//      弹幕边距
        binding.danmakuPadding.value = SpUtil.getInstance().getInt2(5,getString(R.string.dammu_padding),applicationContext).toFloat()
        // The padding is written both when the slider loses focus and, through the listener added
        // further down, on every value change. Both write the same key, so the last write wins.
        // The stored default is 5.
        binding.danmakuPadding.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // toInt() truncates toward zero, so a value of 4.9 is stored as 4.
                val dammuPadding = (view as Slider).value.toInt()
                SpUtil.getInstance().putInt2(
                    dammuPadding,getString(R.string.dammu_padding),
                    applicationContext
                )
            }
        }

        // The line-count sliders get their focus-loss writers here. Their stored values and change
        // listeners are set up in the loop at the end of onInitData, keyed by the same resource
        // strings.
        binding.scrollDanmuLines.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val padding = (view as Slider).value.toInt()
                SpUtil.getInstance().putInt2(
                    padding,getString(R.string.scroll_danmu_lines),
                    applicationContext
                )
            }
        }
        binding.topDanmuLines.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val padding = (view as Slider).value.toInt()
                SpUtil.getInstance().putInt2(
                    padding,getString(R.string.top_danmu_lines),
                    applicationContext
                )
            }
        }
        binding.bottomDanmuLines.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val padding = (view as Slider).value.toInt()
                SpUtil.getInstance().putInt2(
                    padding,getString(R.string.bottom_danmu_lines),
                    applicationContext
                )
            }
        }
        // Stores the padding on every change, including drag steps, so the value is saved even if
        // the slider never loses focus.
        binding.danmakuPadding.addOnChangeListener { _, progress, _ ->
            SpUtil.getInstance().putInt2(
                progress.toInt(),getString(R.string.dammu_padding),
                applicationContext
            )
        }
        binding.danmuAutoDownloadStatus.isChecked = SpUtil.getInstance().getBoolean2(applicationContext,getString(R.string.auto_download_danmaku), false)
        binding.danmuAutoDownload.setOnClickListener {
            binding.danmuAutoDownloadStatus.isChecked = !binding.danmuAutoDownloadStatus.isChecked
            val string = getString(R.string.auto_download_danmaku)
            val danmuAutoMatchStatus = binding.danmuAutoDownloadStatus.isChecked
            SpUtil.getInstance().putBoolean2(
                applicationContext,
                string, danmuAutoMatchStatus
            )
        }
//        继弹幕数量限制
        binding.danmuLimitSwitch.isChecked = SpUtil.getInstance().getBoolean2(applicationContext,"danmuLimitSwitch",false)
        // The count-limit box is shown only while the limit switch is on. The click handler below
        // repeats this check after each flip, so visibility follows the stored state.
        if(binding.danmuLimitSwitch.isChecked) binding.danmuCountLimitBox.visible(View.VISIBLE) else binding.danmuCountLimitBox.gone()
        binding.danmuLimitSwitchBox.setOnClickListener{
            binding.danmuLimitSwitch.isChecked = !binding.danmuLimitSwitch.isChecked

            SpUtil.getInstance().putBoolean2(
                applicationContext,
                "danmuLimitSwitch", binding.danmuLimitSwitch.isChecked
            )
            if(binding.danmuLimitSwitch.isChecked) binding.danmuCountLimitBox.visible(View.VISIBLE) else binding.danmuCountLimitBox.gone()
        }
        // The count limit defaults to 1000 when nothing is stored. Like the padding, it is written
        // both on focus loss and on every change.
        binding.danmuCountLimit.value = SpUtil.getInstance().getInt2(1000,"danmuCountLimit",applicationContext).toFloat()
        binding.danmuCountLimit.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val padding = (view as Slider).value.toInt()
                SpUtil.getInstance().putInt2(
                    padding,"danmuCountLimit",
                    applicationContext
                )
            }
        }
        binding.danmuCountLimit.addOnChangeListener { _, progress, _ ->
            SpUtil.getInstance().putInt2(
                progress.toInt(),"danmuCountLimit",
                applicationContext
            )
        }
//        禁止顶部底部danmaku
        binding.disabledTop.isChecked = SpUtil.getInstance().getBoolean2(applicationContext,getString(R.string.disabled_top_danmu), false)
        binding.disabledBottom.isChecked = SpUtil.getInstance().getBoolean2(applicationContext,getString(R.string.disabled_bottom_danmu), false)
        // Top and bottom blocking are stored separately, so both can be on at the same time.
        binding.disabledTopBox.setOnClickListener {
            binding.disabledTop.isChecked = !binding.disabledTop.isChecked
            SpUtil.getInstance().putBoolean2(applicationContext,getString(R.string.disabled_top_danmu),binding.disabledTop.isChecked)
        }
        binding.disabledBottomBox.setOnClickListener {
            binding.disabledBottom.isChecked = !binding.disabledBottom.isChecked
            SpUtil.getInstance().putBoolean2(applicationContext,getString(R.string.disabled_bottom_danmu),binding.disabledBottom.isChecked)
        }
//        屏蔽词
        val disableWord = SpUtil.getInstance().getStringOrDefault(applicationContext,getString(R.string.disable_words_danmu),"")
        // The stored text is loaded before the TextWatcher is attached, so loading it does not
        // trigger a write back to storage.
        if(disableWord.isNotEmpty()) binding.disableWords.editText?.setText(disableWord)
        binding.disableWords.editText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                // 获取编辑框中的文本内容
                val text = editable?.toString() ?: ""
                // Every edit stores the whole field. Clearing the field stores "", which the check
                // above then skips on the next open.
                SpUtil.getInstance().putString2(applicationContext,getString(R.string.disable_words_danmu),text)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
//        dandan优先
        binding.danDanFirst.isChecked = SpUtil.getInstance().getBoolean2(applicationContext,getString(R.string.dan_dan_first), false)
        binding.danDanFirstBox.setOnClickListener {
            binding.danDanFirst.isChecked = !binding.danDanFirst.isChecked
            SpUtil.getInstance().putBoolean2(applicationContext,getString(R.string.dan_dan_first),binding.danDanFirst.isChecked)
        }

        // keyList is index-aligned with the sliders in the next line: 0 is scroll, 1 is top, 2 is
        // bottom. Each slider defaults to 4 lines. Its value is set before its change listener is
        // added, so the initial load is not written back.
        val keyList = arrayListOf(getString(R.string.scroll_danmu_lines),getString(R.string.top_danmu_lines),getString(R.string.bottom_danmu_lines))
        arrayListOf(binding.scrollDanmuLines,binding.topDanmuLines,binding.bottomDanmuLines).forEachIndexed { index, slider ->
            slider.value = SpUtil.getInstance().getInt2(4,keyList[index],applicationContext).toFloat()
            slider.addOnChangeListener { _, progress, _ ->
                SpUtil.getInstance().putInt2(
                    progress.toInt(),keyList[index],
                    applicationContext
                )
            }
        }
    }
    /** Deletes an API from the list; the built-in one is refused with a message. */
    fun showDeleteApiDialog(item: DanmakuApi) {
        // The built-in entry is recognised by its id alone. Any entry saved with id 0 is refused
        // in the same way.
        if(item.id == DEFAULT_INDEX) {
            MessageDialog.build()
                .setTitle("无法删除")
                .setMessage("弹弹play danmaku为内置api,无法删除")
                .setCancelButton(null as CharSequence?)
                .setOkButton(R.string.sure_text).setOkButton { _, _ -> false }.show(this)
        } else {
            // Deleting changes the stored list, so apiList and the adapter are rebuilt.
            DandanTool.deleteDanmakuApi(applicationContext, item.id)
            reloadApis()
        }
    }
    /**
     * apiList is emptied first so that entries removed from storage also drop out of the list.
     */
    fun reloadApis() {

        apiList.clear()
        apiList.addAll(DandanTool.getDanmakuApis(applicationContext, false))
        apiAdapter.submitList(apiList.toList())
    }
    /**
     * Upserts one entry by URL. If nothing is stored yet, it starts from an empty array. The first
     * object with the same URL is replaced at its index, otherwise the entry is appended. Ids are
     * taken from api as given and are not checked for duplicates. If the stored text fails to
     * parse, the exception is printed and nothing is saved.
     */
    fun saveApi(api:DanmakuApi) {
        val jsonStr = SpUtil.getInstance().getStringOrDefault(
            this,
            "custom_danmaku_apis",
            "[]"
        )
        try {
            val jsonArray = JSONArray(jsonStr)
            var index = -1
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                // getString throws if an object has no "url" field. That ends the loop in the
                // catch block, and the save is skipped.
                if (obj.getString("url") == api.url) {
                    index = i
                    break
                }
            }

            if (index != -1) {
                val updateObj = JSONObject().apply {
                    put("id", api.id)
                    put("name", api.name)
                    put("url", api.url)
                    put("isDefault", api.isDefault)
                }
                // Replacing at the same index keeps the stored order of the entries.
                jsonArray.put(index, updateObj)
            } else {
                val newObj = JSONObject().apply {
                    put("id", api.id)
                    put("name", api.name)
                    put("url", api.url)
                    put("isDefault", api.isDefault)
                }
                jsonArray.put(newObj)
            }
            val saveStr = jsonArray.toString()
            SpUtil.getInstance().putString2(
                this,
                "custom_danmaku_apis",
                saveStr
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null api opens the dialog in add mode with empty fields. Otherwise the fields are filled
     * from api and the title reads as edit. The layout is reused from another dialog, with the
     * protocol and port fields hidden. DanmakuApiDialogClickListener receives the inputs, this
     * activity and api to act on the confirm.
     */
    fun showApiDialog(api: DanmakuApi?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_order_icon, null)

        val nameInput = view.findViewById<TextInputLayout>(R.id.orderName)
        val urlInput = view.findViewById<TextInputLayout>(R.id.orderAddress)
        val protocol = view.findViewById<TextInputLayout>(R.id.protocol)
        val port = view.findViewById<TextInputLayout>(R.id.port)
        protocol.visibility = View.GONE
        port.visibility = View.GONE

        urlInput.hint = getString(R.string.danmaku_api)
        api?.let {
            nameInput.editText?.setText(it.name)
            urlInput.editText?.setText(it.url)
        }

        MaterialAlertDialogBuilder(this).apply {
            // The title is the add or edit string followed by " API".
            setTitle(getString(if (api == null) R.string.add else R.string.edit) +
                        " API")

            setView(view)
            setPositiveButton(R.string.sure_text, DanmakuApiDialogClickListener(nameInput, urlInput, this@DanmakuSettingView, api))
            setNegativeButton(R.string.cancel_text) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    companion object {
         /**
          * The id reserved for the built-in dandanPlay entry. saveApi writes it, and
          * showDeleteApiDialog refuses to delete it.
          */
         const  val DEFAULT_INDEX = 0
    }

}
