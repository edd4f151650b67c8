package com.lanlevio.readbook.base;

import android.app.Activity;
import android.content.Context;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.NewChapterActivity;

/**
 * Bottom sheet for writing the author's note of a chapter. The host must be a
 * NewChapterActivity: the sheet opens with its current note and hands the trimmed text back
 * through setAuthorFeelMessage.
 */
public class AuthorFeelFragment extends TextInputFragment {
    protected NewChapterActivity mContext;

    /**
     * Both overloads set mContext because platforms before API 23 call only onAttach(Activity).
     * The cast throws ClassCastException when the host is not a NewChapterActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (NewChapterActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (NewChapterActivity) activity;
    }

    @Override
    protected String getHint() {
        return getString(R.string.pleaseWrite) + getString(R.string.authorFeel);
    }

    // An earlier note is shown again for editing.
    @Override
    protected String getStartText() {
        return mContext.getmAuthorFeelMessage();
    }

    /**
     * Empty text is passed on too, so the note can be cleared.
     */
    @Override
    protected void send(String content) {
        mContext.setAuthorFeelMessage(content);
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_author_feel;
    }
}
