/*
 * Logs each JavaScript evaluation result string at debug level under the tag "evaluateJavascript".
 */
package com.pelnolor.afusekt.mainView.activity;

import android.util.Log;
import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {
  @Override
  public final void onReceiveValue(Object value) {
    String result = (String) value;
    Log.d("evaluateJavascript", result);
  }
}
