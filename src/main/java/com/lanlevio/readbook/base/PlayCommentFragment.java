package com.lanlevio.readbook.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.utils.ToastUtil;

/**
 * Bottom sheet for writing a comment on the audio book being played. The host must be a
 * PlayActivity2; the trimmed text goes to its publishComment, and empty input is refused.
 */
public class PlayCommentFragment extends TextInputFragment {
    protected PlayActivity2 mContext;

    /**
     * Both overloads set mContext because platforms before API 23 call only onAttach(Activity).
     * The cast throws ClassCastException when the host is not a PlayActivity2.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (PlayActivity2) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (PlayActivity2) activity;
    }

    @Override
    protected String getHint() {
        return getString(R.string.pleaseWriteComment);
    }

    @Override
    protected void send(String content) {
        // The text is already trimmed, so blank input is refused too; the sheet stays open with a
        // toast.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mContext, getString(R.string.pleaseWriteComment));
            return;
        }
        mContext.publishComment(content);
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_comment;
    }
}
