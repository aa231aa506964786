/*
 * Sends the typed account and password, with the app code, to the login endpoint. On a reply with
 * at least one item, it stores the first item's token, user name and member flag, then closes. The
 * callbacks run on the main thread, so they can show toasts and finish the activity directly.
 */
package com.lanrilia.sudoku.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.tools.AppSharedUtil;
import com.lanrilia.sudoku.tools.Bean;
import com.lanrilia.sudoku.tools.NetworkRequestInterface;
import com.lanrilia.sudoku.tools.ToastUtil;

import java.util.ArrayList;

/**
 * 登录，成功后保存 token、用户名和会员标记
 */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        TextView topView = findViewById(R.id.topView);
        TextView title = findViewById(R.id.title);
        EditText account = findViewById(R.id.login_account);
        EditText password = findViewById(R.id.login_password);
        topView.setHeight(MyApplication.getStatusBarHeight());
        title.setText("登录");
        // The fields are read at click time, so each tap sends whatever is typed at that moment.
        findViewById(R.id.login_button).setOnClickListener(v -> login(account.getText().toString(), password.getText().toString()));
    }

    private void login(String account, String password) {
        NetworkRequestInterface.getInterface()
                .setUrl("/app/sso/login")
                .addData("account", account)
                .addData("password", password)
                .addData("appCode", MyApplication.getAppCode())
                .getState(new NetworkRequestInterface.State() {
                    @Override
                    public void onSuccess(ArrayList<Bean> list) {
                        // A success reply with an empty data list leaves the screen open and shows
                        // nothing.
                        if (list.size() == 0) {
                            return;
                        }
                        AppSharedUtil.put(LoginActivity.this, "token", list.get(0).getToken());
                        AppSharedUtil.put(LoginActivity.this, "userName", list.get(0).getUserName());
                        // The member flag goes through MyApplication, which stores it under
                        // "memberFlag", where isVIP reads it.
                        MyApplication.setMemberFlag(list.get(0).getMemberFlag());
                        ToastUtil.showToast(LoginActivity.this, "登录成功");
                        finish();
                    }

                    @Override
                    public void onAbnormal(String code, String msg) {
                        // Shows the server's own message for any code other than "200".
                        ToastUtil.showToast(LoginActivity.this, msg);
                    }

                    @Override
                    public void onError() {
                        // Reached when there is no reply, an unreadable reply, or a reply without
                        // a code.
                        ToastUtil.showToast(LoginActivity.this, "请求失败");
                    }
                }).requestData();
    }
}
