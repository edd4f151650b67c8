/*
 * Feeds GeTuiIntentService events the way the push SDK does. setUp takes the service start that
 * the app's launch queued and creates the service with it. Each event is then a new startCommand,
 * with the callback name as the action and the message as an extra. deliver waits until the
 * service calls stopSelf with that start id, so each event is handled before the next one is sent.
 * The tests check that a transmitted payload opens nothing before a notification click. After a
 * click, payload types 1, 2 and 3 open a book, an audio book or a web page, each started as a new
 * task.
 */
package com.lanlevio.readbook.share;

import static com.lanlevio.readbook.AppTestSupport.nextStarted;
import static com.lanlevio.readbook.AppTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.webkit.WebView;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.service.GeTuiIntentService;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Push messages: the GeTui service the app registers at its start, and a clicked notification's payload opening
 * a book, an audio book or a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Kept for the whole test so one service instance handles every event.
     */
    private ServiceController<GeTuiIntentService> service;
    /**
     * Increases with each start, across setUp and every delivery. Because ids never repeat, a wait
     * cannot pass on an earlier event's stopSelf.
     */
    private int startId;

    @Before
    public void setUp() {
        // Resets only the stub server's data. The app is not restarted here, so the service start
        // from its launch is still queued.
        AppTestSupport.server().reset();
        // The app's start registered its push service with the GeTui SDK, which started it.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Fails if the first queued service start is for any other service.
        assertEquals(GeTuiIntentService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(GeTuiIntentService.class, started).create();
        // The first start, with id 1, mirrors the system starting the created service.
        service.startCommand(0, ++startId);
    }

    @Test
    public void aClickedNotificationsPayloadOpensItsBookAudioBookOrWebPage() {
        // The click has to come first: aPayloadBeforeAnyNotificationWasClickedOpensNothing shows a
        // payload alone opens nothing.
        deliver("onNotificationMessageClicked", new GTNotificationMessage());

        deliver("onReceiveMessageData", payload("{\"bmsgType\":1,\"bmsgBookId\":\"1001\"}"));
        BookCoverActivity book = AppTestSupport.start(opened(BookCoverActivity.class));
        // The cover shows 青云问道 once the book with id 1001 has loaded from the server.
        waitShown(book, "青云问道");

        // Type 2 reuses the bmsgBookId field for the audio book's id, which reaches the screen as
        // AUDIO_ID.
        deliver("onReceiveMessageData", payload("{\"bmsgType\":2,\"bmsgBookId\":\"5001\"}"));
        Intent audio = opened(VoiceCoverActivity.class);
        assertEquals("5001", audio.getStringExtra(VoiceCoverActivity.AUDIO_ID));
        VoiceCoverActivity voice = AppTestSupport.start(audio);
        waitShown(voice, "凤栖梧桐（有声版）");

        // A real page on the stub server, carried by type 3 in bmsgUrl.
        String page = AppTestSupport.server().baseUrl() + "/user/signInApp/10001";
        deliver("onReceiveMessageData", payload("{\"bmsgType\":3,\"bmsgUrl\":\"" + page + "\"}"));
        WebViewActivity web = AppTestSupport.start(opened(WebViewActivity.class));
        String loaded = Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the first page.length() characters are compared, so anything added after the URL
        // still passes. A shorter loaded URL makes substring throw, and the test fails.
        assertEquals(page, loaded.substring(0, page.length()));
    }

    @Test
    public void aPayloadBeforeAnyNotificationWasClickedOpensNothing() {
        deliver("onReceiveMessageData", payload("{\"bmsgType\":1,\"bmsgBookId\":\"1001\"}"));
        // nextStarted is null here because the service started no activity.
        assertNull(nextStarted());
    }

    private static GTTransmitMessage payload(String json) {
        // The JSON goes in as UTF-8 bytes, the form of payload the service receives.
        return new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8));
    }

    /** One push event, as the GeTui SDK delivers it: the service started with the callback's name; waits until handled. */
    private void deliver(String callback, Serializable message) {
        int id = ++startId;
        service.withIntent(new Intent(AppTestSupport.context(), GeTuiIntentService.class)
                .setAction(callback).putExtra("message", message)).startCommand(0, id);
        // getStopSelfId holds the id from the service's last stopSelf(int). It equals id only once
        // this delivery has been handled.
        AppTestSupport.waitFor(callback + " handled", () -> Shadows.shadowOf(service.get()).getStopSelfId() == id);
    }

    /** The activity the push opened: it must be the given screen, started as a new task (from a service). */
    private static Intent opened(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The mask checks only the new-task bit. For example, NEW_TASK plus CLEAR_TOP masks to
        // NEW_TASK and passes; a start without it masks to 0 and fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
