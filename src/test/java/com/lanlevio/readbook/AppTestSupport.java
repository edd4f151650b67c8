package com.lanlevio.readbook;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/** What the tests share: the backend stand-in on a free loopback port, the app's start, waiting for replies. */
public final class AppTestSupport {
    private static StubServer server;
    private static final Set<Object> shown = Collections.newSetFromMap(new WeakHashMap<>());

    private AppTestSupport() {
    }

    /** The stand-in server (started once), with the app pointed at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(StubServer.BASE_PROPERTY, server.baseUrl());
        return server;
    }

    /** The app as newly installed: the server's store reset, and no saved preferences. */
    public static StubServer freshStart() {
        StubServer s = server();
        s.reset();
        SharedPreferencesUtils.getSharedPreferences(context()).clear();
        return s;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent of the manifest, as Android builds it. */
    public static Intent launchIntent() {
        Context context = context();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Starts the activity an intent names, through its whole start (create, start, resume, visible). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            installLibraryProviders();
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On a device the build merges the libraries' manifests, whose content providers start with the app; Robolectric
     * starts none. Picasso's gives Picasso.get() its context.
     */
    private static void installLibraryProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // ButterKnife turns clicks back on from a message on the main looper; a test that ended right after a click
        // leaves them off, and the next test's looper never runs that message.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // -Dreadbook.show=true (the README's start command): each screen prints what it shows as the user leaves it.
        if (Boolean.getBoolean("readbook.show") && shown.add(RuntimeEnvironment.getApplication())) {
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override public void onActivityPaused(Activity activity) { show(activity); }
                @Override public void onActivityCreated(Activity activity, Bundle state) { }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            });
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until no request of the app is in flight and the main looper has run the replies: a screen may load
     * twice as it opens (the shelf on show and on resume), and a later answer replaces the rows the test holds.
     */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) ((Retrofit) ReflectionHelpers.getStaticField(ServiceGenerator.class, "retrofit")).callFactory();
        int[] idlePolls = {0};
        // A reply reaches the main looper just after its call ends, so the count must stay at 0 over a few polls.
        waitFor("the replies", () -> {
            idlePolls[0] = client.dispatcher().runningCallsCount() == 0 ? idlePolls[0] + 1 : 0;
            return idlePolls[0] > 2;
        });
    }

    /** The next activity the given one started, started in turn. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    /** The next activity any screen of the app started, as an intent (not started). */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen (as the splash opens it) with the bottom tab of this id tapped. */
    public static MainActivity mainOnTab(int tabId) {
        MainActivity main = start(new Intent(context(), MainActivity.class));
        tap(main.findViewById(tabId));
        return main;
    }

    /** The activity paused and resumed, as when a screen it opened closes (screens reload in onResume). */
    public static void pauseAndResume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /**
     * A tap, then the main looper's queued work: ButterKnife's click listeners ignore every click until the
     * looper has run the re-enable they post after one.
     */
    public static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("no click listener took the tap on " + view);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast the app's ToastUtil showed ("" when none). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return "";
        }
        return String.valueOf(((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText());
    }

    public static void waitToast(String text) {
        waitFor("the toast \"" + text + "\"", () -> text.equals(toast()));
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Waits until the screen shows the text; on time-out, says what it shows. */
    public static void waitShown(Activity activity, String text) {
        try {
            waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(activity.getWindow().getDecorView()));
        }
    }

    /** The shown TextView whose text is `text`, or null. */
    public static TextView find(View root, String text) {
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

    /** The enclosing view with the given id of the shown text (a list cell's clickable root). */
    public static View cell(View root, String text, int cellId) {
        View v = find(root, text);
        while (v != null && v.getId() != cellId) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no cell shows " + text);
        }
        return v;
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    public static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The texts of the shown TextViews, in layout order: what the screen shows. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints what a screen shows (the README's start command reads these lines). */
    public static void show(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts(activity.getWindow().getDecorView()));
    }

    /** The main screen as the splash opens it (on the store tab), no tab tapped. */
    public static MainActivity main() {
        return start(new Intent(context(), MainActivity.class));
    }

    /** Whether a TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the shown text, or its nearest enclosing view that takes clicks (a list cell, a button's label). */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        tapUp(v);
    }

    public static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
    }

    /** Taps the view, or its nearest ancestor that takes clicks. */
    public static void tapUp(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The first view of the type under root (depth first), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's fragment of a type, also among its fragments' own (the store's channels are the store tab's). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + activity.getClass().getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
