/*
 * Robolectric tests of the level list and the game screen: a test opens LevelActivity with a
 * difficulty in the lv extra, taps a level row, builds GameActivity from the intent that tap
 * started, then plays by tapping cells and number keys. Progress is kept in AppSharedUtil under
 * "lv" plus the difficulty, holding the highest open level. The tests check winning, replaying,
 * wrong boards, resetting, and which keys the middle difficulty disables.
 */
package com.lanrilia.sudoku.activity;

import static com.lanrilia.sudoku.AppTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.R;
import com.lanrilia.sudoku.game.Lv1;
import com.lanrilia.sudoku.game.Lv2;
import com.lanrilia.sudoku.tools.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static ActivityController<LevelActivity> levels(int lv) {
        // Returns the controller rather than the activity so a test can drive its lifecycle later.
        return Robolectric.buildActivity(LevelActivity.class, new Intent().putExtra("lv", lv)).setup();
    }

    private static GameActivity play(LevelActivity levels, int level) {
        // Rows are zero-based, so level 1 is row 0; the intent popped from the level list carries
        // its extras into GameActivity.
        row(levels.findViewById(R.id.level_recy), level - 1).performClick();
        return Robolectric.buildActivity(GameActivity.class, shadowOf(levels).getNextStartedActivity()).setup().get();
    }

    private static TextView cell(GameActivity game, int row, int col) {
        // The board is a ViewGroup of row ViewGroups, each holding one TextView per column.
        return (TextView) ((ViewGroup) ((ViewGroup) game.findViewById(R.id.game_board)).getChildAt(row)).getChildAt(col);
    }

    private static TextView key(GameActivity game, int digit) {
        // Keys are laid out in digit order, so digit 1 is child 0.
        return (TextView) ((ViewGroup) game.findViewById(R.id.game_keys)).getChildAt(digit - 1);
    }

    /** Taps each empty cell of the puzzle and the key of the digit that digits gives for it. */
    private static void fill(GameActivity game, int[][] puzzle, int[][] digits) {
        // Uses puzzle.length for both loops, so the grids must be square; only cells holding 0 are
        // tapped, and each tap selects the cell before the key enters the digit.
        for (int row = 0; row < puzzle.length; row++) {
            for (int col = 0; col < puzzle.length; col++) {
                if (puzzle[row][col] == 0) {
                    cell(game, row, col).performClick();
                    key(game, digits[row][col]).performClick();
                }
            }
        }
    }

    private static int background(TextView view) {
        // Throws ClassCastException if a view's background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void solvingALevelOpensTheNextOne() {
        ActivityController<LevelActivity> controller = levels(1);
        GameActivity game = play(controller.get(), 1);
        assertEquals("第1关", ((TextView) game.findViewById(R.id.title)).getText().toString());
        // Tests pass getAnswer as the puzzle, with 0 for empty cells, and getArr as the digits to
        // enter.
        fill(game, new Lv1().getAnswer(1), new Lv1().getArr(1));
        assertEquals("恭喜通关", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
        // Clearing level 1 of difficulty 1 opens level 2, stored as 2.
        assertEquals(2, AppSharedUtil.get(context, "lv1", 1));

        // Stopping and restarting the level list makes it show the new progress; the cleared row 0
        // and the newly opened row 1 get different colours.
        controller.pause().stop().restart().start().resume();
        RecyclerView recy = controller.get().findViewById(R.id.level_recy);
        assertEquals(Color.parseColor("#C86D3D"), background(row(recy, 0).findViewById(R.id.text)));
        assertEquals(Color.parseColor("#FEB370"), background(row(recy, 1).findViewById(R.id.text)));
    }

    @Test
    public void replayingAnEarlierLevelKeepsTheClearance() {
        // Progress 5 stored beforehand; clearing level 2 must not lower it.
        AppSharedUtil.put(context, "lv3", 5);
        GameActivity game = play(levels(3).get(), 2);
        fill(game, new Lv2().getAnswer(2), new Lv2().getArr(2));
        assertTrue(game.isFinishing());
        assertEquals(5, AppSharedUtil.get(context, "lv3", 1));
    }

    @Test
    public void aWrongFullBoardIsRefusedAndStoresNothing() {
        GameActivity game = play(levels(1).get(), 1);
        int[][] solution = new Lv1().getArr(1);
        int[][] wrong = new int[4][4];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                // Maps 1 to 2, 2 to 3, 3 to 4 and 4 to 1, so every entered digit differs from the
                // solution while the board is still filled completely.
                wrong[row][col] = solution[row][col] % 4 + 1;
            }
        }
        fill(game, new Lv1().getAnswer(1), wrong);
        assertEquals("答案错误", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        // A wrong board leaves the game open and creates no progress entry.
        assertFalse(AppSharedUtil.contains(context, "lv1"));
    }

    @Test
    public void givenCellsStayAndResetClearsThePlayersDigits() {
        GameActivity game = play(levels(1).get(), 1);
        cell(game, 0, 0).performClick();
        key(game, 1).performClick();
        // Cell (0,0) is empty in this puzzle, so the entered 1 shows with the highlight colour.
        assertEquals("1", cell(game, 0, 0).getText().toString());
        assertEquals(Color.parseColor("#BBDEFB"), background(cell(game, 0, 0)));
        cell(game, 0, 1).performClick();
        key(game, 3).performClick();
        // Cell (0,1) is a given 2, so pressing key 3 leaves it unchanged.
        assertEquals("2", cell(game, 0, 1).getText().toString());

        game.findViewById(R.id.game_reset).performClick();
        assertEquals("", cell(game, 0, 0).getText().toString());
        assertEquals("2", cell(game, 0, 1).getText().toString());
    }

    @Test
    public void onlyTheMiddleDifficultyGreysACellsUsedDigits() {
        // For difficulty 2 with cell (0,3) selected, only keys 1, 5 and 6 stay enabled; at
        // difficulty 3 every key stays enabled.
        boolean[] middle = {true, false, false, false, true, true, false, false, false};
        for (int lv = 2; lv <= 3; lv++) {
            GameActivity game = play(levels(lv).get(), 1);
            cell(game, 0, 3).performClick();
            for (int digit = 1; digit <= 9; digit++) {
                assertEquals(lv == 3 || middle[digit - 1], key(game, digit).isEnabled());
            }
        }
    }
}
