/*
 * Fills a detail view for one NowPlayingData item: it shows a fixed status notice, hides the share
 * titles and lists, writes score, year, name and overview, loads the poster plainly and the
 * backdrop blurred, builds a horizontal genre list, and finally launches nullbrShowInfo in the
 * given scope. Genre names come from the genres list passed in, matched against the item's genre
 * ids. Everything except that last launch runs synchronously inside invoke, so it touches views on
 * the calling thread and needs a view that contains every id looked up.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.Genre
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.recyclerviewAdapter.VideoDetailCategoryAdapter
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class DetailViewInitializer(private val context: Context, private val data: NowPlayingData, private val genres: List<Genre>, private val scope: CoroutineScope, private val job: CompletableJob, private val dialog: AlertDialog?): (View) -> Unit {
    override fun invoke(view: View) {
        val nullbrKeyStatus = view.findViewById<TextView>(R.id.nullbr_key_status)
        nullbrKeyStatus.text = "NullBr仅支持手机端"
        nullbrKeyStatus.visibility = View.VISIBLE
        val nullbrList = view.findViewById<RecyclerView>(R.id.media_server_list)
        val moviePic = view.findViewById<ImageView>(R.id.backdropPath)
        val name = view.findViewById<TextView>(R.id.video_name)
        val desc = view.findViewById<TextView>(R.id.overview)
        val poster = view.findViewById<ImageView>(R.id.poster)
        val score = view.findViewById<TextView>(R.id.vote_average)
        val year = view.findViewById<TextView>(R.id.video_year)
        val drive115Title = view.findViewById<TextView>(R.id.drive_115_title)
        val magnetTitle = view.findViewById<TextView>(R.id.magnet_title)
        val ed2kTitle = view.findViewById<TextView>(R.id.ed2k_title)
        setGone(drive115Title)
        setGone(magnetTitle)
        setGone(ed2kTitle)
        val drive115List = view.findViewById<RecyclerView>(R.id.drive_115_share_list)
        val magnetList = view.findViewById<RecyclerView>(R.id.magnet_share_list)
        val ed2kList = view.findViewById<RecyclerView>(R.id.ed2k_share_list)
        setGone(drive115List)
        setGone(magnetList)
        setGone(ed2kList)
        val categoryList = view.findViewById<RecyclerView>(R.id.category)
        // One decimal place with the default locale, e.g. 7.46 shows as 7.5, and some locales
        // print a comma instead of a point.
        score.text = String.format("%.1f",data.voteAverage)
        year.text = data.videoYear
        name.text = data.videoName
        desc.text = data.overview
        Api.imageUrlBySizeIndex(4, data.posterPath, context).let {
            GlideUtils.getInstance().loadSimply(
                context,
                it,
                poster
            )
        }
        // The backdrop is center-cropped first and then blurred with radius 50, in the order
        // MultiTransformation lists them.
        Glide.with(context)
            .load(Api.imageUrlBySizeIndex(4, data.backdropPath, context))
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(CenterCrop(), BlurTransformation(50))
                )
            )
            .into(moviePic)
        // Genre ids are written to JSON and parsed back into a JSONArray. Gson writes "null" for a
        // null list, which passes the isNotEmpty check, so JSONArray throws there and the catch
        // below skips the genre list.
        val genresForView = Gson().toJson(data.genreIds)
        if (genresForView.isNotEmpty()) {
            try {
                val genresArray = JSONArray(genresForView)

                val findGenre = mutableListOf<CategoryBean>()
                // Ids with no matching Genre are skipped, so the list can be shorter than
                // genreIds; if genres holds duplicate ids, find takes the first.
                for (i in 0 until genresArray.length()) {
                    genres.find { it.id == genresArray.getInt(i) }?.also {
                        findGenre.add(
                            CategoryBean(
                                it.id,
                                it.name,
                                "",
                                null
                            )
                        )
                    }
                }

                categoryList.apply {
                    layoutManager = LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                    // Removing the previous decoration before adding a new one keeps spacing from
                    // stacking when the same RecyclerView is filled again.
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    addItemDecoration(HorizontalSpaceItemDecoration(14f, 14f, 0f))
                    adapter = VideoDetailCategoryAdapter(findGenre)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The server info loads asynchronously after the rest of the view is filled, with job and
        // dialog handed on to nullbrShowInfo.
        scope.launch {
            nullbrShowInfo(context,nullbrList,data,job,dialog)
        }
    }
}
