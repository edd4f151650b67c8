/*
 * Shows one audio chapter's player screen. It asks the presenter for the chapter's PlayBean and
 * fills the header, comment list and catalog position from it, then either drives playback or
 * opens the charge dialog, depending on the bean's type. Playback state sits in static MyApp
 * fields (mediaPlayer, chapterId, currentPosition, appPlayBean), so it outlives this activity.
 * Each new MediaPlayer is prepared asynchronously and started from its prepared listener.
 * Previous/next, track completion and a successful payment all change currentPlayPosition and call
 * switchAudio, which reloads that catalog entry back into getPlayDataSuccess. Setting the autoPlay
 * extra first makes the reloaded chapter start at once.
 */
package com.lanlevio.readbook.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.QQCallBack;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.base.NewChargeFragment;
import com.lanlevio.readbook.base.PlayCommentFragment;
import com.lanlevio.readbook.bean.PlayBean;
import com.lanlevio.readbook.contract.PlayContract;
import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.lanlevio.readbook.listenerinterface.QQShareResultCallBack;
import com.lanlevio.readbook.presenter.PlayPresenter;
import com.lanlevio.readbook.ui.fragment.PlayListFragment;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ShareUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.utils.CommentFoldUtils;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.InnerWebView;
import com.lanlevio.readbook.view.ShareDialog;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 播放页面.
 *
 */
public class PlayActivity2 extends MVPBaseActivity<PlayContract.Presenter, PlayContract.View> implements PlayContract.View {

    /**
     * Intent extra keys. startMe writes all three. init, onNewIntent, getData and
     * getPlayDataSuccess read them back from getIntent().
     */
    public static final String CHAPTER_ID = "chapterId";
    public static final String XUANFU_FLAG = "xuanfu";
    public static final String AUto_PLay_FLAG = "autoPlay";
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.webView)
    InnerWebView webView;
    /**
     * Spins the cover image. rotationAnimation recreates it; the play button, completion and
     * charge paths pause it, and the play button resumes it.
     */
    private ObjectAnimator mRotation;
    /**
     * Swings the needle image. needleRotationAnimation replaces it on every start or stop.
     */
    private RotateAnimation mNeedleAnimation;
    @BindView(R.id.centerImageView)
    CircleImageView centerImageView;
    @BindView(R.id.needleImageView)
    ImageView needleImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.playNum)
    TextView playNum;
    @BindView(R.id.anchorName)
    TextView anchorName;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.totalTimeTextView)
    TextView totalTimeTextView;
    @BindView(R.id.progressTextView)
    TextView progressTextView;
    @BindView(R.id.play_seek)
    SeekBar playSeek;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commentCount)
    TextView commentCount;
    private Unbinder unbinder;

    /**
     * With a matching chapter id, this flag makes getPlayDataSuccess attach to the already playing
     * MediaPlayer instead of replacing it.
     */
    private boolean isFromXuanfuButton;
    private PlayBean mPlayBean;
    /**
     * Index into mPlayBean.catalog of the shown chapter. It is set by the artId match in
     * getPlayDataSuccess, stepped by prev/next and completion, and mirrored into
     * MyApp.currentPosition.
     */
    private int currentPlayPosition;
    /**
     * Formats the chapter creation time for the header and the detail panel.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Formats millisecond positions and durations as minutes and seconds, e.g. 125000 becomes
     * "02:05". The minute field only covers minutes within an hour.
     */
    private SimpleDateFormat simpleDateFormat1;
    private PlayMusicBroadCastReceiver mPlayMusicBroadCastReceiver;
    private PlayCommentAdapter mPlayCommentAdapter;
    /**
     * Stays true until a chapter loads. While it is true, returning from login without being
     * logged in closes the screen.
     */
    private boolean isNeedFinish = true;

    /**
     * Opens a chapter with both the floating-button flag and the autoPlay flag off.
     */
    public static void startMe(Context context, String chapterId) {
        startMe(context, chapterId, false);
    }

    public static void startMe(Context context, String chapterId, boolean isFromXuanfuButton) {
        startMe(context, chapterId, isFromXuanfuButton, false);
    }

    /**
     * All three extras are always written, so readers of getIntent() never fall back to their
     * defaults when the screen is opened this way.
     */
    public static void startMe(Context context, String chapterId, boolean isFromXuanfuButton, boolean autoPlay) {
        Intent intent = new Intent(context, PlayActivity2.class);
        intent.putExtra(CHAPTER_ID, chapterId);
        intent.putExtra(XUANFU_FLAG, isFromXuanfuButton);
        intent.putExtra(AUto_PLay_FLAG, autoPlay);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_play;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // The left button closes the screen. Sharing is offered only once a bean with audio has
        // loaded; otherwise the tap does nothing.
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_IMAGE && mPlayBean != null && mPlayBean.audio != null) {//点击分享按钮
            new ShareDialog(this).setClickShareListener(new ShareDialog.ClickShareListener() {
                @Override
                public void onClickShare(int which) {
                    // Choices 0 and 1 go to WeChat and 2 and 3 to QQ, with which passed through,
                    // and 4 goes to Weibo. Each field is prefixed with "" so a null value becomes
                    // the text "null".
                    switch (which){
                        case ShareDialog.SHARE_FRIEND_CIRCLE:
                        case ShareDialog.WECHAT_FRIEND:
                            ShareUtils.weChatShare(PlayActivity2.this,
                                    "" + mPlayBean.audio.shareUrl,
                                    "" + mPlayBean.audio.biaoTi,
                                    "" + mPlayBean.audio.shareTitle,
                                    "" + mPlayBean.audio.shareCover,
                                    new ShareGetBitmapListener(), which, ""+mPlayBean.audio.friendInfo);
                            break;
                        case ShareDialog.QQ_ZONE:
                        case ShareDialog.QQ_FRIEND:
                            // The QQ path reports its outcome through this callback, and each
                            // outcome becomes a toast.
                            ShareUtils.qqShare(PlayActivity2.this, "" + mPlayBean.audio.shareUrl,
                                    "" + mPlayBean.audio.biaoTi,
                                    "" + mPlayBean.audio.shareTitle,
                                    "" + mPlayBean.audio.shareCover,
                                    which, new QQShareResultCallBack() {
                                        @Override
                                        public void onComplete(Object o) {
                                            ToastUtil.showToast(PlayActivity2.this, getString(R.string.shareSuccess));
                                        }

                                        @Override
                                        public void onError(UiError e) {
                                            ToastUtil.showToast(PlayActivity2.this, getString(R.string.shareFailure));
                                        }

                                        @Override
                                        public void onCancel() {
                                            ToastUtil.showToast(PlayActivity2.this, getString(R.string.cancelShare));
                                        }
                                    });
                            break;
                        case ShareDialog.WEI_BO:
                            ShareUtils.weiBoShare(PlayActivity2.this,
                                    "" + mPlayBean.audio.shareUrl,
                                    "" + mPlayBean.audio.biaoTi,
                                    "" + mPlayBean.audio.shareTitle,
                                    "" + mPlayBean.audio.shareCover,
                                    new ShareGetBitmapListener());
                            break;
                    }
                }
            }).show();
        } else if (eventCode == Config.RIGHT_IMAGE_GIF) {//点击海报按钮
            // Opens the poster screen with the type string "2", the loaded audio id and the
            // chapter id.
            PosterActivity.startMe(PlayActivity2.this, "2", "" + mPlayBean.audio.audioId,
                    "" + mPlayBean.audio.artId, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the login started in getDataException. After a login, loading
        // is retried: the first chapter via getData if nothing loaded yet, otherwise the current
        // catalog entry via switchAudio.
        if(requestCode == 1){
            if(AppUtils.isLogin(this)){
                if (mPlayBean == null) {
                    getData();
                } else {
                    switchAudio(currentPlayPosition);
                }
            }else{
                // When the user is still not logged in, the screen closes only if no chapter has
                // ever loaded.
                if(isNeedFinish){
                    finish();
                }
            }
            // Returning here keeps the login result away from the QQ and Weibo result handlers
            // below.
            return;
        }
        // QQ 回调
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQCallBack());

        // 微博分享回调
        if (ShareUtils.wbShareHandler != null) {
            // The Weibo handler needs the result intent, so when there is none, no toast is shown.
            if (data == null) {
                return;
            }
            ShareUtils.wbShareHandler.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    ToastUtil.showToast(PlayActivity2.this, getString(R.string.shareSuccess));
                }

                @Override
                public void onWbShareCancel() {
                    ToastUtil.showToast(PlayActivity2.this, getString(R.string.cancelShare));
                }

                @Override
                public void onWbShareFail() {
                    ToastUtil.showToast(PlayActivity2.this, getString(R.string.shareFailure));
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the platform back key. The floating image is shown when the shared player
        // is still playing and hidden otherwise; the event then goes on to the default handling,
        // so back still works.
        if(keyCode == 4){
            if(MyApp.mediaPlayer!=null && MyApp.mediaPlayer.isPlaying()){
                showXuanFuImage();
            }else{
                dismissXuanFuImage();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the floating-button flag from the activity's current intent.
        isFromXuanfuButton = getIntent().getBooleanExtra(XUANFU_FLAG, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session is opened here and closed in onPause.
        MobclickAgent.onResume(this);
        // The floating image is hidden whenever this screen is in front.
        if(xuanFuImage.getVisibility()==View.VISIBLE){
            xuanFuImage.setVisibility(View.GONE);
        }
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        isFromXuanfuButton = getIntent().getBooleanExtra(XUANFU_FLAG, false);
        // Reset to 0 until getPlayDataSuccess finds the loaded chapter in the catalog.
        MyApp.currentPosition = 0;
        mPlayMusicBroadCastReceiver = new PlayMusicBroadCastReceiver();
        // Registered before any start or pause broadcast can be sent, and unregistered in
        // onDestroy.
        registerReceiver(mPlayMusicBroadCastReceiver, new IntentFilter("music_start"));
        // Binding must come before any use of the bound views below. unbind in onDestroy later
        // sets them back to null.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle("");
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.yuedu_icon_share);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat1 = new SimpleDateFormat("mm:ss");
        // Created before any postDelayed call, because the prepared listeners and the seek code
        // post this same instance.
        updateProgress = new UpdateProgress();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Nested scrolling is turned off on the comment list, so it does not take part in nested
        // scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        mPlayCommentAdapter = new PlayCommentAdapter();
        recyclerView.setAdapter(mPlayCommentAdapter);
        playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The bar's max is set to the player's duration in milliseconds, so the progress goes
            // straight to seekTo. For example, dropping at 90000 seeks to 90 s and shows "01:30".
            // With no player, the bar snaps back to 0.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(MyApp.mediaPlayer != null){
                    MyApp.mediaPlayer.seekTo(seekBar.getProgress());
                    progressTextView.setText(simpleDateFormat1.format(seekBar.getProgress()));
                }else{
                    playSeek.setProgress(0);
                }
            }
        });
        // Reopening while the shared player is already playing restores the pause icon, seek
        // range, progress loop and both animations without reloading the audio.
        if(MyApp.mediaPlayer!=null){
            if(MyApp.mediaPlayer.isPlaying()){
                playImageView.setImageResource(R.drawable.bofang_zanting);
                playSeek.setMax(MyApp.mediaPlayer.getDuration());
                if(MyApp.mediaPlayer!=null){
                    playSeek.postDelayed(updateProgress, 200);
                    MyApp.mediaPlayer.start();
                }
                rotationAnimation(centerImageView);
                needleRotationAnimation(true);
            }
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Runs after init, once the views and receiver are in place.
        getData();
    }

    private void getData() {
        String chapterIdString = getIntent().getStringExtra(CHAPTER_ID);
        // Stored before the request, so getPlayDataSuccess can read it back as previousChapterId.
        // The customer id is "" when none is saved.
        MyApp.chapterId = chapterIdString;
        getPresenter().getPlayData(chapterIdString, SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    public void switchAudio(int position) {
        // Positions at or past the end of the catalog are ignored. A valid one requests that
        // entry's data, and the result lands in getPlayDataSuccess. This needs mPlayBean to be
        // loaded.
        if (position >= mPlayBean.catalog.size()) {
            return;
        }
        getPresenter().getPlayData("" + mPlayBean.catalog.get(position).chapterId, SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // The loading overlay shown here is hidden in getDataComplete.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Result code 3015 opens login for result with request code 1, which onActivityResult
        // handles. The server message is toasted in every case.
        if(baseModel.getCode()==3015){
            LoginActivity.startMeForResult(this, false, 1);
        }
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected PlayContract.Presenter createPresenter() {
        return new PlayPresenter();
    }

    /**
     * Pulses the poster button. It is built in scaleAnimation, started in onStart and cancelled in
     * onStop, so the pulse runs only while the screen is visible.
     */
    private AnimatorSet mAnimatorSetScale;

    /**
     * Scales the poster button between 0.8 and 0.5 on both axes, 500 ms each way, reversing
     * forever, so one full pulse takes 1000 ms. It is only built here; the caller starts it.
     */
    private void scaleAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRightImageViewGif, "scaleX", 0.8f, 0.5f);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mRightImageViewGif, "scaleY", 0.8f, 0.5f);
        animatorY.setDuration(500);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);
        mAnimatorSetScale = new AnimatorSet();
        mAnimatorSetScale.playTogether(animator, animatorY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnimatorSetScale != null) {
            mAnimatorSetScale.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAnimatorSetScale != null) {
            mAnimatorSetScale.cancel();
        }
    }

    @Override
    public void getPlayDataSuccess(PlayBean playBean) {
        this.mPlayBean = playBean;
        isNeedFinish = false;
        // The bean and the floating image URL also go into MyApp for use outside this screen.
        MyApp.appPlayBean = playBean;
        MyApp.xuanFuImageUrl = playBean.audio.image;
        // Captured before the loop below overwrites MyApp.chapterId. After getData it holds the
        // requested id; after switchAudio it holds the previously loaded chapter.
        String previousChapterId = MyApp.chapterId;
        // Finds the catalog index whose chapterId text equals audio.artId. For example, ids 11,
        // 12, 13 with artId "12" give position 1. With duplicates the last match wins; with no
        // match the old position is kept.
        for (int i = 0; i < playBean.catalog.size(); i++) {
            if (playBean.audio.artId.equals("" + playBean.catalog.get(i).chapterId)) {
                currentPlayPosition = i;
                MyApp.chapterId = "" + playBean.catalog.get(i).chapterId;
                MyApp.currentPosition = currentPlayPosition;
            }
        }
        // Audio types 2 and 5 get a pulsing poster button in the title bar.
        if (mPlayBean.audio.audioType == 2 || mPlayBean.audio.audioType == 5) {
            mRightImageViewGif.setVisibility(View.VISIBLE);
            mRightImageViewGif.setImageResource(R.drawable.haibao_static);
            scaleAnimation();
            mAnimatorSetScale.start();
        }
        commentCount.setText(""+playBean.commentCount);
        nameTextView.setText("" + playBean.audio.chapterName);
        anchorName.setText(getString(R.string.anchor) + " " + playBean.audio.author);
        playNum.setText(getString(R.string.playNum) + " " + playBean.audio.playNum);
        createTime.setText(getString(R.string.createTime) + " " + simpleDateFormat.format(playBean.audio.createTime));
        totalTimeTextView.setText(playBean.audio.showTime);
        ImageLoader.get().display(this, centerImageView, playBean.audio.image);
        // The adapter takes the bean's list by reference; a null list shows no rows.
        mPlayCommentAdapter.mList = playBean.comments;
        mPlayCommentAdapter.notifyDataSetChanged();

        switch (mPlayBean.type) {
            // Type 1 can be played. Types 2 to 4 stop playback and ask for payment. Any other type
            // only fills in the display.
            case 1://已购
                // Set by startMe, or by prev/next and completion before switchAudio. Nothing in
                // this class sets it back to false, so it stays on for later loads.
                if (getIntent().getBooleanExtra(AUto_PLay_FLAG, false)) {
                    startAudioPlay();
                    return;
                }
                // Reopened from the floating button on the chapter that was already current: the
                // running player is kept and only the UI and an auto-advance completion listener
                // are attached.
                if (isFromXuanfuButton&&mPlayBean.audio.artId.equals(previousChapterId)) {
                    if(MyApp.mediaPlayer!=null&&MyApp.mediaPlayer.isPlaying()){
                        playImageView.setImageResource(R.drawable.bofang_zanting);
                        playSeek.setMax(MyApp.mediaPlayer.getDuration());
                        playSeek.postDelayed(updateProgress, 200);
                        MyApp.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // The views are null after unbind in onDestroy. Advancing is then
                                // left to MyApp.getNextPlay.
                                if (playImageView == null ||
                                        playSeek == null) {
                                    MyApp.getNextPlay();
                                    return;
                                }
                                playImageView.setImageResource(R.drawable.bofang_bofang);
                                if (MyApp.mediaPlayer != null) {
                                    MyApp.mediaPlayer.stop();
                                    MyApp.mediaPlayer.release();
                                }
                                MyApp.mediaPlayer = null;
                                // 停止动画
                                if (mRotation != null) {
                                    if (mRotation.isRunning()) {
                                        mRotation.pause();
                                    }
                                }
                                progressTextView.setText("00:00");
                                playSeek.setProgress(0);
                                needleRotationAnimation(false);
                                if (mPlayBean == null || mPlayBean.audio == null) {
                                    return;
                                }
                                // Moves on unless this was the last catalog entry, setting
                                // autoPlay so the reloaded chapter starts on its own.
                                if (!mPlayBean.audio.artId.equals("" + mPlayBean.catalog.get(mPlayBean.catalog.size() - 1).chapterId)) {
                                    currentPlayPosition++;
                                    MyApp.currentPosition = currentPlayPosition;
                                    getIntent().putExtra(AUto_PLay_FLAG, true);
                                    switchAudio(currentPlayPosition);
                                }
                            }
                        });
                    }
                } else {
                    // When another chapter is not playing, any leftover player is released and
                    // dropped and the UI is reset. A playing player is stopped, released and
                    // replaced by one for this chapter's src, which starts as soon as it is
                    // prepared.
                    if(MyApp.mediaPlayer==null||!MyApp.mediaPlayer.isPlaying()){
                        playSeek.setProgress(0);
                        progressTextView.setText("00:00");
                        if(MyApp.mediaPlayer!=null){
                            MyApp.mediaPlayer.release();
                        }
                        MyApp.mediaPlayer = null;
                    }else{
                        MyApp.mediaPlayer.stop();
                        MyApp.mediaPlayer.release();
                        try{
                            MyApp.mediaPlayer = new MediaPlayer();
                            MyApp.mediaPlayer.setDataSource(mPlayBean.audio.src);
                            MyApp.mediaPlayer.prepareAsync();
                            // The loading overlay stays up and the play button stays disabled
                            // until the new player is prepared.
                            loadingViewRoot.setVisibility(View.VISIBLE);
                            playImageView.setEnabled(false);
                            MyApp.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(final MediaPlayer mediaPlayer) {
                                    MyApp.mediaPlayer.start();
                                    if(playImageView!=null){
                                        playImageView.setEnabled(true);
                                    }
                                    loadingViewRoot.setVisibility(View.GONE);
                                    playSeek.setMax(MyApp.mediaPlayer.getDuration());
                                    playSeek.postDelayed(updateProgress, 200);
                                    playImageView.setImageResource(R.drawable.bofang_zanting);
                                }
                            });
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 2:
            case 3:
            case 4:
                // A paid-for chapter is not loaded yet, so any playing audio is stopped and
                // released and the controls and animations are reset before the charge dialog
                // opens.
                if(MyApp.mediaPlayer!=null&&MyApp.mediaPlayer.isPlaying()){
                    MyApp.mediaPlayer.stop();
                    MyApp.mediaPlayer.release();
                    MyApp.mediaPlayer = null;
                    progressTextView.setText("00:00");
                    playSeek.setProgress(0);
                    playImageView.setImageResource(R.drawable.bofang_bofang);
                    // 停止动画
                    if (mRotation != null) {
                        if (mRotation.isRunning()) {
                            mRotation.pause();
                        }
                    }
                    needleRotationAnimation(false);
                }
                showChargeLayout();
                break;
            default:
                break;
        }
    }

    private void showChargeLayout() {
        // Type 2 uses the special dialog, where only the no-argument payChapter acts, paying with
        // useBalance off. The normal dialog acts only on the two-argument payChapter and passes
        // its second flag as useBalance.
        if (getIsSpecialBook()) {
            NewChargeFragment fragment1 = NewChargeFragment
                    .getInstanceForSpecial(""+mPlayBean.audio.rechargeAmount, "" + getPrice(), "" + mPlayBean.rmb, ""+mPlayBean.originalPrice);
            fragment1.show(getFragmentManager(), "NewChargeFragment");
            fragment1.setOnClickListener(new NewChargeFragment.OnClickListener() {
                @Override
                public void payChapter() {
                    confirmPay(false);
                }
                @Override
                public void payChapter(boolean appBalance, boolean qq) {

                }
            });
        } else {
            NewChargeFragment fragment1 = NewChargeFragment
                    .getInstanceNormal(mPlayBean.audio.chapterName, "" + mPlayBean.audio.price,"0", ""+mPlayBean.audio.rechargeAmount, "" + mPlayBean.rmb, ""+mPlayBean.originalPrice);
            fragment1.show(getFragmentManager(), "NewChargeFragment");
            fragment1.setOnClickListener(new NewChargeFragment.OnClickListener() {
                @Override
                public void payChapter(boolean appBalance, boolean qq) {
                    confirmPay(qq);
                }
                @Override
                public void payChapter() {
                }
            });
        }
    }

    public void confirmPay(boolean useBalance) {
        // useBalance is sent as 1 or 0. On success the presenter calls confirmPaySuccess.
        getPresenter().confirmPay(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                "" + mPlayBean.audio.audioId, "" + mPlayBean.audio.artId, useBalance ? 1 : 0);
    }

    @Override
    public void getPublishVoiceCommentSuccess() {
        ToastUtil.showToast(this, getString(R.string.publishCommentPublishAfterVerify));
    }

    @Override
    public void confirmPaySuccess() {
        // Reloading the current catalog entry fetches the bean again, so getPlayDataSuccess sees
        // the new purchase type.
        if (mPlayBean == null || mPlayBean.catalog == null) {
            return;
        }
        // 刷新页面
        switchAudio(currentPlayPosition);
    }

    public PlayBean getPlayBean() {
        return mPlayBean;
    }

    public int getAccountBalance() {
        return mPlayBean.audio.rechargeAmount;
    }

    public boolean getIsSpecialBook() {
        // Type 2 decides which charge dialog showChargeLayout opens.
        return mPlayBean.type == 2;
    }

    public int getPrice() {
        return mPlayBean.audio.price;
    }

    private void startAudioPlay() {
        // Stops a running player and releases any existing one first, so that only one
        // MediaPlayer is held in MyApp.mediaPlayer.
        if (MyApp.mediaPlayer!=null) {
            if (MyApp.mediaPlayer.isPlaying()) {
                MyApp.mediaPlayer.stop();
            }
            MyApp.mediaPlayer.release();
            MyApp.mediaPlayer = null;
        }
        // Preparation is asynchronous. Playback, the start broadcast that requests audio focus,
        // and the UI switch to playing all happen in onPrepared.
        MyApp.mediaPlayer = new MediaPlayer();
        try {
            MyApp.mediaPlayer.setDataSource(mPlayBean.audio.src);
            MyApp.mediaPlayer.prepareAsync();
            loadingViewRoot.setVisibility(View.VISIBLE);
            playImageView.setEnabled(false);
            MyApp.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    sendMusicStartBroadCastReceiver();
                    if(MyApp.mediaPlayer!=null){
                        MyApp.mediaPlayer.start();
                    }
                    // The total time shown becomes the player's real duration, replacing the
                    // server's showTime text.
                    totalTimeTextView.setText(simpleDateFormat1.format(MyApp.mediaPlayer.getDuration()));
                    playImageView.setEnabled(true);
                    loadingViewRoot.setVisibility(View.GONE);
                    if (playSeek != null) {
                        // Seek max equals the duration in milliseconds, which matches the
                        // positions UpdateProgress writes.
                        playSeek.setMax(MyApp.mediaPlayer.getDuration());
                        playSeek.postDelayed(updateProgress, 200);
                    }
                    rotationAnimation(centerImageView);
                    needleRotationAnimation(true);
                    if(playImageView!=null){
                        playImageView.setImageResource(R.drawable.bofang_zanting);
                    }
                }
            });
            // On completion the player is released and dropped, the UI is reset, and the next
            // catalog entry is loaded with autoPlay set.
            MyApp.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (playImageView == null ||
                            playSeek == null) {
                        // Views are null after onDestroy, so advancing is handed to
                        // MyApp.getNextPlay.
                        MyApp.getNextPlay();
                        return;
                    }
                    playImageView.setImageResource(R.drawable.bofang_bofang);
                    if(MyApp.mediaPlayer!=null){
                        MyApp.mediaPlayer.stop();
                        MyApp.mediaPlayer.release();
                    }
                    MyApp.mediaPlayer = null;
                    // 停止动画
                    if (mRotation != null) {
                        if (mRotation.isRunning()) {
                            mRotation.pause();
                        }
                    }
                    progressTextView.setText("00:00");
                    playSeek.setProgress(0);
                    needleRotationAnimation(false);
                    if (mPlayBean == null || mPlayBean.audio == null) {
                        return;
                    }
                    if (mPlayBean.audio.artId.equals("" + mPlayBean.catalog.get(mPlayBean.catalog.size() - 1).chapterId)) {
                        // 如果已经是最后一集 就不播放了
                    } else {
                        currentPlayPosition++;
                        MyApp.currentPosition = currentPlayPosition;
                        getIntent().putExtra(AUto_PLay_FLAG, true);
                        switchAudio(currentPlayPosition);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.commentImageView,
            R.id.rewardImageView,
            R.id.writeComment,
            R.id.preImageView,
            R.id.playImageView,
            R.id.nextImageView,
            R.id.panImageView,
            R.id.menuImageView,
            R.id.detailInfoLL,
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.commentImageView:
                // Opens the comment screen for this audio and chapter with the mode value 2.
                CommentActivity.startMe(PlayActivity2.this, "" + mPlayBean.audio.audioId, true, mPlayBean.audio.audioName, mPlayBean.audio.artId, 2);
                break;
                case R.id.detailInfoLL:
                    // A tap on the detail panel itself closes it.
                    detailInfoLL.setVisibility(View.GONE);
                    break;
            case R.id.rewardImageView:
                // Rewarding needs a login. Without one, the login screen opens and nothing else
                // happens.
                if (!AppUtils.isLogin(this)) {
                    LoginActivity.startMe(this);
                    return;
                }
                RewardActivity.startMeForVoice(PlayActivity2.this, "" + mPlayBean.audio.audioId);
                break;
            case R.id.writeComment:
                // Returns when the user is not logged in; otherwise the comment input dialog
                // opens.
                if (!AppUtils.isLoginWithOpenLoginActivity(this)) {
                    // 判断是否登录了
                    return;
                }
                new PlayCommentFragment().show(getFragmentManager(), "PlayCommentFragment");
                break;
            case R.id.preImageView:
                if(mPlayBean!=null&&mPlayBean.audio!=null){
                    // Stops at the first catalog entry with a toast. Otherwise it steps back one
                    // position.
                    if(mPlayBean.audio.artId.equals("" + mPlayBean.catalog.get(0).chapterId)){
                        ToastUtil.showToast(PlayActivity2.this, getString(R.string.currentIsZero));
                        return;
                    }
                    currentPlayPosition--;
                    MyApp.currentPosition = currentPlayPosition;
                    // autoPlay is set only when audio is playing, so the previous chapter starts
                    // on its own only if the current one was playing.
                    if(MyApp.mediaPlayer!=null&&MyApp.mediaPlayer.isPlaying()){
                        getIntent().putExtra(AUto_PLay_FLAG, true);
                    }
                    switchAudio(currentPlayPosition);
                }
                break;
            case R.id.playImageView:
                if (mPlayBean == null
                        || mPlayBean.audio == null
                        || mPlayBean.audio.src == null) {
                    ToastUtil.showToast(PlayActivity2.this, getString(R.string.getAudioDataError));
                    return;
                }
                // Saves this chapter id as the last one played for the audio, under "voice" plus
                // the audio id. This happens before the purchase check, so unpaid chapters are
                // saved too.
                String key = "voice" + mPlayBean.audio.audioId;
                SharedPreferencesUtils.getSharedPreferences(this).setString(key, "" + mPlayBean.audio.artId);
                // Only type 1 can play. Any other type opens the charge dialog instead.
                if (mPlayBean.type == 1) {//已经购买
                } else {
                    showChargeLayout();
                    return;
                }
                // With no player, a fresh one is created for this chapter.
                if (MyApp.mediaPlayer == null) {
                    startAudioPlay();
                } else {
                    // Pausing keeps the player and its position, so the else branch can resume it.
                    if (MyApp.mediaPlayer.isPlaying()) {//如果正在播放那么 就暂停
                        playImageView.setImageResource(R.drawable.bofang_bofang);
                        MyApp.mediaPlayer.pause();
                        sendMusicPauseBroadCastReceiver();
                        // 停止动画
                        if (mRotation != null) {
                            if (mRotation.isRunning()) {
                                mRotation.pause();
                            }
                        }
                        needleRotationAnimation(false);
                    } else {
                        // Resumes only a player that has already advanced. One that is not playing
                        // and sits at position 0 is left as it is.
                        if (MyApp.mediaPlayer.getCurrentPosition() > 0) {
                            playSeek.postDelayed(updateProgress, 200);
                            playImageView.setImageResource(R.drawable.bofang_zanting);
                            MyApp.mediaPlayer.start();
                            sendMusicStartBroadCastReceiver();
                            if (mRotation != null) {
                                // 重新播放
                                mRotation.resume();
                            }
                            needleRotationAnimation(true);
                        }
                    }
                }
                break;
            case R.id.nextImageView:
                if(mPlayBean!=null&&mPlayBean.audio!=null){
                    // Stops at the last catalog entry with a toast. Otherwise it moves forward,
                    // keeping playback going if the current chapter was playing.
                    if(mPlayBean.audio.artId.equals("" + mPlayBean.catalog.get(mPlayBean.catalog.size()-1).chapterId)){
                        ToastUtil.showToast(PlayActivity2.this, getString(R.string.currentIsLast));
                        return;
                    }
                    currentPlayPosition++;
                    MyApp.currentPosition = currentPlayPosition;
                    if(MyApp.mediaPlayer!=null&&MyApp.mediaPlayer.isPlaying()){
                        getIntent().putExtra(AUto_PLay_FLAG, true);
                    }
                    switchAudio(currentPlayPosition);
                }
                break;
            case R.id.panImageView:
                if(mPlayBean==null) return;
                detailInfoLL.setVisibility(View.VISIBLE);
                authorTextView.setText(mPlayBean.audio.author);
                voiceNameTextView.setText("《" + mPlayBean.audio.audioName + "》");
                timeAndCountTextView.setText(getResources().getString(R.string.createTime)+" "+simpleDateFormat.format(mPlayBean.audio.createTime)+"    "+
                        getResources().getString(R.string.playNum)+" "+mPlayBean.audio.playNum+""+"次");
                // The check is on longIntroduce, but the web view loads longIntroduceUrl. With no
                // long text, the short introduction is shown as plain text.
                if (TextUtils.isEmpty(mPlayBean.audio.longIntroduce)) {
                    contentTextView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    contentTextView.setText(mPlayBean.audio.shortIntroduce);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    contentTextView.setVisibility(View.GONE);
                    webView.loadUrl("" + mPlayBean.audio.longIntroduceUrl);
                }
                // Maps audioType 1 to 5 to a category label. Any other value leaves the label as
                // it was.
                switch (mPlayBean.audio.audioType) {
                    case 1:
                        voiceBookTextView.setText("有声书");
                        break;
                    case 2:
                        voiceBookTextView.setText("精品课程");
                        break;
                    case 3:
                        voiceBookTextView.setText("有声剧");
                        break;
                    case 4:
                        voiceBookTextView.setText("白马电台");
                        break;
                    case 5:
                        voiceBookTextView.setText("早安,愉悦心");
                        break;
                }
                break;
            case R.id.menuImageView:
                // The play list opens only once a catalog has loaded.
                if(mPlayBean!=null&&mPlayBean.catalog!=null){
                    PlayListFragment importFragment = new PlayListFragment();
                    importFragment.refreshData();
                    importFragment.show(getFragmentManager(), "PlayListFragment");
                }else{
                    ToastUtil.showToast(PlayActivity2.this, getString(R.string.catalogNo));
                }
                break;
        }
    }

    @BindView(R.id.authorTextView)
    TextView authorTextView;
    @BindView(R.id.voiceNameTextView)
    TextView voiceNameTextView;
    @BindView(R.id.voiceBookTextView)
    TextView voiceBookTextView;
    @BindView(R.id.timeAndCountTextView)
    TextView timeAndCountTextView;
    @BindView(R.id.detailInfoLL)
    LinearLayout detailInfoLL;

    public void publishComment(String content) {
        // Sends the comment text with the mode value 2, the audio and chapter ids and the saved
        // customer id. On success a toast says the comment appears after review.
        getPresenter().getPublishVoiceComment(mPlayBean.audio.audioId, mPlayBean.audio.audioName, 2, mPlayBean.audio.artId, SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), content);
    }

    /**
     * 旋转动画
     */
    private void rotationAnimation(View headBg) {
        // Only a running spin is cancelled before a new one replaces it.
        if (mRotation != null && mRotation.isRunning()) {
            mRotation.cancel();
        }
        // One full turn every 40000 ms at constant speed, repeated 10000 times after the first, so
        // the spin lasts about 111 hours unless it is paused or cancelled.
        mRotation = ObjectAnimator.ofFloat(headBg, "rotation", 0, 360);
        mRotation.setDuration(40000);
        mRotation.setInterpolator(new LinearInterpolator());
        mRotation.setRepeatCount(10000);
        mRotation.start();
    }


    /**
     * One shared instance, so removeCallbacks can drop its pending posts.
     */
    private UpdateProgress updateProgress;

    /**
     * Runs every 200 ms while the player plays, copying its position into the seek bar and the
     * time text and posting itself again. Once the player stops or is gone, it removes its pending
     * posts and the loop ends.
     */
    class UpdateProgress implements Runnable {
        @Override
        public void run() {
            if(MyApp.mediaPlayer!=null&&MyApp.mediaPlayer.isPlaying()){
                int curPosition = MyApp.mediaPlayer.getCurrentPosition();
                // After unbind the bar is null and the loop simply stops.
                if (playSeek != null) {
                    playSeek.setProgress(curPosition);
                    progressTextView.setText(simpleDateFormat1.format(curPosition));
                    playSeek.postDelayed(updateProgress, 200);
                }
            }else{
                if (playSeek != null) {
                    playSeek.removeCallbacks(updateProgress);
                }
            }
        }
    }


    /**
     * 指针转动.
     *
     * @param start
     */
    private void needleRotationAnimation(boolean start) {
        float fromDegrees;
        float degrees;
        // Starting swings the needle from 0 to 8 degrees and stopping swings it back. The pivot is
        // 41.1% across and 22.5% down the needle image.
        if (start) {
            fromDegrees = 0;
            degrees = 8;
        } else {
            fromDegrees = 8;
            degrees = 0;
        }
        mNeedleAnimation = new RotateAnimation(fromDegrees, degrees,
                Animation.RELATIVE_TO_SELF, 0.411f,
                Animation.RELATIVE_TO_SELF, 0.225f);
        mNeedleAnimation.setDuration(1000);
        // fillAfter keeps the needle at its final angle after the 1000 ms animation.
        mNeedleAnimation.setFillAfter(true);
        needleImageView.startAnimation(mNeedleAnimation);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views, which is what the completion listeners test for.
        unbinder.unbind();
        unregisterReceiver(mPlayMusicBroadCastReceiver);
        // Shared media info is cleared only when the player is not playing, so a playing chapter
        // keeps going after this screen closes.
        if(MyApp.mediaPlayer!=null&&!MyApp.mediaPlayer.isPlaying()){
            MyApp.clearMediaInfo();
        }
    }

    /**
     * Lists the chapter's comments from mList, which getPlayDataSuccess sets. A null list gives
     * zero rows.
     */
    class PlayCommentAdapter extends RecyclerView.Adapter<PlayCommentViewHolder> {

        List<PlayBean.CommentsBean> mList;

        @Override
        public PlayCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlayCommentViewHolder(LayoutInflater.from(PlayActivity2.this).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final PlayCommentViewHolder holder, int position) {
            final PlayBean.CommentsBean commentsBean = mList.get(position);
            ImageLoader.get().display(PlayActivity2.this, holder.userHeadImage, commentsBean.image);

            holder.commentContent.setText(commentsBean.commentContent);
            holder.timeAgo.setText(commentsBean.updateTime);
            holder.bookCommentText.setVisibility(View.GONE);
            holder.commentCount.setText(""+commentsBean.replayNum);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening replies needs a login. Otherwise the login screen opens instead.
                    if (!AppUtils.isLogin(PlayActivity2.this)) {
                        // 判断是否登录了
                        LoginActivity.startMe(PlayActivity2.this);
                        return;
                    }

                    CommentReplyActivity.startMe(PlayActivity2.this, ""+commentsBean.commentId);
                }
            });
            // A "Y" isMonthUser value shows the extra badge; any other value, null included, hides
            // it.
            holder.voiceVip.setVisibility("Y".equals(commentsBean.isMonthUser) ? View.VISIBLE : View.GONE);
            // Looks up the drawable named "icon_vip" plus the vip value. getIdentifier returns 0
            // when no such drawable exists.
            int vipId = getResources().getIdentifier("icon_vip"+commentsBean.vip, "drawable", PlayActivity2.this.getPackageName());
            holder.vip.setImageResource(vipId);
            // CommentFoldUtils.fold prepares the comment text and its "open" toggle.
            CommentFoldUtils.fold(holder.commentContent, holder.open);
            holder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle's own text tells its state. With the open text it expands to
                    // unlimited lines; otherwise it collapses to 3 lines.
                    if(holder.open.getText().equals(getString(R.string.open2))){
                        holder.open.setText(getString(R.string.close));
                        holder.commentContent.setMaxLines(Integer.MAX_VALUE);
                    }else{
                        holder.open.setText(getString(R.string.open2));
                        holder.commentContent.setMaxLines(3);
                    }
                }
            });
            holder.userName.setText(""+commentsBean.nikeName);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Holds one comment row's views, found by id. The top marker is hidden and niuComment is made
     * invisible for every row, so niuComment still keeps its space.
     */
    class PlayCommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userHeadImage;
        TextView userName;
        TextView timeAgo;
        ImageView vip;
        ImageView top;
        TextView commentContent;
        TextView open;
        TextView niuComment;
        TextView bookCommentText;
        TextView commentCount;
        ImageView voiceVip;
        ConstraintLayout rootView;

        public PlayCommentViewHolder(View commentView) {
            super(commentView);
            userHeadImage = commentView.findViewById(R.id.userHeadImage);
            vip = commentView.findViewById(R.id.vipImage);
            top = commentView.findViewById(R.id.top);
            commentContent = commentView.findViewById(R.id.commentContentText);
            open = commentView.findViewById(R.id.open);
            timeAgo = commentView.findViewById(R.id.timeAgo);
            commentCount = commentView.findViewById(R.id.commentCount);
            userName = commentView.findViewById(R.id.userName);
            niuComment = commentView.findViewById(R.id.niuComment);
            bookCommentText = commentView.findViewById(R.id.bookCommendText);
            rootView = commentView.findViewById(R.id.rootView);
            top.setVisibility(View.GONE);
            niuComment.setVisibility(View.INVISIBLE);
            voiceVip = commentView.findViewById(R.id.voiceVip);
        }
    }

    /**
     * Shows the loading overlay while a share image is fetched and hides it when the image
     * arrives.
     */
    class ShareGetBitmapListener implements GetBitmapListener {
        @Override
        public void onPre() {
            loadingViewRoot.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete(Bitmap resource) {
            loadingViewRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Obtained lazily on the first broadcast and reused afterwards.
     */
    private AudioManager mSystemService;

    /**
     * Flag "1" requests music-stream audio focus and "2" abandons it. The same listener object is
     * used for both, so the abandon matches the earlier request. Other flags are ignored.
     */
    class PlayMusicBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mSystemService == null) {
                mSystemService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (intent.getAction().equals("music_start")) {
                String flag = intent.getStringExtra("aaa");
                if ("1".equals(flag)) {
                    // 请求焦点
                    mSystemService.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                } else if ("2".equals(flag)) {
                    // 放弃焦点
                    mSystemService.abandonAudioFocus(onAudioFocusChangeListener);
                }
            }
        }
    }

    /**
     * Focus changes are received but not acted on.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    /**
     * Sent to everyone registered for the action, this activity's own receiver included, which
     * then requests audio focus.
     */
    private void sendMusicStartBroadCastReceiver() {
        Intent intent = new Intent("music_start");
        intent.putExtra("aaa", "1");
        sendBroadcast(intent);
    }

    /**
     * Makes the receiver abandon audio focus after a pause.
     */
    private void sendMusicPauseBroadCastReceiver() {
        Intent intent = new Intent("music_start");
        intent.putExtra("aaa", "2");
        sendBroadcast(intent);
    }
}
