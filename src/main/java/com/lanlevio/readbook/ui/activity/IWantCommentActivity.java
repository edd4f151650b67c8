/*
 * Lets the user write and publish a comment on the book named by the bookId extra. process first
 * asks the presenter whether this user may give a score, and a success with isScore equal to 2
 * shows the rating bar. The two labels switch between a book review and a plain comment, which
 * sets the type code that is sent. The right text button in the title bar checks the text and then
 * publishes it, and success shows a toast and closes the screen. A network error shows a reload
 * area that repeats the score query.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.contract.IWantCommentContract;
import com.lanlevio.readbook.presenter.IWantCommentPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class IWantCommentActivity extends MVPBaseActivity<IWantCommentContract.Presenter, IWantCommentContract.View> implements IWantCommentContract.View {
    @BindView(R.id.bookComment)
    TextView bookComment;
    @BindView(R.id.commentText)
    TextView commentText;
    @BindView(R.id.inputComment)
    EditText inputComment;
    @BindView(R.id.commentTextNum)
    TextView commentTextNum;
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.commentBookCommentLL)
    LinearLayout commentBookCommentLL;
    /**
     * Starts as false, so unless a label is tapped the comment is sent as type 1; true sends type
     * 3.
     */
    private boolean isBookComment;//true 书评
    private Unbinder unbinder;

    @Override
    protected int layoutContentId() {
        return R.layout.activity_iwant_comment;
    }

    public static void startMe(Context context, String bookId) {
        Intent intent = new Intent(context, IWantCommentActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Marks the chosen label in the highlight colour and the other in grey, and records the
     * choice.
     */
    @OnClick({R.id.bookComment, R.id.commentText})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bookComment:
                isBookComment = true;
                bookComment.setTextColor(getResources().getColor(R.color.c_bd84ef));
                commentText.setTextColor(getResources().getColor(R.color.c_666666));
                break;
            case R.id.commentText:
                isBookComment = false;
                bookComment.setTextColor(getResources().getColor(R.color.c_666666));
                commentText.setTextColor(getResources().getColor(R.color.c_bd84ef));
                break;
        }
    }

    @Override
    protected IWantCommentContract.Presenter createPresenter() {
        return new IWantCommentPresenter();
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_TEXT) {
            String str = inputComment.getText().toString();
            // An empty text is refused first, then any text longer than 800 chars (String.length
            // counts UTF-16 units).
            if (TextUtils.isEmpty(str)) {
                ToastUtil.showToast(this, getResources().getString(R.string.pleaseWriteComment));
            } else if (str.length() > 800) {
                ToastUtil.showToast(this, getResources().getString(R.string.max800));
            } else {
                int score = 0;
                // A score is sent only when the rating bar is visible, which happens only after
                // getCommentIsScoreSuccess; otherwise 0 is sent.
                if (ratingBar.getVisibility() == View.VISIBLE) {
                    // The multiply runs before the cast, so half stars are kept: 3.5 gives
                    // (int)(3.5*2) = 7.
                    score = (int) (ratingBar.getRating() * 2);
                }
                // bookId comes from the extra that startMe sets, and the type code is 3 for a book
                // review and 1 otherwise.
                getPresenter().publishComment(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), getIntent().getStringExtra("bookId"), isBookComment ? 3 : 1, str, score);
            }
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Asks whether a score may be given; the answer arrives in getCommentIsScoreSuccess.
        getPresenter().getCommentIsScore(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), getIntent().getStringExtra("bookId"));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getResources().getString(R.string.iWantComment));
        setBtnRightVisiable(true);
        setRightBtn(getResources().getString(R.string.publish2));
        tvRightDesc.setTextColor(getResources().getColor(R.color.c_333333));
        inputComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count followed by 字 after every edit. The 800 limit is
                // checked only when publishing, not while typing.
                commentTextNum.setText(s.toString().length() + "字");
            }
        });
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Hides any reload area left over from an earlier error before a new request starts.
        mReloadLL.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel bean) {
        // Only shows the server message, so the rating bar stays in its current state.
        ToastUtil.showToast(this, bean.getMsg());
    }

    @Override
    public void getDataError(String e) {
        mReloadLL.setVisibility(View.VISIBLE);
        // The listener is set again on each error. A tap only repeats the score query and does not
        // hide the reload area; getDataPre hides it when the new request starts.
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getCommentIsScore(SharedPreferencesUtils.getSharedPreferences(IWantCommentActivity.this).getString("customerIdString", ""), getIntent().getStringExtra("bookId"));
            }
        });
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    @Override
    public void getCommentIsScoreSuccess(CommentBean bean) {
        // Any value other than 2 leaves the bar at the visibility the layout gives it.
        if (bean.isScore == 2) {
            ratingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void publishCommentSuccess() {
        ToastUtil.showToast(this, getResources().getString(R.string.publishCommentPublishAfterVerify));
        // Closes the screen right after the toast, so the comment is not posted twice from here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
