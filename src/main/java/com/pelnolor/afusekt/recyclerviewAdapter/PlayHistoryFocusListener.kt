/*
 * Applies the same focus behaviour as the Emby history listener, but for PlayHistoryMiniData. In
 * every mode, gaining focus posts the history item to the default EventBus, and the mode decides
 * how the detail button is styled. The secondary constructor takes its arguments in the opposite
 * order and selects mode 2, which switches text, icon and background.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.view.View
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.databinding.ItemForInfoDetailBinding
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import org.greenrobot.eventbus.EventBus

class PlayHistoryFocusListener(

    val binding: ItemForInfoDetailBinding,

    val historyItem: PlayHistoryMiniData,

    val mode: Int

) : View.OnFocusChangeListener {



    /** 默认使用圆形背景样式（mode 2）。 */

    constructor(historyItem: PlayHistoryMiniData, binding: ItemForInfoDetailBinding) : this(binding, historyItem, 2)



    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        when (mode) {

            // Blur hides the button without restoring the text and icon colours set on focus.
            0 -> {

                if (hasFocus) {

                    AnimationTools.getInstance().scaleIn(binding.detailBtn, 400)

                    EventBus.getDefault().post(historyItem)

                    binding.detailBtnText.setTextColor(Color.BLACK)

                    binding.detailIcon.setColorFilter(Color.BLACK)

                } else {

                    binding.detailBtn.setGone()

                }

            }

            // Only the text colour flips here, and the icon and background keep whatever they had.
            1 -> {

                if (hasFocus) {

                    binding.detailBtnText.setTextColor(Color.BLACK)

                    EventBus.getDefault().post(historyItem)

                } else {

                    binding.detailBtnText.setTextColor(Color.WHITE)

                }

            }

            else -> {

                // Both the focused and unfocused styles set text, icon and background, so this
                // mode always ends with all three matching whichever way focus moved.
                if (hasFocus) {

                    EventBus.getDefault().post(historyItem)

                    binding.detailBtnText.setTextColor(Color.BLACK)

                    binding.detailIcon.setColorFilter(Color.BLACK)

                    binding.detailBtn.setBackgroundResource(R.drawable.btn_select_focused_circle)

                } else {

                    binding.detailBtnText.setTextColor(Color.WHITE)

                    binding.detailIcon.setColorFilter(Color.WHITE)

                    binding.detailBtn.setBackgroundResource(R.drawable.btn_select_focused_circle_no)

                }

            }

        }

    }

}
