package com.pelnolor.afusekt.mainView.activity;

import android.util.Log;
import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {
  @Override
  public final void onReceiveValue(Object obj) {
    // evaluateJavascript delivers its result as a JSON-encoded String. It is logged unchanged.
    String str = (String) obj;
    Log.d("evaluateJavascript", str);
  }
}
