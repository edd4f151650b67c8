package com.lanlevio.readbook;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanlevio.readbook.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start as Android makes it: MyApp, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentStartsTheAppAndShowsTheSplash() {
        AppTestSupport.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Activity splash = AppTestSupport.start(AppTestSupport.launchIntent());
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(splash.findViewById(R.id.backgroundImageView));
        AppTestSupport.show(splash);
    }
}
