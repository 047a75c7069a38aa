/*
 * Restores the AI-assisted scraping settings from SpUtil into the screen's views when it starts,
 * and saves the API key back on every edit. The stored toggle decides whether the key field and
 * model box are shown. Taps on the toggle box and the model box go to AIScrapingClickListener with
 * indexes 0 and 1.
 */
package com.pelnolor.afusekt.mainView.activity

import android.text.Editable
import android.view.View
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityAiscrapingConfigViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setViewVisibility
import com.pelnolor.afusektv.R

class AIScrapingConfigView : BaseActivity<ActivityAiscrapingConfigViewBinding>(ActivityAiscrapingConfigViewBinding::inflate) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    override fun onInitViews() {
        binding.aiAssistedScraping.isChecked = SpUtil.getInstance().getBoolean2(applicationContext,"aiAssistedScraping",false)
        binding.aiAssistedScrapingBox.setOnClickListener(AIScrapingClickListener(this, DEFAULT_INDEX)) //控制AI辅助刮削
        // Only the visible case is set here; when the flag is false, the views keep the layout's
        // own visibility.
        if (binding.aiAssistedScraping.isChecked){
            binding.apiKey.setViewVisibility(View.VISIBLE)
            binding.aiScrapingModelBox.setViewVisibility(View.VISIBLE)
        }
        val deepSeekApikey = SpUtil.getInstance().getStringOrDefault(applicationContext,"deepSeekApikey","")
        binding.aiScrapingModel.text = SpUtil.getInstance()
            .getStringOrDefault(applicationContext, getString(R.string.ai_scraping_model), getString(R.string.assisted_intervention))
        binding.aiScrapingModelBox.setOnClickListener(AIScrapingClickListener(this, 1)) //控制AI脚本是全自动还是手动
        // This runs before the text watcher is added, so restoring the key does not write it
        // straight back. An empty stored key leaves the field untouched.
        if (deepSeekApikey.isNotEmpty()){
            binding.apiKey.editText?.setText(deepSeekApikey)
        }

        binding.apiKey.editText?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The whole text is saved on each change, so clearing the field stores an empty
                // key.
                s?.let { input ->
                    SpUtil.getInstance().putString2(applicationContext,"deepSeekApikey", input.toString())
                }
            }
        })
    }
}
