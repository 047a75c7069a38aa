/*
 * Carries the AList login details of the current browser into a fresh FileBrowser activity, so the
 * next level can be listed with the same account. Each click builds a new Intent and marks it with
 * type "alist". It then passes the account, password, server address, token, OTP code and the
 * extended path as extras.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.Intent;
import android.view.View;

import com.pelnolor.afusekt.bean.Content;

// Opens the clicked AList folder in a new file browser.
public final class FileBrowserAListClickListener implements View.OnClickListener {
    public final FileBrowser fileBrowser;
    public final String account;
    public final String password;
    public final String serverAddress;
    public final String refreshToken;
    public final String otpCode;
    public final String nowPath;
    /**
     * Supplies the name of the folder that is appended to nowPath on click.
     */
    public final Content content;

    public FileBrowserAListClickListener(FileBrowser fileBrowser, String account, String password, String serverAddress, String refreshToken, String otpCode, String nowPath, Content content) {
        this.fileBrowser = fileBrowser;
        this.account = account;
        this.password = password;
        this.serverAddress = serverAddress;
        this.refreshToken = refreshToken;
        this.otpCode = otpCode;
        this.nowPath = nowPath;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        FileBrowser fileBrowser = this.fileBrowser;
        Intent intent = new Intent(fileBrowser, FileBrowser.class);
        String account = this.account;
        String password = this.password;
        String serverAddress = this.serverAddress;
        String refreshToken = this.refreshToken;
        String otpCode = this.otpCode;
        String nowPath = this.nowPath;
        Content content = this.content;
        intent.putExtra("type", "alist");
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        intent.putExtra("address", serverAddress);
        intent.putExtra("token", refreshToken);
        intent.putExtra("otpCode", otpCode);
        String name = content.getName();
        // The child path is nowPath, a slash and the item name. For example, nowPath "/Films" and
        // item "Drama" give "/Films/Drama", and an empty nowPath gives "/Drama".
        intent.putExtra("nowPath", nowPath + "/" + name);
        // No flags are set on the intent, and this activity is not finished here.
        fileBrowser.startActivity(intent);
    }
}
