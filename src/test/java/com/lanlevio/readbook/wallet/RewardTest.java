package com.lanlevio.readbook.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.activity.PayListActivity;
import com.lanlevio.readbook.ui.activity.RewardActivity;
import com.lanlevio.readbook.ui.activity.RewardRecordActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/** Rewarding a book with a prop: the balance pays, the fan rank and the spend record show it; too little refuses. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    /**
     * The same id goes into the intent as a string and into the wallet lookup as an int.
     */
    private static final int BOOK = 1001;

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // The store is reset before the login, so the login runs against the fresh state.
        server.reset();
        LoginSteps.logInAsSeedUser();
    }

    /** The reward screen for a book, by the intent the book cover and the reader build. */
    private RewardActivity openReward() {
        // A plain activity stands in as the starter; startMe only needs an Activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardActivity.startMe(host, String.valueOf(BOOK));
        RewardActivity reward = AppTestSupport.next(host);
        // Waits for a prop name so the grid is filled before a cell is tapped.
        AppTestSupport.waitFor("the props", () -> AppTestSupport.find(reward.getWindow().getDecorView(), "鲜花") != null);
        return reward;
    }

    /** Taps a prop, counts it up to `count` in the confirm dialog and confirms. */
    private static void give(RewardActivity reward, String prop, int count) {
        AppTestSupport.cell(reward.getWindow().getDecorView(), prop, R.id.rewardItemRootView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's count starts at one, so a count of 2 takes one tap and a count of 1 takes
        // none.
        for (int i = 1; i < count; i++) {
            dialog.findViewById(R.id.add).performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String balance(RewardActivity reward) {
        return ((TextView) reward.findViewById(R.id.accountBanlance)).getText().toString();
    }

    @Test
    public void givingAPropSpendsTheBalanceAndShowsInTheFanRankAndTheSpendRecord() {
        server.store().setBalance(WalletTest.USER, 100);
        RewardActivity reward = openReward();
        assertEquals("100", balance(reward));

        give(reward, "鲜花", 2);
        // Two flowers take 100 down to 80, so each costs 10 and the reward totals 20.
        AppTestSupport.waitFor("the new balance", () -> "80".equals(balance(reward)));
        assertEquals(80, server.store().user(WalletTest.USER).accountMoney);

        ((ViewPager) reward.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppTestSupport.waitFor("the fan rank", () -> AppTestSupport.shows(reward, "书友小"));
        // 20 is the amount given, shown against the fan in the rank.
        assertTrue(AppTestSupport.shows(reward, "20"));

        RewardRecordActivity2 records = AppTestSupport.start(new Intent(AppTestSupport.context(), RewardRecordActivity2.class));
        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppTestSupport.waitFor("the spend record", () -> AppTestSupport.shows(records, "鲜花×2"));
        assertTrue(AppTestSupport.shows(records, "-20阅币"));
        assertTrue(AppTestSupport.shows(records, "《青云问道》"));

        // The month picker: last month has no record.
        records.findViewById(R.id.iv_right_image).performClick();
        pickLastMonth();
        // Last month's list must drop the reward made this month.
        AppTestSupport.waitFor("last month's empty record", () -> !AppTestSupport.shows(records, "鲜花×2"));
    }

    @Test
    public void tooLittleBalanceIsRefusedAndTheRechargeButtonLeadsToPay() {
        RewardActivity reward = openReward();
        // No balance is set, so the reset leaves the seed user at 0.
        assertEquals("0", balance(reward));

        give(reward, "鲜花", 1);
        AppTestSupport.waitToast("余额不足，请先充值");
        assertEquals(0, server.store().user(WalletTest.USER).accountMoney);
        // A refused reward leaves both the balance and the book's reward list unchanged on the
        // server.
        assertTrue(server.store().wallet().rewards(BOOK).isEmpty());

        reward.findViewById(R.id.rechargeLL).performClick();
        assertTrue(AppTestSupport.next(reward) instanceof PayListActivity);
    }

    @Test
    public void anEmptiedCountIsIgnoredByTheCountButtonsAndTheConfirm() {
        server.store().setBalance(WalletTest.USER, 100);
        RewardActivity reward = openReward();
        AppTestSupport.cell(reward.getWindow().getDecorView(), "鲜花", R.id.rewardItemRootView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.propCount)).setText("");
        dialog.findViewById(R.id.add).performClick();
        dialog.findViewById(R.id.reduce).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(100, server.store().user(WalletTest.USER).accountMoney);
        assertTrue(server.store().wallet().rewards(BOOK).isEmpty());
    }

    /** Sets the shown month picker to last month and confirms. */
    private static void pickLastMonth() {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectPickers(picker.getWindow().getDecorView(), wheels);
        Calendar last = Calendar.getInstance();
        // Calendar rolls the year back too, so in January this gives December of the year before.
        last.add(Calendar.MONTH, -1);
        // Hidden wheels are skipped, so index 0 is the year and index 1 the month.
        wheels.get(0).setValue(last.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0 while the wheel counts from 1 to 12.
        wheels.get(1).setValue(last.get(Calendar.MONTH) + 1);
        AppTestSupport.find(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)).performClick();
    }

    private static void collectPickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            if (v.getVisibility() == View.VISIBLE) {
                out.add((NumberPicker) v);
            }
            // The picker's own inner views are not searched.
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectPickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
