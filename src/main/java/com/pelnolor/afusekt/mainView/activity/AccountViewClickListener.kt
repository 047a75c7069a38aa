/*
 * Handles clicks on the account screen, with one listener instance per control and the
 * constructor's action number choosing the branch. Each branch hands off to AccountView: Trakt
 * login or history loading, the subtitle-service login, confirmation dialogs, a push/pull popup
 * menu, or the history-sync switch. Any action other than 0 to 4 falls into the switch toggle, so
 * an unmapped number flips that setting.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.databinding.ActivityAccountViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The same class serves several controls, so the action passed here must match the control it is
 * attached to.
 */
class AccountViewClickListener(private val accountView: AccountView, private val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 ->{
                // A missing token reads as "", so both "never stored" and "stored empty" show the
                // login QR code.
                if(SpUtil.getInstance().getStringOrDefault(accountView.applicationContext,"access_token","").isEmpty()){
                    // lifecycleScope is cancelled when the activity is destroyed, so the QR
                    // display does not outlive the screen.
                    accountView.lifecycleScope.launch {
                        accountView.showTraktLoginQr()
                    }
                }else{
                    // The status toast appears on the click thread before the background load
                    // begins.
                    Toast.makeText(accountView.applicationContext, accountView.getString(R.string.trakt_status), Toast.LENGTH_SHORT).show()
                    // The history load runs on the IO dispatcher in its own scope rather than
                    // lifecycleScope, so it is not cancelled with the activity.
                    CoroutineScope(Dispatchers.IO).launch {
                        accountView.loadTraktHistory()
                    }
                }
            }
            1 ->{
                accountView.lifecycleScope.launch {
                    accountView.showOpenSubtitleLogin()
                }
            }
            2 ->{
                //退出登录确认
                val string = accountView.resources.getString(R.string.login_out_text)
                val sureText = accountView.resources.getString(R.string.make_sure)
                // The logout confirmation uses the same showMessageDialog as account cancellation
                // in action 4. Only the message text differs between the two calls made here.
                accountView.showMessageDialog(string, sureText)
            }
            3 ->{
                // The menu is anchored at the end edge of the clicked view. Both items go to
                // MenuItemClickHandler in mode 0.
                val popupMenu = PopupMenu(accountView, v, Gravity.END, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
                popupMenu.menu.add(accountView.getString(R.string.push))
                popupMenu.menu.add(accountView.getString(R.string.pull))
                val listener = MenuItemClickHandler(accountView, 0)
                popupMenu.setOnMenuItemClickListener(listener)
                popupMenu.show()
            }
            4 ->{
                // The cancellation dialog needs a non-empty HaveBeenProcessed. When it is empty,
                // only a generic "error" toast is shown.
                if (accountView.HaveBeenProcessed!=""){
                    //注销账号
                    val string = accountView.resources.getString(R.string.account_cancellation_tip)
                    val sureText = accountView.resources.getString(R.string.make_sure)
                    accountView.showMessageDialog(string, sureText)
                }else{
                    Toast.makeText(accountView.application, "error", Toast.LENGTH_SHORT).show()
                }

            }
            else ->{
                //播放记录开关
               accountView.binding.let { binding ->
                   binding.historySyncStatus.isChecked = !binding.historySyncStatus.isChecked
                   // The switch is flipped first and its new state is then saved. For example,
                   // unchecked becomes checked and true is stored, so the saved value always
                   // matches what the switch shows.
                   SpUtil.getInstance().putBoolean2(accountView, accountView.getString(R.string.history_sync_by_af_server),
                       accountView.binding.historySyncStatus.isChecked)
               }
            }
        }
    }
}
