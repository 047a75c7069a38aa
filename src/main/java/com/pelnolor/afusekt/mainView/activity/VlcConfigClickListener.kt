/*
 * Handles clicks on the VLC settings screen. Actions 0 to 2 flip a switch and save its new state.
 * Any other action opens a popup menu of hardware acceleration modes, and the choice is handled by
 * MenuItemClickHandler with code 5.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusekt.databinding.ActivityVlcPlayerConfigBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class VlcConfigClickListener(
    private val vlcConfig: VlcPlayerConfig,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action){
            // The switch is flipped before saving, so the stored value is the new state rather
            // than the one shown when the user clicked.
            0->{vlcConfig.binding.audioDigitalStatus.let { it.isChecked = !it.isChecked }
                SpUtil.getInstance().putBoolean2(vlcConfig,vlcConfig.getString(R.string.audio_digital_title),vlcConfig.binding.audioDigitalStatus.isChecked)
            }
            1->{vlcConfig.binding.enableFrameSkip.let { it.isChecked = !it.isChecked }
                // The other two switches save through ActivityUtils.saveChecked, which is passed
                // the switch after it has been flipped.
                ActivityUtils.saveChecked(vlcConfig.binding.enableFrameSkip,SpUtil.getInstance(),vlcConfig.applicationContext,vlcConfig.getString(R.string.enable_frame_skip))
            }
            2->{vlcConfig.binding.videoMatchFrameRateTitle.let { it.isChecked = !it.isChecked }
                ActivityUtils.saveChecked(vlcConfig.binding.videoMatchFrameRateTitle,SpUtil.getInstance(),vlcConfig.applicationContext,vlcConfig.getString(R.string.video_match_frame_rate_title))
            }
            else->{
                val view = vlcConfig
                //创建弹出式菜单对象
                //传入 Context, 所需的View（也就是sender）, 描点
                //两种主题进行样式覆盖
                val popup = PopupMenu(view, v, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)

                val menu = popup.menu

                //增加菜单项
                menu.add(vlcConfig.getString(R.string.auto))
                // Items are added without ids, so each has Menu.NONE as its id and they keep
                // insertion order: auto, disabled, decoding, full.
                menu.add(vlcConfig.getString(R.string.hardware_acceleration_disabled))
                menu.add(vlcConfig.getString(R.string.hardware_acceleration_decoding))
                menu.add(vlcConfig.getString(R.string.hardware_acceleration_full))
                //菜单项被点击的监听
                popup.setOnMenuItemClickListener(MenuItemClickHandler(view,5))
                //弹出菜单
                popup.show()
            }
        }
    }
}
