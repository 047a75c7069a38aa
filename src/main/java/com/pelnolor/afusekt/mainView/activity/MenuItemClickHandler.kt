/*
 * Handles popup-menu picks for several screens; kind chooses which activity the handler serves and
 * how the chosen item is applied. Each branch casts activity to the screen it expects, so a
 * mismatched kind throws ClassCastException. Most items are matched by their title text, while
 * season picks match itemId against season numbers. A pick is stored as a preference and shown in
 * a field, launched as a coroutine on the activity's lifecycle scope, or used to open a new
 * screen. Every branch reports the click as consumed.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.tools.OrderUserTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

class MenuItemClickHandler(
    val activity: BaseActivity<*>,
    val kind: Int,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val activity = activity as AccountView
                // Titles other than push or pull fall through but still return true.
                when (item.title) {
                    activity.getString(R.string.push) -> {
                        activity.lifecycleScope.launch {
                            OrderUserTools.uploadUserConfig(activity)
                        }
                    }

                    activity.getString(R.string.pull) -> {
                        activity.lifecycleScope.launch {
                            OrderUserTools.getUserConfig(activity)
                        }
                    }
                }
                return true
            }

            1 -> {
                val activity = activity as MediaActivityDetail
                activity.binding.seasonText.setText(item.title.toString())
                // The field text changes even when no entry in seasonSelectList matches the
                // itemId; in that case no loading starts.
                activity.seasonSelectList.find { it.season == item.itemId }?.let {
                    activity.lifecycleScope.launch {
                        SeasonSelectLoader(activity, it).load()
                    }
                }
                return true
            }

            2 -> {
                val activity = activity as AIScrapingConfigView
                activity.binding.aiScrapingModel.setText(item.title)
                SpUtil.getInstance().putString(activity.applicationContext, activity.getString(R.string.ai_scraping_model), item.title.toString())
                return true
            }

            3 -> {
                val activity = activity as ConfigActivity
                // Both titles are checked on their own; the message passes "service" for the send
                // item and "client" for the connect item.
                if (item.title == activity.getString(R.string.start_send)) {
                    activity.openActivityWithMessage(DeviceFindView::class.java, "service")
                }
                if (item.title == activity.getString(R.string.start_connect)) {
                    activity.openActivityWithMessage(DeviceFindView::class.java, "client")
                }
                return true
            }

            4 -> {
                val activity = activity as SettingView
                SpUtil.getInstance().putString(activity.applicationContext, activity.getString(R.string.select_play), item.title.toString())
                activity.binding.playerValue.setText(item.title)
                return true
            }

            else -> {
                // Any kind other than 0 to 4 lands here, including negative values.
                val activity = activity as VlcPlayerConfig
                SpUtil.getInstance().putString(activity.applicationContext, activity.getString(R.string.hardware_acceleration), item.title.toString())
                activity.binding.hardwareAccelerationValue.setText(item.title)
                return true
            }
        }

    }
}
