/*
 * Robolectric tests that drive the real activities through taps. They cover the home tab's tiles
 * and tab switching, choosing a difficulty and the level lock, and the profile tab's cache
 * clearing and links. Helpers start MainActivity through its full lifecycle and fetch a laid-out
 * RecyclerView row, since a holder exists only for rows that have been laid out.
 */
package com.lanrilia.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.activity.LevelActivity;
import com.lanrilia.sudoku.activity.LoginActivity;
import com.lanrilia.sudoku.activity.OtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static View row(RecyclerView recy, int position) {
        // Runs pending main-looper work first, such as adapter posts and fragment commits, so the
        // list has its data.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the measured
        // area must reach the requested position.
        recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recy.layout(0, 0, 1080, 4000);
        return recy.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void opensOnHomeWithFourTilesAndEachTabShowsItsFragment() {
        MainActivity activity = start();
        TextView title = activity.findViewById(R.id.f1_include).findViewById(R.id.title);
        assertEquals("首页", title.getText().toString());
        RecyclerView tiles = activity.findViewById(R.id.f1_recy);
        assertEquals(4, tiles.getAdapter().getItemCount());
        View tile = row(tiles, 1);
        assertEquals("基础篇", ((TextView) tile.findViewById(R.id.text1)).getText().toString());
        ImageView image = tile.findViewById(R.id.img);
        assertEquals(R.mipmap.jcp, shadowOf(image.getDrawable()).getCreatedFromResId());

        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        int[] screens = {R.id.f1_recy, R.id.f2_start, R.id.f3_recy, R.id.f4_name};
        // Tabs are clicked from the last back to the first, so each fragment is added on its first
        // click. A fragment not yet added has no view, which the null check counts as not shown.
        for (int tab = 3; tab >= 0; tab--) {
            activity.findViewById(tabs[tab]).performClick();
            for (int screen = 0; screen < screens.length; screen++) {
                View view = activity.findViewById(screens[screen]);
                // Exactly one screen, the clicked tab's, must be visible.
                assertEquals(screen == tab, view != null && view.isShown());
            }
        }
    }

    @Test
    public void startChoosesDifficultyAndOpensItsLevels() {
        MainActivity activity = start();
        activity.findViewById(R.id.tab2).performClick();
        activity.findViewById(R.id.f2_start).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView medium = dialog.getWindow().findViewById(R.id.text2);
        assertEquals("中级", medium.getText().toString());
        // Picking 中级 should close the dialog and start LevelActivity with lv 2.
        medium.performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("lv", 0));

        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        RecyclerView recy = levels.findViewById(R.id.level_recy);
        assertEquals(20, recy.getAdapter().getItemCount());
        TextView first = row(recy, 0).findViewById(R.id.text);
        // With fresh preferences clearance is 1, so level 1 gets #FEB370 and tapping level 2 only
        // shows the lock toast.
        assertEquals(Color.parseColor("#FEB370"), ((ColorDrawable) first.getBackground()).getColor());
        row(recy, 1).performClick();
        assertEquals("请先通过前面的关卡", ShadowToast.getTextOfLatestToast());
        // A locked level must not start GameActivity.
        assertNull(shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void meTabClearsTheCacheAndOpensItsScreens() throws Exception {
        MainActivity activity = start();
        try (RandomAccessFile file = new RandomAccessFile(new File(activity.getCacheDir(), "cached"), "rw")) {
            // 1310720 bytes is exactly 1.25 × 1048576, which getTotalCacheSize prints as "1.25
            // MB".
            file.setLength(1310720);
        }
        activity.findViewById(R.id.tab4).performClick();
        RecyclerView list = activity.findViewById(R.id.f4_recy);
        View clear = row(list, 4);
        TextView size = clear.findViewById(R.id.size);
        assertEquals("1.25 MB", size.getText().toString());
        // The click must clear the cache and rewrite the size view, passed through F4ListAdapter,
        // to "0 MB".
        clear.performClick();
        assertEquals("0 MB", size.getText().toString());
        assertEquals(0, activity.getCacheDir().list().length);

        row(list, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into OtherActivity to check the title it carries.
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) other.findViewById(R.id.title)).getText().toString());

        TextView name = activity.findViewById(R.id.f4_name);
        assertEquals("个人中心", name.getText().toString());
        // With fresh preferences the name reads 个人中心, and a tap opens LoginActivity.
        name.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
