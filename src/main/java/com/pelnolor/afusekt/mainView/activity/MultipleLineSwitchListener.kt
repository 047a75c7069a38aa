/*
 * Handles the switch for a server's LAN-line option. Each change is saved under the check_lan
 * string plus the given suffix. Turning the switch on when none of the backup lines has a LAN
 * address shows a warning that cannot be cancelled.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.CompoundButton
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MultipleLineSwitchListener(
    private val manager: MediaServerMultipleLineManager,
    private val suffix:String,
    private val lines:List<MediaServerLineTable>
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        SpUtil.getInstance().putBoolean2(manager,manager.getString(R.string.check_lan)+suffix,isChecked)
        if(isChecked){
            // any returns false on an empty list, so with no backup lines at all the warning also
            // appears.
            if(!lines.any {SystemTool.isLanAddress(it.serverLine) }){
                    MaterialAlertDialogBuilder(manager)
                    .setTitle(manager.getString(R.string.tips))
                    .setCancelable(false)
                    .setMessage("您的备用线路不存在局域网地址，该配置将无效")
                    .setPositiveButton(manager.getString(R.string.sure_text),
                        LanLineDismissListener(manager)
                    )
                    .create().show()
            }
        }
    }
}
