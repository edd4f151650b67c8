package com.lanlevio.readbook.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.MyFinanceActivity;
import com.lanlevio.readbook.ui.activity.PayListActivity;
import com.lanlevio.readbook.ui.activity.RechargeRecordActivity;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.Wallet;

/** The wallet from the mine tab: balances, recharge (never paid here) and the recharge record. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    static final int USER = 10001;

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        server.reset();
    }

    @After
    public void tearDown() {
        PayTask.setResultForTest(null);
    }

    /** Signs the user in as the login screen leaves it: the session's ids in the app's preferences. */
    static void login(StubServer server) {
        Store store = server.store();
        String checkCode = store.newSession(store.user(USER));
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context());
        prefs.setString("customerIdString", String.valueOf(USER));
        prefs.setString("checkCodeString", checkCode);
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return "";
        }
        return String.valueOf(((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText());
    }

    static boolean shows(Activity activity, String text) {
        return AppTestSupport.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The shown view whose text is `text`, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the enclosing view with the given id of the shown text (a list cell's clickable root). */
    static void tapCell(View root, String text, int cellId) {
        View v = find(root, text);
        while (v != null && v.getId() != cellId) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no cell shows " + text);
        }
        v.performClick();
    }

    /** Main screen -> mine tab -> my balance: the wallet screen as the user reaches it. */
    static MyFinanceActivity openWallet(StubServer server) {
        login(server);
        MainActivity main = AppTestSupport.start(new Intent(AppTestSupport.context(), MainActivity.class));
        main.findViewById(R.id.rl_mine).performClick();
        AppTestSupport.waitFor("the mine tab's user data", () -> shows(main, "书友小明"));
        main.findViewById(R.id.myBalanceLL).performClick();
        return AppTestSupport.next(main);
    }

    @Test
    public void alipayRechargeStaysUnpaidAndTheBalanceIsUnchanged() {
        server.store().setBalance(USER, 120);
        MyFinanceActivity wallet = openWallet(server);
        assertTrue(shows(wallet, "阅币余额 : 120"));

        wallet.findViewById(R.id.pay).performClick();
        PayListActivity pay = AppTestSupport.next(wallet);
        AppTestSupport.waitFor("the recharge amounts", () -> find(pay.getWindow().getDecorView(), "3000阅币") != null);
        tapCell(pay.getWindow().getDecorView(), "3000阅币", R.id.payListMoneyRoot);
        tapPay(pay);
        // The Alipay stand-in answers cancelled.
        AppTestSupport.waitFor("the cancelled payment", () -> "支付失败".equals(toast()));

        // Even when Alipay reports paid (the test's own call), the server's result stays pending.
        PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
        tapPay(pay);
        AppTestSupport.waitFor("the pay result poll", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return "订单未支付".equals(toast());
        });
        assertFalse(pay.isFinishing());
        assertEquals(120, server.store().user(USER).accountMoney);
        List<Wallet.Order> orders = server.store().wallet().orders(USER);
        assertEquals(2, orders.size());
        assertEquals("30", orders.get(0).amount);

        wallet.findViewById(R.id.payRecorder).performClick();
        RechargeRecordActivity records = AppTestSupport.next(wallet);
        AppTestSupport.waitFor("the recharge record", () -> shows(records, "支付宝充值"));
        assertTrue(shows(records, "未支付"));
        assertTrue(shows(records, "¥30"));
    }

    @Test
    public void weChatPayMakesAnUnpaidOrderOnly() {
        MyFinanceActivity wallet = openWallet(server);
        wallet.findViewById(R.id.pay).performClick();
        PayListActivity pay = AppTestSupport.next(wallet);
        AppTestSupport.waitFor("the recharge amounts", () -> find(pay.getWindow().getDecorView(), "600阅币") != null);
        RecyclerView list = pay.findViewById(R.id.payRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 3);
        AppTestSupport.waitFor("the pay mode choice", () -> find(pay.getWindow().getDecorView(), "微信支付") != null);
        find(pay.getWindow().getDecorView(), "微信支付").performClick();
        assertFalse(((RadioButton) pay.findViewById(R.id.aliPayButton)).isChecked());
        tapPay(pay);
        AppTestSupport.waitFor("the WeChat order", () -> !server.store().wallet().orders(USER).isEmpty());
        assertEquals("微信", server.store().wallet().orders(USER).get(0).channel);
        assertEquals(0, server.store().user(USER).accountMoney);
        assertFalse(pay.isFinishing());
    }

    /** The pinned pay button: the last cell of the pay list. */
    static void tapPay(PayListActivity pay) {
        RecyclerView list = pay.findViewById(R.id.payRecyclerView);
        int last = list.getAdapter().getItemCount() - 1;
        AppTestSupport.waitFor("the pay button", () -> list.findViewHolderForAdapterPosition(last) != null);
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
    }
}
