/*
 * Lists levels 1 to 20 in a four-column grid for the difficulty given by the lv extra. It opens
 * GameActivity only for levels up to clearance. clearance is read from the "lv" + lv preference
 * that GameActivity raises, and defaults to 1, so at first only level 1 is open.
 */
package com.lanrilia.sudoku.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.adapter.LvAdapter;
import com.lanrilia.sudoku.tools.AppSharedUtil;
import com.lanrilia.sudoku.tools.ToastUtil;

import java.util.ArrayList;

/**
 * 关卡选择：clearance 是当前可玩的关卡，之前的都已通过
 */
public class LevelActivity extends Activity {
    private LvAdapter adapter;
    private int lv, clearance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        TextView topView = findViewById(R.id.topView);
        RecyclerView recy = findViewById(R.id.level_recy);
        topView.setHeight(MyApplication.getStatusBarHeight());
        lv = getIntent().getIntExtra("lv", 1);
        clearance = (int) AppSharedUtil.get(this, "lv" + lv, 1);
        ArrayList<String> levels = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            levels.add(String.valueOf(i));
        }
        adapter = new LvAdapter(this, levels, clearance);
        recy.setLayoutManager(new GridLayoutManager(this, 4));
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(id -> {
            int level = Integer.parseInt(id);
            // The lambda reads the field, so a clearance refreshed in onRestart applies to later
            // taps.
            if (level <= clearance) {
                startActivity(new Intent(this, GameActivity.class).putExtra("lv", lv).putExtra("level", level));
            } else {
                ToastUtil.showToast(this, "请先通过前面的关卡");
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Read again on return from a level, since a win may have raised it, and handed to the
        // adapter so the grid is redrawn.
        clearance = (int) AppSharedUtil.get(this, "lv" + lv, 1);
        adapter.setClearance(clearance);
    }
}
