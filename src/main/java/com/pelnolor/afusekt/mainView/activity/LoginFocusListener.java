/*
 * Each LoginView option gets its own instance: id 0 recolors the login text, and any other id
 * recolors the scanLogin text. The binding is fetched on every focus change, so the listener holds
 * only the activity.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Recolors the login option text on focus change. Focused text is black and unfocused text is
 * white.
 */
public final class LoginFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the text view to recolor: 0 for login, anything else for scanLogin.
     */
    public final int actionId;
    public final LoginView loginView;

    public LoginFocusListener(LoginView loginView, int actionId) {
        this.actionId = actionId;
        this.loginView = loginView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginView loginView = this.loginView;
        switch (this.actionId) {
            case 0:
                TextView textView = loginView.getBinding().login;
                if (hasFocus) {
                    textView.setTextColor(Color.BLACK);
                    return;
                } else {
                    textView.setTextColor(Color.WHITE);
                    return;
                }
            default:
                // Any id other than 0 falls here, so an unexpected id still recolors scanLogin
                // rather than failing.
                TextView textView2 = loginView.getBinding().scanLogin;
                if (hasFocus) {
                    textView2.setTextColor(Color.BLACK);
                    return;
                } else {
                    textView2.setTextColor(Color.WHITE);
                    return;
                }
        }
    }
}
