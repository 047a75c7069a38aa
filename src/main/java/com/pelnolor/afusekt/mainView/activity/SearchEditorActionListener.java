/*
 * Handles the action key of a search field on TMDBView in mode 0 or on SearchActivity in any other
 * mode.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelnolor.afusekt.base.BaseActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final int mode;
  /**
   * Cast to TMDBView or SearchActivity according to mode, so a mismatch throws ClassCastException
   * in onEditorAction.
   */
  public final BaseActivity activity;

  public SearchEditorActionListener(BaseActivity baseActivity, int mode) {
    this.mode = mode;
    this.activity = baseActivity;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    switch (this.mode) {
      // TMDBView searches on every editor action, whatever its id, and the event is always
      // reported as consumed.
      case 0:
        TMDBView tMDBView = (TMDBView) this.activity;
        tMDBView.onSearchAction();
        return true;
      default:
        SearchActivity searchActivity = (SearchActivity) this.activity;
        // Other actions than search return false, so the editor's default handling still runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
          searchActivity.performSearch(false);
          return true;
        }
        return false;
    }
  }
}
