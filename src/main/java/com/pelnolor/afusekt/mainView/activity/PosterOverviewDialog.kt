/*
 * Builds the screen entirely in code: a padded horizontal row holds a fixed-size poster on the
 * left and a scrolling column of the three texts on the right. All values come from intent extras,
 * and the poster is fetched through Glide after the layout is set.
 */
package com.pelnolor.afusekt.mainView.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils

/**
 * The detail screen's overview opened in full: the poster ("videoPic"), the title ("videoName"),
 * the episode line ("episodeName") and the whole plot ("videoPlot").
 */
class PosterOverviewDialog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // pad is 24dp in pixels and also sizes the poster. For example, density 2 gives pad 48 and
        // a 384×576 poster (8×12 pads, a 2:3 shape).
        val pad = (24 * resources.displayMetrics.density).toInt()
        val box = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; setPadding(pad, pad, pad, pad) }
        val poster = ImageView(this)
        box.addView(poster, LinearLayout.LayoutParams(pad * 8, pad * 12))
        val texts = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, 0, 0, 0) }
        for (key in arrayOf("videoName", "episodeName", "videoPlot")) {
            // A missing extra shows as empty text. The plot uses 16sp and the other two use 22sp.
            texts.addView(TextView(this).apply { text = intent.getStringExtra(key).orEmpty(); textSize = if (key == "videoPlot") 16f else 22f })
        }
        // Only the text column scrolls, so the poster stays in place for a long plot.
        box.addView(ScrollView(this).apply { addView(texts) })
        setContentView(box)
        // A missing "videoPic" extra reaches Api.getImageUrl as null.
        GlideUtils.load(this, Api.getImageUrl(4, intent.getStringExtra("videoPic"), this), poster)
    }
}
