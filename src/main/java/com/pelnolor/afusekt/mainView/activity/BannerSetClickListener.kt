/*
 * Handles clicks on the banner settings screen, with the action code given at construction
 * choosing what happens. Code 0 closes the screen, and code 1 opens a menu of page-transformer
 * names whose choice goes to ActivityCallbackHandler. Code 2 and any higher code each flip one of
 * two switches and store the new state through SpUtil. Each toggle flips the switch first and then
 * saves the value read back from it, so the stored preference matches what the screen shows.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.databinding.ActivityBannerSetViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class BannerSetClickListener ( val view: BannerSetView, val action:Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0-> {
                view.finish()
            }
            1-> {
                val popupMenuList = view.resources.getStringArray(R.array.banner_page_transformer)
                // The clicked view is the anchor, so v must be non-null here. The menu opens below
                // it, and its items come from the string array in order.
                val popupMenu = PopupMenu(view,v!!,Gravity.BOTTOM,R.style.CustomPopupMenu,R.style.CustomPopupMenu)
                for (i in popupMenuList){
                    popupMenu.menu.add(i)
                }
                // Kind 1 tells ActivityCallbackHandler that the picked item is a page-transformer
                // name.
                popupMenu.setOnMenuItemClickListener(ActivityCallbackHandler(view,1))
                popupMenu.show()
            }
            2->{
                with(view){
                    binding.bannerOverviewStatus.isChecked = !binding.bannerOverviewStatus.isChecked
                    val spUtil = SpUtil.getInstance()
                    spUtil.putBoolean2(view,getString(R.string.banner_show_overview),binding.bannerOverviewStatus.isChecked)
                }
            }

            else->{
                with(view){
                    binding.bannerOnlyTitleStatus.isChecked = !binding.bannerOnlyTitleStatus.isChecked
                    val spUtil = SpUtil.getInstance()
                    spUtil.putBoolean2(view,getString(R.string.only_show_name_logo),binding.bannerOnlyTitleStatus.isChecked)
                }
            }
        }

    }

}
