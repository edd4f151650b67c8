/*
 * Drives the book cover and poster screens and checks what each share path hands on: a WeChat
 * request read back from the intent started towards WeChat, the last QQ or Weibo message kept in
 * static fields, and the share count the stub server records for the user. Each test starts from
 * AppTestSupport.freshStart with those static fields cleared, opens the cover through openCover,
 * taps a share button and then a target in the latest dialog. Images are compared by the colour of
 * their centre pixel, within a tolerance, whether they come as bytes or as a drawable. The
 * poster's QR code is decoded with ZXing. Results that load asynchronously are polled, and
 * waitWhileTimePasses also runs the paused main looper's clock while it polls.
 */
package com.lanlevio.readbook.share;

import static com.lanlevio.readbook.login.LoginSteps.SEED_USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.PosterActivity;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Sharing a book from its cover (WeChat through the served SDK, QQ and Weibo through their stand-ins), the report of a
 * logged-in user's share, and the poster with its QR code. Native graphics: the QR code and thumbnails are read
 * back from their pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * The id as the cover screen's intent extra takes it; the stub store looks the same book up by
     * the number 1001.
     */
    private static final String BOOK = "1001";
    /**
     * The title the server holds for book 1001, expected both on screen and in every shared
     * message.
     */
    private static final String BOOK_NAME = "青云问道";

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
        // The Weibo and QQ messages are kept in static fields, so without clearing them a share
        // from an earlier test could satisfy this test's checks.
        WbShareHandler.lastMessage = null;
        Tencent.lastShare = null;
    }

    @Test
    public void aBookSharedToAWeChatChatReachesWeChatWithItsTitleLinkAndCoverAndIsReported() throws Exception {
        LoginSteps.logInAsSeedUser();
        installWeChat();
        BookCoverActivity cover = openCover();

        // The cover's right-hand image opens the share dialog; the targets are then looked up in
        // that dialog's decor view.
        LoginSteps.tap(cover.findViewById(R.id.iv_right_image));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LoginSteps.tap(dialog.findViewById(R.id.wechatFriend));

        // What the WeChat SDK hands to WeChat: the request, as WeChat reads it back from the intent.
        Intent toWeChat = nextToWeChat();
        // Rebuilding the request from the intent's extras checks what actually travels to WeChat,
        // not an object still held inside the app.
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(BOOK_NAME, req.message.title);
        // The shared link is the stub server's base URL plus /share/book/ and the id, for example
        // baseUrl + "/share/book/1001".
        String link = server.baseUrl() + "/share/book/" + BOOK;
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail is the book's cover from the server (its colour), not the launcher icon.
        assertSameColour(centre(download(server.store().book(1001).cover)), centre(req.message.thumbData));

        // The share is reported to the server in the background, so the count is polled until it
        // reaches exactly one.
        AppTestSupport.waitFor("the share report", () -> server.store().shares(SEED_USER) == 1);
    }

    @Test
    public void withQqInstalledABookSharedToQqOrQqZoneReachesItWithItsTitleLinkAndCoverAndIsReported() {
        LoginSteps.logInAsSeedUser();
        LoginSteps.installApp("com.tencent.mobileqq");
        BookCoverActivity cover = openCover();

        LoginSteps.tap(cover.findViewById(R.id.iv_right_image));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The QQ entry shows only because the QQ package was installed above; the Weibo test
        // checks that it is gone without it.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.qqFriend).getVisibility());
        LoginSteps.tap(dialog.findViewById(R.id.qqFriend));

        // The QQ path is synchronous here, so the target and bundle can be read straight after the
        // tap with no wait.
        assertEquals("qq", Tencent.lastShareTarget);
        Bundle share = Tencent.lastShare;
        assertEquals(BOOK_NAME, share.getString("title"));
        assertEquals(server.baseUrl() + "/share/book/" + BOOK, share.getString("targetUrl"));
        assertEquals(server.store().book(1001).cover, share.getString("imageUrl"));
        AppTestSupport.waitFor("the share report", () -> server.store().shares(SEED_USER) == 1);

        // A second share, to QQ Zone, goes through the same dialog opened again; it expects the
        // cover as a one-item list under imageUrl rather than a single string.
        LoginSteps.tap(cover.findViewById(R.id.iv_right_image));
        LoginSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.qqZone));
        assertEquals("qzone", Tencent.lastShareTarget);
        assertEquals(BOOK_NAME, Tencent.lastShare.getString("title"));
        assertEquals(Arrays.asList(server.store().book(1001).cover), Tencent.lastShare.getStringArrayList("imageUrl"));
    }

    @Test
    public void withoutWeChatOrQqTheDialogOffersWeiboWhichGetsTheBooksTitleLinkAndCover() throws Exception {
        // No login and no installed apps: only Weibo stays available, which the four GONE checks
        // establish before tapping it.
        BookCoverActivity cover = openCover();

        LoginSteps.tap(cover.findViewById(R.id.iv_right_image));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.GONE, dialog.findViewById(R.id.wechatFriend).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.shareFriendCircle).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.qqFriend).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.qqZone).getVisibility());
        LoginSteps.tap(dialog.findViewById(R.id.weibo));

        // The Weibo message carries the cover's image bytes, so it is sent only after the picture
        // loads; the clock has to run for that.
        waitWhileTimePasses("the Weibo share", () -> WbShareHandler.lastMessage != null);
        WeiboMultiMessage message = WbShareHandler.lastMessage;
        assertEquals(BOOK_NAME, message.textObject.title);
        assertEquals(server.baseUrl() + "/share/book/" + BOOK, message.textObject.actionUrl);
        assertSameColour(centre(download(server.store().book(1001).cover)), centre(message.imageObject.imageData));
    }

    @Test
    public void thePosterShowsAQrCodeOfTheBooksLinkAndItsPictureGoesToWeChat() throws Exception {
        LoginSteps.logInAsSeedUser();
        installWeChat();
        BookCoverActivity cover = openCover();
        // The animated image beside the share button opens the poster screen rather than the share
        // dialog.
        LoginSteps.tap(cover.findViewById(R.id.iv_right_image_gif));
        PosterActivity poster = AppTestSupport.next(cover);

        ImageView qr = poster.findViewById(R.id.qrCodeImageView);
        // The QR code is drawn once the poster has loaded, so its drawable stays null until then.
        AppTestSupport.waitFor("the poster", () -> qr.getDrawable() != null);
        assertEquals(BOOK_NAME, ((TextView) poster.findViewById(R.id.bookName)).getText().toString());
        assertEquals(LoginSteps.SEED_NAME, ((TextView) poster.findViewById(R.id.userText)).getText().toString());
        // Decoding the QR bitmap's pixels must give back the same share link as the other paths
        // use.
        assertEquals(server.baseUrl() + "/share/book/" + BOOK, decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        // The picture on top is the server's image of the book.
        int coverColour = centre(download(server.store().book(1001).cover));
        ImageView top = poster.findViewById(R.id.posterTopImageView);
        // Both a drawable and a matching colour are required, since an earlier placeholder
        // drawable could be present before the cover arrives.
        waitWhileTimePasses("the poster's picture",
                () -> top.getDrawable() != null && sameColour(coverColour, centre(top.getDrawable())));

        LoginSteps.tap(poster.findViewById(R.id.tv_right_desc));
        // The menu dialog holds a ListView; first finds the first visible one under the dialog's
        // root, with no text filter.
        ListView items = (ListView) first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        assertEquals("分享好友", String.valueOf(items.getAdapter().getItem(0)));
        // performItemClick on child 0 acts as a tap on the first entry, the friend share checked
        // just above.
        items.performItemClick(items.getChildAt(0), 0, 0);

        // nextToWeChat skips activities started for other packages, so only the WeChat request is
        // read here.
        SendMessageToWX.Req req = new SendMessageToWX.Req(nextToWeChat().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        byte[] picture = ((WXImageObject) req.message.mediaObject).imageData;
        // The shared image is compressed bytes; decoding them gives its size, which must equal the
        // poster frame's laid-out size, so the whole frame is what is shared.
        Bitmap shared = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        View frame = poster.findViewById(R.id.posterFrameLayout);
        assertEquals(frame.getWidth(), shared.getWidth());
        assertEquals(frame.getHeight(), shared.getHeight());
        // As for the cover share, the report reaches the server asynchronously and is counted
        // once.
        AppTestSupport.waitFor("the share report", () -> server.store().shares(SEED_USER) == 1);
    }

    /** The book's cover screen as BookCoverActivity.startMe opens it, with the book loaded. */
    private static BookCoverActivity openCover() {
        // The intent carries only the bookId extra, as the cover screen is opened elsewhere in the
        // app.
        BookCoverActivity cover = AppTestSupport.start(new Intent(AppTestSupport.context(), BookCoverActivity.class)
                .putExtra("bookId", BOOK));
        View root = cover.getWindow().getDecorView();
        // The name appears only after the book's details arrive from the server, so it marks the
        // screen as loaded.
        AppTestSupport.waitFor("the cover", () -> first(root, TextView.class, BOOK_NAME) != null);
        return cover;
    }

    /** The first shown view of the type under root (a TextView: showing the text, when one is given), or null. */
    static View first(View root, Class<? extends View> type, String text) {
        // A hidden or gone view prunes its whole subtree, so views under an invisible parent are
        // never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // When text is given, the type must be TextView or a subclass, since a match is cast to
        // TextView to read its text; contentEquals compares it with any CharSequence, such as a
        // Spannable.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return root;
        }
        // The search is depth first in child order, so the earliest match in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * WeChat installed on the device: its package, signed with the certificate the WeChat SDK checks for (the
     * SDK's own constant).
     */
    static void installWeChat() throws Exception {
        // The certificate is read by reflection from the SDK's private static field, so the test
        // follows whatever value the SDK compares against; get(null) works because the field is
        // static.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Robolectric's package manager then reports WeChat as installed with that signature,
        // which the SDK checks before sending.
        Shadows.shadowOf(AppTestSupport.context().getPackageManager()).installPackage(weChat);
    }

    /** The next intent the app started towards WeChat (other started activities are passed over). */
    static Intent nextToWeChat() {
        // A one-element array lets the lambda hand the intent out, since a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        waitWhileTimePasses("a request to WeChat", () -> {
            Intent next;
            // Every started activity taken here is consumed, so activities started for other
            // packages are dropped from the queue while searching.
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) {
                    found[0] = next;
                    return true;
                }
            }
            // The queue is empty and nothing matched; the next poll looks again after the clock
            // has moved on by 50 ms.
            return false;
        });
        return found[0];
    }

    /**
     * Waits as AppTestSupport.waitFor does, letting the (paused) clock run meanwhile: Picasso's dispatcher hands
     * a loaded picture back only after its 200 ms batching delay.
     */
    static void waitWhileTimePasses(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            // Each check first runs the main looper's tasks due in the next 50 ms, so a 200 ms
            // delay is covered after four checks.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // The pixels are read as ARGB ints with a stride of the bitmap's width, one int per pixel,
        // the layout RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader search more thoroughly, at some cost in time.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // decode throws when no QR code is found, which fails the test rather than returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; a positive count is
            // copied as is.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static int centre(byte[] image) {
        // A null image would otherwise fail inside decodeByteArray; the assertion reports a
        // missing image directly.
        assertNotNull(image);
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        // The centre pixel is taken at integer halves, for example (50, 75) in a 100×150 image.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int centre(Drawable drawable) {
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        // Bounds set to the bitmap's size make the drawable fill it, so the centre pixel is the
        // drawable's centre.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Two colours alike but for compression. */
    private static boolean sameColour(int expected, int actual) {
        // The red, green and blue differences are summed, and alpha is not compared; for example
        // (200,100,50) against (210,95,60) sums to 25, under 60, so the two count as the same.
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 60;
    }

    private static void assertSameColour(int expected, int actual) {
        // The message prints both colours as eight hex digits, alpha included, to show how far
        // apart they were.
        assertTrue(String.format("colour %08x, expected about %08x", actual, expected), sameColour(expected, actual));
    }
}
