/*
 * Shows three tabs for one book, each holding a DraftPublishBackChapterFragment made with the book
 * id and its own type code. The titles chapter list, back chapter box and draft box pair with the
 * codes 2, 1 and 5, in the order they are added. init() reads the book id and name from the launch
 * intent and builds the titles and fragments. init(Bundle) then attaches them to the sliding tab
 * layout and view pager, so init() must have run first. An activity result with request code 1 and
 * result code 2 closes this screen.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseActivity;
import com.lanlevio.readbook.ui.fragment.DraftPublishBackChapterFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DraftBackPublishActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled in init(); its order must match the fragments list, index by index.
     */
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public static final String BOOKNAME = "bookName";
    public static final String BOOKID = "bookId";
    private Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Puts the book id and name into the intent that init() reads back.
     */
    public static void startMe(Context context,String bookId, String bookName) {
        Intent intent = new Intent(context, DraftBackPublishActivity.class);
        intent.putExtra(BOOKID, bookId);
        intent.putExtra(BOOKNAME, bookName);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (Config.LEFT == eventCode) {
            //结束当前界面
            finish();
        }
    }

    @Override
    protected void init() {
        // The bindings are released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        titles = new String[]{getResources().getString(R.string.chapterList), getString(R.string.backChapterBox),getString(R.string.draftBox)};
        String bookName = getIntent().getStringExtra(BOOKNAME);
        String bookId = getIntent().getStringExtra(BOOKID);
        // Concatenating with an empty string turns a missing name into the text "null" rather than
        // throwing.
        setTitle(""+bookName);
        fragments.add(DraftPublishBackChapterFragment.getInstance(2,bookId));
        fragments.add(DraftPublishBackChapterFragment.getInstance(1,bookId));
        fragments.add(DraftPublishBackChapterFragment.getInstance(5,bookId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base teardown has run.
        unbinder.unbind();
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Uses the titles and fragments built in init(); if they were empty at this point, no tabs
        // would be shown.
        slidingTabLayout.setViewPager(viewPager, titles, DraftBackPublishActivity.this, fragments);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of codes finishes the screen; any other result gets only the base
        // class handling.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_draft_back_publish;
    }
}
