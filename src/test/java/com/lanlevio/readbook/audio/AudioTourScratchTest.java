package com.lanlevio.readbook.audio;

import static com.lanlevio.readbook.audio.AudioTest.cell;
import static com.lanlevio.readbook.audio.AudioTest.decor;
import static com.lanlevio.readbook.audio.AudioTest.find;
import static com.lanlevio.readbook.audio.AudioTest.tap;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.ui.activity.VoiceBookActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.ui.activity.VoiceRecentUpdateActivity;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AudioTourScratchTest {
    private Store store;

    @Before
    public void setUp() {
        AppTestSupport.server().reset();
        store = AppTestSupport.server().store();
        SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context()).clear();
    }

    @After
    public void tearDown() {
        MyApp.clearMediaInfo();
    }

    static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        AppTestSupport.waitFor("time", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void home() {
        com.lanlevio.readbook.ui.activity.MainActivity main = AppTestSupport.start(new Intent(AppTestSupport.context(), com.lanlevio.readbook.ui.activity.MainActivity.class));
        android.support.v7.widget.RecyclerView home = AudioTest.openAudioHome(main);
        for (int i = 0; i < 40; i++) {
            System.out.println("home " + AppTestSupport.texts(home));
            home.scrollBy(0, home.getHeight() / 2);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void classes() {
        VoiceClassActivity classes = AppTestSupport.start(new Intent(AppTestSupport.context(), VoiceClassActivity.class));
        pause(2000);
        AppTestSupport.show(classes);
        tap(cell(find(decor(classes), "有声剧")));
        pause(2000);
        AppTestSupport.show(classes);
        tap(cell(find(decor(classes), "广播剧")));
        VoiceClassDetailActivity detail = AppTestSupport.next(classes);
        pause(2000);
        AppTestSupport.show(detail);
        tap(cell(find(decor(detail), "深夜电台")));
        VoiceCoverActivity cover = AppTestSupport.next(detail);
        pause(2000);
        AppTestSupport.show(cover);
    }

    @Test
    public void books() {
        Intent i = new Intent(AppTestSupport.context(), VoiceBookActivity.class);
        VoiceBookActivity list = AppTestSupport.start(new Intent(AppTestSupport.context(), VoiceBookActivity.class).putExtra(VoiceBookActivity.typeFlag, 1).putExtra(VoiceBookActivity.titleFlag, "有声书"));
        pause(2000);
        AppTestSupport.show(list);
        VoiceRecentUpdateActivity recent = AppTestSupport.start(new Intent(AppTestSupport.context(), VoiceRecentUpdateActivity.class));
        pause(2000);
        AppTestSupport.show(recent);
        tap(cell(find(decor(recent), "深夜电台 第三期 天桥")));
        PlayActivity2 player = AppTestSupport.next(recent);
        pause(2000);
        AppTestSupport.show(player);
    }

    @Test
    public void coverAndPlayer() {
        LoginSteps.logInAsSeedUser();
        VoiceCoverActivity cover = AppTestSupport.start(new Intent(AppTestSupport.context(), VoiceCoverActivity.class).putExtra(VoiceCoverActivity.AUDIO_ID, "5003").putExtra(VoiceCoverActivity.TYPE, 1));
        pause(2000);
        AppTestSupport.show(cover);
        tap(cover.findViewById(R.id.addShelf));
        pause(1500);
        AppTestSupport.show(cover);
        System.out.println("shelf " + store.shelfIds(10001, 2));
        ((ViewPager) cover.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(0);
        pause(500);
        AppTestSupport.show(cover);
        ((ViewPager) cover.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(2);
        pause(500);
        AppTestSupport.show(cover);
        tap(cover.findViewById(R.id.subscribeText2));
        pause(500);
        DialogFragment charge = (DialogFragment) cover.getFragmentManager().findFragmentByTag("NewChargeFragment");
        System.out.println("charge " + (charge == null ? null : AppTestSupport.texts(charge.getView())));
        charge.dismiss();
        tap(cover.findViewById(R.id.listenText));
        PlayActivity2 player = AppTestSupport.next(cover);
        pause(2000);
        AppTestSupport.show(player);
        tap(player.findViewById(R.id.menuImageView));
        pause(500);
        DialogFragment list = (DialogFragment) player.getFragmentManager().findFragmentByTag("PlayListFragment");
        System.out.println("playlist " + (list == null ? null : AppTestSupport.texts(list.getView())));
        list.dismiss();
        tap(player.findViewById(R.id.writeComment));
        pause(500);
        DialogFragment write = (DialogFragment) player.getFragmentManager().findFragmentByTag("PlayCommentFragment");
        ((EditText) write.getView().findViewById(R.id.inputComment)).setText("好听");
        tap(write.getView().findViewById(R.id.send));
        pause(1500);
        System.out.println("toast " + LoginSteps.toast() + " comments " + store.comments().of("audio", 5003, null).size());
        tap(player.findViewById(R.id.panImageView));
        pause(500);
        AppTestSupport.show(player);
    }
}
