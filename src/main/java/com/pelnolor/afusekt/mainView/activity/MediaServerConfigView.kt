/*
 * Shows the media-server preferences stored through SpUtil and lets the user change them.
 * onInitViews reads each saved value into its switch or label and attaches a
 * MediaServerConfigClickListener carrying an integer code. onClick dispatches on that code to flip
 * a switch and save it, or to open a selection dialog. The row-count and version-preference
 * dialogs are built by showMediaLoadLineDedup and showSelectFlow. The remembered-player and
 * home-source dialogs read cachedSources, which a coroutine fills from the database during
 * onInitViews.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityMediaServerConfigViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaServerConfigView : BaseActivity<ActivityMediaServerConfigViewBinding>(ActivityMediaServerConfigViewBinding::inflate) {

    /**
     * Home sources loaded from the database in onInitViews. The remembered-player (code 15) and
     * home-source (code 16) dialogs both build their item lists from the names here, in list
     * order, so a dialog index maps straight back to an entry in this list.
     */
    val cachedSources = ArrayList<VideoSource>()
    /**
     * Row counts offered for the first page, in display order. -1 stands for showing all rows and
     * is also the default passed to getInt2 when nothing is saved, so an unset preference shows
     * the all label.
     */
    val lineOptions = arrayListOf(3, 4, 5, 6, 7, 8, 10, 15, 20, 30, -1)

    companion object {
        const val defaultIndex = 0
    }

    override fun onInitViews() {
        binding.toolBar.setNavigationOnClickListener(MediaServerConfigClickListener(this, 0))
        val sputil = SpUtil.getInstance()
        // Each switch is seeded from SpUtil before its click listener is attached, using a key
        // that is either a literal or a string resource; the matching onClick branch writes back
        // to that same key.
        binding.versionRememberStatus.isChecked = sputil.getBoolean2(applicationContext, "videoVersionRemember", true)
        binding.versionRememberStatusBox.setOnClickListener(MediaServerConfigClickListener(this, 13))
        binding.jellyfinNext.isChecked = sputil.getBoolean2(applicationContext, getString(R.string.jellyfin_hide_next), false)
        binding.jellyfinNextBox.setOnClickListener(MediaServerConfigClickListener(this, 14))
        val remembered = getString(R.string.follow_default_remember)
        // Falls back to the follow-default text when no player was remembered, so the label is
        // never blank on first run.
        val currentRememberPlayer = sputil.getStringOrDefault(applicationContext, "videoVersionRememberPlayer", remembered)
        binding.versionRememberPlayerStatus.text = currentRememberPlayer
        binding.versionRememberPlayer.setOnClickListener(MediaServerConfigClickListener(this, 15))
        binding.subtitleLanguageFollow.isChecked = sputil.getBoolean2(this, "subtitleLanguageFollow", true)
        binding.subtitleLanguage.setOnClickListener(MediaServerConfigClickListener(this, 1))

        binding.multipleServerVersionStatus.isChecked = sputil.getBoolean2(applicationContext, getString(R.string.multiple_server_version_text), false)
        binding.multipleServerVersion.setOnClickListener(MediaServerConfigClickListener(this, 2))
        binding.additionalPartsStatus.isChecked = sputil.getBoolean2(applicationContext, "isGetAdditionalParts", false)
        binding.additionalPartsBox.setOnClickListener(MediaServerConfigClickListener(this, 3))

        // getInt2 takes the default first and the context last, unlike getBoolean2. With a stored
        // 5 the label reads 5 followed by the row suffix; with nothing stored the -1 default shows
        // the all label.
        val lineConfig = sputil.getInt2(-1, resources.getString(R.string.media_config), applicationContext)
        binding.lineValue.text = if (lineConfig == -1) getString(R.string.all) else "${lineConfig}行"

        binding.chapterSwitch.isChecked = sputil.getBoolean2(applicationContext, getString(R.string.show_chapter), true)
        binding.mediaIncludeStatus.isChecked = sputil.getBoolean2(applicationContext, getString(R.string.show_include), true)
        binding.homeSwitchRemember.isChecked = sputil.getBoolean2(applicationContext, getString(R.string.media_home_remember), false)
        binding.historyShowStatus.isChecked = sputil.getBoolean2(applicationContext, getString(R.string.history_show), false)
        binding.historyShow.setOnClickListener(MediaServerConfigClickListener(this, 4))
        binding.homeSwitch.setOnClickListener(MediaServerConfigClickListener(this, 5))
        binding.chapterBox.setOnClickListener(MediaServerConfigClickListener(this, 6))
        binding.searchResultSplit.isChecked = sputil.getBoolean2(this, "splitStatus", true)
        binding.searchResultSplitBox.setOnClickListener(MediaServerConfigClickListener(this, 7))
        binding.includeBox.setOnClickListener(MediaServerConfigClickListener(this, 8))
        binding.mediaLoadLine.setOnClickListener(MediaServerConfigClickListener(this, 9))
        // Database calls run on Dispatchers.IO while view updates stay on the main thread of
        // lifecycleScope, which also cancels the work if the activity is destroyed.
        lifecycleScope.launch {
            // Home sources are cached before the lookup below so that both selection dialogs can
            // list them later.
            cachedSources.addAll(withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(applicationContext).getVideoSourceDao().getHomeSources()
            })
            // Looks up the saved home source by its stored id; when nothing is saved, the
            // set_media_home_empty resource string is used as the id.
            withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
                    .findById(
                        sputil.getStringOrDefault(applicationContext, getString(R.string.set_media_home), getString(R.string.set_media_home_empty))
                    )
            }?.let {
                // A non-empty backup value is shown in place of the source name.
                binding.mediaValue.text = it.backup.ifEmpty { it.name }
            } ?: run {
                // When no source matches, the stored value itself is shown.
                binding.mediaValue.text = sputil.getStringOrDefault(applicationContext, getString(R.string.set_media_home), getString(R.string.set_media_home_empty))
            }
            // The home-source listener is attached only after cachedSources is filled, so its
            // dialog cannot open before the load finishes.
            binding.mediaSelect.setOnClickListener(MediaServerConfigClickListener(this@MediaServerConfigView, 16))
        }

        binding.bitSizeStatus.isChecked = sputil.getBoolean2(this, getString(R.string.search_bit_with_size), false)
        binding.searchBitWithBox.setOnClickListener(MediaServerConfigClickListener(this, 10))
        binding.pixelStatus.isChecked = sputil.getBoolean2(this, getString(R.string.search_pixel), false)
        binding.searchPixelBox.setOnClickListener(MediaServerConfigClickListener(this, 11))
        // Shows the stored preference string directly, falling back to the determined_by_service
        // text when it is unset.
        binding.videoPlayLikeValue.text = sputil.getStringOrDefault(applicationContext, getString(R.string.video_version_preference), getString(R.string.determined_by_service))
        binding.videoPlayLike.setOnClickListener(MediaServerConfigClickListener(this, 12))
    }

    /**
     * One listener class serves every control. optionType is the code passed in onInitViews and
     * selects the branch in onClick. Holding the activity lets each branch reach binding,
     * resources and cachedSources.
     */
    private class MediaServerConfigClickListener(
        private val mediaService: MediaServerConfigView,
        private val optionType: Int,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (optionType) {
                0 -> {
                    mediaService.finish()
                }

                1 -> {
                    // Toggle branches flip the switch first and then save its new isChecked, so
                    // the stored value equals what the switch shows. The key must match the one
                    // read in onInitViews, or the state will not survive a restart.
                    mediaService.binding.subtitleLanguageFollow.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService, "subtitleLanguageFollow", isChecked)
                    }
                }

                2 -> {
                    mediaService.binding.multipleServerVersionStatus.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance()
                            .putBoolean2(
                                mediaService.applicationContext,
                                mediaService.getString(R.string.multiple_server_version_text),
                                isChecked
                            )
                    }
                }

                3 -> {
                    mediaService.binding.additionalPartsStatus.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService.applicationContext, "isGetAdditionalParts", isChecked)
                    }
                }

                4 -> {
                    mediaService.binding.historyShowStatus.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService.applicationContext, mediaService.getString(R.string.history_show), isChecked)
                    }
                }

                5 -> {
                    mediaService.binding.homeSwitchRemember.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService.applicationContext, mediaService.getString(R.string.media_home_remember), isChecked)
                    }
                }

                6 -> {
                    mediaService.binding.chapterSwitch.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService.applicationContext, mediaService.getString(R.string.show_chapter), isChecked)
                    }
                }

                7 -> {
                    mediaService.binding.searchResultSplit.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService, "splitStatus", isChecked)
                    }
                }

                8 -> {
                    mediaService.binding.mediaIncludeStatus.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService.applicationContext, mediaService.getString(R.string.show_include), isChecked)
                    }
                }

                9 -> {
                    mediaService.showMediaLoadLineDedup()
                }

                10 -> {
                    mediaService.binding.bitSizeStatus.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService, mediaService.getString(R.string.search_bit_with_size), isChecked)
                    }
                }

                11 -> {
                    mediaService.binding.pixelStatus.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService, mediaService.getString(R.string.search_pixel), isChecked)
                    }
                }

                12 -> {
                    mediaService.binding.videoPlayLikeValue.apply {
                        // Passes the label currently on screen; showSelectFlow looks it up among
                        // the target codes to decide which item to preselect.
                        mediaService.showSelectFlow(text.toString())
                    }
                }

                13 -> {
                    mediaService.binding.versionRememberStatus.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService.applicationContext, "videoVersionRemember", isChecked)
                    }
                }

                14 -> {
                    mediaService.binding.jellyfinNext.apply {
                        setChecked(!isChecked)
                        SpUtil.getInstance().putBoolean2(mediaService.applicationContext, mediaService.getString(R.string.jellyfin_hide_next), isChecked)
                    }
                }

                15 -> {
                    // Items are the cached source names in list order. indexOf on the remembered
                    // name gives -1 when the name is absent, for example the follow-default text,
                    // and that leaves no item checked.
                    val actor = mediaService.cachedSources.map {
                        it.name
                    }.toTypedArray()
                    var select = actor.indexOf(
                        SpUtil.getInstance().getStringOrDefault(mediaService.applicationContext, "videoVersionRememberPlayer", mediaService.getString(R.string.follow_default_remember))
                    )
                    android.app.AlertDialog.Builder(mediaService, android.R.style.Theme_Material_Dialog_Alert).setTitle(mediaService.getString(R.string.video_add_plug))
                        .setSingleChoiceItems(actor, select) { _, index, ->
                            select = index
                        }.setNegativeButton(mediaService.getString(R.string.cancel), null)
                        .setPositiveButton(mediaService.getString(R.string.accept)) { _, _ ->
                            if (select >= 0) {
                                // select stays -1 if the user accepts without picking, so nothing
                                // is saved. Otherwise the chosen name is stored and shown.
                                SpUtil.getInstance()
                                    .putStringOrDefault(mediaService, "videoVersionRememberPlayer", actor[select])
                                mediaService.binding.versionRememberPlayerStatus.text = actor[select]
                            }
                        }.show()

                }

                16 -> {
                    val actor = mediaService.cachedSources.map {
                        it.name
                    }.toTypedArray()
                    // Uses the same fallback as onInitViews, so an unset preference is matched as
                    // that resource string.
                    val wantDefault = SpUtil.getInstance().getStringOrDefault(mediaService.applicationContext, mediaService.getString(R.string.set_media_home), mediaService.getString(R.string.set_media_home_empty))
                    // The stored value is a source id, so it is matched against source ids here.
                    // The match below also saves the source id.
                    var select = mediaService.cachedSources.indexOfFirst { it.id == wantDefault }

                    android.app.AlertDialog.Builder(mediaService, android.R.style.Theme_Material_Dialog_Alert).setTitle(mediaService.getString(R.string.media_builder))
                        .setSingleChoiceItems(actor, select) { _, index, ->
                            select = index
                        }.setNegativeButton(mediaService.getString(R.string.cancel), null)
                        .setPositiveButton(mediaService.getString(R.string.accept)) { _, _ ->
                            if (select >= 0) for (i in mediaService.cachedSources)
                                // On accept, the first cached source whose name equals the chosen
                                // label is saved by id and shown with its backup text when
                                // present. If two sources share a name, the earlier one in the
                                // list wins.
                                if (actor[select] == i.name) {
                                    SpUtil.getInstance()
                                        .putStringOrDefault(mediaService, mediaService.getString(R.string.set_media_home), i.id)
                                    mediaService.binding.mediaValue.text =
                                        i.backup.ifEmpty { i.name }
                                    break
                                }
                        }.show()
                }
            }
        }
    }

    /**
     * Preselects the item whose code equals versionPreference. When it matches none, indexOf
     * returns -1 and MediaService.VIDEO_ITEM_TARGET_SELECTOR is used as the index instead.
     */
    private fun showSelectFlow(versionPreference: String) {
        val index =
            MediaService.VIDEO_ITEM_TARGET_CODES.indexOf(versionPreference).takeIf { it >= 0 }
                ?: MediaService.VIDEO_ITEM_TARGET_SELECTOR
        android.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            .setTitle(getString(R.string.video_version_preference))
            .setMessage(getString(R.string.under_test))
            .setSingleChoiceItems(
                MediaService.VIDEO_ITEM_TARGET_LABELS,
                index
            ) { _, index ->
                SpUtil.getInstance().putStringOrDefault(
                    applicationContext,
                    getString(R.string.video_version_preference),
                    MediaService.VIDEO_ITEM_TARGET_CODES[index]
                )
                // Codes and labels are read at the same index, so the two arrays must keep the
                // same length and order. Tapping an item saves at once; accept and cancel only
                // close the dialog.
                binding.videoPlayLikeValue.text = MediaService.VIDEO_ITEM_TARGET_LABELS[index]
            }.setPositiveButton(getString(R.string.accept), null)
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * Builds the labels from lineOptions in order, so an item index maps straight back to
     * lineOptions. For example, index 2 is 5 rows and the last index is -1, the all option.
     */
    private fun showMediaLoadLineDedup() {
        val value = lineOptions.map {
            if (it == -1) {
                getString(R.string.all)
            } else {
                "${it}行"
            }
        }.toTypedArray()
        // The checked item is found by indexOf on the stored count. A count that is not in
        // lineOptions gives -1, and then no item is checked.
        android.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            .setTitle("请选择要展示在第一页的行数")
            .setSingleChoiceItems(
                value,
                lineOptions.indexOf(SpUtil.getInstance()
                    .getInt2(-1, resources.getString(R.string.media_config), applicationContext))
            ) { _, index ->
                SpUtil.getInstance()
                    .putInt2(lineOptions[index], resources.getString(R.string.media_config), applicationContext)
                // The choice is saved on tap, before the dialog closes, so pressing cancel does
                // not undo it.
                binding.lineValue.text = value[index]
            }.setPositiveButton(getString(R.string.accept), null)
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }
}
