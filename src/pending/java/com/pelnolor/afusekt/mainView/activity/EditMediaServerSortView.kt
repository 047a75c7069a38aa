package com.pelnolor.afusekt.mainView.activity

import unnamed.CommonValueUtils
import android.view.View
import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityEditMediaServerSortViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visible
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Per-source settings screen. The "msg" extra identifies the video source and is also part of
 * per-source preference keys.
 */
class EditMediaServerSortView : BaseActivity<ActivityEditMediaServerSortViewBinding>(ActivityEditMediaServerSortViewBinding::inflate)  {
    override fun onInitData() {
        binding.topAppBar.setNavigationOnClickListener { CommonValueUtils.supportFinishAfterTransition(this) }

        // A missing extra becomes the text "null" through toString, so lookups and keys then use
        // that text.
        val msg = intent.getStringExtra("msg").toString()
        val videoSourceDao = AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
        val videoSource = videoSourceDao.findById(msg)
        binding.multipleManager.setOnClickListener {
            StartActivityMixTools(this).startSourceMediaALLItemsView(ViewStatus.MEDIA_ALL_ITEM_STATUS_MULTIPLE, msg)
        }
        binding.multipleManager.requestFocus()
        // The library manager entry exists only for emby and jellyfin sources. Any other type, or
        // an unknown source, hides it.
        if(videoSource?.sourceType == "emby" || videoSource?.sourceType == "jellyfin"){
            binding.libraryManager.visible(0)
            binding.libraryManager.setOnClickListener {
                // The loading dialog cannot be cancelled by the user. Both the success and failure
                // callbacks close it.
                CloseLoadingDialogUtils.getInstance().setBuilderData(
                    LoadingDialog.Builder(this)
                        .setCancelable(false)
                        .setCancelOutside(false)
                        .setMessage(CommonValueUtils.concat(this.getString(R.string.load_text),this.getString(R.string.please_wait_text)))
                        .create()
                ).show()
                val alertDialogTool = AlertDialogTool()
                if(videoSource != null) {
                    val onResult = object : ComponentCallback {
                        override fun onLoadSuccessful(result: Any) {
                            // UI work is posted to the main thread, so it does not depend on which
                            // thread delivers the callback.
                            runOnUiThread {
                                CloseLoadingDialogUtils.closeDialog()

                                // A result that is not a MediaDetailResponse shows a toast and
                                // stops; no page is loaded.
                                val baseItem = result as? MediaDetailResponse
                                    ?: return@runOnUiThread run {

                                        Toast.makeText(this@EditMediaServerSortView,"null info",Toast.LENGTH_SHORT).show()
                                    }
                                val id  = baseItem.data.id
                                alertDialogTool.loadingServerPage(this@EditMediaServerSortView,id,msg,type = ViewStatus.MEDIA_ALL_ITEM_STATUS_LIBRARY )

                            }

                        }

                        override fun onLoadFailure(errorMsg: Any?) {
                            runOnUiThread {
                                CloseLoadingDialogUtils.closeDialog()
                                errorMsg?.toString()?.let { it1 ->
                                    Toast.makeText(this@EditMediaServerSortView,
                                        it1,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }

                    }
                    // Only EMBY_SETTING_VALUE selects the Emby factory. Every other source
                    // reaching here uses the JellyFin one.
                    if(videoSource.sourceType == SettingValueTools.EMBY_SETTING_VALUE){
                        EmbyDataFactory(this).getServerItemData(onResult,"0",1)
                    }else{
                        JellyFinDataFactory(this).getServerItemData(onResult,"0",1)
                    }
                }

            }
        }else{
            binding.libraryManager.gone()
        }
        val stringArray = resources.getStringArray(R.array.play_mode)
        // The key is per source, e.g. msg "abc" gives "play_mode_abc".
        val playModelFlag = "play_mode_$msg"
        binding.playModelValue.setText(SpUtil.getInstance().getStringOrDefault(applicationContext,playModelFlag,"Auto"))
        binding.playModel.setOnClickListener {

            val playModelFlag = "play_mode_$msg"
            val currentPlayMode = SpUtil.getInstance().getStringOrDefault(applicationContext,playModelFlag,stringArray[0])
            // Gives -1 when the stored mode is not one of the entries in play_mode.
            val modelPosInt = stringArray.indexOfFirst { it == currentPlayMode }
            val selectedItem = modelPosInt

            MaterialAlertDialogBuilder(this)
                .g(getString(R.string.play_model))
                .f(stringArray, selectedItem){ _,which ->
                    MessageDialog.Companion.build()
                        .setTitle(getString(R.string.prompt_text))
                        .setMessage(R.string.update_play_model)
                        .setCancelButton(null)
                        .setOkButton(R.string.sure_text)
                        .setOkButton(object : OnDialogButtonClickListener {
                            override fun onClick(baseDialog: BaseDialog?, view: View?): Boolean {
                                // The preference write runs on IO, while the label and portal
                                // updates below run at once without waiting for it.
                                CoroutineScope(Dispatchers.IO).launch {

                                    SpUtil.getInstance().putString2(applicationContext,playModelFlag,stringArray[which])
                                }
                                binding.playModelValue.setText(stringArray[which])
                                AfuseKtNestedScrolling.portal.updatePlayModel(stringArray[which],msg)
                                return false
                            }
                        })
                        .show(this)

                }

                .c(android.R.string.cancel) { dialog, _ ->  dialog.dismiss() }
                .create()
                .show()
        }
    }

}
