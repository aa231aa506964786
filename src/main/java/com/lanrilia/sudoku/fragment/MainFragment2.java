/*
 * Play tab whose start button opens a centred difficulty dialog. The dialog takes 70% of the
 * screen width and 50% of its height. Each of its three options starts LevelActivity with the
 * extra "lv" set to 1, 2 or 3 and then cancels the dialog.
 */
package com.lanrilia.sudoku.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrilia.sudoku.Basics;
import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.activity.LevelActivity;

/**
 * 数独玩法
 */
public class MainFragment2 extends Fragment implements Basics {
    private View v;
    private TextView start;
    private String TAG = "ReadyFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_2, container, false);
        initView();
        setClick();
        AdjustmentUI();
        requestData();
        return v;
    }

    @Override
    public void initView() {
        start = v.findViewById(R.id.f2_start);
    }

    @Override
    public void AdjustmentUI() {

    }

    @Override
    public void setClick() {
        start.setOnClickListener(v -> {
            final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
            // The dialog is shown first, and its window background, size and content are then set
            // on the live window.
            dialog.show();
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.game_nandu);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics gives the full display size, including areas used by system bars, so
            // the percentages are of the whole screen.
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            // On a 1080 by 2340 screen the dialog becomes 756 by 1170 pixels; Math.round rounds
            // the scaled value before it is cast to int.
            params.width = (int) Math.round(dm.widthPixels * 0.7);
            params.height = (int) Math.round(dm.heightPixels * 0.5);
            dialog.getWindow().setAttributes(params);
            if (window != null) {
                // The difficulty layout replaces the window's content, and the three option views
                // are then found through the window rather than a parent view.
                window.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.difficulty, null));
                window.setGravity(Gravity.CENTER);
                TextView text1, text2, text3;
                text1 = window.findViewById(R.id.text1);
                text2 = window.findViewById(R.id.text2);
                text3 = window.findViewById(R.id.text3);
                text1.setOnClickListener(view -> {
                    // The three options differ only in the "lv" value: text1 sends 1, text2 sends
                    // 2 and text3 sends 3.
                    startActivity(new Intent(getActivity(), LevelActivity.class).putExtra("lv", 1));
                    dialog.cancel();
                });
                text2.setOnClickListener(view -> {
                    startActivity(new Intent(getActivity(), LevelActivity.class).putExtra("lv", 2));
                    dialog.cancel();
                });
                text3.setOnClickListener(view -> {
                    startActivity(new Intent(getActivity(), LevelActivity.class).putExtra("lv", 3));
                    dialog.cancel();
                });
            }
        });
    }

    @Override
    public void requestData() {

    }
}
