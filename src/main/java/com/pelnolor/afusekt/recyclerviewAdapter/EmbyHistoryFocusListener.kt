/*
 * Restyles an item's detail button as it gains or loses focus. In each of the three mode branches,
 * gaining focus posts the EmbyHistoryItem to the default EventBus, so subscribers learn which
 * history entry is focused. Mode 0 animates the button in and hides it on blur, mode 1 only
 * switches the text colour, and any other mode switches text, icon and background drawable
 * together.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.view.View
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.databinding.ItemForInfoDetailBinding
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import org.greenrobot.eventbus.EventBus

class EmbyHistoryFocusListener(

    val binding: ItemForInfoDetailBinding,

    val item: EmbyHistoryItem,

    val mode: Int

) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        when (mode) {

            // Losing focus only hides the button and does not reset the black text and icon; they
            // are set again on the next focus.
            0 -> {

                if (hasFocus) {

                    AnimationTools.getInstance().scaleIn(binding.detailBtn, 400)

                    EventBus.getDefault().post(item)

                    binding.detailBtnText.setTextColor(Color.BLACK)

                    binding.detailIcon.setColorFilter(Color.BLACK)

                } else {

                    binding.detailBtn.setGone()

                }

            }

            // This mode leaves the icon and background untouched and flips only the text between
            // black and white.
            1 -> {

                if (hasFocus) {

                    binding.detailBtnText.setTextColor(Color.BLACK)

                    EventBus.getDefault().post(item)

                } else {

                    binding.detailBtnText.setTextColor(Color.WHITE)

                }

            }

            else -> {

                if (hasFocus) {

                    binding.detailBtnText.setTextColor(Color.BLACK)

                    binding.detailIcon.setColorFilter(Color.BLACK)

                    binding.detailBtn.setBackgroundResource(R.drawable.btn_select_focused_circle)

                    EventBus.getDefault().post(item)

                } else {

                    binding.detailBtnText.setTextColor(Color.WHITE)

                    binding.detailIcon.setColorFilter(Color.WHITE)

                    binding.detailBtn.setBackgroundResource(R.drawable.btn_select_focused_circle_no)

                }

            }

        }

    }

}
