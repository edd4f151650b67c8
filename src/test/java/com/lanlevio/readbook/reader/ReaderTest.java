package com.lanlevio.readbook.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private Store store;

    @Before
    public void setUp() {
        AppTestSupport.server().reset();
        store = AppTestSupport.server().store();
        SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context()).clear();
    }

    @Test
    public void explore() {
        LoginSteps.logInAsSeedUser();
        MainActivity main = AppTestSupport.start(new Intent(AppTestSupport.context(), MainActivity.class));
        long end = System.currentTimeMillis() + 8000;
        AppTestSupport.waitFor("time", () -> System.currentTimeMillis() > end);
        AppTestSupport.show(main);
        AppTestSupport.show(main);
        tapText(main, "青春不散场");
        BookCoverActivity cover = AppTestSupport.next(main);
        AppTestSupport.waitFor("the cover", () -> "开始阅读".contentEquals(((TextView) cover.findViewById(R.id.isReadBook)).getText()));
        AppTestSupport.show(cover);
        cover.findViewById(R.id.isReadBook).performClick();
        ReadBmsgBookActivity reader = AppTestSupport.next(cover);
        long end2 = System.currentTimeMillis() + 5000;
        AppTestSupport.waitFor("time", () -> System.currentTimeMillis() > end2);
        try {
            for (String f : new String[]{"oneList", "currentPagePosition", "currentChapterPosition", "mCatalogContentBean"}) {
                java.lang.reflect.Field fl = ReadBmsgBookActivity.class.getDeclaredField(f);
                fl.setAccessible(true);
                System.out.println(f + " = " + fl.get(reader));
            }
        } catch (Exception e) { throw new RuntimeException(e); }
        android.support.v4.view.ViewPager vp = reader.findViewById(R.id.viewPager);
        System.out.println("vp " + vp.getCurrentItem() + " children " + vp.getChildCount() + " w " + vp.getWidth() + " h " + vp.getHeight());
        AppTestSupport.show(reader);
        for (int i = 0; i < 4; i++) {
            reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            AppTestSupport.waitFor("x", () -> true);
            android.support.v4.view.ViewPager vp2 = reader.findViewById(R.id.viewPager);
            System.out.println("cur " + vp2.getCurrentItem() + " scrollX " + vp2.getScrollX());
            for (int c = 0; c < vp2.getChildCount(); c++) {
                View ch = vp2.getChildAt(c);
                System.out.println("  child left " + ch.getLeft() + " " + AppTestSupport.texts(ch));
            }
        }
    }

    static void tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        v.performClick();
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
