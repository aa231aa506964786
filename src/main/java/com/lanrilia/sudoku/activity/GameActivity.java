/*
 * Runs one sudoku level. It loads the puzzle and its solution, then builds an n-by-n grid of cells
 * and a row of n digit keys. A tap on an editable cell selects it, a key writes its digit into the
 * selected cell through Matrix, and refresh redraws every cell from Matrix. After each entry the
 * board is checked; when no cell is empty and the board equals the solution, the next level is
 * unlocked in SharedPreferences and the activity closes.
 */
package com.lanrilia.sudoku.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.game.Lv1;
import com.lanrilia.sudoku.game.Lv2;
import com.lanrilia.sudoku.game.Matrix;
import com.lanrilia.sudoku.tools.AppSharedUtil;
import com.lanrilia.sudoku.tools.ToastUtil;

import java.util.Arrays;

/**
 * 一关数独：lv 1 玩 4x4 (Lv1)，lv 2、3 玩 9x9 (Lv2)，只有 lv 2 提示格子已用过的数字
 */
public class GameActivity extends Activity {
    /**
     * selectedRow and selectedCol stay -1 until an editable cell is tapped, and enter ignores keys
     * until then.
     */
    private int lv, level, n, box, selectedRow = -1, selectedCol = -1;
    private Matrix matrix;
    private int[][] solution;
    private TextView[][] cells;
    private TextView[] keys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        lv = getIntent().getIntExtra("lv", 1);
        level = getIntent().getIntExtra("level", 1);
        // Only lv 1 uses Lv1; every other value of lv uses Lv2.
        if (lv == 1) {
            Lv1 data = new Lv1();
            matrix = new Matrix(data.getAnswer(level));
            solution = data.getArr(level);
        } else {
            Lv2 data = new Lv2();
            matrix = new Matrix(data.getAnswer(level));
            solution = data.getArr(level);
        }
        n = solution.length;
        // Side of one box: a 4-row puzzle gives 2 and a 9-row puzzle gives 3.
        box = (int) Math.sqrt(n);
        TextView topView = findViewById(R.id.topView);
        TextView title = findViewById(R.id.title);
        topView.setHeight(MyApplication.getStatusBarHeight());
        title.setText("第" + level + "关");
        buildBoard(findViewById(R.id.game_board), findViewById(R.id.game_keys));
        findViewById(R.id.game_reset).setOnClickListener(v -> {
            matrix.initCutData();
            refresh();
        });
        refresh();
    }

    private void buildBoard(LinearLayout board, LinearLayout keyboard) {
        // Screen width minus 40, divided by n, sets each row's height. For example, (1080 - 40) /
        // 9 = 115 px; cell widths come from equal layout weights.
        int size = (getResources().getDisplayMetrics().widthPixels - 40) / n;
        cells = new TextView[n][n];
        for (int row = 0; row < n; row++) {
            LinearLayout line = new LinearLayout(this);
            board.addView(line);
            for (int col = 0; col < n; col++) {
                int r = row, c = col;
                cells[row][col] = cell(line, size);
                cells[row][col].setOnClickListener(v -> select(r, c));
            }
        }
        keys = new TextView[n];
        for (int i = 0; i < n; i++) {
            int digit = i + 1;
            keys[i] = cell(keyboard, LinearLayout.LayoutParams.MATCH_PARENT);
            keys[i].setText(String.valueOf(digit));
            keys[i].setOnClickListener(v -> enter(digit));
        }
        // Starts with every key enabled, since no cell is selected yet.
        markKeys(new int[0]);
    }

    private TextView cell(LinearLayout parent, int height) {
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(n == 4 ? 28 : 18);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
        params.setMargins(1, 1, 1, 1);
        parent.addView(text, params);
        return text;
    }

    private void select(int row, int col) {
        if (!matrix.getOnClicked(row, col)) {
            return;
        }
        selectedRow = row;
        selectedCol = col;
        // Only lv 2 disables the digits returned by getFalseData; every other level keeps all keys
        // enabled.
        markKeys(lv == 2 ? matrix.getFalseData(row, col) : new int[0]);
        refresh();
    }

    /**
     * 已用过的数字键不可点并变灰
     */
    private void markKeys(int[] used) {
        for (int i = 0; i < n; i++) {
            // binarySearch needs used sorted ascending. A negative result means the digit is
            // absent, so that key stays enabled.
            boolean enabled = Arrays.binarySearch(used, i + 1) < 0;
            keys[i].setEnabled(enabled);
            keys[i].setBackgroundColor(Color.parseColor(enabled ? "#C86D3D" : "#DDDDDD"));
            keys[i].setTextColor(Color.parseColor(enabled ? "#FFFFFF" : "#AAAAAA"));
        }
    }

    private void enter(int digit) {
        if (selectedRow < 0) {
            return;
        }
        matrix.setCutData(selectedRow, selectedCol, digit);
        refresh();
        // Each row is copied in turn. The first row still holding a 0 means the board is
        // unfinished, and the check stops there without a message.
        int[][] board = new int[n][];
        for (int row = 0; row < n; row++) {
            board[row] = Arrays.copyOf(matrix.getCutData()[row], n);
            if (Arrays.stream(board[row]).anyMatch(v -> v == 0)) {
                return;
            }
        }
        if (Arrays.deepEquals(board, solution)) {
            ToastUtil.showToast(this, "恭喜通关");
            // Progress only moves forward: clearing level 3 with stored progress 3 saves 4, while
            // replaying level 1 leaves it unchanged. The default of 1 matches the one
            // LevelActivity reads.
            if (level + 1 > (int) AppSharedUtil.get(this, "lv" + lv, 1)) {
                AppSharedUtil.put(this, "lv" + lv, level + 1);
            }
            finish();
        } else {
            ToastUtil.showToast(this, "答案错误");
        }
    }

    /**
     * 题目给出的数字与玩家填的数字不同颜色，选中格高亮，相邻宫格深浅相间
     */
    private void refresh() {
        for (int row = 0; row < n; row++) {
            for (int col = 0; col < n; col++) {
                TextView cell = cells[row][col];
                int digit = matrix.getCutData(row, col);
                boolean given = !matrix.getOnClicked(row, col);
                // Given cells show Matrix's text, and editable cells show their digit, with 0
                // drawn as blank.
                cell.setText(given ? matrix.getText(row, col) : digit == 0 ? "" : String.valueOf(digit));
                cell.setTextColor(Color.parseColor(given ? "#333333" : "#C86D3D"));
                // Boxes alternate shades like a checkerboard. With box 3, cell (4, 1) lies in box
                // (1, 0), the sum is 1, so it gets the tinted shade; the selected cell overrides
                // either shade.
                String shade = (row / box + col / box) % 2 == 0 ? "#FFFFFF" : "#F8E4D2";
                cell.setBackgroundColor(Color.parseColor(row == selectedRow && col == selectedCol ? "#BBDEFB" : shade));
            }
        }
    }
}
