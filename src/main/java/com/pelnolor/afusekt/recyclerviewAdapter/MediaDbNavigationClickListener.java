/*
 * Click handler for a media library entry that opens a screen with the library's identifiers. Mode
 * 1 opens MediaMainActivity with serverType "FnServer" and the source id. Mode 0 and every other
 * mode open AllVideoViewFn with the title, guid and source id.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData;
import com.pelnolor.afusekt.mainView.activity.MediaMainActivity;
import com.pelnolor.afusekt.mainView.activity.fnView.AllVideoViewFn;

//Fn media library list
public final class MediaDbNavigationClickListener implements View.OnClickListener {

    public final int mode;
    public final Context context;
    public final MediaDbListBeanData mediaData;

    public MediaDbNavigationClickListener(Context context, MediaDbListBeanData mediaData, int mode) {
        this.mode = mode;
        this.context = context;
        this.mediaData = mediaData;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (mode) {
            case 0:
                // The receiving screen looks these extras up by key, so renaming a key here breaks
                // the lookup there.
                intent = new Intent(context, AllVideoViewFn.class);
                intent.putExtra("title", mediaData.getTitle());
                intent.putExtra("guid", mediaData.getGuid());
                intent.putExtra("videoSourceId", mediaData.getSourceId());
                context.startActivity(intent);
                break;

            case 1:
                intent = new Intent(context, MediaMainActivity.class);
                // Only this branch sends serverType, and it leaves out title and guid.
                intent.putExtra("serverType", "FnServer");
                intent.putExtra("videoSourceId", mediaData.getSourceId());
                context.startActivity(intent);
                break;

            default:
                // Same extras and target as mode 0.
                intent = new Intent(context, AllVideoViewFn.class);
                intent.putExtra("title", mediaData.getTitle());
                intent.putExtra("guid", mediaData.getGuid());
                intent.putExtra("videoSourceId", mediaData.getSourceId());
                context.startActivity(intent);
                break;

        }
    }
}
