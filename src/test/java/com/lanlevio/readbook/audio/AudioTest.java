package com.lanlevio.readbook.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.ui.fragment.VoiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;

/** Audio books from the store's audio tab: the home, an audio book's detail, the player. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private Store store;

    @Before
    public void setUp() {
        AppTestSupport.server().reset();
        store = AppTestSupport.server().store();
    }

    @After
    public void tearDown() {
        MyApp.clearMediaInfo();
    }

    @Test
    public void explore() {
        MainActivity main = AppTestSupport.start(new Intent(AppTestSupport.context(), MainActivity.class));
        tap(main.findViewById(R.id.tag2));
        android.support.v7.widget.RecyclerView home = audioHome(main).getView().findViewById(R.id.selectedRecyclerView);
        AppTestSupport.waitFor("the audio home", () -> home.getAdapter() != null);
        tap(scrollTo(home, "《凤栖梧桐（有声版）》更新：第三集 梧桐"));
        VoiceCoverActivity cover = AppTestSupport.next(main);
        AppTestSupport.waitFor("the cover", () -> find(cover.getWindow().getDecorView(), "第一集 入宫") != null);
        AppTestSupport.show(cover);
        tap(cell(find(cover.getWindow().getDecorView(), "第一集 入宫")));
        PlayActivity2 player = AppTestSupport.next(cover);
        AppTestSupport.waitFor("the player", () -> "第一集 入宫".contentEquals(((TextView) player.findViewById(R.id.nameTextView)).getText()));
        AppTestSupport.show(player);
        String src = store.audio(5001).chapters.get(0).src;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(750000, 0));
        player.findViewById(R.id.playImageView).performClick();
        System.out.println("after click mp " + MyApp.mediaPlayer);
        if (MyApp.mediaPlayer != null) {
            MyApp.mediaPlayer.setOnErrorListener((mp, w, e) -> { System.out.println("error " + w + " " + e); new Throwable().printStackTrace(System.out); return false; });
        }
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            System.out.println("mp " + MyApp.mediaPlayer + (MyApp.mediaPlayer == null ? "" : " state " + Shadows.shadowOf(MyApp.mediaPlayer).getState() + " src " + Shadows.shadowOf(MyApp.mediaPlayer).getDataSource()));
        }
        final MediaPlayer held = MyApp.mediaPlayer;
        for (int i = 0; i < 10; i++) {
            System.out.println("t " + android.os.SystemClock.uptimeMillis() + " mp " + MyApp.mediaPlayer + " state " + Shadows.shadowOf(held).getState() + " pos " + Shadows.shadowOf(held).getCurrentPositionRaw());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        AppTestSupport.waitFor("playing", () -> MyApp.mediaPlayer != null && MyApp.mediaPlayer.isPlaying());
        AppTestSupport.show(player);
    }

    /** The audio tab's fragment (the store's second channel). */
    static VoiceFragment audioHome(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VoiceFragment) {
                return (VoiceFragment) f;
            }
        }
        throw new AssertionError("no audio tab");
    }

    /** Scrolls the list down (as a swipe does) until it shows the text; that text's view. */
    static TextView scrollTo(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < 50; i++) {
            TextView found = find(list, text);
            if (found != null) {
                return found;
            }
            list.scrollBy(0, list.getHeight() / 2);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the list shows no " + text);
    }

    @Test
    public void mp() throws Exception {
        String src = "http://x/a.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(750000, 0));
        final MediaPlayer m = new MediaPlayer();
        m.setDataSource(src);
        m.prepareAsync();
        m.setOnPreparedListener(mp -> { System.out.println("prepared"); mp.start(); System.out.println("playing " + mp.isPlaying() + " " + Shadows.shadowOf(mp).getState()); });
        m.setOnCompletionListener(mp -> { System.out.println("completed " + Shadows.shadowOf(mp).getState()); new Throwable().printStackTrace(System.out); });
        m.setOnErrorListener((mp, w, e) -> { System.out.println("error " + w + " " + e); return false; });
        for (int i = 0; i < 3; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            System.out.println("state " + Shadows.shadowOf(m).getState());
        }
    }

    static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The nearest view up from v that takes clicks. */
    static View cell(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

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
}
