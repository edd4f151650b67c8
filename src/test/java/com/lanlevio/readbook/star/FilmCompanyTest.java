/*
 * Runs the film-company flow from the mine tab against the stub server's Store. A reader registers
 * through a form whose picture comes back from a simulated system picker; afterwards the same
 * mine-tab entry opens the company's book list. There the test picks tags on a separate screen,
 * returns its result by hand and sends a message. The Store, taken from freshStart, is read to
 * check what the server kept and written to register a company directly. For starts made for a
 * result, Robolectric records both a for-result entry and a plain entry, so the tests take both
 * before reading later starts. The tag choice is checked to survive into a freshly opened list.
 */
package com.lanlevio.readbook.star;

import static com.lanlevio.readbook.AppTestSupport.mainOnTab;
import static com.lanlevio.readbook.AppTestSupport.row;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.waitShown;
import static com.lanlevio.readbook.AppTestSupport.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.MovieBookListTagSelectActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.MovieBookListActivity;
import com.lanlevio.readbook.ui.activity.MovieInformationWriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.FilmCompanies;
import stubserver.Store;

/** The film-company service from the mine tab: registration with a picture, the book list, its tag filter, messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: the book list's first page is laid out without scrolling
public class FilmCompanyTest {
    /** Seed user 10002 is no film company. Seed books: 1001 青云问道 (玄幻, tag 仙侠), 1002 都市修真录 (都市). */
    private static final int READER = LoginSteps.SEED_READER;
    /**
     * The bytes written as the picked file. The test expects the server to store exactly these
     * bytes.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    /**
     * The stub server's data, used to check saved registrations, uploads and messages, and to
     * register a company directly.
     */
    private Store store;

    @Before
    public void setUp() {
        // A fresh start per test, so no test sees another's registration, tag choice or messages.
        store = AppTestSupport.freshStart().store();
    }

    /** Main screen -> mine tab, the user's data shown. */
    private static MainActivity openMine() {
        MainActivity main = mainOnTab(R.id.rl_mine);
        // Waits for the user's data on the mine tab before any tap there.
        waitShown(main, "读书人小红");
        return main;
    }

    /** The activity the given one started next (waits for it: the start follows a server reply). */
    private static <T extends Activity> T waitNext(Activity from) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        // A one-element array, because the lambda cannot assign a local. getNextStartedActivity
        // removes the intent it returns, so the one found is kept here rather than fetched again.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadow.getNextStartedActivity()) != null);
        // Brings up the started screen itself, so the caller gets a live activity of the expected
        // type.
        return AppTestSupport.start(next[0]);
    }

    /** A picture in the app's files, as the system picker hands one back. */
    private static Uri picture() throws IOException {
        // Written into the app's files directory and replaced on each call, so it holds only
        // PICTURE.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PICTURE);
        }
        // A file: Uri, handed back as the picker result's data.
        return Uri.fromFile(file);
    }

    @Test
    public void anUnregisteredUserRegistersWithAPictureAndThenSeesTheBookList() throws IOException {
        LoginSteps.logInAsSeedReader();
        MainActivity main = openMine();
        tap(main.findViewById(R.id.movieCustom));
        MovieInformationWriteActivity form = waitNext(main);

        ((EditText) form.findViewById(R.id.nameEditText)).setText("王制片");
        ((EditText) form.findViewById(R.id.phoneEditText)).setText("13900000009");
        ((EditText) form.findViewById(R.id.companyEditText)).setText("星河影业");
        ((EditText) form.findViewById(R.id.emailEditText)).setText("film@example.com");
        // Granted before the tap; the next lines expect that tap to start the picker directly.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(form.findViewById(R.id.uploadRL));
        // Taken from the for-result list so its intent can be passed back to receiveResult below.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(form).getNextStartedActivityForResult();
        Shadows.shadowOf(form).getNextStartedActivity(); // the same start, in the plain list of started screens
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Answers the picker with RESULT_OK and the picture's Uri, as the system picker would.
        Shadows.shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        // The picked picture appears on the form once the result is handled.
        AppTestSupport.waitFor("the uploaded picture shown",
                () -> form.findViewById(R.id.uploadImageView).getVisibility() == View.VISIBLE);
        tap(form.findViewById(R.id.submitButton));
        // The form finishes only after registration succeeds, so the store checks below see the
        // saved company.
        AppTestSupport.waitFor("the registration", form::isFinishing);

        // The registration as the server stored it for the reader's id.
        FilmCompanies.Company company = store.filmCompanies().of(READER);
        assertEquals("星河影业", company.companyName);
        String prefix = AppTestSupport.server().baseUrl() + "/files/";
        // The message argument prints the actual URL if it does not point under the server's
        // /files/ path.
        assertTrue(company.card, company.card.startsWith(prefix));
        // The part after the prefix names the stored upload; matching bytes show the picture
        // arrived unchanged.
        assertArrayEquals(PICTURE, store.upload(company.card.substring(prefix.length())));

        // Once registered, the same entry opens the book list, which at first shows both seed
        // books.
        tap(main.findViewById(R.id.movieCustom));
        MovieBookListActivity list = waitNext(main);
        waitShown(list, "青云问道");
        assertTrue(shows(list, "都市修真录"));
    }

    @Test
    public void aCompanysTagChoiceFiltersItsBookListAndStays() {
        LoginSteps.logInAsSeedReader();
        // Registered straight in the store, so the first tap opens the book list rather than the
        // form.
        store.filmCompanies().register(READER, "王制片", "13900000009", "星河影业", "film@example.com", "");
        MainActivity main = openMine();
        tap(main.findViewById(R.id.movieCustom));
        MovieBookListActivity list = waitNext(main);
        waitShown(list, "都市修真录");

        tap(list.findViewById(R.id.selectTagLL));
        // Taken from the for-result list and started by hand, because the tag screen is not
        // brought up automatically.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(list).getNextStartedActivityForResult();
        Shadows.shadowOf(list).getNextStartedActivity();
        MovieBookListTagSelectActivity tags = AppTestSupport.start(started.intent);
        waitShown(tags, "玄幻");
        tap(row(tags.getWindow().getDecorView(), "玄幻"));
        // Choosing 玄幻 and then 仙侠 should keep 1001 (玄幻, tag 仙侠) and drop 1002 (都市).
        tap(row(tags.getWindow().getDecorView(), "仙侠"));
        tap(tags.findViewById(R.id.bottomButton));
        assertTrue(tags.isFinishing());
        // Robolectric does not deliver the finished screen's result, so the code and intent it set
        // are passed back to the list by hand.
        Shadows.shadowOf(list).receiveResult(started.intent, Shadows.shadowOf(tags).getResultCode(),
                Shadows.shadowOf(tags).getResultIntent());
        // Waits for 1002 to drop out; the check after it confirms 1001 stayed.
        AppTestSupport.waitFor("the filtered list", () -> !shows(list, "都市修真录"));
        assertTrue(shows(list, "青云问道"));
        // The label shows both choices joined by a dot.
        assertEquals("玄幻.仙侠", ((TextView) list.findViewById(R.id.selectTag)).getText().toString());

        tap(list.findViewById(R.id.bottomButton));
        // The message dialog is looked up by the tag it was shown under.
        DialogFragment message = (DialogFragment) list.getFragmentManager().findFragmentByTag("IWantLeavingMessageFragment");
        ((EditText) message.getView().findViewById(R.id.inputComment)).setText("想谈《青云问道》的改编");
        tap(message.getView().findViewById(R.id.send));
        // The toast text comes from the app's commitSuccess string.
        waitToast(list.getString(R.string.commitSuccess));
        // The server's first stored message, which is the only one since each test starts fresh.
        assertEquals("想谈《青云问道》的改编", store.filmCompanies().messages().get(0).content);

        // The choice stays the company's: the list opens filtered next time.
        tap(main.findViewById(R.id.movieCustom));
        // A new list instance. The filter it shows comes from what it loads, not from the earlier
        // screen.
        MovieBookListActivity again = waitNext(main);
        waitShown(again, "青云问道");
        assertFalse(shows(again, "都市修真录"));
        assertEquals("玄幻.仙侠", ((TextView) again.findViewById(R.id.selectTag)).getText().toString());
    }
}
