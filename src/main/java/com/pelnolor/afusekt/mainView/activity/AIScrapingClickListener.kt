/*
 * Handles clicks on the AI scraping settings screen, choosing its action from the type given at
 * construction. Type 0 flips the AI-assisted switch, stores its new state and shows or hides the
 * API key row to match. Any other type opens a two-item popup menu whose choice goes to
 * MenuItemClickHandler with code 2.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.PopupMenu
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R

class AIScrapingClickListener(private val scrapingConfigView: AIScrapingConfigView, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                scrapingConfigView.binding.aiAssistedScraping.isChecked =
                    !scrapingConfigView.binding.aiAssistedScraping.isChecked
                // The value is read after the flip, so the stored flag always matches what the
                // switch now shows.
                SpUtil.getInstance().putBoolean2(
                    scrapingConfigView.applicationContext, "aiAssistedScraping",
                    scrapingConfigView.binding.aiAssistedScraping.isChecked
                )
                if (scrapingConfigView.binding.aiAssistedScraping.isChecked)
                    setVisibility(scrapingConfigView.binding.apiKey, View.VISIBLE)
                else
                    setGone(scrapingConfigView.binding.apiKey)
            }

            else -> {
                // The menu is anchored to the clicked view, and both item titles come from string
                // resources.
                val popupMenu = PopupMenu(scrapingConfigView, view)
                popupMenu.menu.add(scrapingConfigView.getString(R.string.assisted_intervention))
                popupMenu.menu.add(scrapingConfigView.getString(R.string.global_intervention))
                popupMenu.setOnMenuItemClickListener(
                    MenuItemClickHandler(scrapingConfigView, 2))
                popupMenu.show()
            }
        }
    }
}
