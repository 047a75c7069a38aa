/*
 * Click handler for movie cards that always opens VideoDetailView with type "movie". Variant 1
 * treats the card as a collection: it asks AppDatabase's movie DAO for the movies with the card's
 * collection id and opens the first one. Variant 0 and any other value open the card's own id.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolor.afusekt.AppDatabase;
import com.pelnolor.afusekt.bean.MovieAllData;
import com.pelnolor.afusekt.liveData.MovieData;
import com.pelnolor.afusekt.mainView.activity.VideoDetailView;

import java.util.List;

public final class MovieCardClickListener implements View.OnClickListener {
    public final int variant;
    public final Context context;
    public final MovieAllData movieData;

    /**
     * variant 1 selects the collection lookup; every other value opens movieData's own id.
     */
    public MovieCardClickListener(Context context, MovieAllData movieData, int variant) {
        this.variant = variant;
        this.context = context;
        this.movieData = movieData;
    }

    @Override
    public final void onClick(View view) {
        MovieAllData movieAllData = this.movieData;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                Intent intent = new Intent(context, VideoDetailView.class);
                intent.putExtra("videoId", movieAllData.getId());
                intent.putExtra("type", "movie");
                context.startActivity(intent);
                return;
            case 1:
                // Opens the first movie of the collection, if any
                List<MovieData> byCollectionId = AppDatabase.Companion.getDatabase(context).getMovieDataDao().getByCollectionId(movieAllData.getCollectionId());
                // An empty result opens nothing, so a click on an empty collection has no effect.
                if (!byCollectionId.isEmpty()) {
                    Intent intent2 = new Intent(context, VideoDetailView.class);
                    intent2.putExtra("videoId", byCollectionId.get(0).getId());
                    intent2.putExtra("type", "movie");
                    context.startActivity(intent2);
                    return;
                }
                return;
            default:
                Intent intent3 = new Intent(context, VideoDetailView.class);
                intent3.putExtra("videoId", movieAllData.getId());
                intent3.putExtra("type", "movie");
                context.startActivity(intent3);
                return;
        }
    }
}
