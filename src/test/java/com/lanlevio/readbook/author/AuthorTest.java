/*
 * Robolectric tests that drive the author screens of the reading app against the stub server,
 * checking both what the screens show and what the server's Store holds afterwards. Each test gets
 * its Store from AppTestSupport.freshStart() in setUp. Most tests log in as the seed author
 * through authorArea, then move from screen to screen: they tap a view and take the activity that
 * tap started with AppTestSupport.next. The private steps at the bottom wrap repeated gestures:
 * filling the new-work form through its sheets and pickers, finding a work's page in the pager,
 * waiting for the welfare dialog and choosing a row of an action sheet. Screens fill in from
 * server replies, so the tests wait with AppTestSupport.waitFor instead of asserting at once.
 */
package com.lanlevio.readbook.author;

import static com.lanlevio.readbook.AppTestSupport.cell;
import static com.lanlevio.readbook.AppTestSupport.first;
import static com.lanlevio.readbook.AppTestSupport.mainOnTab;
import static com.lanlevio.readbook.AppTestSupport.row;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.tapText;
import static com.lanlevio.readbook.AppTestSupport.toast;
import static com.lanlevio.readbook.AppTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.ui.activity.AuthorAreaActivity;
import com.lanlevio.readbook.ui.activity.AuthorBaseInfoActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.DraftBackPublishActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.NewChapterActivity;
import com.lanlevio.readbook.ui.activity.NewWorkActivity;
import com.lanlevio.readbook.ui.activity.WorkListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Authoring;
import stubserver.Store;

/**
 * The author area of a logged-in author, from the mine tab: a new work, a chapter written as a draft and published
 * from the draft box into the work's chapter list and the reader, a timed chapter, a deleted draft, the refused empty
 * titles and text, signing and welfare applications, income and data, and a reader who becomes an author.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: the author home's menu is laid out below its banner and notices
public class AuthorTest {
    /**
     * The stub server's data. Tests read it to check results, and one test edits a Store object in
     * place to change what the server answers next.
     */
    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.freshStart().store();
    }

    @Test
    public void aNewWorkGetsAChapterWrittenAsADraftAndPublishedIntoItsChapterListAndTheReader() {
        // The author home stays open throughout and launches the new-work form, the work list and
        // the draft box; each next(area) takes the screen the last tap on it started.
        AuthorAreaActivity area = authorArea();

        tapText(area, "新建作品");
        NewWorkActivity form = AppTestSupport.next(area);
        fillNewWork(form, "杏林春深");
        tap(form.findViewById(R.id.tv_right_desc));
        // The form finishes only after the save has gone through, so waiting on isFinishing orders
        // the toast and store checks after the reply.
        AppTestSupport.waitFor("the new work", form::isFinishing);
        assertEquals("提交成功", toast());
        Store.Book book = bookNamed("杏林春深");
        // 3001 is the seed user's pen id. "dushi" is the category of the 都市 option that
        // fillNewWork picks at position 1 of the class picker.
        assertEquals("3001", book.authorId);
        assertEquals("dushi", book.category);

        tapText(area, "作品列表");
        WorkListActivity works = AppTestSupport.next(area);
        View page = page(works, "杏林春深");
        assertEquals("(周编辑)", ((TextView) page.findViewById(R.id.editorTextView)).getText().toString());
        tap(page.findViewById(R.id.newDraft));
        NewChapterActivity draft = AppTestSupport.next(works);
        type(draft, R.id.chapterNameEditText, "初到药铺");
        type(draft, R.id.contentEditText, chapterText());
        tap(draft.findViewById(R.id.tv_right_desc));
        AppTestSupport.waitFor("the saved draft", draft::isFinishing);
        assertEquals("保存成功", toast());
        // A saved draft is not a chapter: the book's published list stays empty until the draft is
        // published from the box.
        assertTrue(book.chapters.isEmpty());

        // The draft box entry carries a count after its name, as "草稿箱(0)" in the last test, so its
        // exact text is looked up by prefix before tapping.
        tapText(area, textStartingWith(area, "草稿箱"));
        Activity box = AppTestSupport.next(area);
        waitShown(box, "初到药铺");
        // "下山" is a seed draft of book 1001, as the deletion test shows, so the box lists drafts
        // of all the author's works.
        assertTrue(shows(box, "下山"));
        tapText(box, "初到药铺");
        NewChapterActivity edit = AppTestSupport.next(box);
        EditText content = edit.findViewById(R.id.contentEditText);
        // The edit screen loads the draft's text after it opens; the test publishes only once the
        // whole text is in the field.
        AppTestSupport.waitFor("the draft's text", () -> content.getText().toString().equals(chapterText()));
        tap(edit.findViewById(R.id.tv_right_desc));
        // Saving an existing draft opens an action sheet instead of saving at once; its "发布" row
        // publishes.
        chooseInSheet("发布");
        AppTestSupport.waitFor("the publishing", edit::isFinishing);
        assertEquals(1, book.chapters.size());
        // Published as the work's first chapter, "初到药铺" is stored with its ordinal as "第一章 初到药铺".
        assertEquals("第一章 初到药铺", book.chapters.get(0).name);

        // The work list is still open under the finished editor, so the same work's page is looked
        // up again for its chapter-list button.
        tap(page(works, "杏林春深").findViewById(R.id.chpterList));
        DraftBackPublishActivity chapters = AppTestSupport.next(works);
        waitShown(chapters, "第一章 初到药铺");
        assertTrue(shows(chapters, "已发布"));
        // The row is found by its name anywhere in the window, and its hide_view must be gone for
        // a published chapter.
        assertEquals(View.GONE, row(chapters.getWindow().getDecorView(), "第一章 初到药铺").findViewById(R.id.hide_view).getVisibility());

        // The cover is opened directly by book id, with the chapter list as the screen that starts
        // it.
        BookCoverActivity.startMe(chapters, String.valueOf(book.bookId));
        BookCoverActivity cover = AppTestSupport.next(chapters);
        TextView read = cover.findViewById(R.id.isReadBook);
        // The test reads the cover's private mBookCoverBean by reflection and taps read only once
        // it is set.
        AppTestSupport.waitFor("the new work's cover", () -> ReflectionHelpers.getField(cover, "mBookCoverBean") != null);
        tap(read);
        ReadBmsgBookActivity reader = AppTestSupport.next(cover);
        // The reader must show the opening of chapterText's first paragraph.
        AppTestSupport.waitFor("the chapter in the reader",
                () -> AppTestSupport.texts(reader.getWindow().getDecorView()).toString().contains("第1段，苏禾推开药铺的门"));
    }

    @Test
    public void aNewChapterTimedWithThePickerWaitsInTheChapterListWithItsNoteAndGoesIntoTheBookWhenItsTimeComes() {
        // Book 1008, "剑影江湖", has three chapters in the seed, so the number the new chapter shows
        // is 第四章.
        AuthorAreaActivity area = authorArea();
        tapText(area, "作品列表");
        WorkListActivity works = AppTestSupport.next(area);
        tap(page(works, "剑影江湖").findViewById(R.id.newChapter));
        NewChapterActivity chapter = AppTestSupport.next(works);
        TextView order = chapter.findViewById(R.id.chapterStyleText);
        AppTestSupport.waitFor("the next chapter's number", () -> "第四章".contentEquals(order.getText()));
        type(chapter, R.id.chapterNameEditText, "夜归");
        type(chapter, R.id.contentEditText, chapterText());
        tap(chapter.findViewById(R.id.addAuthorFeel));
        // The note sheet is a DialogFragment found by its tag. Its input is set directly and sent
        // with its own button.
        DialogFragment note = (DialogFragment) chapter.getFragmentManager().findFragmentByTag("AuthorFeelFragment");
        ((EditText) note.getView().findViewById(R.id.inputComment)).setText("感谢追读");
        tap(note.getView().findViewById(R.id.send));
        // The changed label shows the note was attached before the chapter is saved.
        assertEquals("已添加作者的话", ((TextView) chapter.findViewById(R.id.addAuthorFeel)).getText().toString());

        tap(chapter.findViewById(R.id.tv_right_desc));
        chooseInSheet("定时发布");
        // Timed publishing opens a date picker, accepted with the platform's OK text. The
        // assertion below shows the time it gives lies after now.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chapter.getString(android.R.string.ok));
        AppTestSupport.waitFor("the timed chapter", chapter::isFinishing);
        Store.Book book = store.book(1008);
        // The timed chapter is not in the book yet: the book keeps its three chapters, and the
        // chapter waits as one TIMED piece that carries the note.
        assertEquals(3, book.chapters.size());
        List<Authoring.Piece> timed = store.authoring().pieces(java.util.Arrays.asList(1008), Authoring.TIMED);
        assertEquals(1, timed.size());
        assertEquals("感谢追读", timed.get(0).message);
        // showTime is compared as text. In the "yyyy-MM-dd HH:mm:ss" form string order matches
        // time order, so "2030-01-01 00:00:00" compared with "2025-06-01 12:00:00" gives a
        // positive result, meaning later.
        assertTrue(timed.get(0).showTime.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())) > 0);

        tap(page(works, "剑影江湖").findViewById(R.id.chpterList));
        DraftBackPublishActivity list = AppTestSupport.next(works);
        waitShown(list, "第四章 夜归");
        // The chapter list shows the pending time after the "定时发布" mark.
        assertTrue(shows(list, "定时发布 " + timed.get(0).showTime));

        // The store's own Piece is changed in place, so the next request finds its time already
        // past.
        timed.get(0).showTime = "2000-01-01 00:00:00"; // its time has come
        // Reopening the list asks the server again. Afterwards the chapter must be in the book as
        // its fourth, without the timed mark.
        tap(page(works, "剑影江湖").findViewById(R.id.chpterList));
        DraftBackPublishActivity later = AppTestSupport.next(works);
        waitShown(later, "第四章 夜归");
        assertFalse(shows(later, "定时发布 2000-01-01 00:00:00"));
        assertEquals(4, book.chapters.size());
        assertEquals("第四章 夜归", book.chapters.get(3).name);
    }

    @Test
    public void aNewWorkAppliesForSigningWithTheAuthorsBankAndAWorkAppliesForAWelfareOnce() {
        AuthorAreaActivity area = authorArea();
        tapText(area, "更多");
        // The "更多" link opens the notices, which must include the signing process.
        Activity notices = AppTestSupport.next(area);
        assertTrue(shows(notices, "作品签约流程"));

        tapText(area, "新建作品");
        NewWorkActivity form = AppTestSupport.next(area);
        fillNewWork(form, "药香满城");
        tap(form.findViewById(R.id.tv_right_desc));
        AppTestSupport.waitFor("the new work", form::isFinishing);
        tapText(area, "作品列表");
        WorkListActivity works = AppTestSupport.next(area);
        tap(page(works, "药香满城").findViewById(R.id.applySign));
        Activity sign = AppTestSupport.next(works);
        TextView bank = sign.findViewById(R.id.bankNameEditText);
        // The signing form fills the author's bank in from the server; the test waits for it
        // before submitting.
        AppTestSupport.waitFor("the author's bank", () -> "中国工商银行".contentEquals(bank.getText()));
        tap(sign.findViewById(R.id.tv_right_desc));
        AppTestSupport.waitFor("the signing application", sign::isFinishing);
        assertEquals("提交成功", toast());
        Authoring.Work work = store.authoring().work(bookNamed("药香满城").bookId);
        assertEquals(Authoring.SIGN_REVIEW, work.type);
        // The form shows the bank's Chinese name, while the store keeps the code "ICBC" and the
        // seed card number.
        assertEquals("ICBC", work.signBank);
        assertEquals("6222000000000001", work.signBankNo);

        tap(page(works, "剑影江湖").findViewById(R.id.applyWelfare));
        View dialog = welfareDialog();
        LoginSteps.tap(dialog.findViewById(R.id.finishPrize)); // a radio button: it takes the tap itself, no click listener
        // With nothing applied for yet, the button reads 申请.
        assertEquals("申请", ((TextView) dialog.findViewById(R.id.apply)).getText().toString());
        tap(dialog.findViewById(R.id.apply));
        AppTestSupport.waitFor("the welfare application", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("申请福利成功，请等待审核", toast());
        // The finishPrize award is recorded in the work's end field.
        assertEquals(Authoring.WELFARE_APPLIED, store.authoring().work(1008).end);

        // Reopening the dialog for the same work shows that award as applied: the button reads 已申请
        // and is disabled, so a work applies for it only once.
        tap(page(works, "剑影江湖").findViewById(R.id.applyWelfare));
        View again = welfareDialog();
        LoginSteps.tap(again.findViewById(R.id.finishPrize));
        assertEquals("已申请", ((TextView) again.findViewById(R.id.apply)).getText().toString());
        assertFalse(again.findViewById(R.id.apply).isEnabled());
    }

    @Test
    public void aWelfareDialogOpenedAgainAppliesForTheSigningAwardItShowsChosen() {
        AuthorAreaActivity area = authorArea();
        tapText(area, "作品列表");
        WorkListActivity works = AppTestSupport.next(area);
        tap(page(works, "剑影江湖").findViewById(R.id.applyWelfare));
        LoginSteps.tap(welfareDialog().findViewById(R.id.finishPrize));
        // The dialog is cancelled with finishPrize chosen, so nothing is applied.
        ShadowDialog.getLatestDialog().cancel();
        tap(page(works, "剑影江湖").findViewById(R.id.applyWelfare));
        // No award is tapped this time. The application goes to the one the reopened dialog shows
        // chosen: the store records it in contract, and end stays open.
        tap(welfareDialog().findViewById(R.id.apply));
        AppTestSupport.waitFor("the welfare application", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Authoring.WELFARE_APPLIED, store.authoring().work(1008).contract);
        assertEquals(Authoring.WELFARE_OPEN, store.authoring().work(1008).end);
    }

    @Test
    public void theIncomeAndDataOfAWorkShowByMonthAndByDay() {
        AuthorAreaActivity area = authorArea();
        tapText(area, "稿费明细");
        Activity money = AppTestSupport.next(area);
        TextView unpaid = money.findViewById(R.id.noPayTotalWorkMoney);
        // The income list's unpaid total from the seed; the wait also marks that the list has
        // loaded.
        AppTestSupport.waitFor("the income list", () -> "2044.80".contentEquals(unpaid.getText()));
        // Every row carries the same "查看详情" label, so row first narrows the search to the row
        // showing the book, and the tap lands in that row only.
        tapText(row(money.getWindow().getDecorView(), "青云问道"), "查看详情");
        Activity detail = AppTestSupport.next(money);
        TextView total = detail.findViewById(R.id.workMoneyTotalText);
        // Detail of 青云问道: last month's total, the day figure and the signing amount, all from the
        // seed.
        AppTestSupport.waitFor("last month's income", () -> "1198.90".contentEquals(total.getText()));
        assertEquals("356.40", ((TextView) detail.findViewById(R.id.showDay)).getText().toString());
        assertEquals("500.00", ((TextView) detail.findViewById(R.id.signText)).getText().toString());

        tapText(area, "作品数据");
        Activity data = AppTestSupport.next(area);
        waitShown(data, "剑影江湖");
        // The data list has the unpaid-total view but keeps it hidden, unlike the income list.
        assertEquals(View.GONE, data.findViewById(R.id.noPayTotalWorkMoney).getVisibility());
        tapText(row(data.getWindow().getDecorView(), "青云问道"), "查看详情");
        Activity month = AppTestSupport.next(data);
        // The month's click total depends on the day the test runs, so it is summed from the
        // store's day data for book 1001 in the current month instead of being fixed.
        String thisMonth = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        int clicks = 0;
        for (Authoring.DayData d : store.authoring().days(1001, thisMonth)) {
            clicks += d.click;
        }
        String expected = String.valueOf(clicks);
        TextView clickNum = month.findViewById(R.id.clickNum);
        AppTestSupport.waitFor("this month's data", () -> expected.contentEquals(clickNum.getText()));
        tap(month.findViewById(R.id.showDay));
        Activity days = AppTestSupport.next(month);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitShown(days, today);
        // Today's row must show the 860 clicks the seed gives the current day.
        assertEquals("860", ((TextView) row(days.getWindow().getDecorView(), today).findViewById(R.id.clickNum)).getText().toString());
    }

    @Test
    public void draftsDeletedFromAWorksDraftTabAndTheDraftBoxAreGoneAndTheLastLeavesBothEmpty() {
        AuthorAreaActivity area = authorArea();
        tapText(area, "作品列表");
        WorkListActivity works = AppTestSupport.next(area);
        tap(page(works, "青云问道").findViewById(R.id.chpterList));
        DraftBackPublishActivity tabs = AppTestSupport.next(works);
        // The chapter-list screen of 青云问道 has a draft tab, which holds the two seed drafts.
        tapText(tabs, "草稿箱");
        AppTestSupport.waitFor("the drafts", () -> shows(tabs, "下山") && shows(tabs, "旧友"));

        // A long click on the row's rootView opens a dialog whose "删除" row deletes the draft.
        cell(tabs.getWindow().getDecorView(), "下山", R.id.rootView).performLongClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppTestSupport.waitFor("the list without the draft", () -> !shows(tabs, "下山"));
        assertTrue(shows(tabs, "旧友"));
        Store.Book book = store.book(1001);
        // Only "旧友" is left among book 1001's drafts on the server.
        List<Authoring.Piece> drafts = store.authoring().pieces(java.util.Arrays.asList(book.bookId), Authoring.DRAFT);
        assertEquals(1, drafts.size());
        assertEquals("旧友", drafts.get(0).chapterName);

        // The last draft, deleted in the draft box, leaves the box and then the work's tab without rows.
        tapText(area, textStartingWith(area, "草稿箱"));
        Activity box = AppTestSupport.next(area);
        waitShown(box, "旧友");
        cell(box.getWindow().getDecorView(), "旧友", R.id.rootView).performLongClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppTestSupport.waitFor("the empty draft box", () -> !shows(box, "旧友"));
        // The tab screen does not show the box's deletion by itself. Pausing and resuming it makes
        // it load again, after which no "旧友" row may remain.
        AppTestSupport.pauseAndResume(tabs);
        AppTestSupport.waitFor("the empty draft tab", () -> !shows(tabs, "旧友"));
    }

    @Test
    public void aWorkWithoutATitleAndAChapterWithoutATitleOrTextAreRefused() {
        AuthorAreaActivity area = authorArea();
        int books = store.books().size();
        tapText(area, "新建作品");
        NewWorkActivity form = AppTestSupport.next(area);
        // Every other field is filled, so only the empty title can cause the refusal.
        fillNewWork(form, "");
        tap(form.findViewById(R.id.tv_right_desc));
        assertEquals("书名不能为空", toast());
        // The form stays open and no book is added.
        assertFalse(form.isFinishing());
        assertEquals(books, store.books().size());

        tapText(area, "作品列表");
        WorkListActivity works = AppTestSupport.next(area);
        tap(page(works, "青云问道").findViewById(R.id.newDraft));
        NewChapterActivity draft = AppTestSupport.next(works);
        type(draft, R.id.contentEditText, chapterText());
        tap(draft.findViewById(R.id.tv_right_desc));
        // Without a chapter name the refusal is the length message "章节名最多15个字", not an empty-name
        // one.
        assertEquals("章节名最多15个字", toast());
        type(draft, R.id.chapterNameEditText, "再上青云");
        // The name is now set and the text cleared, so the content check is the one that fires.
        type(draft, R.id.contentEditText, "");
        tap(draft.findViewById(R.id.tv_right_desc));
        assertEquals("章节内容不能为空", toast());
        assertFalse(draft.isFinishing());
        // Book 1001 still has just its two seed drafts; neither refused save added one.
        assertEquals(2, store.authoring().pieces(java.util.Arrays.asList(1001), Authoring.DRAFT).size());
    }

    @Test
    public void anIntroductionCutAtItsLimitKeepsItsTextWhenTypingGoesOn() {
        AuthorAreaActivity area = authorArea();
        tapText(area, "新建作品");
        NewWorkActivity form = AppTestSupport.next(area);
        TextView author = form.findViewById(R.id.authorNameEditText);
        AppTestSupport.waitFor("the new-work options", () -> "墨染青衣".contentEquals(author.getText()));
        tap(form.findViewById(R.id.bookIntroLL));
        DialogFragment sheet = (DialogFragment) form.getFragmentManager().findFragmentByTag("WorkIntroFragment");
        EditText input = sheet.getView().findViewById(R.id.inputComment);
        // Ten characters repeated 40 times give 400, more than the 300 the form ends up showing.
        String intro = "女医苏禾在小城行医。".repeat(40);
        input.setText(intro);
        // The next keystroke, at the selection as a keyboard puts it.
        input.getText().replace(input.getSelectionStart(), input.getSelectionEnd(), "她");
        tap(sheet.getView().findViewById(R.id.send));
        // The form must show exactly the first 300 characters. The extra "她" neither follows them
        // nor replaces any of them.
        assertEquals(intro.substring(0, 300), ((TextView) form.findViewById(R.id.bookIntro)).getText().toString());
    }

    @Test
    public void aReaderFillsInTheAuthorFormWithBankAndIntroductionAndTheMineTabThenOpensTheAuthorArea() {
        // The seed reader, 10002, has no pen name yet, so the mine tab offers "成为作者".
        LoginSteps.logInAsSeedReader();
        MainActivity main = mineTab("成为作者");
        tap(main.findViewById(R.id.authorWork));
        AuthorBaseInfoActivity info = AppTestSupport.next(main);
        // The form loads before it can be filled; the test waits for the loading view to leave.
        AppTestSupport.waitFor("the empty author form", () -> info.findViewById(R.id.loadingViewRoot).getVisibility() != View.VISIBLE);
        type(info, R.id.penEditText, "南山客");
        type(info, R.id.realEditText, "许红");
        type(info, R.id.idCardNoEditText, "110101199001011234");
        type(info, R.id.qqEditText, "20002");
        type(info, R.id.wechatEditText, "xuhong");
        type(info, R.id.mobileEditText, "13800000002");
        type(info, R.id.addressEditText, "杭州市西湖区");
        tap(info.findViewById(R.id.authorIntro));
        DialogFragment intro = (DialogFragment) info.getFragmentManager().findFragmentByTag("AuthorIntroFragment");
        ((EditText) intro.getView().findViewById(R.id.inputComment)).setText("写江南小城的故事。");
        tap(intro.getView().findViewById(R.id.send));
        tap(info.findViewById(R.id.bankNameEditText));
        AppTestSupport.waitFor("the banks", () -> info.getFragmentManager().findFragmentByTag("BankListFragment") != null);
        DialogFragment banks = (DialogFragment) info.getFragmentManager().findFragmentByTag("BankListFragment");
        ListView list = banks.getView().findViewById(R.id.bankListView);
        // Item 4 is clicked with a view newly built for that position; it is the bank 招商银行, as the
        // next line checks.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        assertEquals("招商银行", ((TextView) info.findViewById(R.id.bankNameEditText)).getText().toString());
        tap(info.findViewById(R.id.tv_right_desc));
        AppTestSupport.waitFor("the saved author form", info::isFinishing);

        Store.User user = store.user(10002);
        // Saving turns user 10002 into an author with a pen-name record that holds the pen name
        // and introduction.
        assertTrue(user.author);
        Store.Author pen = store.author(user.authorId);
        assertEquals("南山客", pen.authorName);
        assertEquals("写江南小城的故事。", pen.introduce);
        // The bank is kept in the authoring profile, apart from the pen-name record.
        assertEquals("招商银行", store.authoring().profile(10002).bankName);
        // After saving, the mine tab's label changes to 作者后台 and opens the author home.
        MainActivity again = mineTab("作者后台");
        tap(again.findViewById(R.id.authorWork));
        AuthorAreaActivity area = AppTestSupport.next(again);
        // A new author has no drafts, so the box shows "草稿箱(0)".
        waitShown(area, "草稿箱(0)");
    }

    // ---- steps ----

    /** The main screen on the mine tab, once the author label shows. */
    private static MainActivity mineTab(String authorLabel) {
        MainActivity main = mainOnTab(R.id.rl_mine);
        TextView authorWork = main.findViewById(R.id.authorWork);
        // Waiting on the label ties each caller to the expected role: 作者后台 for the seed author,
        // 成为作者 for the seed reader.
        AppTestSupport.waitFor("the author label " + authorLabel, () -> authorLabel.contentEquals(authorWork.getText()));
        return main;
    }

    /** Logged in, the mine tab's author entry opens the author home (its menu shows once its data has come). */
    private static AuthorAreaActivity authorArea() {
        // The seed user writes as pen id 3001, owner of books 1001 and 1008.
        LoginSteps.logInAsSeedUser();
        MainActivity main = mineTab("作者后台");
        tap(main.findViewById(R.id.authorWork));
        AuthorAreaActivity area = AppTestSupport.next(main);
        waitShown(area, "作品列表");
        return area;
    }

    /** Every field of the new-work form: texts through their sheets, options through the picker. */
    private static void fillNewWork(NewWorkActivity form, String name) {
        TextView author = form.findViewById(R.id.authorNameEditText);
        // The author name comes from the server; it serves as the sign that the form's options
        // have loaded before any sheet opens.
        AppTestSupport.waitFor("the new-work options", () -> "墨染青衣".contentEquals(author.getText()));
        write(form, R.id.plotMain, "女医苏禾在小城行医，卷入一桩旧案。");
        write(form, R.id.renWu, "苏禾：女医；顾言：捕快。");
        // The name is typed even when empty; the refusal test relies on every other field being
        // filled.
        type(form, R.id.workNameEditText, name);
        type(form, R.id.maleRoleName, "顾言");
        type(form, R.id.femaleRoleName, "苏禾");
        type(form, R.id.planInputNumEditText, "300000");
        pick(form, R.id.responsiblEditorLL, 0);
        pick(form, R.id.workClassLL, 1);
        pick(form, R.id.maleRoleLL, 3);
        pick(form, R.id.femaleRoleLL, 1);
        // Two positions, 0 and 3, choose two options in a single sheet.
        pick(form, R.id.maleRolePeopleSetLL, 0, 3);
        pick(form, R.id.femaleRolePeopleSetLL, 2);
        pick(form, R.id.storyElementLL, 3);
        pick(form, R.id.timesLL, 1);
        // Position 1 of the class picker must be 都市, the category the first test finds stored as
        // "dushi".
        assertEquals("都市", ((TextView) form.findViewById(R.id.workClass)).getText().toString());
    }

    /** A text field of the new-work form, written in its WorkIntroFragment sheet. */
    private static void write(NewWorkActivity form, int field, String text) {
        tap(form.findViewById(field));
        // The sheet is found by its fragment tag; its input is set directly and then sent.
        DialogFragment sheet = (DialogFragment) form.getFragmentManager().findFragmentByTag("WorkIntroFragment");
        ((EditText) sheet.getView().findViewById(R.id.inputComment)).setText(text);
        tap(sheet.getView().findViewById(R.id.send));
    }

    /** Options of a new-work field picked in its NewWorkSelectClassFragment sheet, then finished. */
    private static void pick(NewWorkActivity form, int field, int... positions) {
        tap(form.findViewById(field));
        DialogFragment sheet = (DialogFragment) form.getFragmentManager().findFragmentByTag("newWorkSelectClassFragment");
        RecyclerView options = sheet.getView().findViewById(R.id.recyclerView);
        // The options arrive after the sheet opens, so the test waits until rows are laid out.
        AppTestSupport.waitFor("the options", () -> options.getChildCount() > 0);
        for (int position : positions) {
            // findViewHolderForAdapterPosition returns only laid-out rows, so every position
            // picked must be on screen when tapped.
            tap(options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView));
        }
        // The sheet's own right-hand button confirms the choices and closes it.
        tap(sheet.getView().findViewById(R.id.tv_right_desc));
    }

    /** The page of the work list showing a work. */
    private static View page(WorkListActivity works, String bookName) {
        ViewPager pager = works.findViewById(R.id.ultraViewpager);
        // pageOrNull runs inside the wait and then once more to return the page it found.
        AppTestSupport.waitFor("the page of " + bookName, () -> pageOrNull(pager, bookName) != null);
        return pageOrNull(pager, bookName);
    }

    private static View pageOrNull(ViewPager pager, String bookName) {
        // Only the pager's attached children are searched, since a ViewPager keeps only pages near
        // the current one attached. A child without an R.id.name view is skipped, and null comes
        // back when no page matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView name = pager.getChildAt(i).findViewById(R.id.name);
            if (name != null && bookName.contentEquals(name.getText())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The welfare dialog, once the work's welfare states have come. */
    private static View welfareDialog() {
        // The dialog can be showing before its states are laid out; finishPrize being present
        // marks that they are.
        AppTestSupport.waitFor("the welfare dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.finishPrize) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks a row of the action sheet now showing. */
    private static void chooseInSheet(String item) {
        // The first ListView in the latest dialog is taken as the sheet's rows.
        ListView list = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched with equals against the adapter's items, so each item must be the
            // label string itself.
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppTestSupport.waitFor(item, () -> true);
                return;
            }
        }
        // No row with that label fails the test at once.
        throw new AssertionError("the sheet has no " + item);
    }

    /** 45 paragraphs, 1116 characters: within the 1000 to 2000 a chapter of a work without VIP chapters must have. */
    private static String chapterText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 45; i++) {
            // Each paragraph has 23 fixed characters plus its number. Nine one-digit and 36
            // two-digit numbers add 81, so 45 × 23 + 81 = 1116 without the line breaks, or 1161
            // with them.
            sb.append("第").append(i).append("段，苏禾推开药铺的门，晨光落在一排排药柜上。\n");
        }
        return sb.toString();
    }

    private Store.Book bookNamed(String name) {
        // Returns the first book with that exact name, or fails the test if there is none.
        for (Store.Book b : store.books()) {
            if (name.equals(b.bookName)) {
                return b;
            }
        }
        throw new AssertionError("no book " + name);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String textStartingWith(Activity screen, String prefix) {
        // The first matching text in the order AppTestSupport.texts lists them wins. For example,
        // prefix "草稿箱" resolves to "草稿箱(0)".
        for (String text : AppTestSupport.texts(screen.getWindow().getDecorView())) {
            if (text.startsWith(prefix)) {
                return text;
            }
        }
        throw new AssertionError("nothing shows " + prefix);
    }
}
