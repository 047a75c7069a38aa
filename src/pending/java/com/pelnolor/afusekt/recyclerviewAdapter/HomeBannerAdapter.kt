/*
 * Binds home-screen banner items in a banner carousel, where every holder is created from the same
 * child layout as a LocalBannerViewHolder. onBindView dispatches on the item type, and HomeBanner
 * items go to the holder's bind, which looks up the stored TV or movie record by id. If that
 * record already has a logo path, videoLogoShow loads the resolved URL with Glide. Otherwise a
 * main-thread coroutine calls videoLogoGet, which fetches a logo, saves it and then calls back
 * into videoLogoShow. EmbyMovieItem entries are matched, but nothing is bound for them.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.databinding.ItemHomeBannerChildBinding
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.youth.banner.adapter.BannerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeBannerAdapter<T> protected constructor() :
    BannerAdapter<T, RecyclerView.ViewHolder>(null) {
    /**
     * Items of any other type fall through the when unbound. A HomeBanner whose holder is not a
     * LocalBannerViewHolder is skipped by the safe cast's early return.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder, data: T, position: Int, size: Int) {
        when (data) {
            is EmbyMovieItem -> {
                if (holder is HomeBannerAdapter<*>.MediaServerViewHolder) {
                    // nothing is bound for media server items here
                }
            }

            is HomeBanner -> {
                val banner = data as HomeBanner
                val vh = holder as? LocalBannerViewHolder ?: return
                vh.bind(banner, holder.itemView.context)
            }
        }
    }

    /**
     * viewType is ignored, so every item gets the same layout and holder class. Passing
     * attachToRoot false leaves attaching the view to the RecyclerView.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = ItemHomeBannerChildBinding.inflate(inflater, parent, false)

        return LocalBannerViewHolder(binding.root)
    }

    inner class MediaServerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LocalBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The DAO lookups are plain calls, so they run on whatever thread calls bind. banner.id
         * keys the local record, while videoLogoGet uses banner.videoId for the remote request.
         */
        fun bind(banner: HomeBanner, context: Context) {
            if (banner.isTv) {
                val tvData = AppDatabase.getDatabase(context).getTvDataDao().findById(banner.id)

                // A missing record and a record without a logo path both take the fetch branch.
                // The !! relies on logoPath having just been checked as non-null.
                if (tvData?.logoPath != null) {
                    videoLogoShow(context, tvData.logoPath!!)
                } else {
                    // A new scope is created on every call and is not tied to the holder.
                    CoroutineScope(Dispatchers.Main).launch {
                        videoLogoGet(banner, this@LocalBannerViewHolder, context)
                    }
                }
            } else {
                val movieData = AppDatabase.getDatabase(context).getMovieDataDao().findById(banner.id)
                if (movieData?.logoPath != null) {
                    videoLogoShow(context, movieData.logoPath!!)
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        videoLogoGet(banner, this@LocalBannerViewHolder, context)
                    }
                }
            }
        }

        /**
         * The logo path is resolved through Api.getUrl with the "original" argument, then passed
         * through GlideUtils.formatUrl before being loaded with the given context.
         */
        fun videoLogoShow(context: Context, logoPath: String) {
            Glide.with(context)
                .load(GlideUtils.getInstance().formatUrl(Api.getUrl(context, logoPath, "original")))
                .z(object : RequestListener<Drawable> {
                    // Returning false from both callbacks lets Glide continue its own failure or
                    // success handling on the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        CoroutineScope(Dispatchers.Main).launch {
                            AnimationTools.animate()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        CoroutineScope(Dispatchers.Main).launch {
                        }
                        return false
                    }
                }).B()
        }
    }

}
