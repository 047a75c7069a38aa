/*
 * Binds the play_view_for_set_exo layout to an object whose fields reference its root
 * ConstraintLayout and each child view with an ID. The layout has no subtitle delay or video scale
 * controls, but it adds a title text view for the end, intro end and intro start time rows. The
 * inflate overloads create the layout and pass the root to bind. bind resolves each child by
 * resource ID in declaration order, then calls the private constructor. The first child that
 * cannot be found stops the process with a NullPointerException naming its ID, so no partly filled
 * binding is ever returned.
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
import com.google.android.material.textview.MaterialTextView;

public final class PlayViewForSetExoBinding implements ViewBinding {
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

  /**
   * Declared as MaterialTextView, so the view with this ID in the layout must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
    public final MaterialTextView endTimeTitle;

  @NonNull
    public final TextView endTimeValue;

  @NonNull
    public final ConstraintLayout endVideoTime;

  @NonNull
    public final Slider introEndTime;

  @NonNull
    public final MaterialTextView introEndTimeTitle;

  @NonNull
    public final TextView introEndTimeValue;

  @NonNull
    public final ConstraintLayout introEndVideoTime;

  @NonNull
    public final Slider introStartTime;

  @NonNull
    public final MaterialTextView introStartTimeTitle;

  @NonNull
    public final TextView introStartTimeValue;

  @NonNull
    public final ConstraintLayout introStartVideoTime;

  /**
   * The root layout itself, taken by a cast in bind rather than found by ID, so it always equals
   * rootView.
   */
  @NonNull
    public final ConstraintLayout setBox;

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

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked to be non-null.
   */
  private PlayViewForSetExoBinding(@NonNull ConstraintLayout rootView, @NonNull Slider danAlpha,
      @NonNull Slider danmuLines, @NonNull Slider danmuSize, @NonNull Slider danmuSpeed,
      @NonNull Slider endTime, @NonNull MaterialTextView endTimeTitle,
      @NonNull TextView endTimeValue, @NonNull ConstraintLayout endVideoTime,
      @NonNull Slider introEndTime, @NonNull MaterialTextView introEndTimeTitle,
      @NonNull TextView introEndTimeValue, @NonNull ConstraintLayout introEndVideoTime,
      @NonNull Slider introStartTime, @NonNull MaterialTextView introStartTimeTitle,
      @NonNull TextView introStartTimeValue, @NonNull ConstraintLayout introStartVideoTime,
      @NonNull ConstraintLayout setBox, @NonNull LinearLayout subPos, @NonNull Slider subPosValue,
      @NonNull TextView subPosValueText, @NonNull LinearLayout subScale,
      @NonNull Slider subScaleValue, @NonNull TextView subScaleValueText) {
    this.rootView = rootView;
    this.danAlpha = danAlpha;
    this.danmuLines = danmuLines;
    this.danmuSize = danmuSize;
    this.danmuSpeed = danmuSpeed;
    this.endTime = endTime;
    this.endTimeTitle = endTimeTitle;
    this.endTimeValue = endTimeValue;
    this.endVideoTime = endVideoTime;
    this.introEndTime = introEndTime;
    this.introEndTimeTitle = introEndTimeTitle;
    this.introEndTimeValue = introEndTimeValue;
    this.introEndVideoTime = introEndVideoTime;
    this.introStartTime = introStartTime;
    this.introStartTimeTitle = introStartTimeTitle;
    this.introStartTimeValue = introStartTimeValue;
    this.introStartVideoTime = introStartVideoTime;
    this.setBox = setBox;
    this.subPos = subPos;
    this.subPosValue = subPosValue;
    this.subPosValueText = subPosValueText;
    this.subScale = subScale;
    this.subScaleValue = subScaleValue;
    this.subScaleValueText = subScaleValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that leaves the root detached from any parent; the caller must add getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static PlayViewForSetExoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayViewForSetExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately keeps the same root going to bind
    // whether or not it is attached. Passing attachToParent true without a parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.play_view_for_set_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView. rootView must be a ConstraintLayout, because it
   * is cast to one both for setBox and for the constructor.
   */
  @NonNull
  public static PlayViewForSetExoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a break the error message names exactly that
    // view.
    int id;
    // A null result at any step jumps past the constructor call to the exception code that follows
    // this block.
    missingId: {
      id = R.id.dan_alpha;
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

      // The title views are checked between each time slider and its value text, in field order.
      // For example, if only intro_end_time_title is absent, the intro_end_time lookup succeeds
      // and the message names intro_end_time_title.
      id = R.id.end_time_title;
      MaterialTextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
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

      id = R.id.intro_end_time_title;
      MaterialTextView introEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (introEndTimeTitle == null) {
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

      id = R.id.intro_start_time_title;
      MaterialTextView introStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (introStartTimeTitle == null) {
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

      // Needs no null check and leaves id unchanged. A root that is not a ConstraintLayout throws
      // ClassCastException here, once every lookup above it has succeeded.
      ConstraintLayout setBox = (ConstraintLayout) rootView;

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

      // Reached only when all lookups succeeded; the rootView and setBox arguments are the same
      // cast root object.
      return new PlayViewForSetExoBinding((ConstraintLayout) rootView, danAlpha, danmuLines,
          danmuSize, danmuSpeed, endTime, endTimeTitle, endTimeValue, endVideoTime, introEndTime,
          introEndTimeTitle, introEndTimeValue, introEndVideoTime, introStartTime,
          introStartTimeTitle, introStartTimeValue, introStartVideoTime, setBox, subPos, subPosValue,
          subPosValueText, subScale, subScaleValue, subScaleValueText);
    }
    // getResourceName turns the integer ID into a readable package:id/name string; the message
    // uses it because the raw integer would say little.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
