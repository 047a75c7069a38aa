package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

/**
 * FragmentYearCategoryBinding 类是一个视图绑定类，它用于绑定 fragment_year_category 布局文件中定义的视图。
 */
public final class FragmentYearCategoryBinding implements ViewBinding {

  /**
   * 根视图
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * 类别列表
   */
  @NonNull
  public final RecyclerView categoryList;

  /**
   * FragmentYearCategoryBinding 类的构造器，用于初始化视图。
   *
   * @param rootView     根视图
   * @param categoryList 类别列表
   */
  private FragmentYearCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoryList) {
    // Only bind calls this private constructor, and only after category_list has been found, so
    // categoryList is never null.
    this.rootView = rootView;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * 静态方法，用于从布局文件中创建视图绑定类对象。
   *
   * @param inflater LayoutInflater 对象，用于从布局文件中创建视图。
   * @return 创建好的 FragmentYearCategoryBinding 对象。
   */
  @NonNull
  public static FragmentYearCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 静态方法，用于从布局文件中创建视图绑定类对象。
   *
   * @param inflater LayoutInflater 对象，用于从布局文件中创建视图。
   * @param parent   父视图
   * @param attachToParent 是否将创建的视图添加到父视图中
   * @return 创建好的 FragmentYearCategoryBinding 对象。
   */
  @NonNull
  public static FragmentYearCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams only. The addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_year_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 静态方法，用于将视图绑定到对象中。
   *
   * @param rootView 根视图
   * @return 绑定好的 FragmentYearCategoryBinding 对象。
   */
  @NonNull
  public static FragmentYearCategoryBinding bind(@NonNull View rootView) {
    // category_list 视图不存在，抛出异常
    int id = R.id.category_list;
    // With one required view no labeled block is needed. A missing category_list throws
    // NullPointerException naming its resource, and the FrameLayout cast runs only after the
    // lookup succeeds.
    RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
    if (categoryList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // 创建并返回 FragmentYearCategoryBinding 对象
    return new FragmentYearCategoryBinding((FrameLayout) rootView, categoryList);
  }
}
