/*
 * Shows a plain page whose top-bar title is the "title" extra from the starting intent, with the
 * top spacer set to the status bar height.
 */
package com.lanrilia.sudoku.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;

/**
 * “我的”页其余各项，顶部栏显示该项名称
 */
public class OtherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        TextView topView = findViewById(R.id.topView);
        TextView title = findViewById(R.id.title);
        topView.setHeight(MyApplication.getStatusBarHeight());
        title.setText(getIntent().getStringExtra("title"));
    }
}
