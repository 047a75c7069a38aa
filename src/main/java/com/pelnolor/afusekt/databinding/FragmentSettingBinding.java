/*
 * Gives typed access to the ten views of the fragment_setting layout: five ConstraintLayouts and
 * five ImageViews under a FrameLayout root. inflate builds the tree, adds it to parent only when
 * asked, and hands the root to bind. bind looks up every view by id in a fixed order and builds
 * the binding only if all are found. Otherwise it throws an exception naming the first id it could
 * not find.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

/**
 * All fields are final and public, so callers read the views directly, and the references never
 * change after bind.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final ConstraintLayout aboutSet;

  @NonNull
  public final ConstraintLayout accountSet;

  @NonNull
  public final ConstraintLayout currency;

  @NonNull
  public final ImageView iconSet;

  @NonNull
  public final ImageView personSet;

  @NonNull
  public final ConstraintLayout playControl;

  @NonNull
  public final ImageView playSet;

  @NonNull
  public final ConstraintLayout wiFiDirect;

  @NonNull
  public final ImageView wifiIcon;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which rejects
   * any null view first.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView aboutIcon,
      @NonNull ConstraintLayout aboutSet, @NonNull ConstraintLayout accountSet,
      @NonNull ConstraintLayout currency, @NonNull ImageView iconSet,
      @NonNull ImageView personSet, @NonNull ConstraintLayout playControl,
      @NonNull ImageView playSet, @NonNull ConstraintLayout wiFiDirect,
      @NonNull ImageView wifiIcon) {
    this.rootView = rootView;
    this.aboutIcon = aboutIcon;
    this.aboutSet = aboutSet;
    this.accountSet = accountSet;
    this.currency = currency;
    this.iconSet = iconSet;
    this.personSet = personSet;
    this.playControl = playControl;
    this.playSet = playSet;
    this.wiFiDirect = wiFiDirect;
    this.wifiIcon = wifiIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own root. Attaching to parent happens
    // separately and only when requested.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the tree after any addView, so a missing view throws after root is already
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // The ids mix snake_case and camelCase, and each field name follows its id. Renaming an id in
    // the layout changes the R.id constant used here and the matching field.
    missingId: {
      id = R.id.about_icon;
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      // Each check sets id first, so after a break id names the view that failed. For example, if
      // about_icon is found but aboutSet is not, the message names aboutSet.
      id = R.id.aboutSet;
      ConstraintLayout aboutSet = ViewBindings.findChildViewById(rootView, id);
      if (aboutSet == null) {
        break missingId;
      }

      id = R.id.accountSet;
      ConstraintLayout accountSet = ViewBindings.findChildViewById(rootView, id);
      if (accountSet == null) {
        break missingId;
      }

      id = R.id.currency;
      // findChildViewById returns null for an absent id, which leads to the break. A view of
      // another class throws ClassCastException at this assignment instead.
      ConstraintLayout currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.icon_set;
      ImageView iconSet = ViewBindings.findChildViewById(rootView, id);
      if (iconSet == null) {
        break missingId;
      }

      id = R.id.person_set;
      ImageView personSet = ViewBindings.findChildViewById(rootView, id);
      if (personSet == null) {
        break missingId;
      }

      id = R.id.playControl;
      ConstraintLayout playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.play_set;
      ImageView playSet = ViewBindings.findChildViewById(rootView, id);
      if (playSet == null) {
        break missingId;
      }

      id = R.id.wiFiDirect;
      ConstraintLayout wiFiDirect = ViewBindings.findChildViewById(rootView, id);
      if (wiFiDirect == null) {
        break missingId;
      }

      id = R.id.wifi_icon;
      ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcon == null) {
        break missingId;
      }

      // All ten lookups have succeeded here. The root cast requires a FrameLayout and throws
      // ClassCastException for any other root class.
      return new FragmentSettingBinding((FrameLayout) rootView, aboutIcon, aboutSet, accountSet,
          currency, iconSet, personSet, playControl, playSet, wiFiDirect, wifiIcon);
    }
    // This is reached only by a break. The name from getResourceName makes the exception message
    // point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
