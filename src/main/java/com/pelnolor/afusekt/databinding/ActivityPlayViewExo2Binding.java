/*
 * Gives typed access to every child view of the play-screen layout, so callers reach each view
 * through a final field instead of a lookup at each use. Callers get an instance from inflate or
 * bind, never from the constructor. inflate creates the view tree, optionally attaches it to a
 * parent, and hands the root to bind. bind looks up each required child by ID and wraps the two
 * included sub-layouts in their own binding classes. Only when all of them are found does bind
 * build the object; otherwise it throws, naming the first ID that was not found.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Every field is final and set once by the constructor, so a binding always points at the views
 * that existed when bind ran. A view later removed from the tree stays referenced here, and a view
 * added later is not picked up.
 */
public final class ActivityPlayViewExo2Binding implements ViewBinding {
    @NonNull
    public final ImageView animeTip;
    @NonNull
    public final AspectRatioFrameLayout aspectRatioFrameLayout;
    @NonNull
    public final ImageView background;
    @NonNull
    public final LinearLayout bottomBox;
    @NonNull
    public final ConstraintLayout bottomControl;
    @NonNull
    public final SubtitleView customSubtitleView;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final TextView gestureTextView;
    @NonNull
    public final ImageView getLast;
    @NonNull
    public final ImageView getNext;
    @NonNull
    public final MaterialTextView jump;
    @NonNull
    public final LinearLayout loading;
    @NonNull
    public final TextView loadingSpeed;
    /**
     * This is the same object as rootView. bind casts the root itself instead of searching for a
     * child, so main and getRoot always return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final ConstraintLayout nameBox;
    @NonNull
    public final TextView pixel;
    @NonNull
    public final LinearLayout playControlBox;
    @NonNull
    public final ImageView playPause;
    /**
     * This holds a nested binding for an included layout, not a view. Reach the included views
     * through its fields, and its top view through its getRoot.
     */
    @NonNull
    public final PlayViewForSetExoBinding playViewForSet;
    @NonNull
    public final PlayViewOtherControlBinding playViewOtherControl;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final MaterialTextView progressAll;
    @NonNull
    public final MaterialTextView progressNow;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final LinearLayout speedFastTip;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView speedTextView;
    @NonNull
    public final TextView speedValueTip;
    @NonNull
    public final TextView timeTextView;
    @NonNull
    public final TextView videoName;
    @NonNull
    public final ImageView videoNameLogo;

    private ActivityPlayViewExo2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView animeTip,
            @NonNull AspectRatioFrameLayout aspectRatioFrameLayout, @NonNull ImageView background,
            @NonNull LinearLayout bottomBox, @NonNull ConstraintLayout bottomControl,
            @NonNull SubtitleView customSubtitleView, @NonNull DanmakuView danmakuView,
            @NonNull TextView gestureTextView, @NonNull ImageView getLast,
            @NonNull ImageView getNext, @NonNull MaterialTextView jump,
            @NonNull LinearLayout loading, @NonNull TextView loadingSpeed,
            @NonNull ConstraintLayout main, @NonNull ConstraintLayout nameBox,
            @NonNull TextView pixel, @NonNull LinearLayout playControlBox,
            @NonNull ImageView playPause, @NonNull PlayViewForSetExoBinding playViewForSet,
            @NonNull PlayViewOtherControlBinding playViewOtherControl,
            @NonNull PlayerView playerView, @NonNull MaterialTextView progressAll,
            @NonNull MaterialTextView progressNow, @NonNull AppCompatSeekBar seekBar,
            @NonNull LinearLayout speedFastTip, @NonNull TextView speedText,
            @NonNull TextView speedTextView, @NonNull TextView speedValueTip,
            @NonNull TextView timeTextView, @NonNull TextView videoName,
            @NonNull ImageView videoNameLogo) {
        this.rootView = rootView;
        this.animeTip = animeTip;
        this.aspectRatioFrameLayout = aspectRatioFrameLayout;
        this.background = background;
        this.bottomBox = bottomBox;
        this.bottomControl = bottomControl;
        this.customSubtitleView = customSubtitleView;
        this.danmakuView = danmakuView;
        this.gestureTextView = gestureTextView;
        this.getLast = getLast;
        this.getNext = getNext;
        this.jump = jump;
        this.loading = loading;
        this.loadingSpeed = loadingSpeed;
        this.main = main;
        this.nameBox = nameBox;
        this.pixel = pixel;
        this.playControlBox = playControlBox;
        this.playPause = playPause;
        this.playViewForSet = playViewForSet;
        this.playViewOtherControl = playViewOtherControl;
        this.playerView = playerView;
        this.progressAll = progressAll;
        this.progressNow = progressNow;
        this.seekBar = seekBar;
        this.speedFastTip = speedFastTip;
        this.speedText = speedText;
        this.speedTextView = speedTextView;
        this.speedValueTip = speedValueTip;
        this.timeTextView = timeTextView;
        this.videoName = videoName;
        this.videoNameLogo = videoNameLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received. When the binding came from inflate, this is the top
        // view inflated from activity_play_view_exo2.
        return rootView;
    }

    /**
     * Declared after the constructor but still assigned in it; Java does not care where a field is
     * declared within the class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ActivityPlayViewExo2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params for any
        // container. The caller must then place getRoot() itself, for example as an activity's
        // content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayViewExo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, so the inflater returns the new root rather than the
        // parent. The parent is still passed so the root gets layout params suited to that
        // container type, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_play_view_exo2, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        // The @Nullable annotation only holds when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayViewExo2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the ID of the failed lookup is still in scope for
        // the error message after the block.
        int id;
        // Each break missingId jumps past the return to the throw below, so the return at the end
        // of the block is the only way out that yields a binding. The order of lookups decides
        // which ID the error reports when several views are absent.
        missingId: {
            id = R.id.anime_tip;
            ImageView animeTip = ViewBindings.findChildViewById(rootView, id);
            if (animeTip == null) {
                break missingId;
            }

            id = R.id.aspectRatioFrameLayout;
            AspectRatioFrameLayout aspectRatioFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (aspectRatioFrameLayout == null) {
                break missingId;
            }

            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.bottomBox;
            LinearLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
            if (bottomBox == null) {
                break missingId;
            }

            id = R.id.bottom_control;
            ConstraintLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
            if (bottomControl == null) {
                break missingId;
            }

            id = R.id.custom_subtitle_view;
            SubtitleView customSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (customSubtitleView == null) {
                break missingId;
            }

            id = R.id.danmakuView;
            DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
            if (danmakuView == null) {
                break missingId;
            }

            id = R.id.gestureTextView;
            TextView gestureTextView = ViewBindings.findChildViewById(rootView, id);
            if (gestureTextView == null) {
                break missingId;
            }

            id = R.id.getLast;
            ImageView getLast = ViewBindings.findChildViewById(rootView, id);
            if (getLast == null) {
                break missingId;
            }

            id = R.id.getNext;
            ImageView getNext = ViewBindings.findChildViewById(rootView, id);
            if (getNext == null) {
                break missingId;
            }

            id = R.id.jump;
            MaterialTextView jump = ViewBindings.findChildViewById(rootView, id);
            if (jump == null) {
                break missingId;
            }

            id = R.id.loading;
            LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loading_speed;
            TextView loadingSpeed = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpeed == null) {
                break missingId;
            }

            // The root is cast rather than looked up, and id is not updated here. A root that is
            // not a ConstraintLayout therefore fails with ClassCastException, not with the
            // missing-view NullPointerException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.name_box;
            ConstraintLayout nameBox = ViewBindings.findChildViewById(rootView, id);
            if (nameBox == null) {
                break missingId;
            }

            id = R.id.pixel;
            TextView pixel = ViewBindings.findChildViewById(rootView, id);
            if (pixel == null) {
                break missingId;
            }

            id = R.id.play_control_box;
            LinearLayout playControlBox = ViewBindings.findChildViewById(rootView, id);
            if (playControlBox == null) {
                break missingId;
            }

            id = R.id.play_pause;
            ImageView playPause = ViewBindings.findChildViewById(rootView, id);
            if (playPause == null) {
                break missingId;
            }

            id = R.id.play_view_for_set;
            View playViewForSet = ViewBindings.findChildViewById(rootView, id);
            if (playViewForSet == null) {
                break missingId;
            }
            // An included layout is first found as a plain View by its include ID, then handed to
            // its own binding class. That class does its own lookups and can throw for views
            // missing inside the include, even after the include itself was found.
            PlayViewForSetExoBinding playViewForSetBinding = PlayViewForSetExoBinding.bind(playViewForSet);

            id = R.id.play_view_other_control;
            View playViewOtherControl = ViewBindings.findChildViewById(rootView, id);
            if (playViewOtherControl == null) {
                break missingId;
            }
            PlayViewOtherControlBinding playViewOtherControlBinding =
                    PlayViewOtherControlBinding.bind(playViewOtherControl);

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.progress_all;
            MaterialTextView progressAll = ViewBindings.findChildViewById(rootView, id);
            if (progressAll == null) {
                break missingId;
            }

            id = R.id.progress_now;
            MaterialTextView progressNow = ViewBindings.findChildViewById(rootView, id);
            if (progressNow == null) {
                break missingId;
            }

            id = R.id.seekBar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.speed_fast_tip;
            LinearLayout speedFastTip = ViewBindings.findChildViewById(rootView, id);
            if (speedFastTip == null) {
                break missingId;
            }

            id = R.id.speed_text;
            TextView speedText = ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }

            id = R.id.speedTextView;
            TextView speedTextView = ViewBindings.findChildViewById(rootView, id);
            if (speedTextView == null) {
                break missingId;
            }

            id = R.id.speed_value_tip;
            TextView speedValueTip = ViewBindings.findChildViewById(rootView, id);
            if (speedValueTip == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            id = R.id.videoName;
            TextView videoName = ViewBindings.findChildViewById(rootView, id);
            if (videoName == null) {
                break missingId;
            }

            id = R.id.video_name_logo;
            ImageView videoNameLogo = ViewBindings.findChildViewById(rootView, id);
            if (videoNameLogo == null) {
                break missingId;
            }

            // Reached only when every check above passed. rootView is cast once more here, and it
            // is the same object already stored as main.
            return new ActivityPlayViewExo2Binding((ConstraintLayout) rootView, animeTip,
                    aspectRatioFrameLayout, background, bottomBox, bottomControl, customSubtitleView,
                    danmakuView, gestureTextView, getLast, getNext, jump, loading, loadingSpeed, main,
                    nameBox, pixel, playControlBox, playPause, playViewForSetBinding,
                    playViewOtherControlBinding, playerView, progressAll, progressNow, seekBar,
                    speedFastTip, speedText, speedTextView, speedValueTip, timeTextView, videoName,
                    videoNameLogo);
        }
        // id still holds the ID of the lookup that failed. For example, if the layout lacks
        // loading_speed, id equals R.id.loading_speed and the message names that resource entry.
        // getResourceName throws Resources.NotFoundException for an ID the resources do not know,
        // but every ID here comes from R.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null or a binding with some fields unset, means a
        // caller never holds an instance with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
