/*
 * Reacts to focus changes on a home banner's detail button. Each change writes the focus state
 * into the shared MediaAllDataShareViewModel's initialized LiveData. Gaining focus also posts two
 * EventBus events, a scroll-to-top event and a show-off event. The button's background, label
 * colour and icon tint then switch between the focused and unfocused looks. Mode 0 posts
 * HomeBannerScrollTop and any other mode posts HomeBannerScrollTopMedia; the restyling is the same
 * in both.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.graphics.Color;
import android.view.View;

import com.pelnolor.afusekt.bean.HomeBannerScrollTop;
import com.pelnolor.afusekt.bean.HomeBannerScrollTopMedia;
import com.pelnolor.afusekt.bean.HomeBannerShowOff;
import com.pelnolor.afusekt.databinding.ItemHomeBannerBinding;
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel;
import com.pelnolor.afusektv.R;

import org.greenrobot.eventbus.EventBus;

//home banner的焦点变化回调
public final class BannerFocusChangeListener implements View.OnFocusChangeListener {

    public final int mode;
    public final VideoTypeRecyclerAdapterDiff.BannerViewHolder holder;

    public BannerFocusChangeListener(VideoTypeRecyclerAdapterDiff.BannerViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                ItemHomeBannerBinding binding = holder.binding;
                // LiveData.setValue must be called on the main thread, where focus callbacks
                // arrive. It is written on both gain and loss, so observers see false once focus
                // leaves.
                MediaAllDataShareViewModel.Companion.getInstance().getInitialized().setValue(hasFocus);
                if (hasFocus) {
                    // Events are posted only when focus is gained; losing focus posts nothing, so
                    // no subscriber gets a matching false event.
                    EventBus.getDefault().post(new HomeBannerScrollTop(true));
                    EventBus.getDefault().post(new HomeBannerShowOff(true));
                    binding.detailBtn.setBackgroundResource(R.drawable.btn_select_focused_circle);
                    // Black text and icon on the focused background; white for the unfocused state.
                    binding.detailBtnText.setTextColor(Color.BLACK);
                    binding.detailIcon.setColorFilter(Color.BLACK);
                } else {
                   binding.detailBtn.setBackgroundResource(R.drawable.btn_select_focused_circle_no);
                    binding.detailBtnText.setTextColor(Color.WHITE);
                    binding.detailIcon.setColorFilter(Color.WHITE);
                }
            // Without this break, mode 0 would fall into the default branch and also post the
            // media scroll event.
            break;
            default:
                ItemHomeBannerBinding binding2 = holder.binding;
                MediaAllDataShareViewModel.Companion.getInstance().getInitialized().setValue(hasFocus);

                if(hasFocus) {
                    // The only difference from mode 0 is the type of this event.
                    EventBus.getDefault().post(new HomeBannerScrollTopMedia(true));
                    EventBus.getDefault().post(new HomeBannerShowOff(true));
                    binding2.detailBtn.setBackgroundResource(R.drawable.btn_select_focused_circle);
                    binding2.detailBtnText.setTextColor(Color.BLACK);
                    binding2.detailIcon.setColorFilter(Color.BLACK);
                } else {
                    binding2.detailBtn.setBackgroundResource(R.drawable.btn_select_focused_circle_no);
                    binding2.detailBtnText.setTextColor(Color.WHITE);
                    binding2.detailIcon.setColorFilter(Color.WHITE);
                }
        }
    }
}
