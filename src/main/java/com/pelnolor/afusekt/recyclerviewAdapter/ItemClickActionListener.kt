/*
 * Routes a click on many kinds of list items to the matching screen. action picks a branch, and
 * each branch casts the untyped fields viewHolder, context and obj to whatever it expects. A
 * branch then starts an activity with intent extras or hands off to a history or episode callback.
 * What each field holds shifts by branch; in actions 2 to 8 and 12, context is an adapter, data
 * object or view holder rather than an Android Context. A mismatch between action and the stored
 * objects shows up only as a ClassCastException when the click happens.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.GenreItem
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.bean.People
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.ProductionCompany
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.fn.FnActor
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.bean.plex.Metadata
import com.pelnolor.afusekt.bean.plex.PlexLibraryBeanItemMediaContainerDirectory
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListenerForHistory
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.ActorQueryView
import com.pelnolor.afusekt.mainView.activity.AllVideoView
import com.pelnolor.afusekt.mainView.activity.CategoryQueryActivity
import com.pelnolor.afusekt.mainView.activity.PlexActivity
import com.pelnolor.afusekt.mainView.activity.PlexAllView
import com.pelnolor.afusekt.mainView.activity.PlexVideoDetail
import com.pelnolor.afusekt.mainView.activity.VideoDetailView
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.SystemTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemClickActionListener : View.OnClickListener {

    /**
     * Typed Any because its role depends on action: a view holder in actions 3 to 7, but the bound
     * data itself in others, such as FnPlayListBeanData in action 0 or VideoType in action 12.
     */
    val viewHolder : Any
    val obj : Any
    /**
     * Typed Any because actions 2 to 8 and 12 store an adapter, a data object or a view holder
     * here; only actions 0, 1, 9, 10, 11 and the banner branch cast it to Context.
     */
    val context : Any
    val action : Int

    /**
     * Fixes action 1: the item goes into viewHolder and the listener into obj, which is exactly
     * what branch 1 casts them back to.
     */
    constructor(context: Context, item: FnVideoItemItem,bindListener: OnItemClickBoolListener){
        this.viewHolder = item
        this.obj = bindListener
        this.context = context
        this.action = 1
    }

    /**
     * existFlag becomes the action unchanged, so the caller must pick a code whose branch accepts
     * a real Context in context and a VideoListAdapterDiff in obj, as branches 10 and 11 do when
     * they read its videoSource.
     */
    constructor(context: Context,viewHolder: Any,bindListener: VideoListAdapterDiff<*>,existFlag: Int){
        this.obj = bindListener
        this.viewHolder = viewHolder
        this.context = context
        this.action = existFlag

    }

    /**
     * Action 13 has no case of its own, so clicks reach the else branch, which reads obj as the
     * HomeBanner and context as the Context to start from.
     */
    constructor(themeBinding:VideoTypeRecyclerAdapterDiff.BannerViewHolder,homeBanner:HomeBanner,context: Context){
        this.obj = homeBanner
        this.viewHolder = themeBinding
        this.context = context
        this.action = 13
    }

    /**
     * action:
     * 0 fn 播放历史
     * 1 fn 剧集
     * 2 分类
     * 3 emby 演员
     * 4 fn 演员
     * 5 studios / Tag
     * 6 媒体分类
     * 7 媒体分类(仅展示)
     * 8 历史记录
     * 9 plex 历史
     * 10 plex 媒体库
     * 11 plex 视频
     * 12 类型
     * 其他 横幅
     */
    constructor(viewHolder: Any,context: Any,obj:Any,action: Int){
        // Takes any action code; the caller must supply the three objects in the roles that
        // action's branch casts them to.
        this.action = action
        this.viewHolder = viewHolder
        this.context = context
        this.obj = obj
    }

    override fun onClick(v: View) {
        when(action){
            //历史记录
            8 ->{
                val data = (viewHolder as PlayHistoryMiniData)
                // context is the HistoryViewHolder here and is used only for its itemView.context.
                // The callback fires only when findMediaId returns non-null, and nothing happens
                // if bindListener is not an OnItemClickBoolListenerForHistory.
                if(SystemTool.findMediaId(data,(context as VideoListAdapterDiff.HistoryViewHolder).itemView.context) != null){
                    ((obj as VideoListAdapterDiff<*>).bindListener as? OnItemClickBoolListenerForHistory)?.onItemClick(data)
                }
            }
            3 -> {
                // In this branch the view holder supplies the Context, context holds the People
                // record and obj is the EmbyActorAdapter that provides sourceId and domain.
                val intent = Intent((viewHolder as EmbyActorAdapter.ViewHolder).itemView.context, ActorQueryView::class.java)
                val bindingData = (context as People)
                intent.putExtra("actorName",bindingData.name)
                intent.putExtra("actorId",bindingData.id)
                intent.putExtra("from","mediaService")
                intent.putExtra("videoSourceId",(obj as EmbyActorAdapter).sourceId)
                // A null primaryImageTag only leaves out the actorImage extra.
                val imageTag = bindingData.primaryImageTag
                if (imageTag != null){
                    intent.putExtra("actorImage",
                        Api.personImageUrl(
                            (obj as EmbyActorAdapter).domain,imageTag,bindingData.id))
                }
                (viewHolder as EmbyActorAdapter.ViewHolder).itemView.context.startActivity(intent)
            }
            4 -> {
                // Same shape as action 3, but the actor id comes from person_guid, from is "fnOs"
                // instead of "mediaService", and the adapter is FnActorAdapter.
                val intent = Intent((viewHolder as FnActorAdapter.ViewHolder).itemView.context, ActorQueryView::class.java)
                val bindingData = (context as FnActor)
                intent.putExtra("actorName",bindingData.name)
                intent.putExtra("actorId",bindingData.person_guid)
                intent.putExtra("from","fnOs")
                intent.putExtra("videoSourceId",(obj as FnActorAdapter).videoSourceId)
                val profilePath = bindingData.profile_path
                // As in action 3, a null profile_path only leaves out the actorImage extra.
                if (profilePath != null){
                    intent.putExtra("actorImage", Api.actorImage((obj as FnActorAdapter).domain,profilePath))
                }
                (viewHolder as FnActorAdapter.ViewHolder).itemView.context.startActivity(intent)
            }
            5 ->{
                val intent = Intent((viewHolder as StudiosAdapter.ViewHolder).itemView.context, AllVideoView::class.java)
                val bindingData = (context as ProductionCompany)
                intent.putExtra("msg",bindingData.name)
                intent.putExtra("msg2","emby")
                // The two checks are independent, exact-string comparisons: "Tag" puts TagIds,
                // "studios" puts StudioIds, and any other libraryType puts neither id extra while
                // still starting the activity.
                if ((obj as StudiosAdapter).libraryType == "Tag"){
                    intent.putExtra("TagIds",bindingData.id)
                }
                if ((obj as StudiosAdapter).libraryType == "studios"){
                    intent.putExtra("StudioIds",bindingData.id)
                }
                intent.putExtra("parentId","")
                intent.putExtra("videoSourceId",(obj as StudiosAdapter).videoSourceId)
                // The comma between the two item types is already URL-encoded as %2C.
                intent.putExtra("includeItemTypes","Movie%2CSeries")
                (viewHolder as StudiosAdapter.ViewHolder).itemView.context.startActivity(intent)
            }
            2 ->{
                // context is the CategoryAdapter, whose domain is sent as queryType, and obj is
                // the CategoryBean, whose id is sent as a String via toString.
                val intent = Intent((viewHolder as CategoryAdapter.ViewHolder).itemView.context, CategoryQueryActivity::class.java)
                intent.putExtra("queryType",(context as CategoryAdapter).domain)
                intent.putExtra("category",(obj as CategoryBean).category)
                intent.putExtra("categoryId",(obj as CategoryBean).id.toString())
                (viewHolder as CategoryAdapter.ViewHolder).itemView.context.startActivity(intent)
            }
            6 ->{
                // queryType is fixed to "media", and videoSourceId comes from the adapter stored
                // in context.
                val intent = Intent((viewHolder as VideoDetailCategoryMediaAdapter.ViewHolder).itemView.context, CategoryQueryActivity::class.java)
                intent.putExtra("queryType","media")
                intent.putExtra("videoSourceId",(context as VideoDetailCategoryMediaAdapter).videoSourceId)
                intent.putExtra("category",(obj as GenreItem).name)
                intent.putExtra("categoryId",(obj as GenreItem).id)
                (viewHolder as VideoDetailCategoryMediaAdapter.ViewHolder).itemView.context.startActivity(intent)
            }
            7 ->{
                // Identical to action 6 except for the adapter and view holder classes it casts
                // to.
                val intent = Intent((viewHolder as VideoDetailCategoryMediaOnlyShowAdapter.ViewHolder).itemView.context, CategoryQueryActivity::class.java)
                intent.putExtra("queryType","media")
                intent.putExtra("videoSourceId",(context as VideoDetailCategoryMediaOnlyShowAdapter).videoSourceId)
                intent.putExtra("category",(obj as GenreItem).name)
                intent.putExtra("categoryId",(obj as GenreItem).id)
                (viewHolder as VideoDetailCategoryMediaOnlyShowAdapter.ViewHolder).itemView.context.startActivity(intent)
            }
            0 ->{
                // viewHolder holds the FnPlayListBeanData, and obj holds the
                // OnItemClickBoolListener that the Episode path passes on.
                val bindingData = (viewHolder as FnPlayListBeanData)
                // Only "Episode" items go through fnHistoryHolderOpenDetail in a coroutine. Every other
                // type opens the detail page directly.
                if (bindingData.type == "Episode"){
                    CoroutineScope(Dispatchers.Main).launch {
                        fnHistoryHolderOpenDetail(obj as OnItemClickBoolListener,bindingData,context as Context)
                    }
                }else{
                    val intent = Intent(context as Context, FnVideoDetail::class.java)
                    intent.putExtra("videoSourceId",bindingData.sourceId)
                    intent.putExtra("videoId",bindingData.guid)
                    (context as Context).startActivity(intent)
                }
            }
            1 ->{
                // Unlike action 0, every FnVideoItemItem goes through
                // fnVideoEpisodeHolderOpenDetail whatever its type.
                val bindingData = (viewHolder as FnVideoItemItem)
                CoroutineScope(Dispatchers.Main).launch {
                    fnVideoEpisodeHolderOpenDetail(obj as OnItemClickBoolListener,bindingData,context as Context)
                }
            }

            ItemClickActionListener.PLEX_HISTORY_CLICK ->{
                val mealData = (viewHolder as Metadata)
                val videoSource = obj as VideoSource
                // An item of type "episode" opens the detail under its grandparentRatingKey, while
                // any other type uses its own ratingKey. The check is the lowercase "episode",
                // unlike the "Episode" test in action 0.
                val id = if (mealData.type == "episode"){
                    mealData.grandparentRatingKey
                }else{
                    mealData.ratingKey
                }
                val intent = Intent(context as Context, PlexVideoDetail::class.java)
                intent.putExtra("ratingKey",id)
                intent.putExtra("videoSourceId",videoSource.id)
                (context as Context).startActivity(intent)
            }

            ItemClickActionListener.PLEX_MEDIA_LIBRARY ->{
                val mealData = (viewHolder as PlexLibraryBeanItemMediaContainerDirectory)
                val intent = Intent(context as Context, PlexAllView::class.java)
                intent.putExtra("libraryName",mealData.title)
                intent.putExtra("libraryType",mealData.type)
                intent.putExtra("libraryKey",mealData.key)
                // When the adapter has no videoSource, the safe call puts a null videoSourceId
                // instead of failing.
                intent.putExtra("videoSourceId",(obj as VideoListAdapterDiff<*>).videoSource?.id)
                (context as Context).startActivity(intent)
            }

            ItemClickActionListener.PLEX_VIDEO ->{
                val mealData = (viewHolder as PlexMetadata)
                val intent = Intent(context as Context, PlexVideoDetail::class.java)
                intent.putExtra("ratingKey",mealData.ratingKey)
                // As in PLEX_MEDIA_LIBRARY, a missing videoSource yields a null videoSourceId.
                intent.putExtra("videoSourceId",(obj as VideoListAdapterDiff<*>).videoSource?.id)
                (context as Context).startActivity(intent)
            }

            ItemClickActionListener.TYPE_CLICK ->{
                // Only "PlexVideo" and "PlexServer" act; any other videoType matches no case and
                // the click is ignored. context is the row's ViewHolder, which supplies the
                // Context.
                when((viewHolder as VideoType).videoType){
                    "PlexVideo" ->{
                        val intent = Intent((context as VideoTypeRecyclerAdapterDiff.ViewHolder).itemView.context,PlexAllView::class.java)
                        intent.putExtra("libraryName",(viewHolder as VideoType).typeText)
                        intent.putExtra("libraryType",(viewHolder as VideoType).includeItemTypes)
                        intent.putExtra("libraryKey",(viewHolder as VideoType).id)
                        // The PlexVideo case reads the source from the VideoType itself, while
                        // PlexServer below reads it from obj as a VideoSource.
                        intent.putExtra("videoSourceId",(viewHolder as VideoType).videoSource?.id)
                        (context as VideoTypeRecyclerAdapterDiff.ViewHolder).itemView.context.startActivity(intent)
                    }
                    "PlexServer" ->{
                        val intent = Intent((context as VideoTypeRecyclerAdapterDiff.ViewHolder).itemView.context,PlexActivity::class.java)
                        intent.putExtra("videoSourceId",(obj as VideoSource).id)
                        (context as VideoTypeRecyclerAdapterDiff.ViewHolder).itemView.context.startActivity(intent)
                    }
                }
            }
            else ->{
                // Reached by action 13 from the banner constructor and by any other code without
                // its own case, so obj must be a HomeBanner.
                val id = (obj as HomeBanner).id
                // isTv picks the type extra: true gives "tv" and false gives "movie".
                val type = if ((obj as HomeBanner).isTv) "tv" else "movie"
                (viewHolder as VideoTypeRecyclerAdapterDiff.BannerViewHolder)
                val intent = Intent(context as Context, VideoDetailView::class.java)
                intent.putExtra("videoId",id)
                intent.putExtra("type",type)
                (context as Context).startActivity(intent)
            }
        }
    }

    /**
     * Named codes for actions 9 to 12, matching the numbered list on the four-argument constructor
     * and used as case labels in onClick.
     */
    companion object{
        const val PLEX_HISTORY_CLICK = 9

        const val PLEX_MEDIA_LIBRARY = 10

        const val PLEX_VIDEO = 11

        const val TYPE_CLICK = 12

    }
}
