/*
 * Wraps the play_view_for_set layout in one object that holds a typed, non-null reference to each
 * view with an ID, plus the root ConstraintLayout, so callers can drive the sliders and their
 * value labels without repeated lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up every child by resource ID in a fixed order and calls the private
 * constructor only after all of them are found. If a lookup fails, bind throws instead of
 * returning, so any binding a caller receives has every field set. The object holds no other
 * state, and getRoot returns the view that bind received.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.slider.Slider;

public final class PlayViewForSetBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to ConstraintLayout; setBox refers to the same
   * object.
   */
  @NonNull
    private final ConstraintLayout rootView;

  @NonNull
    public final Slider danAlpha;

  @NonNull
    public final Slider danmuLines;

  @NonNull
    public final Slider danmuSize;

  @NonNull
    public final Slider danmuSpeed;

  @NonNull
    public final Slider endTime;

  @NonNull
    public final TextView endTimeValue;

  @NonNull
    public final ConstraintLayout endVideoTime;

  @NonNull
    public final Slider introEndTime;

  @NonNull
    public final TextView introEndTimeValue;

  @NonNull
    public final ConstraintLayout introEndVideoTime;

  @NonNull
    public final Slider introStartTime;

  @NonNull
    public final TextView introStartTimeValue;

  @NonNull
    public final ConstraintLayout introStartVideoTime;

  /**
   * This is not a child lookup but the root view itself, so it is the same reference as rootView
   * and is never reported as missing.
   */
  @NonNull
    public final ConstraintLayout setBox;

  @NonNull
    public final LinearLayout subDelay;

  @NonNull
    public final Slider subDelayValue;

  @NonNull
    public final TextView subDelayValueText;

  @NonNull
    public final LinearLayout subPos;

  @NonNull
    public final Slider subPosValue;

  @NonNull
    public final TextView subPosValueText;

  @NonNull
    public final LinearLayout subScale;

  @NonNull
    public final Slider subScaleValue;

  @NonNull
    public final TextView subScaleValueText;

  @NonNull
    public final LinearLayout videoScale;

  @NonNull
    public final Slider videoScaleValue;

  @NonNull
    public final TextView videoScaleValueText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the non-null
   * annotations hold for every instance; the constructor just stores the references.
   */
  private PlayViewForSetBinding(@NonNull ConstraintLayout rootView, @NonNull Slider danAlpha,
      @NonNull Slider danmuLines, @NonNull Slider danmuSize, @NonNull Slider danmuSpeed,
      @NonNull Slider endTime, @NonNull TextView endTimeValue,
      @NonNull ConstraintLayout endVideoTime, @NonNull Slider introEndTime,
      @NonNull TextView introEndTimeValue, @NonNull ConstraintLayout introEndVideoTime,
      @NonNull Slider introStartTime, @NonNull TextView introStartTimeValue,
      @NonNull ConstraintLayout introStartVideoTime, @NonNull ConstraintLayout setBox,
      @NonNull LinearLayout subDelay, @NonNull Slider subDelayValue,
      @NonNull TextView subDelayValueText, @NonNull LinearLayout subPos,
      @NonNull Slider subPosValue, @NonNull TextView subPosValueText,
      @NonNull LinearLayout subScale, @NonNull Slider subScaleValue,
      @NonNull TextView subScaleValueText, @NonNull LinearLayout videoScale,
      @NonNull Slider videoScaleValue, @NonNull TextView videoScaleValueText) {
    this.rootView = rootView;
    this.danAlpha = danAlpha;
    this.danmuLines = danmuLines;
    this.danmuSize = danmuSize;
    this.danmuSpeed = danmuSpeed;
    this.endTime = endTime;
    this.endTimeValue = endTimeValue;
    this.endVideoTime = endVideoTime;
    this.introEndTime = introEndTime;
    this.introEndTimeValue = introEndTimeValue;
    this.introEndVideoTime = introEndVideoTime;
    this.introStartTime = introStartTime;
    this.introStartTimeValue = introStartTimeValue;
    this.introStartVideoTime = introStartVideoTime;
    this.setBox = setBox;
    this.subDelay = subDelay;
    this.subDelayValue = subDelayValue;
    this.subDelayValueText = subDelayValueText;
    this.subPos = subPos;
    this.subPosValue = subPosValue;
    this.subPosValueText = subPosValueText;
    this.subScale = subScale;
    this.subScaleValue = subScaleValue;
    this.subScaleValueText = subScaleValueText;
    this.videoScale = videoScale;
    this.videoScaleValue = videoScaleValue;
    this.videoScaleValueText = videoScaleValueText;
  }

  /**
   * Returns the root that bind was given, which is the view to add to a hierarchy when inflate was
   * called with attachToParent false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached, and with no parent the inflater
   * does not apply the root's layout_ attributes.
   */
  @NonNull
  public static PlayViewForSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayViewForSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When a parent is given it still supplies layout
    // params for the root, and the addView call below does the attaching. Either way bind receives
    // the same root. If attachToParent is true with a null parent, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.play_view_for_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. It is cast to ConstraintLayout only after the first
   * group of lookups, so a missing child in that group is reported before a wrong root type raises
   * ClassCastException.
   */
  @NonNull
  public static PlayViewForSetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // not found; the error path below reads it.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return at its end. Control
    // reaches the code after the block only when some view is missing.
    missingId: {
      id = R.id.dan_alpha;
      // findChildViewById searches the views below rootView, and assigning its result to a Slider
      // casts it, so a view with this ID but another class throws ClassCastException rather than
      // being treated as missing.
      Slider danAlpha = ViewBindings.findChildViewById(rootView, id);
      if (danAlpha == null) {
        break missingId;
      }

      id = R.id.danmu_lines;
      Slider danmuLines = ViewBindings.findChildViewById(rootView, id);
      if (danmuLines == null) {
        break missingId;
      }

      id = R.id.danmu_size;
      Slider danmuSize = ViewBindings.findChildViewById(rootView, id);
      if (danmuSize == null) {
        break missingId;
      }

      id = R.id.danmu_speed;
      Slider danmuSpeed = ViewBindings.findChildViewById(rootView, id);
      if (danmuSpeed == null) {
        break missingId;
      }

      id = R.id.end_time;
      Slider endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_value;
      TextView endTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (endTimeValue == null) {
        break missingId;
      }

      id = R.id.endVideoTime;
      ConstraintLayout endVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (endVideoTime == null) {
        break missingId;
      }

      id = R.id.intro_end_time;
      Slider introEndTime = ViewBindings.findChildViewById(rootView, id);
      if (introEndTime == null) {
        break missingId;
      }

      id = R.id.intro_end_time_value;
      TextView introEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (introEndTimeValue == null) {
        break missingId;
      }

      id = R.id.introEndVideoTime;
      ConstraintLayout introEndVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (introEndVideoTime == null) {
        break missingId;
      }

      id = R.id.intro_start_time;
      Slider introStartTime = ViewBindings.findChildViewById(rootView, id);
      if (introStartTime == null) {
        break missingId;
      }

      id = R.id.intro_start_time_value;
      TextView introStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (introStartTimeValue == null) {
        break missingId;
      }

      id = R.id.introStartVideoTime;
      ConstraintLayout introStartVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (introStartVideoTime == null) {
        break missingId;
      }

      // No lookup is done here and id is left unchanged, so a later failure still reports the
      // correct child ID.
      ConstraintLayout setBox = (ConstraintLayout) rootView;

      id = R.id.sub_delay;
      LinearLayout subDelay = ViewBindings.findChildViewById(rootView, id);
      if (subDelay == null) {
        break missingId;
      }

      id = R.id.sub_delay_value;
      Slider subDelayValue = ViewBindings.findChildViewById(rootView, id);
      if (subDelayValue == null) {
        break missingId;
      }

      id = R.id.sub_delay_value_text;
      TextView subDelayValueText = ViewBindings.findChildViewById(rootView, id);
      if (subDelayValueText == null) {
        break missingId;
      }

      id = R.id.sub_pos;
      LinearLayout subPos = ViewBindings.findChildViewById(rootView, id);
      if (subPos == null) {
        break missingId;
      }

      id = R.id.sub_pos_value;
      Slider subPosValue = ViewBindings.findChildViewById(rootView, id);
      if (subPosValue == null) {
        break missingId;
      }

      id = R.id.sub_pos_value_text;
      TextView subPosValueText = ViewBindings.findChildViewById(rootView, id);
      if (subPosValueText == null) {
        break missingId;
      }

      id = R.id.sub_scale;
      LinearLayout subScale = ViewBindings.findChildViewById(rootView, id);
      if (subScale == null) {
        break missingId;
      }

      id = R.id.sub_scale_value;
      Slider subScaleValue = ViewBindings.findChildViewById(rootView, id);
      if (subScaleValue == null) {
        break missingId;
      }

      id = R.id.sub_scale_value_text;
      TextView subScaleValueText = ViewBindings.findChildViewById(rootView, id);
      if (subScaleValueText == null) {
        break missingId;
      }

      id = R.id.video_scale;
      LinearLayout videoScale = ViewBindings.findChildViewById(rootView, id);
      if (videoScale == null) {
        break missingId;
      }

      id = R.id.video_scale_value;
      Slider videoScaleValue = ViewBindings.findChildViewById(rootView, id);
      if (videoScaleValue == null) {
        break missingId;
      }

      id = R.id.video_scale_value_text;
      TextView videoScaleValueText = ViewBindings.findChildViewById(rootView, id);
      if (videoScaleValueText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the rootView field,
      // so getRoot() and setBox return the same object.
      return new PlayViewForSetBinding((ConstraintLayout) rootView, danAlpha, danmuLines, danmuSize,
          danmuSpeed, endTime, endTimeValue, endVideoTime, introEndTime, introEndTimeValue,
          introEndVideoTime, introStartTime, introStartTimeValue, introStartVideoTime, setBox,
          subDelay, subDelayValue, subDelayValueText, subPos, subPosValue, subPosValueText,
          subScale, subScaleValue, subScaleValueText, videoScale, videoScaleValue,
          videoScaleValueText);
    }
    // Example: if the sub_delay lookup returned null, id still equals R.id.sub_delay, and
    // getResourceName yields a name of the form package:id/sub_delay, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with the resource name in the message, rather than causing
    // a null field to be dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
