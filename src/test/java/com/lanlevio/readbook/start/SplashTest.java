package com.lanlevio.readbook.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.SplashActivity;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import stubserver.StubServer;

/** The app's start: update check, guide and category pick on a first launch, the ad on later ones. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        server.reset();
        SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context()).clear();
    }

    @Test
    public void firstLaunchShowsTheGuideThenSendsTwoPicksAndOpensMain() {
        SplashActivity splash = AppTestSupport.start(AppTestSupport.launchIntent());
        ViewPager guide = splash.findViewById(R.id.viewPager);
        AppTestSupport.waitFor("the guide", () -> guide.getVisibility() == View.VISIBLE && guide.getAdapter() != null);
        assertEquals(4, guide.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            guide.setCurrentItem(i, false);
            AppTestSupport.waitFor("page " + i, () -> currentPage(guide) != null);
            currentPage(guide).performClick();
        }
        RecyclerView picker = splash.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the categories", () -> picker.getChildCount() >= 2);
        String first = AppTestSupport.texts(picker.getChildAt(0)).get(0);
        String second = AppTestSupport.texts(picker.getChildAt(1)).get(0);
        picker.getChildAt(0).findViewById(R.id.textView).performClick();
        picker.getChildAt(1).findViewById(R.id.textView).performClick();
        splash.findViewById(R.id.nowInto).performClick();

        AppTestSupport.waitFor("MainActivity", splash::isFinishing);
        MainActivity main = AppTestSupport.next(splash);
        assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(server.store().latestFavourites()));
        assertEquals(1, main.mainViewPager.getCurrentItem());
        AppTestSupport.show(main);
    }

    /** The guide page the pager shows now. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && page.getWidth() > 0) {
                return page;
            }
        }
        return null;
    }
}
