/*
 * Binds the item_cat_carousel layout, whose root is a MaskableFrameLayout holding one required
 * ImageView. bind finds that image by id and reuses the root as carouselItemContainer, and the
 * inflate overloads route every creation through bind.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.carousel.MaskableFrameLayout;

/**
 * ItemCatCarouselBinding 类是一个视图绑定类，用于定义与页面绑定的视图组件。
 */
public final class ItemCatCarouselBinding implements ViewBinding {
  /**
   * rootView and carouselItemContainer always hold the same object, since bind passes the root for
   * both.
   */
  @NonNull
  private final MaskableFrameLayout rootView;

  /**
   * 展示轮播图的 ImageView。
   */
  @NonNull
  public final ImageView carouselImageView;

  /**
   * 容纳所有子视图的容器。
   */
  @NonNull
  public final MaskableFrameLayout carouselItemContainer;

  private ItemCatCarouselBinding(@NonNull MaskableFrameLayout rootView,
      @NonNull ImageView carouselImageView, @NonNull MaskableFrameLayout carouselItemContainer) {
    this.rootView = rootView;
    this.carouselImageView = carouselImageView;
    this.carouselItemContainer = carouselItemContainer;
  }

  @Override
  @NonNull
  public MaskableFrameLayout getRoot() {
    return rootView;
  }

  /**
   * 通过布局填充器（LayoutInflater）实例化 ItemCatCarouselBinding。
   *
   * @param inflater 布局填充器
   * @return ItemCatCarouselBinding 对象。
   */
  @NonNull
  public static ItemCatCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过布局填充器（LayoutInflater）实例化 ItemCatCarouselBinding。
   *
   * @param inflater       布局填充器
   * @param parent         父容器，用于从布局文件中创建子视图。
   * @param attachToParent true 表示将新视图添加到父容器中，false 表示不添加。
   * @return ItemCatCarouselBinding 对象。
   */
  @NonNull
  public static ItemCatCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_cat_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定视图组件到 ItemCatCarouselBinding。
   *
   * @param rootView 根布局。
   * @return ItemCatCarouselBinding 对象。
   */
  @NonNull
  public static ItemCatCarouselBinding bind(@NonNull View rootView) {
    // 检查缺失的必要视图 ID
    int id;
    // Only one view is looked up, but the labeled block keeps the same failure path as larger
    // bindings: a break leaves id set to carousel_image_view for the message.
    missingId: {
      id = R.id.carousel_image_view;
      ImageView carouselImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageView == null) {
        break missingId;
      }

      // carouselItemContainer is not searched for because it is the root; both casts need a
      // MaskableFrameLayout root or throw ClassCastException.
      return new ItemCatCarouselBinding((MaskableFrameLayout) rootView, carouselImageView,
          (MaskableFrameLayout) rootView);
    }
    // Converts the failing id into its resource name, ending in id/carousel_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
