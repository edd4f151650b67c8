package com.lanlevio.readbook.base;

import android.text.TextUtils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.utils.ToastUtil;

/**
 * Bottom sheet for writing a comment on a star topic. The trimmed text is handed to the
 * OnClickListener the caller sets; empty input is refused.
 */
public class StarCommentFragment extends TextInputFragment {

    public interface OnClickListener {
        void onClick(String content);
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected String getHint() {
        return getString(R.string.pleaseWriteComment);
    }

    /**
     * There is no host cast, so any activity can show this sheet. Blank input keeps it open with a
     * toast; otherwise it closes even without a listener.
     */
    @Override
    protected void send(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getActivity(), getString(R.string.pleaseWriteComment));
            return;
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(content);
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_star_comment;
    }
}
