/*
 * Hosts two tabs for one book, a catalog fragment and a bookmark fragment, and hands them the book
 * details from the launching intent. The startMe overloads write the extras, init(Bundle) reads
 * the id and name, and process copies the extras into each fragment's arguments before attaching
 * both to the tab layout and pager. Selecting the bookmark tab reloads its bookmarks and hides the
 * chapter-range header, which returns on the catalog tab. The header shows the range and status
 * passed to setCatalogTitle, and tapping it asks the catalog fragment for its range dialog.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseActivity;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.ui.fragment.FragmentBookMark;
import com.lanlevio.readbook.ui.fragment.FragmentCatalog;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CatalogActivity extends BaseActivity {
    /**
     * These extra keys are reused as the fragments' argument keys.
     */
    public static final String bookIdFlag = "BookId";
    public static final String bookNameFlag = "BookName";
    @BindView(R.id.chapterRangeText)
    TextView mChapterRangeText;
    /**
     * Set by init(); onDestroy unbinds this one.
     */
    private Unbinder unbinder;
    @BindView(R.id.bookStatus)
    TextView bookStatus;
    @BindView(R.id.titleChapter)
    RelativeLayout titleChapter;
    private Unbinder bind;

    /**
     * Tab titles, in the same order as the fragments list: catalog, then bookmark.
     */
    private String[] titles;
    private String mBookId;
    private String mBookName;


    /**
     * Kept so the header click can ask the catalog fragment for its dialog.
     */
    public FragmentCatalog mFragmentCatalog;

    @BindView(R.id.tabLayout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private SharedPreferencesUtils sp;
    /**
     * Maps a status index to a string resource: 0 serializing, 1 finished, 2 none.
     */
    private int[] bookStatusArray = new int[3];

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * readPosition is fixed at 0 here.
     */
    public static void startMe(Context context, String id, String name) {
        Intent intent = new Intent(context, CatalogActivity.class);
        intent.putExtra(bookIdFlag, id);
        intent.putExtra(bookNameFlag, name);
        intent.putExtra("readPosition", 0);
        context.startActivity(intent);
    }

    /**
     * readPosition only reaches the catalog fragment's arguments.
     */
    public static void startMe(Context context, String id, String name, int readPosition) {
        Intent intent = new Intent(context, CatalogActivity.class);
        intent.putExtra(bookIdFlag, id);
        intent.putExtra(bookNameFlag, name);
        intent.putExtra("readPosition", readPosition);
        context.startActivity(intent);
    }

    /**
     * Adds the book details that both fragments receive; readPosition is fixed at 0.
     */
    public static void startMe(Context context, String id, String name, String shareUrl, String bookCover, String bookAuthor, String bookScore, String bookClass, String bookSite, String bookSite2, boolean isInBookShelf) {
        Intent intent = new Intent(context, CatalogActivity.class);
        intent.putExtra(bookIdFlag, id);
        intent.putExtra(bookNameFlag, name);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("bookCover", bookCover);
        intent.putExtra("bookAuthor", bookAuthor);
        intent.putExtra("bookScore", bookScore);
        intent.putExtra("bookClass", bookClass);
        intent.putExtra("bookSite", bookSite);
        intent.putExtra("bookSite2", bookSite2);
        intent.putExtra(ReadBmsgBookActivity.IS_In_BookShelf, isInBookShelf);
        intent.putExtra("readPosition", 0);
        context.startActivity(intent);
    }

    public static void startMe(Context context, String id, String name, String shareUrl, String bookCover, String bookAuthor, String bookScore, String bookClass, String bookSite, String bookSite2, boolean isInBookShelf, int readPosition) {
        Intent intent = new Intent(context, CatalogActivity.class);
        intent.putExtra(bookIdFlag, id);
        intent.putExtra(bookNameFlag, name);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("bookCover", bookCover);
        intent.putExtra("bookAuthor", bookAuthor);
        intent.putExtra("bookScore", bookScore);
        intent.putExtra("bookClass", bookClass);
        intent.putExtra("bookSite", bookSite);
        intent.putExtra("bookSite2", bookSite2);
        intent.putExtra(ReadBmsgBookActivity.IS_In_BookShelf, isInBookShelf);
        intent.putExtra("readPosition", readPosition);
        context.startActivity(intent);
    }

    /**
     * Title-bar events are ignored here; back is handled by onViewClick.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_catalog;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this);
        // Indices here must match the position values given to setCatalogTitle.
        bookStatusArray[0] = R.string.serializing;
        bookStatusArray[1] = R.string.finished;
        bookStatusArray[2] = R.string.none;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        bind = ButterKnife.bind(this);
        // Order must match the order fragments are added, or titles and pages would not line up.
        titles = new String[]{getString(R.string.catalog), getString(R.string.bookMark)};
        mBookId = getIntent().getStringExtra(bookIdFlag);
        mBookName = getIntent().getStringExtra(bookNameFlag);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // 第一个fragment
        mFragmentCatalog = new FragmentCatalog();

        Bundle bundle = new Bundle();
        bundle.putString(bookIdFlag, mBookId);
        bundle.putString(bookNameFlag, mBookName);
        // Only the catalog fragment gets readPosition, defaulting to 0 when the extra is absent.
        bundle.putInt("readPosition", getIntent().getIntExtra("readPosition", 0));
        bundle.putString("shareUrl", getIntent().getStringExtra("shareUrl"));
        bundle.putString("bookCover", getIntent().getStringExtra("bookCover"));
        bundle.putString("bookAuthor", getIntent().getStringExtra("bookAuthor"));
        bundle.putString("bookScore", getIntent().getStringExtra("bookScore"));
        bundle.putString("bookClass", getIntent().getStringExtra("bookClass"));
        bundle.putString("bookSite", getIntent().getStringExtra("bookSite"));
        bundle.putString("bookSite2", getIntent().getStringExtra("bookSite2"));
        // A missing shelf flag is passed on as false.
        bundle.putBoolean(ReadBmsgBookActivity.IS_In_BookShelf, getIntent().getBooleanExtra(ReadBmsgBookActivity.IS_In_BookShelf, false));
        mFragmentCatalog.setArguments(bundle);

        // Final because the page-change listener below captures it.
        final FragmentBookMark fragmentBookMark = new FragmentBookMark();
        Bundle bundle1 = new Bundle();
        bundle1.putString(bookIdFlag, mBookId);
        bundle1.putString(bookNameFlag, mBookName);
        bundle1.putString("shareUrl", getIntent().getStringExtra("shareUrl"));
        bundle1.putString("bookCover", getIntent().getStringExtra("bookCover"));
        bundle1.putString("bookAuthor", getIntent().getStringExtra("bookAuthor"));
        bundle1.putString("bookScore", getIntent().getStringExtra("bookScore"));
        bundle1.putString("bookClass", getIntent().getStringExtra("bookClass"));
        bundle1.putString("bookSite", getIntent().getStringExtra("bookSite"));
        bundle1.putString("bookSite2", getIntent().getStringExtra("bookSite2"));
        bundle1.putBoolean(ReadBmsgBookActivity.IS_In_BookShelf, getIntent().getBooleanExtra(ReadBmsgBookActivity.IS_In_BookShelf, false));
        fragmentBookMark.setArguments(bundle1);
        // Add order fixes the tab positions: 0 catalog and 1 bookmark, matching titles and the
        // check in onPageSelected.
        fragments.add(mFragmentCatalog);
        fragments.add(fragmentBookMark);
        slidingTabLayout.setViewPager(viewPager, titles, CatalogActivity.this, fragments);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Bookmarks are reloaded on every visit to the tab so ones added since show up;
                // the chapter header is hidden because it belongs to the catalog tab.
                if (position == 1) {
                    fragmentBookMark.updateBookMark();
                    titleChapter.setVisibility(View.GONE);
                } else {
                    titleChapter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.back, R.id.titleChapter})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titleChapter:
                // The header is only visible on the catalog tab, so this is reached from there.
                mFragmentCatalog.showSelectCatalogDialog();
                break;
        }
    }

    /**
     * position indexes bookStatusArray and must be 0 to 2, or the lookup throws; e.g.
     * setCatalogTitle(1, "1-100") shows "1-100" and the finished string.
     */
    public void setCatalogTitle(int position, String title) {
        mChapterRangeText.setText(title);
        bookStatus.setText(getResources().getString(bookStatusArray[position]));
    }
}
