/*
 * Shows a player for one audio chapter. It asks the presenter for the chapter named in the launch
 * intent, then fills the header, the comment list and the seek bar from the returned PlayBean.
 * Playback runs through a bound MusicPlayerService: the first play press binds it, and once it
 * connects, its status callbacks toggle the loading view, set the seek bar maximum and start the
 * disc and needle animations, while UpdateProgress polls the binder. Previous and next re-request
 * data through switchAudio. Chapters whose type is not 1 open a charge dialog, and a confirmed
 * payment fetches the data again.
 */
package com.lanlevio.readbook.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.ChargeFragment;
import com.lanlevio.readbook.base.PlayCommentFragment;
import com.lanlevio.readbook.bean.PlayBean;
import com.lanlevio.readbook.contract.PlayContract;
import com.lanlevio.readbook.listenerinterface.MusicPlayerStatus;
import com.lanlevio.readbook.presenter.PlayPresenter;
import com.lanlevio.readbook.service.MusicPlayerService;
import com.lanlevio.readbook.ui.fragment.PlayListFragment;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.utils.CommentFoldUtils;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The presenter does the network work and reports back through the PlayContract.View callbacks
 * below; this class owns all view state and the service binding.
 */
public class PlayActivity extends MVPBaseActivity<PlayContract.Presenter, PlayContract.View>
        implements PlayContract.View {

    @BindView(R.id.anchorName)
    TextView anchorName;
    @BindView(R.id.centerImageView)
    CircleImageView centerImageView;
    @BindView(R.id.commentCount)
    TextView commentCount;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.needleImageView)
    ImageView needleImageView;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.playNum)
    TextView playNum;
    @BindView(R.id.play_seek)
    SeekBar playSeek;
    @BindView(R.id.progressTextView)
    TextView progressTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.totalTimeTextView)
    TextView totalTimeTextView;

    private View mView;
    private PlayBean mPlayBean;
    /**
     * Stays null until PlayConn connects, so every use of it is null-checked. It is also the test
     * for whether the service must still be bound or unbound.
     */
    private MusicPlayerService.MusicPlayerBinder serviceBind;
    /**
     * The first format renders creation dates and the second renders playback positions.
     */
    private SimpleDateFormat simpleDateFormat, simpleDateFormat1;
    private PlayConn conn;
    private UpdateProgress updateProgress;
    private PlayCommentAdapter mPlayCommentAdapter;
    /**
     * Index into mPlayBean.catalog of the chapter now loaded, used as the base for previous and
     * next steps.
     */
    private int currentPlayPosition;
    private ObjectAnimator mRotation;
    private RotateAnimation mNeedleAnimation;
    private Unbinder unbinder;
    /**
     * Set when new chapter data arrives while the service is bound but not playing, so that the
     * next play press loads the new source instead of resuming the old one.
     */
    private boolean sourceChanged;
    public static final String CHAPTER_ID = "chapterId";

    /**
     * Only the chapter id travels in the intent; everything else is fetched in process.
     */
    public static void startMe(Context context, String chapterId) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra(CHAPTER_ID, chapterId);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // The left title button closes the screen and the right share image only shows a toast.
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_IMAGE) {
            ToastUtil.showToast(this, "share");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;

    /**
     * Adds a 200 by 200 pixel floating image over other apps at the top right of the screen. The
     * start x is the display width minus the window width, and y is 0.
     */
    @SuppressLint("CheckResult")
    private void showWindow(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        mView = LayoutInflater.from(context).inflate(R.layout.xuanfu_imageiew, null);
        ImageView view = (ImageView) mView.findViewById(R.id.aw_iv_image);
        initListener(context);
        mLayoutParams = new WindowManager.LayoutParams();
        // From Android O the overlay window type replaces the phone type for windows drawn over
        // other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable and not touch modal, so keys and touches outside the small window still
        // reach whatever lies beneath it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.width = 200;
        mLayoutParams.height = 200;
        mLayoutParams.x = mWindowManager.getDefaultDisplay().getWidth() - mLayoutParams.width;
        mLayoutParams.y = 0;
        mWindowManager.addView(mView, mLayoutParams);
    }

    /**
     * A tap on the floating view opens a web page in WebViewActivity. Dragging moves the window,
     * and on release it slides to the nearer side.
     */
    private void initListener(Context context) {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startMe(context, "https://www.baidu.com", "baidu");
            }
        });

        mView.setOnTouchListener(new View.OnTouchListener() {
            // These values live in the anonymous listener, so they persist from one touch event to
            // the next within a gesture.
            int startX, startY, statusBarHeight, finalMoveX;
            boolean isMove;
            long startTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Records where inside the view the finger landed, so the window keeps
                        // that offset under the finger while it is dragged.
                        startX = (int) event.getX();
                        startY = (int) event.getY();
                        // Looks up the platform status bar height by resource name. If the lookup
                        // fails, the height stays at its previous value, which starts at 0.
                        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                        }
                        startTime = System.currentTimeMillis();
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are screen based. Subtracting the grab offset places the
                        // window corner, and subtracting the status bar height keeps y relative to
                        // the window area.
                        mLayoutParams.x = (int) (event.getRawX() - startX);
                        mLayoutParams.y = (int) (event.getRawY() - startY - statusBarHeight);
                        updateViewLayout();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A touch held longer than 100 ms counts as a drag. Returning true then
                        // consumes the up event, so the click listener does not fire, while
                        // quicker taps return false and still click.
                        isMove = System.currentTimeMillis() - startTime > 100;
                        // snap to the nearer horizontal screen edge
                        if (mLayoutParams.x + mView.getMeasuredWidth() / 2 >= mWindowManager.getDefaultDisplay().getWidth() / 2) {
                            finalMoveX = mWindowManager.getDefaultDisplay().getWidth() - mView.getMeasuredWidth();
                        } else {
                            finalMoveX = 0;
                        }
                        // The duration in ms equals the distance in pixels. For example, on a 1080
                        // px wide screen a 200 px view at x 500 has its centre at 600, which is at
                        // least 540, so it goes to 880 over 380 ms.
                        ValueAnimator animator = ValueAnimator.ofInt(mLayoutParams.x, finalMoveX).setDuration(Math.abs(mLayoutParams.x - finalMoveX));
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mLayoutParams.x = (int) animation.getAnimatedValue();
                                updateViewLayout();
                            }
                        });
                        animator.start();
                        return isMove;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns early when the floating view was never created, since the window manager needs both
     * the view and its params.
     */
    private void updateViewLayout() {
        if (mView == null || mLayoutParams == null)
            return;

        mWindowManager.updateViewLayout(mView, mLayoutParams);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before any @BindView field is touched, and the returned Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle("");
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.bookstore_btn_fenxiang);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        conn = new PlayConn();
        simpleDateFormat1 = new SimpleDateFormat("mm:ss");
        updateProgress = new UpdateProgress();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        mPlayCommentAdapter = new PlayCommentAdapter();
        recyclerView.setAdapter(mPlayCommentAdapter);
        // The seek is only sent to the service when the user lifts the finger, so dragging does
        // not issue a seek for every progress step.
        playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (serviceBind != null)
                    serviceBind.setSeekTO(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    /**
     * The customer id comes from shared preferences and is sent with the chapter id from the
     * launch intent.
     */
    private void getData() {
        getPresenter().getPlayData(getIntent().getStringExtra(CHAPTER_ID),
                SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    /**
     * Requests the chapter at the given catalog index. The screen changes only when
     * getPlayDataSuccess arrives, and that method also recomputes currentPlayPosition.
     */
    public void switchAudio(int currentPlayPosition) {
        getPresenter().getPlayData(mPlayBean.catalog.get(currentPlayPosition).chapterId + "",
                SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel model) {
        ToastUtil.showToast(this, model.getMsg());
    }

    @Override
    public void getDataError(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected PlayContract.Presenter createPresenter() {
        return new PlayPresenter();
    }

    @Override
    public void getPlayDataSuccess(PlayBean playBean) {
        mPlayBean = playBean;
        if (serviceBind != null && serviceBind.isPlaying()) {
            serviceBind.switchDataSource(mPlayBean.audio.src);
        } else if (serviceBind != null) {
            sourceChanged = true;
        }
        // Finds the catalog entry whose chapterId matches the loaded artId; with duplicates the
        // last match wins. For example, ids 11, 12 and 13 with artId "12" give position 1.
        for (int i = 0; i < playBean.catalog.size(); i++) {
            if (playBean.audio.artId.equals(playBean.catalog.get(i).chapterId + "")) {
                currentPlayPosition = i;
            }
        }
        commentCount.setText(playBean.commentCount + "");
        nameTextView.setText(playBean.audio.chapterName + "");
        anchorName.setText(getString(R.string.anchor) + " " + playBean.audio.author);
        playNum.setText(getString(R.string.playNum) + " " + playBean.audio.playNum);
        // createTime holds epoch milliseconds as text, which is parsed and shown as a
        // year-month-day date.
        createTime.setText(getString(R.string.createTime) + " " + simpleDateFormat.format(Long.valueOf(playBean.audio.createTime)));
        totalTimeTextView.setText(playBean.audio.showTime);
        ImageLoader.get().display(this, centerImageView, playBean.audio.image);
        // The adapter list is replaced by reference, and the full refresh below redraws it.
        mPlayCommentAdapter.mList = playBean.comments;

        mPlayCommentAdapter.notifyDataSetChanged();

        // Types 2, 3 and 4 all open the charge dialog as soon as data loads; type 1 and unknown
        // types do not.
        switch (playBean.type) {
            case 1://free
                break;
            case 2://资金专享
                showChargeLayout();
                break;
            case 3://VIP专享
                showChargeLayout();
                break;
            case 4://付费
                showChargeLayout();
                break;
            default:
                break;
        }
    }

    private void showChargeLayout() {
        ChargeFragment chargeFragment = new ChargeFragment();
        chargeFragment.show(getFragmentManager(), "ChargeFragment");
    }

    /**
     * Sends the customer id, audio id, chapter id, and 1 or 0 for whether the balance is used to
     * pay.
     */
    public void confirmPay(boolean userBalance) {
        getPresenter().confirmPay(
                SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                mPlayBean.audio.audioId + "",
                mPlayBean.audio.artId + "",
                userBalance ? 1 : 0
        );
    }

    @Override
    public void getPublishVoiceCommentSuccess() {
        ToastUtil.showToast(this, getString(R.string.publishCommentPublishAfterVerify));
    }

    @Override
    public void confirmPaySuccess() {
        // Fetches again using the chapter id from the launch intent, so the paid state and type
        // are read afresh.
        getData();
    }

    public PlayBean getPlayBean() {
        return mPlayBean;
    }

    /**
     * Reads rechargeAmount from the loaded audio; it is only valid after data has arrived.
     */
    public int getAccountBalance() {
        return mPlayBean.audio.rechargeAmount;
    }

    public boolean getIsSpecialBook() {
        return mPlayBean.type == 2;
    }

    public int getPrice() {
        return mPlayBean.audio.price;
    }

    @OnClick({R.id.commentImageView, R.id.writeComment, R.id.playImageView, R.id.nextImageView, R.id.preImageView, R.id.rewardImageView, R.id.menuImageView})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.commentImageView:
                CommentActivity.startMe(this, mPlayBean.audio.audioId + "");
                break;
            case R.id.writeComment:
                PlayCommentFragment playCommentFragment = new PlayCommentFragment();
                playCommentFragment.show(getFragmentManager(), "PlayCommentFragment");
                break;
            case R.id.preImageView:
                // Compares the loaded chapter with the first catalog entry, not with
                // currentPlayPosition, to decide whether a previous chapter exists.
                if (mPlayBean.audio.artId.equals(mPlayBean.catalog.get(0).chapterId + ""))
                    ToastUtil.showToast(this, getString(R.string.currentIsZero));
                else {
                    currentPlayPosition--;
                    switchAudio(currentPlayPosition);
                }
                break;
            case R.id.nextImageView:
                // Likewise compares with the last catalog entry before stepping forward.
                if (mPlayBean.audio.artId.equals(mPlayBean.catalog.get(mPlayBean.catalog.size() - 1).chapterId + ""))
                    ToastUtil.showToast(this, getString(R.string.currentIsLast));
                else {
                    currentPlayPosition++;
                    switchAudio(currentPlayPosition);
                }
                break;
            case R.id.playImageView:
                if (mPlayBean == null || mPlayBean.audio == null || mPlayBean.audio.src == null) {
                    ToastUtil.showToast(this, getString(R.string.getAudioDataError));
                } else {
                    // Stores the chapter id under a key built from the audio id. This happens
                    // before the type check, so it runs even when the charge dialog then stops
                    // playback.
                    SharedPreferencesUtils.getSharedPreferences(this).setString("voice" + mPlayBean.audio.audioId,
                            mPlayBean.audio.artId + "");
                    if (mPlayBean.type != 1) {
                        showChargeLayout();
                        break;
                    }
                    // Three states: not bound means bind and let the connection prepare and start;
                    // playing means pause; anything else means resume, or load the new source when
                    // sourceChanged is set.
                    if (serviceBind == null) {
                        MusicPlayerService.bindMusicPlayerService(this, conn, mPlayBean.audio.src);
                    } else if (serviceBind.isPlaying()) {
                        playImageView.setImageResource(R.drawable.bofang_bofang);
                        serviceBind.pauseAudio();
                        if (mRotation != null && mRotation.isRunning()) {
                            mRotation.pause();
                        }
                        needleRotationAnimation(false);
                    } else {
                        // Polling restarts on resume, because UpdateProgress stops posting itself
                        // once the player is not playing.
                        playSeek.postDelayed(updateProgress, 200);
                        playImageView.setImageResource(R.drawable.bofang_zanting);
                        if (sourceChanged) {
                            sourceChanged = false;
                            serviceBind.switchDataSource(mPlayBean.audio.src);
                        } else {
                            serviceBind.startAudio();
                        }
                        if (mRotation != null) {
                            mRotation.resume();
                        }
                        needleRotationAnimation(true);
                    }
                }
                break;
            case R.id.menuImageView:
                if (mPlayBean == null || mPlayBean.catalog == null)
                    ToastUtil.showToast(this, getString(R.string.catalogNo));
                else {
                    PlayListFragment playListFragment = new PlayListFragment();
                    playListFragment.refreshData();
                    playListFragment.show(getFragmentManager(), "PlayListFragment");
                }
                break;
            case R.id.rewardImageView:
                RewardActivity.startMe(this, mPlayBean.audio.audioId + "");
                break;
            default:
                break;
        }
    }

    public void publishComment(String etContent) {
        getPresenter().getPublishVoiceComment(mPlayBean.audio.audioId, mPlayBean.audio.audioName, 2,
                mPlayBean.audio.artId,
                SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                etContent);
    }

    /**
     * Spins the cover one full turn every 40 seconds at a constant speed, repeating 10000 times.
     * Any running spin is cancelled first, so repeated duration callbacks do not stack animators.
     */
    private void rotationAnimation(View view) {
        if (mRotation != null && mRotation.isRunning())
            mRotation.cancel();
        mRotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        mRotation.setDuration(40000);
        mRotation.setInterpolator(new LinearInterpolator());
        mRotation.setRepeatCount(10000);
        mRotation.start();
    }

    /**
     * Swings the needle 8 degrees towards the disc when playing, or back to 0 when pausing.
     */
    private void needleRotationAnimation(boolean isPlay) {
        int startAngle, endAngle;
        if (isPlay) {
            startAngle = 0;
            endAngle = 8;
        } else {
            startAngle = 8;
            endAngle = 0;
        }
        float toYScale = 0.225f;
        // The pivot sits at 41.1% of the needle width and 22.5% of its height. fillAfter keeps the
        // end angle once the one second animation ends.
        mNeedleAnimation = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF,
                0.411f, Animation.RELATIVE_TO_SELF, toYScale);
        mNeedleAnimation.setDuration(1000);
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
        playSeek.removeCallbacks(updateProgress);
        if (mRotation != null)
            mRotation.cancel();
        if (serviceBind != null)
            serviceBind.getMusicPlayerService().setMusicPlayerStatus(null);
        unbinder.unbind();
        if (conn != null && serviceBind != null)
            unbindService(conn);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_play;
    }

    /**
     * Connection callback for the player service. It stores the binder, installs the status
     * listener, and then asks the service to prepare and start the source passed at bind time.
     */
    class PlayConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBind = (MusicPlayerService.MusicPlayerBinder) iBinder;
            serviceBind.getMusicPlayerService().setMusicPlayerStatus(new MusicPlayerStatus() {
                @Override
                public void startPrepare() {
                    loadingViewRoot.setVisibility(View.VISIBLE);
                }

                @Override
                public void playError(Exception e) {
                    ToastUtil.showToast(PlayActivity.this, getString(R.string.audioPrepareError) + e.toString());
                }

                @Override
                public void prepareComplete() {
                    loadingViewRoot.setVisibility(View.GONE);
                    playImageView.setImageResource(R.drawable.bofang_zanting);
                }

                @Override
                public void playComplete() {
                    progressTextView.setText("00:00");
                    playSeek.setProgress(0);
                    playImageView.setImageResource(R.drawable.bofang_bofang);
                }

                @Override
                public void getDuration(int duration) {
                    playSeek.setMax(duration);
                    playSeek.postDelayed(updateProgress, 200);
                    rotationAnimation(centerImageView);
                    needleRotationAnimation(true);
                }
            });
            serviceBind.prepareAudioAfterStart();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    /**
     * Reposts itself every 200 ms while the service reports playing, copying the position to the
     * seek bar and label. Once playback stops, it removes any pending copy and stops.
     */
    class UpdateProgress implements Runnable {

        @Override
        public void run() {
            if (serviceBind.isPlaying()) {
                int progress = serviceBind.getProgress();
                playSeek.setProgress(progress);
                // The int is read as a millisecond time value, and only its minute and second
                // fields are printed.
                progressTextView.setText(simpleDateFormat1.format(progress));
                playSeek.postDelayed(updateProgress, 200);
            } else if (playSeek != null) {
                playSeek.removeCallbacks(updateProgress);
            }
        }
    }


    class PlayCommentAdapter extends RecyclerView.Adapter<PlayCommentViewHolder> {

        List<PlayBean.CommentsBean> mList;

        @NonNull
        @Override
        public PlayCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlayCommentViewHolder(LayoutInflater.from(PlayActivity.this)
                    .inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlayCommentViewHolder holder, int position) {
            PlayBean.CommentsBean commentsBean = mList.get(position);
            ImageLoader.get().display(PlayActivity.this, holder.userHeadImage, commentsBean.image);
            holder.commentContent.setText(commentsBean.commentContent);
            holder.timeAgo.setText(commentsBean.updateTime);
            holder.bookCommentText.setVisibility(View.GONE);
            holder.commentCount.setText(commentsBean.replayNum + "");
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentReplyActivity.startMe(PlayActivity.this, commentsBean.commentId + "");
                }
            });
            // The VIP badge drawable is looked up by name, joining the prefix with the comment's
            // vip value.
            int id = getResources().getIdentifier("icon_vip" + commentsBean.vip, "drawable", getPackageName());
            holder.vip.setImageResource(id);
            // Toggling compares the label with the open text. The expanded state lifts the line
            // limit; the collapsed state caps the comment at 3 lines.
            CommentFoldUtils.fold(holder.commentContent, holder.open);
            holder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.open.getText().equals(getString(R.string.open2))) {
                        holder.open.setText(getString(R.string.close));
                        holder.commentContent.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        holder.open.setText(getString(R.string.open2));
                        holder.commentContent.setMaxLines(3);
                    }
                }
            });
            holder.userName.setText(commentsBean.nikeName + "");
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the first data load has assigned a list.
            return mList == null ? 0 : mList.size();
        }
    }

    class PlayCommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userHeadImage;
        ImageView vip;
        ImageView top;
        TextView commentContent;
        TextView open;
        TextView timeAgo;
        TextView commentCount;
        TextView userName;
        TextView niuComment;
        TextView bookCommentText;
        ConstraintLayout rootView;

        public PlayCommentViewHolder(View itemView) {
            super(itemView);
            userHeadImage = (CircleImageView) itemView.findViewById(R.id.userHeadImage);
            vip = (ImageView) itemView.findViewById(R.id.vipImage);
            top = (ImageView) itemView.findViewById(R.id.top);
            commentContent = (TextView) itemView.findViewById(R.id.commentContentText);
            open = (TextView) itemView.findViewById(R.id.open);
            timeAgo = (TextView) itemView.findViewById(R.id.timeAgo);
            commentCount = (TextView) itemView.findViewById(R.id.commentCount);
            userName = (TextView) itemView.findViewById(R.id.userName);
            niuComment = (TextView) itemView.findViewById(R.id.niuComment);
            bookCommentText = (TextView) itemView.findViewById(R.id.bookCommendText);
            rootView = (ConstraintLayout) itemView.findViewById(R.id.rootView);
            // INVISIBLE hides these two views but keeps their layout space, so the item rows keep
            // the same size.
            top.setVisibility(View.INVISIBLE);
            niuComment.setVisibility(View.INVISIBLE);
        }
    }
}
