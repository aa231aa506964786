/*
 * Robolectric tests of the app's server-backed screens against a local HTTP server that is started
 * before each test on the port named in the base_url string resource and stopped after it. Replies
 * arrive on background threads, so every check waits through await, which idles the main looper
 * until a condition holds. The tests cover the update check and home list, the tutorial list and
 * its login gate, material lookup in VideoActivity, login and logout, and how empty, non-JSON and
 * failed replies reach a NetworkRequestInterface.State.
 */
package com.lanrilia.sudoku;

import static com.lanrilia.sudoku.AppTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.sudoku.activity.LoginActivity;
import com.lanrilia.sudoku.activity.VideoActivity;
import com.lanrilia.sudoku.tools.AppSharedUtil;
import com.lanrilia.sudoku.tools.Bean;
import com.lanrilia.sudoku.tools.NetworkRequestInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The port comes from the same base_url the app requests, so app and server agree;
        // base_url must carry an explicit port, because URI.getPort gives -1 when none is written.
        server = StubServer.start(URI.create(context.getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        // Stopping after every test frees the port so the next test's server can bind it.
        server.stop();
    }

    /** Replies come from background threads: run the main looper until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling plus a 20 ms sleep, so a condition gets roughly ten seconds
        // or more; idling runs the tasks that reply callbacks posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test on timeout instead of letting it pass or hang.
        assertTrue(condition.getAsBoolean());
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so successive calls yield
        // successive started activities; peeking first waits without consuming one.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static LoginActivity login(String account, String password) {
        // setup drives the activity through create, start and resume before the fields are filled;
        // the method returns right after the click, so callers wait for the toast or for finishing
        // themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void homeDownloadsTheNewerVersionAndOpensEachScenesFirstVideo() throws Exception {
        MainActivity activity = AppTest.start();
        // The update download runs on its own thread and only logs this line when the file has
        // been fully written, so waiting for it means the download finished.
        await(() -> ShadowLog.getLogsForTag("UpdateAppUtils").stream().anyMatch(log -> log.msg.startsWith("downloaded 166 bytes")));
        // Index 0 is the title and content line, which update logs before it starts the download
        // thread.
        assertEquals("检测到新版本\n版本号: 1.1\n新增关卡，修复已知问题", ShadowLog.getLogsForTag("UpdateAppUtils").get(0).msg);

        // Row 1 of the home list must start an activity whose id extra is 201.
        row(activity.findViewById(R.id.f1_recy), 1).performClick();
        assertEquals("201", nextStarted(activity).getStringExtra("id"));
        // The banner image opens VideoActivity for material 501.
        activity.findViewById(R.id.f1_img).performClick();
        Intent banner = nextStarted(activity);
        assertEquals(VideoActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("501", banner.getStringExtra("id"));
    }

    @Test
    public void tutorialsListTheMaterialsAndAskToLogInFirst() throws Exception {
        MainActivity activity = AppTest.start();
        activity.findViewById(R.id.tab3).performClick();
        RecyclerView recy = activity.findViewById(R.id.f3_recy);
        // The adapter is only set once the list reply has been handled, so the count cannot be
        // read before this wait.
        await(() -> recy.getAdapter() != null);
        assertEquals(3, recy.getAdapter().getItemCount());
        View first = row(recy, 0);
        assertEquals("数独规则讲解", ((TextView) first.findViewById(R.id.text1)).getText().toString());
        assertEquals("120人观看", ((TextView) first.findViewById(R.id.text2)).getText().toString());
        // The cover picture is fetched separately from the list, so it needs its own wait.
        await(() -> ((ImageView) first.findViewById(R.id.picture)).getDrawable() != null);

        // With no token stored, tapping a lesson toasts a login prompt and starts LoginActivity
        // instead of the video.
        first.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Writing the token straight into shared preferences is enough for the click gate; no
        // login request is made.
        AppSharedUtil.put(context, "token", "token");
        first.performClick();
        assertEquals("601", nextStarted(activity).getStringExtra("id"));
    }

    @Test
    public void videoShowsItsMaterialOrTheRefusal() throws Exception {
        // The id extra selects the material; its title is only set after the reply, so an empty
        // title means it has not arrived yet.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("id", "301")).setup().get();
        TextView title = video.findViewById(R.id.title);
        await(() -> title.getText().length() > 0);
        assertEquals("进阶篇：区块排除", title.getText().toString());
        assertEquals("http://localhost:8090/files/lesson.mp4", shadowOf((VideoView) video.findViewById(R.id.video)).getVideoURIString());

        // An unknown id yields the refusal message from the server as a toast.
        Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("id", "999")).setup();
        await(() -> "素材不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginStoresTheUserOnlyForTheRightPassword() throws Exception {
        LoginActivity refused = login("player", "wrong");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the login screen open and stores no token.
        assertFalse(refused.isFinishing());
        assertFalse(AppSharedUtil.contains(context, "token"));

        LoginActivity accepted = login("player", "sudoku123");
        // A successful login finishes LoginActivity, so waiting for finishing waits for the reply
        // to be handled.
        await(accepted::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The member flag from the login reply sets the VIP state.
        assertTrue(MyApplication.isVIP());
        MainActivity activity = AppTest.start();
        activity.findViewById(R.id.tab4).performClick();
        // The profile tab shows the user name received at login.
        assertEquals("数独玩家", ((TextView) activity.findViewById(R.id.f4_name)).getText().toString());
    }

    @Test
    public void logoutAtTheServerForgetsTheUser() throws Exception {
        await(login("player", "sudoku123")::isFinishing);
        MainActivity activity = AppTest.start();
        activity.findViewById(R.id.tab4).performClick();
        TextView name = activity.findViewById(R.id.f4_name);
        // Tapping the name while logged in asks for confirmation before logging out.
        name.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The name falls back to its default label only after the logout reply, and only then are
        // the token and VIP state cleared.
        await(() -> "个人中心".equals(name.getText().toString()));
        assertFalse(AppSharedUtil.contains(context, "token"));
        assertFalse(MyApplication.isVIP());
    }

    @Test
    public void emptyUnreadableAndMissingRepliesReachTheirCallbacks() throws Exception {
        // A one-element array lets the anonymous State write the outcome while the lambdas passed
        // to await read it.
        String[] result = new String[1];
        NetworkRequestInterface.State state = new NetworkRequestInterface.State() {
            public void onSuccess(ArrayList<Bean> list) {
                result[0] = "success " + list.size();
            }

            public void onAbnormal(String code, String msg) {
                result[0] = msg;
            }

            public void onError() {
                result[0] = "error";
            }
        };
        // No material has the scene "none", so the reply is a success with an empty list, giving
        // "success 0".
        NetworkRequestInterface.getInterface().setUrl("/app/resources/getAppMaterialList")
                .addData("scenesAbbreviation", "none").addData("appCode", "sudoku").getState(state).requestData();
        await(() -> "success 0".equals(result[0]));
        // Cleared so the next wait can only pass on the next reply.
        result[0] = null;
        // The cover file is an image, not a JSON reply, so the request must end in onError.
        NetworkRequestInterface.getInterface().setUrl("/files/cover.png").getState(state).requestData();
        await(() -> "error".equals(result[0]));

        // With the server stopped the request cannot connect, and VideoActivity shows its
        // request-failed toast.
        server.stop();
        Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("id", "101")).setup();
        await(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
