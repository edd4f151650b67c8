/*
 * Exercises the book cover, catalog and reader screens against the stub server, each test starting
 * from freshStart and, where purchases, balances or the shelf matter, changing the store directly.
 * Screens open as the app opens them: a plain Activity built in setUp is the caller for the
 * startMe methods, and openReader rebuilds the recorded intent into a ReadBmsgBookActivity whose
 * controller is kept so a test can pause it. Pages are turned with volume-key events, and content
 * is checked by collecting every text of a window through AppTestSupport.texts. Pay prompts are
 * found as the DialogFragment tagged NewChargeFragment, and navigation is checked through the next
 * started intent Robolectric records.
 */
package com.lanlevio.readbook.reader;

import static com.lanlevio.readbook.AppTestSupport.main;
import static com.lanlevio.readbook.AppTestSupport.mainOnTab;
import static com.lanlevio.readbook.AppTestSupport.row;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.tapText;
import static com.lanlevio.readbook.AppTestSupport.tapUp;
import static com.lanlevio.readbook.AppTestSupport.texts;
import static com.lanlevio.readbook.AppTestSupport.toast;
import static com.lanlevio.readbook.AppTestSupport.waitShown;
import static com.lanlevio.readbook.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.ui.activity.AuthorPageActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.CatalogActivity;
import com.lanlevio.readbook.ui.activity.CommentActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.PayListActivity;
import com.lanlevio.readbook.ui.activity.PosterActivity;
import com.lanlevio.readbook.ui.activity.RewardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Book detail and the reader: reading chapter by chapter, bookmarks in the catalog, the catalog's pages with lock
 * marks, paid chapters and the whole-book sale answering unpaid, night mode, the chapter cache, the reading time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Seed user 10001's id, used for the store's purchase, balance and reading-time queries.
     */
    private static final int USER = LoginSteps.SEED_USER;

    /**
     * The store of this test's fresh stub server; tests mark chapters paid, set balances and
     * shelves, and read back purchases and reading time.
     */
    private Store store;
    /** The screen that opens the next one (startMe(context, ...) as the app calls it). */
    private Activity caller;
    /**
     * Set by openReader to the last reader opened, so a test can drive that reader's lifecycle,
     * such as its pause.
     */
    private ActivityController<ReadBmsgBookActivity> readerController;

    @Before
    public void setUp() {
        store = AppTestSupport.freshStart().store();
        // Its startMe calls only record an intent on this activity; AppTestSupport.next(caller) or
        // openReader then takes that intent and starts the screen.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aBookFromTheStoreIsReadChapterByChapterAndItsBookmarkShowsInTheCatalog() {
        LoginSteps.logInAsSeedUser();
        MainActivity main = main();
        waitShown(main, "青春不散场");
        tapText(main, "青春不散场");
        BookCoverActivity cover = AppTestSupport.next(main);
        TextView read = cover.findViewById(R.id.isReadBook);
        // The cover loads its book asynchronously; mBookCoverBean, read by reflection, turning
        // non-null shows the load finished before read is tapped.
        AppTestSupport.waitFor("the cover", () -> ReflectionHelpers.getField(cover, "mBookCoverBean") != null);

        tap(read);
        // The read tap records the reader's intent on the cover, and openReader builds the reader
        // from it.
        ReadBmsgBookActivity reader = openReader(cover);
        waitShows(reader, "黑板右上角写着：距高考一百天。");
        assertTrue(shows(reader, "第一章 倒计时"));

        // Two turns reach the second chapter, whose page no longer shows the first chapter's text;
        // one turn back then checks turning backwards across the chapter boundary.
        turnPage(reader);
        turnPage(reader);
        waitShows(reader, "放学后，五个人偷偷爬上了教学楼的天台。");
        assertTrue(shows(reader, "第二章 天台"));
        assertFalse(text(reader).contains("黑板右上角"));
        turnBack(reader);
        waitShows(reader, "黑板右上角写着：距高考一百天。");
        turnPage(reader);
        waitShows(reader, "放学后，五个人偷偷爬上了教学楼的天台。");

        tap(reader.findViewById(R.id.bookMark_pop));
        assertEquals("添加书签成功", toast());
        tap(reader.findViewById(R.id.catalog_pop));
        CatalogActivity catalog = AppTestSupport.next(reader);
        waitShown(catalog, "第三章 毕业");
        tapText(catalog, "书签");
        // The bookmark list names the mark "第2章" and shows the start of that page's text.
        AppTestSupport.waitFor("the bookmark", () -> shows(catalog.findViewById(R.id.bookMarkRcy), "第2章"));
        assertTrue(text(catalog.findViewById(R.id.bookMarkRcy)).contains("放学后"));
        tapText(catalog.findViewById(R.id.bookMarkRcy), "第2章");
        // Tapping the bookmark starts the reader for book 1006 at JUMP_CHAPTER 1, the zero-based
        // index of the second chapter.
        Intent mark = Shadows.shadowOf(catalog).getNextStartedActivity();
        assertEquals("1006", mark.getStringExtra(ReadBmsgBookActivity.BOOK_ID));
        assertEquals(1, mark.getIntExtra(ReadBmsgBookActivity.JUMP_CHAPTER, -1));
    }

    @Test
    public void theReadingTimeIsReportedWhenTheReaderPausesAndKeptByTheServer() {
        LoginSteps.logInAsSeedUser();
        ReadBmsgBookActivity reader = openReaderAsTheCoverDoes("1006", "青春不散场");
        waitShows(reader, "黑板右上角写着：距高考一百天。");
        long opened = System.currentTimeMillis();
        // Waits real wall-clock time past 1.1 s so at least one whole second of reading has passed
        // before the pause.
        AppTestSupport.waitFor("a second of reading", () -> System.currentTimeMillis() - opened > 1100);

        // Pausing the reader makes it send its reading time; the store must then count at least
        // one second for the user.
        readerController.pause();
        AppTestSupport.waitFor("the report", () -> store.readSeconds(USER) >= 1);
    }

    @Test
    public void aPaidChapterShowsThePayDialogAndNoTextAndAZeroBalanceLeadsToRechargeWithoutAPurchase() {
        LoginSteps.logInAsSeedUser();
        ReadBmsgBookActivity reader = openReaderAsTheCoverDoes("1001", "青云问道");
        waitShows(reader, "清晨的雾还没有散，林舟背着柴下山。");
        turnPage(reader);
        turnPage(reader);
        waitShows(reader, "林舟把剑包进旧布里，对着村口的槐树拜了三拜。");

        // The third turn would enter chapter 100103, which the user has not bought: the pay dialog
        // opens instead with start chapter, price 10 and balance 0, while the page keeps chapter
        // two's text.
        turnPage(reader);
        DialogFragment pay = waitForPayDialog(reader);
        List<String> dialog = texts(pay.getView());
        assertTrue(dialog.toString(), dialog.contains("起始章节:第三章 入门试"));
        assertTrue(dialog.contains("10阅币"));
        assertTrue(dialog.contains("余额0阅币"));
        assertFalse(text(reader).contains("青云山下"));
        assertTrue(text(reader).contains("林舟把剑包进旧布里"));

        // With a zero balance the dialog's right button offers recharge; tapping it opens
        // PayListActivity, the reader stays open, nothing is bought and the balance stays 0.
        TextView button = pay.getView().findViewById(R.id.rightBottomText);
        assertEquals("充值", button.getText().toString());
        tap(button);
        assertEquals(PayListActivity.class.getName(), Shadows.shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertFalse(reader.isFinishing());
        assertFalse(store.isChapterPaid(USER, 1001, 100103));
        assertEquals(0, store.user(USER).accountMoney);
    }

    @Test
    public void aChapterTheReaderHasPaidForShowsItsText() {
        LoginSteps.logInAsSeedUser();
        // Marking chapter 100103 of book 1001 paid in the store before opening lets the third turn
        // show that chapter's text.
        store.markPaid(USER, 1001, 100103);
        ReadBmsgBookActivity reader = openReaderAsTheCoverDoes("1001", "青云问道");
        waitShows(reader, "清晨的雾还没有散，林舟背着柴下山。");
        turnPage(reader);
        turnPage(reader);
        waitShows(reader, "林舟把剑包进旧布里，对着村口的槐树拜了三拜。");
        turnPage(reader);
        waitShows(reader, "青云山下排着长长的队伍，每个人都想成为外门弟子。");
        assertTrue(shows(reader, "第三章 入门试"));
    }

    @Test
    public void aPaidChapterSendsALoggedOutReaderToLoginAndAWholeBookSaleAsksForTheBookPrice() {
        // Nobody is logged in here, so the paid chapter leads to the login screen instead of the
        // pay dialog.
        ReadBmsgBookActivity reader = openReaderAsTheCoverDoes("1001", "青云问道");
        waitShows(reader, "清晨的雾还没有散，林舟背着柴下山。");
        // Uses the menu's next-chapter button instead of page turns to move chapter by chapter.
        tap(reader.findViewById(R.id.nextChapter_pop));
        waitShows(reader, "林舟把剑包进旧布里，对着村口的槐树拜了三拜。");
        tap(reader.findViewById(R.id.nextChapter_pop));
        AppTestSupport.waitFor("the login screen", () -> Shadows.shadowOf(reader).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertFalse(text(reader).contains("青云山下"));

        LoginSteps.logInAsSeedUser();
        // Book 1004 is sold whole: its paid third chapter opens a dialog with the book price 300
        // and no start-chapter line, and the chapter stays hidden.
        ReadBmsgBookActivity special = openReaderAsTheCoverDoes("1004", "锦绣良缘");
        waitShows(special, "沈棠");
        tap(special.findViewById(R.id.nextChapter_pop));
        waitShown(special, "第二章 病秧子");
        tap(special.findViewById(R.id.nextChapter_pop));
        DialogFragment pay = waitForPayDialog(special);
        List<String> dialog = texts(pay.getView());
        assertTrue(dialog.toString(), dialog.contains("300阅币"));
        assertFalse(dialog.contains("起始章节:第三章 回门"));
        assertFalse(shows(special, "第三章 回门"));
        assertFalse(text(special).contains("回门那日"));
    }

    @Test
    public void theCoversWholeBookSaleLeadsToRechargeOnAZeroBalanceAndIsRefusedOtherwise() {
        LoginSteps.logInAsSeedUser();
        BookCoverActivity cover = openCover("1004");
        // The cover's price button opens the same whole-book dialog; with the seed user's zero
        // balance its button offers recharge.
        tap(priceButton(cover));
        DialogFragment pay = (DialogFragment) cover.getFragmentManager().findFragmentByTag("NewChargeFragment");
        assertTrue(shows(pay.getView(), "300阅币"));
        TextView button = pay.getView().findViewById(R.id.rightBottomText);
        assertEquals("充值", button.getText().toString());
        tap(button);
        assertEquals(PayListActivity.class.getName(), Shadows.shadowOf(cover).getNextStartedActivity().getComponent().getClassName());

        // With 500 in the account the button reads pay, but the purchase does not go through: a
        // failure toast shows, chapter 100403 stays unpaid and the balance stays 500.
        store.setBalance(USER, 500);
        BookCoverActivity again = openCover("1004");
        tap(priceButton(again));
        DialogFragment payAgain = (DialogFragment) again.getFragmentManager().findFragmentByTag("NewChargeFragment");
        TextView buy = payAgain.getView().findViewById(R.id.rightBottomText);
        assertEquals("支付", buy.getText().toString());
        tap(buy);
        waitToast("购买未成功，请稍后再试");
        assertFalse(store.isChapterPaid(USER, 1004, 100403));
        assertEquals(500, store.user(USER).accountMoney);
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen: the cover's comments and reward rows are laid out without scrolling
    public void theCoverLikesACommentAndOpensTheBooksCommentsAuthorRewardAndPoster() {
        LoginSteps.logInAsSeedUser();
        BookCoverActivity cover = openCover("1001");
        AppTestSupport.waitFor("the comments", () -> text(cover).contains("旧剑的设定很有意思。"));
        // The like count of the comment card showing that text; tapping it moves 3 to 4 on screen
        // and comment 6002 to 4 likes in the store.
        TextView like = likeOf(cover, "旧剑的设定很有意思。");
        assertEquals("3", like.getText().toString());
        tap(like);
        AppTestSupport.waitFor("the like", () -> "4".equals(likeOf(cover, "旧剑的设定很有意思。").getText().toString()));
        assertEquals(4, store.comments().likes(store.comments().get("6002")));

        // Each tap starts one activity and assertOpened takes the next recorded intent, so every
        // check must follow its own tap in order.
        tapText(cover, "查看全部评论");
        assertOpened(cover, CommentActivity.class, CommentActivity.BOOK_ID, "1001");
        TextView author = cover.findViewById(R.id.authorName);
        assertEquals("墨染青衣", author.getText().toString());
        tapUp(author);
        assertOpened(cover, AuthorPageActivity.class, AuthorPageActivity.AUTHOR_ID, "3001");
        tapText(cover, "我要上榜");
        assertOpened(cover, RewardActivity.class, RewardActivity.BOOK_ID, "1001");
        tap(cover.findViewById(R.id.iv_right_image_gif));
        assertOpened(cover, PosterActivity.class, "bookId", "1001");
    }

    @Test
    public void aCatalogPageThatFailedToLoadLoadsFromItsRetry() throws Exception {
        // Kept so the property can be pointed back at the running stub server after the failure.
        String server = AppTestSupport.server().baseUrl();
        int closed;
        // Binds a free port and closes it at once, leaving a port with nothing listening, so
        // requests sent there fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // With StubServer.BASE_PROPERTY pointing at the closed port, the catalog's first page
        // request fails and its error view becomes visible.
        System.setProperty(StubServer.BASE_PROPERTY, "http://127.0.0.1:" + closed);
        CatalogActivity.startMe(caller, "1006", "青春不散场");
        CatalogActivity catalog = AppTestSupport.next(caller);
        View retry = catalog.findViewById(R.id.errorMsgRoot);
        AppTestSupport.waitFor("the failure", () -> retry.getVisibility() == View.VISIBLE);

        // Restoring the real base URL before the retry tap lets the retried request reach the stub
        // server and load page 1.
        System.setProperty(StubServer.BASE_PROPERTY, server);
        tap(retry);
        waitShown(catalog, "第三章 毕业");
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen: a whole catalog page is laid out without scrolling
    public void theCatalogShowsTwentyChaptersAPageWithLockMarksAndOpensThem() {
        LoginSteps.logInAsSeedUser();
        BookCoverActivity cover = openCover("1003");
        // Book 1003 has twenty-five chapters; tapping its latest chapter on the cover opens the
        // catalog.
        tapText(cover, "第二十五章 破晓");
        CatalogActivity catalog = AppTestSupport.next(cover);
        RecyclerView rows = catalog.findViewById(R.id.recycler_catalog);
        AppTestSupport.waitFor("page 1", () -> shows(rows, "第二十章 真相"));
        // Page 1 holds exactly 20 rows; chapter two is marked free with no right drawable, while
        // chapter three carries a lock as compound drawable 2, the right one.
        assertEquals(20, rows.getAdapter().getItemCount());
        assertTrue(shows(catalog, "1-20章"));
        assertTrue(shows(catalog, "连载中"));
        assertEquals("免费", lockOf(rows, "第二章 长安").getText().toString());
        assertNull(lockOf(rows, "第二章 长安").getCompoundDrawables()[2]);
        assertNotNull(lockOf(rows, "第三章 密信").getCompoundDrawables()[2]);

        tapText(catalog, "第二章 长安");
        Intent read = Shadows.shadowOf(catalog).getNextStartedActivity();
        assertEquals(ReadBmsgBookActivity.class.getName(), read.getComponent().getClassName());
        // The reader is started at JUMP_CHAPTER 1, the zero-based index of the second chapter.
        assertEquals(1, read.getIntExtra(ReadBmsgBookActivity.JUMP_CHAPTER, -1));

        tap(catalog.findViewById(R.id.titleChapter));
        View pages = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The page picker lists ranges of twenty: twenty-five chapters give two pages, the second
        // labelled up to 40.
        assertEquals("[1-20章, 21-40章]", texts(pages).toString());
        tapText(pages, "21-40章");
        AppTestSupport.waitFor("page 2", () -> shows(rows, "第二十一章 风起"));
        // Page 2 holds the remaining chapters 21 to 25, so five rows.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(shows(rows, "第二十五章 破晓"));
        assertTrue(shows(catalog, "21-40章"));

        tapText(catalog, "第二十一章 风起");
        // Chapter 21 is paid, so tapping it opens the pay dialog on the catalog and no reader is
        // started.
        DialogFragment pay = waitForPayDialog(catalog);
        assertTrue(shows(pay.getView(), "起始章节:第二十一章 风起"));
        assertNull(Shadows.shadowOf(catalog).getNextStartedActivity());
    }

    @Test
    public void nightModeDarkensThePagesAndTheDayColoursComeBack() {
        ReadBmsgBookActivity reader = openReaderAsTheCoverDoes("1006", "青春不散场");
        waitShows(reader, "黑板右上角写着：距高考一百天。");
        // A set with one element means every loaded page shares that colour: #333333 by day,
        // #55FFFFFF by night.
        assertEquals(Collections.singleton(Color.parseColor("#333333")), pageColours(reader));

        tap(reader.findViewById(R.id.night_pop));
        assertEquals(Collections.singleton(Color.parseColor("#55FFFFFF")), pageColours(reader));

        tap(reader.findViewById(R.id.night_pop));
        assertEquals(Collections.singleton(Color.parseColor("#333333")), pageColours(reader));
    }

    @Test
    public void aChapterReadOnceIsReadFromItsCachedFileWithoutANetwork() {
        LoginSteps.logInAsSeedUser();
        // Putting book 1002 on the shelf makes it appear on the bookrack tab, the path this test
        // opens the reader from.
        store.addToShelf(USER, Store.SHELF_BOOKS, 1002);
        MainActivity main = mainOnTab(R.id.rl_bookrack);
        waitShown(main, "都市修真录");
        tapText(main, "都市修真录");
        // The shelf starts the reader after an asynchronous step, so the test waits until an
        // intent has been recorded.
        AppTestSupport.waitFor("the reader opened", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent book = Shadows.shadowOf(main).getNextStartedActivity();
        // Reading chapter one online is what leaves its cached file for the offline reader below.
        ReadBmsgBookActivity online = AppTestSupport.start(book);
        waitShows(online, "晚上十一点，陈默接到了今天的最后一单。");

        ConnectivityManager connectivity = (ConnectivityManager) AppTestSupport.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the second reader, built from the same intent, must show chapter
        // one from the cache; the next chapter was never read, so it fails with a toast and its
        // text stays absent.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        ReadBmsgBookActivity offline = AppTestSupport.start(book);
        AppTestSupport.waitFor("the cached chapter", () -> text(offline).contains("晚上十一点，陈默接到了今天的最后一单。"));
        tap(offline.findViewById(R.id.nextChapter_pop));
        assertEquals("获取数据失败，请检查网络", toast());
        assertFalse(text(offline).contains("店里没有人"));
    }

    @Test
    public void aSecondTapOnTheBookmarkButtonRemovesTheBookmarkItAdded() {
        // Nobody is logged in; the first tap adds a bookmark and a second tap on the same page
        // removes it.
        ReadBmsgBookActivity.startMe(caller, "1006", "青春不散场", "", "", "", "", "", "", "", 0, false, false);
        ReadBmsgBookActivity reader = AppTestSupport.next(caller);
        waitShows(reader, "黑板右上角写着：距高考一百天。");
        tap(reader.findViewById(R.id.bookMark_pop));
        assertEquals("添加书签成功", toast());
        tap(reader.findViewById(R.id.bookMark_pop));
        assertEquals("删除书签成功", toast());
    }

    @Test
    @Config(qualifiers = "de-rDE") // a locale that writes decimals with a comma
    public void theReaderOpensInALocaleWithADecimalComma() {
        ReadBmsgBookActivity.startMe(caller, "1006", "青春不散场", "", "", "", "", "", "", "", 0, false, false);
        ReadBmsgBookActivity reader = AppTestSupport.next(caller);
        waitShows(reader, "黑板右上角写着：距高考一百天。");
        // The reader must open under a decimal-comma locale and set the window brightness to 0.5,
        // within 0.001.
        assertEquals(0.5f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    // ---- steps ----

    /** The cover as BookCoverActivity.startMe opens it, once its book has loaded. */
    private BookCoverActivity openCover(String bookId) {
        BookCoverActivity.startMe(caller, bookId);
        BookCoverActivity cover = AppTestSupport.next(caller);
        // Returns only once the cover's book has loaded, judged by mBookCoverBean being non-null.
        AppTestSupport.waitFor("the cover of " + bookId, () -> ReflectionHelpers.getField(cover, "mBookCoverBean") != null);
        return cover;
    }

    /** The cover's bottom-bar price button (the book header in its list has a view of the same id). */
    private static TextView priceButton(BookCoverActivity cover) {
        // Two views share the id bookPrice, so the search starts from the bottom bar that holds
        // the read button; the bar's price text is asserted on each call.
        TextView price = ((View) cover.findViewById(R.id.isReadBook).getParent()).findViewById(R.id.bookPrice);
        assertEquals("购买\n3.0元/本", price.getText().toString());
        return price;
    }

    /** The reader as the cover's read button opens it (ReadBmsgBookActivity.startMe, not on the shelf). */
    private ReadBmsgBookActivity openReaderAsTheCoverDoes(String bookId, String bookName) {
        // Only the book id and name are given; the remaining strings are blank, the number 0 and
        // both flags false.
        ReadBmsgBookActivity.startMe(caller, bookId, bookName, "", "", "", "", "", "", "", 0, false, false);
        return openReader(caller);
    }

    /** The reader the screen started, kept with its controller (its pause sends the reading time). */
    private ReadBmsgBookActivity openReader(Activity from) {
        // Taking the intent removes it from the recorded ones, so a second call would not return
        // it.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(ReadBmsgBookActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the reader through create, start and resume; the controller is kept for
        // later lifecycle steps.
        readerController = Robolectric.buildActivity(ReadBmsgBookActivity.class, intent).setup();
        return readerController.get();
    }

    /** One page on, with the volume-down key (the reader turns pages with it while its menu is hidden). */
    private static void turnPage(ReadBmsgBookActivity reader) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        AppTestSupport.waitFor("the page", () -> true);
    }

    /** One page back, with the volume-up key. */
    private static void turnBack(ReadBmsgBookActivity reader) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        AppTestSupport.waitFor("the page", () -> true);
    }

    private static DialogFragment waitForPayDialog(Activity screen) {
        AppTestSupport.waitFor("the pay dialog", () -> screen.getFragmentManager().findFragmentByTag("NewChargeFragment") != null);
        DialogFragment pay = (DialogFragment) screen.getFragmentManager().findFragmentByTag("NewChargeFragment");
        // Finding the fragment by tag alone does not prove its dialog is on screen, so showing is
        // asserted too.
        assertTrue(pay.getDialog().isShowing());
        return pay;
    }

    /** The text colours of the reader's pages (the current one and its neighbours). */
    private static Set<Integer> pageColours(ReadBmsgBookActivity reader) {
        ViewGroup pager = reader.findViewById(R.id.viewPager);
        Set<Integer> colours = new HashSet<>();
        // The pager's children are the loaded pages; a child without a view of id text is skipped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.text);
            if (text != null) {
                colours.add(text.getCurrentTextColor());
            }
        }
        return colours;
    }

    private static void waitShows(ReadBmsgBookActivity reader, String paragraph) {
        // Waits until the reader's collected text contains the paragraph, since chapters load
        // asynchronously.
        AppTestSupport.waitFor(paragraph, () -> text(reader).contains(paragraph));
    }

    private static String text(Activity screen) {
        // The texts list is joined by its toString as "[a, b]", so a search string could also
        // match across two neighbouring texts.
        return texts(screen.getWindow().getDecorView()).toString();
    }

    private static String text(View view) {
        return texts(view).toString();
    }

    /** The like count of the cover's comment card that shows the comment. */
    private static TextView likeOf(BookCoverActivity cover, String comment) {
        // Takes the first visible text holding the comment and walks up its parents to the card's
        // root, whose like view is returned; with no such text, card is null and the walk throws.
        View card = findContaining(cover.getWindow().getDecorView(), comment);
        while (card.getId() != R.id.rootView) {
            card = (View) card.getParent();
        }
        return card.findViewById(R.id.niuComment);
    }

    /** The screen asserts it started that activity with that extra. */
    private static void assertOpened(Activity from, Class<? extends Activity> screen, String extra, String value) {
        // Takes and removes the next recorded intent, then checks its target class and one string
        // extra.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    private static TextView findContaining(View root, String text) {
        // Any view that is not VISIBLE is skipped with its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        // Depth-first in child order, so the first matching text found wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findContaining(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The lock mark of the catalog row that shows the chapter name. */
    private static TextView lockOf(RecyclerView rows, String chapter) {
        // AppTestSupport.row finds the catalog row showing that chapter name, and chapterLock is
        // its lock mark.
        return row(rows, chapter).findViewById(R.id.chapterLock);
    }
}
