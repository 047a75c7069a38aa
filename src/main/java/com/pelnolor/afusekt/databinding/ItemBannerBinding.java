/*
 * Binds the item_banner layout, a ConstraintLayout root with a single required ImageView,
 * banner_image. The inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and pass the root to bind.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

/**
 * ItemBannerBinding类是一个布局绑定类，用于绑定item_banner布局中的控件。
 */
public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 用于显示横幅图片的ImageView控件。
   */
  @NonNull
  public final ImageView bannerImage;

  /**
   * ItemBannerBinding类的构造函数。
   * @param rootView 根视图
   * @param bannerImage 横幅ImageView控件
   */
  private ItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 使用inflate()方法创建ItemBannerBinding对象。
   * @param inflater LayoutInflater对象
   * @return ItemBannerBinding对象
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 使用inflate()方法创建ItemBannerBinding对象。
   * @param inflater LayoutInflater对象
   * @param parent 父视图
   * @param attachToParent 是否将创建的视图添加到父视图中
   * @return ItemBannerBinding对象
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind always sees the new root itself; addView follows
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 使用bind()方法将根视图中的控件绑定到ItemBannerBinding对象中。
   * @param rootView 根视图
   * @return ItemBannerBinding对象
   * @throws NullPointerException 如果根视图中缺少必要的控件，则抛出此异常
   */
  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // 缺失的必要视图报错 ID:
    int id = R.id.banner_image;
    // With one required view no labeled block is needed: the id is checked once and the error is
    // thrown in place.
    ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
    if (bannerImage == null) {
      // The id is turned into its resource name so the message ends in id/banner_image instead of
      // a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting needs a ConstraintLayout root; another root type throws ClassCastException after the
    // lookup has already succeeded.
    return new ItemBannerBinding((ConstraintLayout) rootView, bannerImage);
  }
}
