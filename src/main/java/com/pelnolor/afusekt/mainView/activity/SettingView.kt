/*
 * Runs one of two settings pages, chosen by the "msg" intent extra. The play page shows the first
 * four entries of a locale-specific JSON list plus player controls; the other page shows the
 * remaining entries plus home and library options. onInitData picks the entries and wires the
 * extra controls. onInitViews loads each entry's saved switch state from SpUtil, attaches
 * SettingAdapter and reacts to taps. On a tap, dark mode and follow-system switch each other off,
 * and background refresh is tied to notification permission. Two activity-result launchers, and
 * onResume, turn refresh back off through resetRefreshBackground whenever notifications turn out
 * to be unavailable.
 */
package com.pelnolor.afusekt.mainView.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.SettingBean
import com.pelnolor.afusekt.bean.SettingList
import com.pelnolor.afusekt.databinding.ActivitySettingViewBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import com.pelnolor.afusekt.recyclerviewAdapter.SettingAdapter
import com.pelnolor.afusekt.tools.CategoryDeal
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisible
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.GsonBuilder
import kotlinx.coroutines.launch

/**
 * The lint suppression covers the whole-list notifyDataSetChanged calls made when one toggle also
 * clears another row whose position is only found at runtime.
 */
@SuppressLint("NotifyDataSetChanged")
class SettingView : BaseActivity<ActivitySettingViewBinding>(ActivitySettingViewBinding::inflate) {

    /**
     * Entries for the current page only, in JSON order; adapter positions match indexes here, so
     * the click callback reads settingItems[position] directly.
     */
    val settingItems: ArrayList<SettingBean> = ArrayList()

    /**
     * Stays null until onInitViews builds it, which is why onResume checks it before touching the
     * list.
     */
    var settingAdapter: SettingAdapter? = null


    // 处理 Android 13 及以上通知权限请求
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!isGranted) {
            // The user has just switched refresh on, so a denial turns the switch back off in both
            // the list and storage.
            resetRefreshBackground()

            Toast.makeText(applicationContext, "后台刷新需要通知权限", Toast.LENGTH_LONG).show()

        }
    }

    // 处理从系统设置页返回后的检查
    private val settingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        // The returned result is not used; the live notification state is read instead, since the
        // user may have changed it on the system screen.
        val isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (!isEnabled) {
            resetRefreshBackground()
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onInitViews() {
        // Follow-system and auto-next default to on and every other item defaults to off; the list
        // was filled by onInitData, which BaseActivity runs first.
        settingItems.forEach {
            // Titles come from the locale-specific JSON, so these matches only work when a JSON
            // title equals the string resource for the current locale.
            if (it.title != resources.getString(R.string.follow_system) && it.title != resources.getString(
                    R.string.auto_next
                )
            ) {
                // The stored key is the displayed title, so if a title differs between the two
                // JSON files, each language keeps its own stored value.
                it.select = SpUtil.getInstance().getBoolean2(applicationContext, it.title, false)
            } else {
                it.select = SpUtil.getInstance().getBoolean2(applicationContext, it.title, true)
            }
        }

        settingAdapter = SettingAdapter(settingItems)
        binding.settingList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.settingList.adapter = settingAdapter
        settingAdapter?.clickListener = object : SettingViewItemClickListener {
            override fun onViewItemClick(view: View?, position: Int) {
                // item.select is saved as it stands, so the item must already hold its new state
                // when this callback runs.
                val item = settingItems[position]

                // 保存设置状态
                SpUtil.getInstance().putBoolean2(applicationContext, item.title, item.select)

                //深色模式设置
                if (item.title == resources.getString(R.string.dark_model)) {
                    // Switching dark mode off forces day mode rather than handing control back to
                    // the system.
                    if (item.select) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

                    }
                    // Either way follow-system is cleared in the list and in storage. Example:
                    // follow-system on, user turns dark on, giving night mode YES with
                    // follow-system false.
                    val findIndex =
                        settingItems.indexOfFirst { settingItems -> settingItems.title == resources.getString(R.string.follow_system) }
                    if (findIndex != -1) {
                        settingItems[findIndex].select = false
                    }
                    SpUtil.getInstance().putBoolean2(
                        applicationContext, resources.getString(R.string.follow_system), false
                    )
                    // A full refresh is used because the cleared row's position is only known from
                    // the search above.
                    settingAdapter?.notifyDataSetChanged()
                }

                // The mirror of the dark-mode branch: turning follow-system off falls back to day
                // mode, not to the previous dark setting, and dark mode is cleared either way.
                if (item.title == resources.getString(R.string.follow_system)) {
                    if (item.select) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                    val findIndex =
                        settingItems.indexOfFirst { settingItems -> settingItems.title == resources.getString(R.string.dark_model) }
                    if (findIndex != -1) {
                        settingItems[findIndex].select = false
                    }
                    SpUtil.getInstance().putBoolean2(
                        applicationContext, resources.getString(R.string.dark_model), false
                    )
                    settingAdapter?.notifyDataSetChanged()
                }
                if (item.title == resources.getString(R.string.refresh_background)) {
                    // This check runs whether the switch was turned on or off. On API 33 and
                    // above, a granted permission leaves the saved value as it is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val result: Int =
                            ContextCompat.checkSelfPermission(
                                applicationContext, Manifest.permission.POST_NOTIFICATIONS
                            )
                        if (result == PackageManager.PERMISSION_DENIED) {
                            // This returns true after an earlier denial. On a first request it
                            // returns false, and it also returns false once the user has blocked
                            // further prompts; in that case the request comes back denied and
                            // permissionLauncher resets the switch.
                            val isReject = ActivityCompat.shouldShowRequestPermissionRationale(
                                this@SettingView, Manifest.permission.POST_NOTIFICATIONS
                            )
                            if (isReject) {
                                /**用户之前拒绝过该权限*/
                                resetRefreshBackground()
                                Toast.makeText(
                                    applicationContext, "后台刷新需要通知权限", Toast.LENGTH_LONG
                                ).show()
                            } else {
                                /**也有可能是我们的权限第一获取*/
                                requestPermissionAndroid13()
                            }
                        }
                    } else {
                        // Below API 33 there is no runtime notification permission, so the
                        // app-level notification setting is checked instead.
                        requestPermissionDownAndroid13()
                    }
                }
                if (item.title == resources.getString(R.string.clean_history)) {
                    // The confirmation action is left to DialogClickHandler, which receives the
                    // message text; nothing is cleared until the user confirms.
                    showTipDialog(
                        this@SettingView,
                        this@SettingView.resources.getString(R.string.clean_history_tip),
                        this@SettingView.resources.getString(R.string.sure_text)
                    )
                }
                if (item.title == this@SettingView.getString(R.string.clear_cache)) {
                    showTipDialog(
                        this@SettingView,
                        this@SettingView.resources.getString(R.string.clear_cache_tip),
                        this@SettingView.resources.getString(R.string.sure_text)
                    )
                }
            }
        }
        // Sliders are numbered 0 to 3 in the same order as their focus listeners in onInitData, so
        // each slider has the same number in both places.
        binding.endTime.addOnChangeListener(SettingSliderListener(this, 0))
        binding.introStartTime.addOnChangeListener(SettingSliderListener(this, 1))
        binding.introEndTime.addOnChangeListener(SettingSliderListener(this, 2))
        binding.speedTime.addOnChangeListener(SettingSliderListener(this, 3))
        // Across this file, SettingItemClickListener receives each number from 0 to 17 exactly
        // once, one per control.
        binding.playSelect.setOnClickListener(SettingItemClickListener(this, 2))
    }

    @SuppressLint("SetTextI18n")
    override fun onInitData() {

        // The template turns a missing extra into the text "null", so msg is never null and a
        // missing extra leads to the general page.
        val msg = "${intent?.getStringExtra("msg")}"

        binding.toolBar.setTitle(msg)

        val gson = GsonBuilder().create()
        // Only an "en" locale picks the English file; every other language uses setting.json.
        val fileName =
            if (CategoryDeal.getLocale(applicationContext).language == "en") "setting_eng.json" else "setting.json"
        val settingList = gson.fromJson(
            CategoryDeal.readJsonFile(this, fileName),
            SettingList::class.java
        )

        binding.endTime.setOnFocusChangeListener(SettingTimeFocusListener(this, 0))
        binding.introStartTime.setOnFocusChangeListener(
            SettingTimeFocusListener(
                this,
                1
            )
        )
        binding.introEndTime.setOnFocusChangeListener(SettingTimeFocusListener(this, 2))
        binding.speedTime.setOnFocusChangeListener(SettingTimeFocusListener(this, 3))

        //本地媒体库模式
        binding.localModeStatus.setChecked(
            SpUtil.getInstance()
                .getBoolean2(applicationContext, getString(R.string.local_library_model), false)
        )
        binding.localModeBox.setOnClickListener(SettingItemClickListener(this, 5))

        binding.settingList.setNestedScrollingEnabled(true)

        // The play page takes entries 0 to 3 and the other page takes 4 to the end. With nine
        // entries, play gets 0..3 and the other page gets 4..8. The play branch needs at least
        // four entries.
        if (msg == resources.getString(R.string.play_set)) {
            for (i in 0 until 4) {
                settingItems.add(settingList[i])
            }

            binding.playSelect.setVisible(View.VISIBLE)
            binding.controlLrBtn.setVisible(View.VISIBLE)
            binding.danmuShow.setVisible(View.VISIBLE)
            binding.playerSet.setVisible(View.VISIBLE)
            binding.playerSet.setOnClickListener(SettingItemClickListener(this, 6))
            binding.setStarEndTimeBox.setVisible(View.VISIBLE)

            binding.autoJumpBox.setVisible(View.VISIBLE)
            binding.autoJumpSwitch.setChecked(
                SpUtil.getInstance().getBoolean2(applicationContext, getString(R.string.auto_jum), false)
            )
            binding.autoJumpBox.setOnClickListener(SettingItemClickListener(this, 7))

            binding.setStarEndSwitch.setChecked(
                SpUtil.getInstance().getBoolean2(
                    applicationContext,
                    getString(R.string.start_end_time_title),
                    true
                )
            )
            // The three time rows are only made visible when the switch is on; otherwise they are
            // left as the layout defines them.
            if (binding.setStarEndSwitch.isChecked) {
                binding.endVideoTime.setVisible(View.VISIBLE)
                binding.introStartVideoTime.setVisible(View.VISIBLE)
                binding.introEndVideoTime.setVisible(View.VISIBLE)
            }
            binding.setStarEndTimeBox.setOnClickListener(SettingItemClickListener(this, 8))

            // Stored seconds are ints, while the sliders take floats. The defaults are 0 for the
            // end time and 5 for fast-forward.
            binding.endTime.setValue(
                SpUtil.getInstance()
                    .getInt2(0, getString(R.string.video_end_time), applicationContext).toFloat()
            )
            binding.speedTime.setValue(
                SpUtil.getInstance()
                    .getInt2(5, getString(R.string.fast_forward_rewind_time), applicationContext).toFloat()
            )
            // getValue returns a Float, so a stored 5 shows as "5.0s".
            binding.speedTimeValue.text = "${binding.speedTime.getValue()}s"

            // "EXO" is shown when no player has been saved.
            binding.playerValue.text = SpUtil.getInstance().getStringOrDefault(applicationContext,
                getString(R.string.select_play), "EXO")

            // These two keys are literal strings rather than string resources, unlike the other
            // keys here.
            binding.introStartTime.setValue(
                SpUtil.getInstance().getInt2(0, "introStart", applicationContext).toFloat()
            )
            binding.introEndTime.setValue(
                SpUtil.getInstance().getInt2(0, "introEnd", applicationContext).toFloat()
            )

            binding.danmuShow.setOnClickListener(SettingItemClickListener(this, 0))

            binding.playerInfoDetail.setVisible(View.VISIBLE)
            // Defaults to true, and the actor and meta rows are shown or hidden to match it.
            val value = SpUtil.getInstance().getBoolean2(applicationContext, getString(R.string.player_info_detail), true)
            binding.playerInfoDetailSwitch.setChecked(value)
            if (value) {
                binding.playerInfoDetailActor.setVisible(View.VISIBLE)
                binding.playerInfoDetailMeta.setVisible(View.VISIBLE)
            }else{
                binding.playerInfoDetailActor.setGone()
                binding.playerInfoDetailMeta.setGone()
            }

            binding.playerInfoDetail.setOnClickListener(SettingItemClickListener(this, 1))

            binding.playerInfoDetailActorSwitch.setChecked(
                SpUtil.getInstance().getBoolean2(
                    applicationContext,
                    getString(R.string.player_info_detail_actor),
                    true
                )
            )
            binding.playerInfoDetailActor.setOnClickListener(SettingItemClickListener(this, 3))

            binding.playerInfoDetailMetaSwitch.setChecked(
                SpUtil.getInstance().getBoolean2(
                    applicationContext,
                    getString(R.string.player_info_detail_meta),
                    true
                )
            )
            binding.playerInfoDetailMeta.setOnClickListener(SettingItemClickListener(this, 4))
        } else {
            for (i in 4 until settingList.size) {
                settingItems.add(settingList[i])
            }
            // lifecycleScope runs on the main thread and nothing inside suspends. Inside the
            // block, this@SettingView is needed because plain this refers to the coroutine scope.
            lifecycleScope.launch {
                binding.coverSet.setVisibility(View.VISIBLE)
                binding.titleIn.setVisibility(View.VISIBLE)
                binding.mediaServer.setVisibility(View.VISIBLE)
                binding.localModeBox.setVisibility(View.VISIBLE)
                binding.homeDetailBox.setVisible(View.VISIBLE)

                binding.homeBanner.setVisible(View.VISIBLE)
                binding.deepseekScraping.setVisible(View.VISIBLE)
                binding.tmdbRateBox.setVisible(View.VISIBLE)

                binding.projectSet.setVisible(View.VISIBLE)
                binding.projectSet.setOnClickListener(SettingItemClickListener(this@SettingView, 9))
                binding.deepseekScraping.setOnClickListener(
                    SettingItemClickListener(
                        this@SettingView,
                        10
                    )
                )

                // This checkbox sits inside tmdbRateBox, whose click listener is number 11.
                binding.popularTmdb.setChecked(
                    SpUtil.getInstance()
                        .getBoolean2(applicationContext, "popularTmdb", false)
                )
                binding.tmdbRateBox.setOnClickListener(
                    SettingItemClickListener(
                        this@SettingView,
                        11
                    )
                )

                // Reads with the activity as context, while the other reads use
                // applicationContext.
                binding.homeBannerStatus.setChecked(
                    SpUtil.getInstance()
                        .getBoolean2(this@SettingView, getString(R.string.home_banner), false)
                )
                binding.homeBanner.setOnClickListener(SettingItemClickListener(this@SettingView, 12))

                // The banner settings row only appears when the banner is enabled.
                if (binding.homeBannerStatus.isChecked) {
                    binding.homeBannerSet.setVisible(View.VISIBLE)
                }
                binding.homeBannerSet.setOnClickListener(
                    SettingItemClickListener(
                        this@SettingView,
                        13
                    )
                )

                binding.mediaServer.setOnClickListener(SettingItemClickListener(this@SettingView, 14))
                binding.coverSet.setOnClickListener(SettingItemClickListener(this@SettingView, 15))

                binding.homeDetailSwitch.setChecked(
                    SpUtil.getInstance()
                        .getBoolean2(applicationContext, getString(R.string.home_detail), true)
                )
                binding.homeDetailBox.setOnClickListener(SettingItemClickListener(this@SettingView, 16))

                //标题聚焦
                binding.titleInStatus.setChecked(
                    SpUtil.getInstance()
                        .getBoolean2(applicationContext, getString(R.string.title_focus), false)
                )
                binding.titleIn.setOnClickListener(SettingItemClickListener(this@SettingView, 17))
            }
        }
    }

    /**
     * Clears the refresh entry in the list, in storage and in the adapter. It expects that entry
     * to be in settingItems, since indexOfFirst returns -1 when it is not found.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun resetRefreshBackground() {
        val index =
            settingItems.indexOfFirst { it.title == resources.getString(R.string.refresh_background) }
        settingItems[index].select = false
        SpUtil.getInstance().putBoolean2(
            applicationContext,
            resources.getString(R.string.refresh_background),
            false
        )
        // This repeats the same search, so it targets the row cleared above.
        settingAdapter?.notifyItemChanged(
            settingItems.indexOfFirst { it.title == resources.getString(R.string.refresh_background) }
        )

    }

    /**
     * If notifications are already enabled, nothing happens and the saved value stands. Otherwise
     * the user is sent to a system screen, and settingLauncher re-checks on return.
     */
    private fun requestPermissionDownAndroid13() {
        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
        val isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled()
        if (!isNotificationEnabled) {
            try {
                val intent = Intent()
                // The app notification settings screen needs API 26. On older versions the intent
                // has no action here and relies only on the extras below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action =
                        Settings.ACTION_APP_NOTIFICATION_SETTINGS;          //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        applicationContext.packageName
                    );
                    intent.putExtra(
                        Settings.EXTRA_CHANNEL_ID,
                        applicationContext.applicationInfo.uid
                    );
                }

                // These extra keys are added on every version, in addition to the standard extras
                // above.
                intent.putExtra("app_package", applicationContext.packageName);
                intent.putExtra("app_uid", applicationContext.applicationInfo.uid);
                settingLauncher.launch(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace();
                //异常情况下进入App设置界面
                val intent = Intent()
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", applicationContext.packageName, null));
                settingLauncher.launch(intent);
            }
        }
    }

    // 触发权限申请流程
    private fun requestPermissionAndroid13() {
        // The outcome arrives in the permissionLauncher callback, which only acts on a denial.
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }


    /**
     * The companion has no activity instance, so showTipDialog takes the SettingView explicitly
     * and uses it as the dialog context and the handler's context.
     */
    companion object {
        private fun showTipDialog(context: SettingView, content: String, confirmText: String) {
            val builder = MaterialAlertDialogBuilder(context)
                .setTitle(context.resources.getString(R.string.tips))
                .setPositiveButton(
                    confirmText,
                    DialogClickHandler(
                        2,
                        content, context
                    )
                )

            // The body text is the same content string that DialogClickHandler receives.
            builder.setMessage(content)
            builder.create().show()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs only when the activity title equals the general-settings string. This catches
        // notification permission being revoked while the app was in the background.
        if (title == resources.getString(R.string.currency)) {
            // 无通知权限且当前设置页有通知权限选项
            val result: Int =
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS)
            // The guards skip the reset before the adapter exists or while the list is still
            // empty.
            if (result == PackageManager.PERMISSION_DENIED && settingAdapter != null && settingItems.isNotEmpty()) {
                resetRefreshBackground()

            }
        }
    }

    /**
     * Reads all play history through the Room DAO and passes the full list to
     * PlayHistoryTools.deleteHistory. It suspends, so it must be called from a coroutine.
     */
    suspend fun loadPlayHistory() {
        val database = AppDatabase.getDatabase(applicationContext)
        val playHistoryDao = database.getPlayHistoryDao()
        val histories = playHistoryDao.getAll()

        PlayHistoryTools.deleteHistory(applicationContext, histories, true)

    }


}
