package com.lanlevio.readbook.wallet;

import static com.lanlevio.readbook.AppTestSupport.cell;
import static com.lanlevio.readbook.AppTestSupport.find;
import static com.lanlevio.readbook.AppTestSupport.mainOnTab;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.MyFinanceActivity;
import com.lanlevio.readbook.ui.activity.PayListActivity;
import com.lanlevio.readbook.ui.activity.RechargeRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;
import stubserver.Wallet;

/** The wallet from the mine tab: balances, recharge (never paid here) and the recharge record. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The seed user's id, which RewardTest shares.
     */
    static final int USER = LoginSteps.SEED_USER;

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        server.reset();
    }

    @After
    public void tearDown() {
        // Clears the forced Alipay result so the next test gets the cancelled answer again.
        PayTask.setResultForTest(null);
    }

    /** Main screen -> mine tab -> my balance: the wallet screen as the user reaches it. */
    static MyFinanceActivity openWallet() {
        LoginSteps.logInAsSeedUser();
        MainActivity main = mainOnTab(R.id.rl_mine);
        // Waits for the nickname so the mine tab has its user data before the balance is tapped.
        AppTestSupport.waitFor("the mine tab's user data", () -> shows(main, "书友小明"));
        main.findViewById(R.id.myBalanceLL).performClick();
        return AppTestSupport.next(main);
    }

    @Test
    public void alipayRechargeStaysUnpaidAndTheBalanceIsUnchanged() {
        server.store().setBalance(USER, 120);
        MyFinanceActivity wallet = openWallet();
        assertTrue(shows(wallet, "阅币余额 : 120"));

        wallet.findViewById(R.id.pay).performClick();
        PayListActivity pay = AppTestSupport.next(wallet);
        AppTestSupport.waitFor("the recharge amounts", () -> find(pay.getWindow().getDecorView(), "3000阅币") != null);
        cell(pay.getWindow().getDecorView(), "3000阅币", R.id.payListMoneyRoot).performClick();
        tapPay(pay);
        // The Alipay stand-in answers cancelled.
        AppTestSupport.waitToast("支付失败");

        // Even when Alipay reports paid (the test's own call), the server's result stays pending.
        PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
        tapPay(pay);
        AppTestSupport.waitFor("the pay result poll", () -> {
            // Each check moves the looper clock on 3 s, so the app's delayed pay-result poll gets
            // to run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return "订单未支付".equals(toast());
        });
        // The pay screen stays open while the order is unpaid.
        assertFalse(pay.isFinishing());
        assertEquals(120, server.store().user(USER).accountMoney);
        List<Wallet.Order> orders = server.store().wallet().orders(USER);
        // Each pay tap makes an order, the cancelled one included.
        assertEquals(2, orders.size());
        // The 3000阅币 cell makes a 30 yuan order, which is 100 阅币 per yuan. Both orders are that
        // amount, so either index would do.
        assertEquals("30", orders.get(0).amount);

        wallet.findViewById(R.id.payRecorder).performClick();
        RechargeRecordActivity records = AppTestSupport.next(wallet);
        AppTestSupport.waitFor("the recharge record", () -> shows(records, "支付宝充值"));
        assertTrue(shows(records, "未支付"));
        assertTrue(shows(records, "¥30"));
    }

    @Test
    public void weChatPayMakesAnUnpaidOrderOnly() {
        MyFinanceActivity wallet = openWallet();
        wallet.findViewById(R.id.pay).performClick();
        PayListActivity pay = AppTestSupport.next(wallet);
        AppTestSupport.waitFor("the recharge amounts", () -> find(pay.getWindow().getDecorView(), "600阅币") != null);
        RecyclerView list = pay.findViewById(R.id.payRecyclerView);
        // Scrolls near the end so the pay mode row is laid out and can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 3);
        AppTestSupport.waitFor("the pay mode choice", () -> find(pay.getWindow().getDecorView(), "微信支付") != null);
        find(pay.getWindow().getDecorView(), "微信支付").performClick();
        // Choosing WeChat unchecks the Alipay button.
        assertFalse(((RadioButton) pay.findViewById(R.id.aliPayButton)).isChecked());
        tapPay(pay);
        AppTestSupport.waitFor("the WeChat order", () -> !server.store().wallet().orders(USER).isEmpty());
        assertEquals("微信", server.store().wallet().orders(USER).get(0).channel);
        // The balance stays at the 0 the reset left.
        assertEquals(0, server.store().user(USER).accountMoney);
        assertFalse(pay.isFinishing());
    }

    /** The pinned pay button: the last cell of the pay list. */
    static void tapPay(PayListActivity pay) {
        RecyclerView list = pay.findViewById(R.id.payRecyclerView);
        int last = list.getAdapter().getItemCount() - 1;
        // An off-screen position has no view holder, so this waits until the pay button is laid
        // out.
        AppTestSupport.waitFor("the pay button", () -> list.findViewHolderForAdapterPosition(last) != null);
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
    }
}
