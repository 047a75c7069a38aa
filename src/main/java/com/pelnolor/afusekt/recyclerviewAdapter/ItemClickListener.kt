/*
 * Turns a click on a list item into the response that fits it by switching on the integer kanJian
 * given at construction. The untyped context and item values carry different payloads depending on
 * that number. Most branches build an explicit Intent for an actor, category, detail or
 * media-server screen and start it from a Context taken from the payload or the holder's view.
 * Other branches hand the item to a callback held by an adapter. Each branch casts context and
 * item with as, so the caller must pair kanJian with matching payload types, or the click throws
 * ClassCastException. Any kanJian outside 0–28 falls to the final Emby person branch.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AdditionalPartsItem
import com.pelnolor.afusekt.bean.AnimeVideo
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.Chapter
import com.pelnolor.afusekt.bean.DanmuEpisode
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyPersonBeanItem
import com.pelnolor.afusekt.bean.EmbySearchItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.MediaCategoryItem
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithActor
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.bean.SearchSuggestBeanItem
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.bean.tmdb.TmdbHotData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListenerForHistory
import com.pelnolor.afusekt.mainView.activity.ActorQueryView
import com.pelnolor.afusekt.mainView.activity.CategoryQueryActivity
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import com.pelnolor.afusekt.mainView.activity.TMDBView
import com.pelnolor.afusekt.mainView.activity.VideoDetailView
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

/**
 * Holds no state beyond the three constructor values, and each click rebuilds its Intent from
 * them. Because item is fixed at construction, a recycled row needs a new listener to reflect
 * newly bound data.
 */
class ItemClickListener(val kanJian:Int, val context: Any? ,val item:Any?) :
    View.OnClickListener {
    /**
     * Only branch 6 reads v. The other branches take their Context from the payload or from the
     * holder's itemView, so they still work when v is null.
     */
    override fun onClick(v: View?) {
        when (kanJian) {
            0 -> {
                //actor item click
                val viewHolder: ActorAdapter.ViewHolder = context as ActorAdapter.ViewHolder
                // The numeric cast id is sent as a String, and "from" is "local" here, unlike the
                // "mediaService" value sent for Emby persons in the final branch.
                val cast = item as Cast
                val view = viewHolder.itemView
                val intent = Intent(view.context, ActorQueryView::class.java)
                intent.putExtra("actorName", cast.name)
                intent.putExtra("actorId", cast.id.toString())
                intent.putExtra("from", "local")
                // The image extra is only added when a profile path exists, so ActorQueryView may
                // receive no "actorImage" at all.
                if (cast.profile_path != null) {
                    intent.putExtra(
                        "actorImage",
                        Api.getImageUrl(view.context, cast.profile_path, "w1280")
                    )
                }
                view.context.startActivity(intent)
            }

            1->{
                //additional part click
                val listener: AdditionalPartAdapter = context as AdditionalPartAdapter
                val item = this.item as AdditionalPartsItem
                listener.listener(item)
            }

            2->{
                //danmu
                val allVideoAdapterDanmu: AllVideoAdapterDanmuPaging = context as AllVideoAdapterDanmuPaging
                val item = this.item as AnimeVideo
                allVideoAdapterDanmu.listener(item)
            }

            3->{
                //Emby item
                val viewHolder = context as AllVideoAdapterEj.ViewHolder
                val allVideoAdapterEj = item as AllVideoAdapterEj
                // A click on a holder that has no bound item yet is ignored instead of calling
                // back with null.
                if (viewHolder.item!=null){
                    allVideoAdapterEj.clickCallBack(viewHolder.item!!)
                }
            }
            4->{
                //Emby banner
                val allVideoAdapterEj = context as AllVideoAdapterEj
                // A banner has no view holder, so the EmbyMovieItem arrives directly in item and
                // is passed straight to the callback.
                val item = item as EmbyMovieItem
                allVideoAdapterEj.clickCallBack(item)
            }
            5->{
                //Emby Folder
                val holder = context as AllVideoAdapterEjFolder
                val item = item as Item
                holder.listener(item)
            }
            6->{
                //fn clk
                val details=context as AllVideoAdapterFn
                val item = item as FnVideoItemItem
                // The click is handled as the adapter's own item click: the item's detail opens.
                v?.let { FnVideoItemClickListener(item, it.context, 2).onClick(it) }
            }
            7->{
                //plex item click
                val plexItemClk = context as AllVideoAdapterPlex
                val item = item as PlexMetadata
                plexItemClk.callback(item)
            }
            8 -> {
                //all-video page item Emby item
                val viewHolder = context as AllVideoPageAdapterEj.ViewHolder
                val allVideoAdapterEj = item as AllVideoPageAdapterEj
                if (viewHolder.item!=null){
                    allVideoAdapterEj.listener(viewHolder.item!!)
                }
            }
            9->{
                //all-video page item Emby banner
                val allVideoAdapterEj = context as AllVideoPageAdapterEj
                val item = item as EmbyMovieItem
                allVideoAdapterEj.listener(item)
            }
            10->{
                //all-video-page-list adapter 分页数据方式下的列表元素点击
                val viewHolder = context as Context
                val item = item as TvAllMiniData
                val paging = AllVideoPagingDataAdapter.GenericViewHolder.defaultValue
                val intent = Intent(viewHolder, VideoDetailView::class.java)
                intent.putExtra("videoId", item.id)
                intent.putExtra("type", "tv")
                viewHolder.startActivity(intent)
            }
            11->{
                //all-video-page-list adapter
                val viewHolder = context as Context
                val item = item as MediaSummaryWithActor
                val paging = AllVideoPagingDataAdapter.GenericViewHolder.defaultValue
                val intent = Intent(viewHolder, VideoDetailView::class.java)
                intent.putExtra("videoId", item.id)
                // A MediaSummaryWithActor with isTv false opens as "movie", otherwise as "tv".
                intent.putExtra("type", if (!item.isTv) "movie" else "tv")
                viewHolder.startActivity(intent)
            }
            12->{
                //all-video-page-list adapter
                val viewHolder = context as Context
                val item = item as MediaSummaryWithVideoSource
                val paging = AllVideoPagingDataAdapter.GenericViewHolder.defaultValue
                val intent = Intent(viewHolder, VideoDetailView::class.java)
                intent.putExtra("videoId", item.id)
                // The same movie/tv choice as branch 11, applied to an item that also carries
                // video-source data.
                intent.putExtra("type", if (!item.isTv) "movie" else "tv")
                viewHolder.startActivity(intent)
            }
            13->{
                //all-video page paging历史视频
                val viewHolder = context as OnItemClickBoolListenerForHistory?
                val item = item as PlayHistoryMiniData
                val paging = AllVideoPagingDataAdapter.HistoryViewHolder.defaultValue
                viewHolder?.onItemClick(item)
            }
            14->{
                //danmu list click
                val adapter = context as DanmuListAdapter
                val item = item as DanmuEpisode
                // clickListener is a function value stored on the adapter, and calling it hands
                // the episode back to the adapter's owner.
                val clickListener = adapter.clickListener
                clickListener(item)
            }
            15->{
                //external url
                val url = context as ExternalUrl
                // The roles are swapped again: context carries the ExternalUrl and item carries
                // the view holder that supplies the Context.
                val holder = item as ExternalUrlsAdapter.ViewHolder
                val viewContext = holder.itemView.context
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url.url))
                // resolveActivity returns null when no installed activity accepts a VIEW intent
                // for this URI. In that case a toast is shown instead of calling startActivity,
                // which would throw ActivityNotFoundException.
                if (intent.resolveActivity(viewContext.packageManager) != null) {
                    viewContext.startActivity(intent)
                } else {
                    Toast.makeText(
                        viewContext,
                        "No application can handle this request. Please install a web browser.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            16->{
                // Same launch as branch 10, but for a full TvAllData. The type is always "tv".
                val content = context as Context
                val item = item as TvAllData
                val intent = Intent(content, VideoDetailView::class.java)
                intent.putExtra("videoId", item.id)
                intent.putExtra("type", "tv")
                content.startActivity(intent)
            }
            17->{
                //media category click
                val content = context as Context
                val item = item as MediaCategoryItem
                // Unlike branches 22 and 23, which send "category", this branch sends queryType
                // "media" together with the item's source id and string name.
                val intent = Intent(content, CategoryQueryActivity::class.java)
                intent.putExtra("queryType", "media")
                intent.putExtra("videoSourceId", item.sourceId)
                intent.putExtra("category", item.name)
                intent.putExtra("categoryId", item.id)
                content.startActivity(intent)
            }
            18->{
                //Chapter item click
                val listener = context as MediaChapterListAdapter
                val item = item as Chapter
                listener.listener(item)
            }
            19->{
                //相同版本merge SearchPage搜索结果点击事件
                val content = context as SearchDetail
                val viewHolderResult = item as Context
                // The user id is the part of the source id before the first "*". For "abc*def" it
                // is "abc"; with no "*" the whole id is used.
                val userId = content.videoSource.id.split("*")[0]
                val domain = content.videoSource.path
                val intent = Intent(viewHolderResult, MediaActivityDetail::class.java)
                // The id sent as parentId depends on the result type. A detail or movie item uses
                // its own id, while an episode uses its seriesId and also attaches season and
                // index extras. Any other type yields null and nothing opens.
                val id = when(content.videoData){
                    is EmbyVideoDetail -> (content.videoData as EmbyVideoDetail).id
                    is EmbyTvEpBeanItem -> {
                        intent.putExtra("SeasonId", (content.videoData as EmbyTvEpBeanItem).seasonId)
                        intent.putExtra("indexNumber", (content.videoData as EmbyTvEpBeanItem).indexNumber)
                        (content.videoData as EmbyTvEpBeanItem).seriesId
                    }
                    is EmbyMovieItem -> (content.videoData as EmbyMovieItem).id
                    else -> null
                }
                if (id != null) {
                    // A detail maps to "Movie" and an episode to "Series". An EmbyMovieItem keeps
                    // its own type, which may be null.
                    val type = when(content.videoData){
                        is EmbyVideoDetail -> "Movie"
                        is EmbyTvEpBeanItem -> "Series"
                        is EmbyMovieItem -> (content.videoData as EmbyMovieItem).type
                        else -> null
                    }
                    // When no type can be found, the Intent is dropped and the click does nothing.
                    if (type != null) {
                        //如果是tv series还需要额外的参数
                        if (content.videoData is EmbyTvEpBeanItem){
                            intent.putExtra("SeasonId", (content.videoData as EmbyTvEpBeanItem).seasonId)
                            intent.putExtra("IndexNumber", (content.videoData as EmbyTvEpBeanItem).indexNumber)
                        }
                        // This branch always sends the "emby" type, plus the source's id, path as
                        // domain and token, so the detail screen can query that server itself.
                        intent.putExtra("type", "emby")
                        intent.putExtra("parentId", id)
                        intent.putExtra("videoType", type)
                        intent.putExtra("userId", userId)
                        intent.putExtra("sourceId", content.videoSource.id)
                        intent.putExtra("domain", domain)
                        intent.putExtra("token", content.videoSource.token)
                        viewHolderResult.startActivity(intent)
                    }
                }
            }
            20->{
                //search chip click
                val viewHolderSearchChip = context as Context
                // A search suggestion carries its own source type, credentials and domain, so this
                // branch needs no database lookup.
                val content = item as SearchSuggestBeanItem
                val intent = Intent(viewHolderSearchChip, MediaActivityDetail::class.java)
                intent.putExtra("type", content.sourceType)
                intent.putExtra("parentId", content.id)
                intent.putExtra("videoType",content.type)
                intent.putExtra("sourceId", content.sourceId)
                intent.putExtra("userId", content.userId)
                intent.putExtra("domain", content.domain)
                intent.putExtra("token", content.token)
                viewHolderSearchChip.startActivity(intent)
            }
            21->{
                //Tmdb hot data click
                val adapter = context as TmdbDBHotAdapter.TmdbHotDataHolder
                val item = item as TmdbHotData
                // Only apiType and videoType are sent, so TMDBView opens a list for that type
                // rather than the clicked title's own entry.
                val intent = Intent(adapter.binding.root.context, TMDBView::class.java)
                intent.putExtra("apiType", item.apiType)
                intent.putExtra("videoType", item.videoType)
                adapter.binding.root.context.startActivity(intent)
            }
            22->{
                //点击category跳转事件
                val viewHolder = context as VideoDetailCategoryAdapter.ViewHolder
                val bean = item as CategoryBean
                val intent = Intent(viewHolder.itemView.context, CategoryQueryActivity::class.java)
                intent.putExtra("queryType","category")
                intent.putExtra("category", bean.category)
                // The numeric category id is sent as a String, and no source id is included.
                intent.putExtra("categoryId", bean.id.toString())
                viewHolder.itemView.context.startActivity(intent)
            }
            23->{
                //点击category跳转事件 only show
                val viewHolder = context as VideoDetailCategoryOnlyShowAdapter.ViewHolder
                val bean = item as CategoryBean
                val intent = Intent(viewHolder.itemView.context, CategoryQueryActivity::class.java)
                intent.putExtra("queryType","category")
                intent.putExtra("category", bean.category)
                intent.putExtra("categoryId", bean.id.toString())
                viewHolder.itemView.context.startActivity(intent)
            }
            24 ->{
                //videoList item click
                val viewHolder = context as VideoListAdapterDiff.ViewHolderVideo
                // The type extra is always "tv" for TvAllData rows.
                val bean = item as TvAllData
                val intent = Intent(viewHolder.itemView.context, VideoDetailView::class.java)
                intent.putExtra("videoId", bean.id)
                intent.putExtra("type", "tv")
                viewHolder.itemView.context.startActivity(intent)
            }
            25->{
                //video list (base)
                val viewHolder = context as VideoListByDetailAdapter.ViewHolder
                val cache = item as MediaSummary
                val intent = Intent(viewHolder.itemView.context, VideoDetailView::class.java)
                intent.putExtra("videoId", cache.id)
                // A MediaSummary with isTv false opens as "movie", otherwise as "tv".
                intent.putExtra("type", if (!cache.isTv) "movie" else "tv")
                viewHolder.itemView.context.startActivity(intent)
            }
            26->{
                //ListEjItem
                val viewHolder = context as VideoListByDetailAdapter.ViewHolder
                val item = item as EmbyMovieItem
                // The item's source id is used to look up the stored video source, so credentials
                // come from the database rather than from the item.
                val sourceViewModel = AppDatabase.getDatabase(viewHolder.itemView.context).getVideoSourceDao()
                val source = sourceViewModel.findById(item.sourceId ?: "")
                // If no source row matches, the click does nothing. Otherwise
                // MediaServiceRequestTool decides how to open the item.
                if (source != null) {
                    MediaServiceRequestTool.onMediaItemClick(item,source, viewHolder.itemView.context)
                }
            }
            27->{
                //ListIntegrationItem
                val viewHolder = context as VideoListByDetailAdapter.ViewHolder
                // An EmbySearchItem carries its own user id, domain and token, so this branch
                // opens MediaActivityDetail directly with the "emby" type.
                val item = item as EmbySearchItem
                val intent = Intent(viewHolder.itemView.context, MediaActivityDetail::class.java)
                intent.putExtra("type", "emby")
                intent.putExtra("parentId", item.id)
                intent.putExtra("videoType", item.type)
                intent.putExtra("userId", item.userId)
                intent.putExtra("sourceId", item.sourceId)
                intent.putExtra("domain", item.domain)
                intent.putExtra("token", item.token)
                viewHolder.itemView.context.startActivity(intent)
            }
            28->{
                //ActorItem
                val viewHolder = context as VideoListByDetailAdapter.ViewHolder
                // This matches branch 0, except that the image URL is built with
                // Api.getImageUrlWithType from the item's profile path.
                val item = item as Cast
                val view = viewHolder.itemView
                val intent = Intent(view.context, ActorQueryView::class.java)
                intent.putExtra("actorName", item.name)
                intent.putExtra("actorId", item.id.toString())
                intent.putExtra("from", "local")
                if (item.profile_path != null) {
                    intent.putExtra(
                        "actorImage",
                        Api.getImageUrlWithType(
                            4,
                            item.profile_path,
                            view.context
                        )
                    )
                }
                view.context.startActivity(intent)
            }
            else->{
                //ActorEjItem
                val viewHolder = context as VideoListByDetailAdapter.ViewHolder
                val item = item as EmbyPersonBeanItem
                val view = viewHolder.itemView
                val intent = Intent(view.context, ActorQueryView::class.java)
                intent.putExtra("actorName", item.name)
                // The Emby person id is already a String. The "from" value and the source id let
                // ActorQueryView tell these results from local cast entries.
                intent.putExtra("actorId", item.id)
                intent.putExtra("from", "mediaService")
                intent.putExtra("videoSourceId", item.sourceId)
                // The image URL is only built when the person has a primary image tag. It combines
                // the domain, that tag and the person id.
                if (item.imageTags.primary!=null){
                    intent.putExtra("actorImage", Api.getEmbyImageUrl(
                        item.domain,item.imageTags.primary!!,item.id))
                }
                view.context.startActivity(intent)
            }
        }
    }
}
