/*
 * Binds the item_api layout, whose root is a MaterialCardView, to typed fields. bind looks up the
 * two text views apiName and apiUrl by id and reuses the root itself as cardRoot, and both inflate
 * overloads funnel into bind. A missing child stops binding with a NullPointerException naming
 * that view's resource.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * ItemApiBinding类用于绑定布局文件item_api.xml。
 *
 * <p>该类实现了ViewBinding接口，可用于在代码中访问布局文件中的控件。</p>
 *
 * @see ViewBinding
 */
public final class ItemApiBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills this field and cardRoot with the same view.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * apiName变量用于显示API名称。
   */
  @NonNull
  public final MaterialTextView apiName;

  /**
   * apiUrl变量用于显示API地址。
   */
  @NonNull
  public final MaterialTextView apiUrl;

  /**
   * cardRoot变量表示卡片根视图，为MaterialCardView类型。
   */
  @NonNull
  public final MaterialCardView cardRoot;

  /**
   * ItemApiBinding的构造方法。
   * @param rootView 根视图
   * @param apiName API名称视图
   * @param apiUrl API地址视图
   * @param cardRoot 卡片根视图
   */
  private ItemApiBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView apiName,
      @NonNull MaterialTextView apiUrl, @NonNull MaterialCardView cardRoot) {
    this.rootView = rootView;
    this.apiName = apiName;
    this.apiUrl = apiUrl;
    this.cardRoot = cardRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * 使用inflate(LayoutInflater)方法实例化ItemApiBinding对象。
   * @param inflater LayoutInflater对象
   * @return ItemApiBinding对象
   */
  @NonNull
  public static ItemApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 使用inflate(LayoutInflater, ViewGroup, boolean)方法实例化ItemApiBinding对象。
   * @param inflater LayoutInflater对象
   * @param parent ViewGroup对象
   * @param attachToParent 是否将实例化的布局文件添加到父视图中
   * @return ItemApiBinding对象
   */
  @NonNull
  public static ItemApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only if asked; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 使用bind(View)方法将布局文件绑定到ItemApiBinding对象中。
   * @param rootView 根视图
   * @return ItemApiBinding对象
   */
  @NonNull
  public static ItemApiBinding bind(@NonNull View rootView) {
    // 缺失的必要视图报错 ID:
    int id;
    // id is assigned before each lookup so the shared code after the block can report whichever
    // lookup failed; apiName is checked before apiUrl, so if both are missing only apiName is
    // named.
    missingId: {
      id = R.id.apiName;
      MaterialTextView apiName = ViewBindings.findChildViewById(rootView, id);
      if (apiName == null) {
        break missingId;
      }

      id = R.id.apiUrl;
      MaterialTextView apiUrl = ViewBindings.findChildViewById(rootView, id);
      if (apiUrl == null) {
        break missingId;
      }

      // cardRoot is not searched for: it is the root cast directly, so cardRoot and rootView point
      // to the same card, and a root that is not a MaterialCardView throws ClassCastException.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      return new ItemApiBinding((MaterialCardView) rootView, apiName, apiUrl, cardRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
