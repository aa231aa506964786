/*
 * Hosts four tab fragments in one frame and switches between them from a row of four tab labels.
 * onCreate wires each label to select with its index and opens on the first tab. select adds a
 * fragment the first time it is chosen and afterwards only shows or hides it, so each fragment
 * keeps its views while hidden.
 */
package com.lanrilia.sudoku;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lanrilia.sudoku.fragment.MainFragment1;
import com.lanrilia.sudoku.fragment.MainFragment2;
import com.lanrilia.sudoku.fragment.MainFragment3;
import com.lanrilia.sudoku.fragment.MainFragment4;

/**
 * 底部四个标签：首页、数独、教程、我的
 */
public class MainActivity extends FragmentActivity {
    private final Fragment[] fragments = {new MainFragment1(), new MainFragment2(), new MainFragment3(), new MainFragment4()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tab1), findViewById(R.id.tab2), findViewById(R.id.tab3), findViewById(R.id.tab4)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value.
            int index = i;
            tabs[i].setOnClickListener(v -> select(index));
        }
        select(0);
    }

    /**
     * 显示该标签的页面并标记该标签
     */
    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.main_frame, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(Color.parseColor(i == index ? "#C86D3D" : "#999999"));
        }
        // commitNow applies the transaction before returning, so the views of the shown fragment
        // exist as soon as select ends.
        transaction.commitNow();
    }
}
