/*
 * Handles the login button of the OpenSubtitles dialog: it shows the loading dialog and reads the
 * username and password from the bound text fields. When a field is empty it stops with a toast.
 * Otherwise it hands both strings, the two dialogs and the context to
 * OpenSubtitleTools.Companion.login.
 */
package com.pelnolor.afusekt.tools;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelnolor.afusekt.databinding.DialogOpensubLoginBinding;
import com.pelnolor.afusektv.R;


/**
 * 用于处理OpenSubtitles登录点击事件的监听器类
 * 此类实现了OnClickListener接口，主要处理用户点击登录按钮的动作
 * 它负责获取用户输入的用户名和密码，并验证输入是否为空
 */
public final class OpenSubLoginClickListener implements View.OnClickListener {
    public final AlertDialog loadingDialog; // 加载对话框
    public final DialogOpensubLoginBinding binding; // 绑定了对话框布局的视图绑定对象
    public final Context context; // 上下文对象
    public final AlertDialog loginDialog; // 登录对话框

    public OpenSubLoginClickListener(AlertDialog loadingDialog, DialogOpensubLoginBinding binding, Context context, AlertDialog loginDialog) {
        this.loadingDialog = loadingDialog;
        this.binding = binding;
        this.context = context;
        this.loginDialog = loginDialog;
    }

    @Override
    public final void onClick(View view) {
        // loadingDialog may be null, so every use is guarded; it is shown before validation, which
        // is why the rejection path below has to dismiss it again.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        EditText usernameText = binding.username.getEditText();
        String username = String.valueOf(usernameText != null ? usernameText.getText() : null);
        EditText passwordText = binding.password.getEditText();
        String password = String.valueOf(passwordText != null ? passwordText.getText() : null);
        // Only a non-empty username and password reach the login coroutine; otherwise a short
        // toast asks for input.
        if (username.length() == 0 || password.length() == 0) {
            // The hint text comes from the login_enter_tip string resource.
            Toast.makeText(context, context.getString(R.string.login_enter_tip), Toast.LENGTH_SHORT).show();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        // Both fields hold at least one character here, and the loading dialog is still showing
        // when login is called.
        OpenSubtitleTools.Companion.login(username, password, loadingDialog, context, loginDialog);
    }
}
