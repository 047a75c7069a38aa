/*
 * Click handler for a server-version row. It reads the detail screen and the media list from the
 * adapter's callback, then either offers a source picker when the item has several media sources
 * or plays the chosen version directly.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

import com.pelnolor.afusekt.bean.SearchDetail;
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail;
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetailEmbyDealCallback;

// emby 播放版本数据设置
public final class ServerVersionClickListener implements View.OnClickListener {

    public final MultipleServerVersionAdapter adapter;
    public final int position;
    public final int versionIndex;

    public ServerVersionClickListener(MultipleServerVersionAdapter adapter, int position, int versionIndex) {
        this.adapter = adapter;
        this.position = position;
        this.versionIndex = versionIndex;
    }

    @Override
    public void onClick(View v) {

            // The click does nothing when the adapter has no callback; a callback of another class
            // throws ClassCastException.
            MediaActivityDetailEmbyDealCallback embyDealObj = (MediaActivityDetailEmbyDealCallback) adapter.getEmbyDealCallback();
            if (embyDealObj == null) {
                return;
            }

            MediaActivityDetail detail = embyDealObj.getDetail();
            SearchDetail vid = (SearchDetail) embyDealObj.getList().get(position);

            // With two or more sources the bottom sheet is shown and versionIndex is ignored; with
            // zero or one source, versionIndex goes to playMediaSource.
            if (vid.getMediaSource().size() > 1) {
                detail.showBottomSheet(vid.getMediaSource(), null, true, vid);
                return;
            }
            detail.playMediaSource(vid, versionIndex);
            return;
    }
}
