package com.lanlevio.readbook.base;

import android.app.Activity;
import android.content.Context;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.AuthorBaseInfoActivity;

/**
 * Bottom sheet for writing the author's introduction. The host must be an
 * AuthorBaseInfoActivity: the sheet opens with its current introduction and hands the trimmed
 * text back through setmAuthorInfo.
 */
public class AuthorIntroFragment extends TextInputFragment {
    protected AuthorBaseInfoActivity mContext;

    /**
     * Both overloads set mContext because platforms before API 23 call only onAttach(Activity).
     * The cast throws ClassCastException when the host is not an AuthorBaseInfoActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (AuthorBaseInfoActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (AuthorBaseInfoActivity) activity;
    }

    @Override
    protected String getHint() {
        return getString(R.string.pleaseWrite) + getString(R.string.authorIntro);
    }

    // The introduction so far is shown again for editing.
    @Override
    protected String getStartText() {
        return mContext.getAuthorInfo();
    }

    /**
     * Empty text is passed on too, so the introduction can be cleared.
     */
    @Override
    protected void send(String content) {
        mContext.setmAuthorInfo(content);
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_author_intro;
    }
}
