/*
 * Handles popup menu clicks in one of two modes, fixed by which constructor built the object. Mode
 * 0 works on an AllVideoView. It turns the clicked title into a sort field saved through SpUtil,
 * toggles or resets the view's sortOrder, saves that order and reloads items through getMediaMS.
 * Mode 1 works on a MediaMainActivity. It maps the clicked title to a VideoSource by its position
 * in sourceList, can save that source's id as the home setting, and passes the id to
 * updateCallback. Each branch reads only fields that its own mode's constructor sets.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class MenuItemClickHandler2 : PopupMenu.OnMenuItemClickListener {
    // 构造函数中初始化上下文和视频列表
    constructor(
        context: Context,
        sourceList: ArrayList<String>,
        activity: Boolean,
        activityReference: MediaMainActivity,
        videoSourceList: List<VideoSource>,
        updateCallback: (String) -> Unit
    ) {
        // Mode 1 constructor. Here context holds an Android Context, which the else branch casts
        // back before use.
        bean = 1
        this.context = context
        this.sourceList = sourceList
        this.activity = activity
        this.activityReference = activityReference
        this.videoSourceList = videoSourceList
        this.updateCallback = updateCallback
    }

    constructor(
        any: String,
        activityReference: AllVideoView,
        name: String,
        sourceType: String,
        serverId: String,
        account: Boolean
    ) {
        // Mode 0 constructor. The string any is stored as context and later compared with "emby"
        // and "jellyfin". Every preference key is suffixed with name, so sort settings are kept
        // per name.
        bean = 0
        context = any
        this.activityReference = activityReference
        this.name = name
        this.sourceType = sourceType
        this.serverId = serverId
        this.account = account
    }

    /**
     * Always returns true, so every click is reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (bean) {
            0 -> {
                // This cast holds because only the mode 0 constructor sets bean to 0, and it takes
                // an AllVideoView.
                val activityReference = activityReference as AllVideoView
                val id = item.title
                // For "emby" or "jellyfin", any click first clears the favourite flag. Only the
                // collection item sets it back to "true", further down. For other context values
                // the flag is left as it was.
                if (context == "emby" || context == "jellyfin") {
                    SpUtil.putString(
                        activityReference.applicationContext,
                        "IsFavorite",
                        ""
                    )
                }
                // Despite its name, ascending holds the sort field saved before this click, or
                // "SortName" if none was saved. Each branch compares it with the field it saves to
                // decide whether to toggle.
                val ascending = SpUtil.getStringOrDefault(
                    activityReference.applicationContext,
                    "all_video_sort_emby_" + name,
                    "SortName"
                )
                // The loaded items are cleared on every click before getMediaMS reloads, even when
                // the title matches no branch.
                activityReference.embyItems.clear()
                // Each sort branch saves its field. It then sets Ascending only when the order was
                // Descending and the same field was already saved; otherwise it sets Descending.
                // Example: saved "SortName" with order Descending. Tapping name sort gives
                // Ascending, tapping it again gives Descending, and tapping time sort from either
                // state gives Descending.
                if (id == activityReference.getString(R.string.name_sort)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "SortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="SortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.time_sort)) {
                    // "%2C" is a URL-encoded comma, so each saved value is a comma-separated field
                    // list. Every list ends in SortName except the bare "SortName" and "Random".
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "ProductionYear%2CPremiereDate%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="ProductionYear%2CPremiereDate%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.average_sort)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "CommunityRating%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="CommunityRating%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.join_time_sort)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "DateCreated%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="DateCreated%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.parental_grading)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "OfficialRating%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="OfficialRating%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.year)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "ProductionYear%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="ProductionYear%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.film_critic_ratings)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "CriticRating%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="CriticRating%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.play_date)) {//SeriesDatePlayed
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "SeriesDatePlayed%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="SeriesDatePlayed%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.played_times)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "PlayCount%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="PlayCount%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.add_date_to_the_last_episode)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "DateLastContentAdded%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="DateLastContentAdded%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.nfo_resolution)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "Resolution%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="Resolution%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.size)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "Size%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="Size%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.nfo_bitrate)) {
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "TotalBitrate%2CSortName")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="TotalBitrate%2CSortName"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.random)) {
                    // Random goes through the same toggle rule as the other sort fields.
                    SpUtil.putString(activityReference.applicationContext,"all_video_sort_emby_" + name, "Random")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending" && ascending=="Random"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }else if (id == activityReference.getString(R.string.collection)) {
                    // Collection leaves the saved sort field unchanged. It turns the favourite
                    // flag on and flips the order with no field check: Descending becomes
                    // Ascending, and anything else becomes Descending.
                    SpUtil.putString(activityReference.applicationContext,"IsFavorite", "true")
                    activityReference.sortOrder = if (activityReference.sortOrder=="Descending"){
                        "Ascending"
                    }else{
                        "Descending"
                    }
                }
                // The order is written after every click. For a title that matches no branch, the
                // unchanged order is simply written again.
                SpUtil.putString(activityReference.applicationContext,"all_video_sort_order_emby_" + name, activityReference.sortOrder)
                // The sort field is read back from preferences. It is the value just saved, or the
                // earlier one for collection or an unmatched title, with "SortName" as the
                // default.
                activityReference.getMediaMS(
                    sourceType, name, serverId,
                    SpUtil.getStringOrDefault(
                        activityReference.applicationContext,
                        "all_video_sort_emby_" + name,
                        "SortName"
                    ),
                    account
                )

            }

            else -> {
                // This cast holds because the mode 1 constructor is the one that takes a
                // MediaMainActivity.
                val activityReference = activityReference as MediaMainActivity
                (context as Context).apply {
                    // A null title does nothing. Titles containing the R.string.now text are
                    // skipped.
                    item.title?.let { title ->
                        if (!title.contains(getString(R.string.now))) {
                            // sourceList and videoSourceList must be in the same order, and the
                            // title must be in sourceList. Its index is used directly as the
                            // position in videoSourceList.
                            val index = sourceList.indexOf(title)
                            // Only when this flag is true is the chosen id also saved under the
                            // key read from R.string.set_media_home. The callback runs either way.
                            if (activity){
                                SpUtil.putString(activityReference,
                                    activityReference.getString(R.string.set_media_home),
                                    videoSourceList[index].id
                                )
                            }
                            updateCallback.invoke(videoSourceList[index].id)
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Holds a String in mode 0 and a Context in mode 1.
     */
    private val context:Any
    /**
     * The lateinit fields are assigned only by their own mode's constructor. Reading one in the
     * other mode throws UninitializedPropertyAccessException.
     */
    private lateinit var videoSourceList:List<VideoSource>
    private lateinit var updateCallback: (String) -> Unit
    private var activity:Boolean = false
    /**
     * Holds an AllVideoView in mode 0 and a MediaMainActivity in mode 1; each branch casts it
     * back.
     */
    private val activityReference:Any
    private lateinit var serverId:String
    private lateinit var sourceType:String
    private lateinit var name:String
    private var account:Boolean = false
    /**
     * Set once by the constructor, 0 or 1, and selects the branch in onMenuItemClick.
     */
    private val bean:Int
    private lateinit var sourceList:ArrayList<String>

}
