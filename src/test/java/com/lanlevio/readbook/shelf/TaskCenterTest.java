package com.lanlevio.readbook.shelf;

import static com.lanlevio.readbook.AppTestSupport.find;
import static com.lanlevio.readbook.AppTestSupport.mainOnTab;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.login.LoginSteps.SEED_USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.RewardRecordActivity2;
import com.lanlevio.readbook.ui.activity.TaskCenterActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * Daily sign-in from the shelf header, then the task centre it leads to, where a finished task's reward is claimed;
 * a book-coin reward shows as income in the wallet's records.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    @Test
    public void signingInOnTheSignInPageLetsTheTaskCentreHandOutTheReward() throws IOException {
        LoginSteps.logInAsSeedUser();
        MainActivity main = mainOnTab(R.id.rl_bookrack);
        TextView signIn = main.findViewById(R.id.singInText);
        AppTestSupport.waitFor("the shelf header", () -> shows(main, "已阅读0分钟"));
        // Both opening shelf loads answer before the sign-in, so none of their older headers comes after the reload.
        AppTestSupport.settle();
        assertEquals("签到", signIn.getText().toString());

        tap(signIn);
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String path = Uri.parse(page.getStringExtra(WebViewActivity.URL)).getPath();
        assertEquals("/user/signInApp/" + SEED_USER, path);
        // The page's sign-in button (the WebView here loads nothing), then back to the shelf, which reloads on resume.
        assertTrue(post(server.baseUrl() + path).contains("签到成功"));
        AppTestSupport.pauseAndResume(main);
        AppTestSupport.waitFor("the signed-in header", () -> signIn.getText().length() == 0);

        tap(signIn);
        TaskCenterActivity tasks = AppTestSupport.next(main);
        View tasksRoot = tasks.getWindow().getDecorView();
        AppTestSupport.waitFor("the tasks", () -> find(tasksRoot, "每日签到") != null);
        assertEquals("书友小明 : 1200成长值", ((TextView) tasks.findViewById(R.id.nickNameTextView)).getText().toString());
        assertEquals("领取", action(tasksRoot, "每日签到").getText().toString());
        assertEquals("去完成", action(tasksRoot, "首次充值").getText().toString());

        tap(action(tasksRoot, "每日签到"));
        AppTestSupport.waitFor("the claimed reward", () -> "已领取".contentEquals(action(tasksRoot, "每日签到").getText()));
        assertEquals(1205, server.store().user(SEED_USER).growthValue);

        // A book-coin reward (the seed user's profile is complete) is given money, not spendable money,
        // and shows in the wallet's income tab.
        int given = server.store().user(SEED_USER).giveMoney;
        long spendable = server.store().user(SEED_USER).accountMoney;
        tap(action(tasksRoot, "完善个人资料"));
        AppTestSupport.waitFor("the coin reward", () -> "已领取".contentEquals(action(tasksRoot, "完善个人资料").getText()));
        assertEquals(given + 50, server.store().user(SEED_USER).giveMoney);
        assertEquals(spendable, server.store().user(SEED_USER).accountMoney);
        RewardRecordActivity2 records = AppTestSupport.start(new Intent(AppTestSupport.context(), RewardRecordActivity2.class));
        AppTestSupport.waitFor("the income record", () -> shows(records, "+50阅币"));
        assertTrue(shows(records, "任务奖励"));
    }

    /** The claim button of the task row with this title. */
    private static TextView action(View root, String taskTitle) {
        View row = (View) find(root, taskTitle).getParent().getParent();
        return row.findViewById(R.id.getAction);
    }

    /** A POST of the sign-in page's form; the page's text. */
    private static String post(String url) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().close();
        try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }
}
