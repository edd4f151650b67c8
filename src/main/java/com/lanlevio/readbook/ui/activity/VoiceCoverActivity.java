/*
 * Shows the cover page of an audio item and fetches its data through a presenter. On creation it
 * postpones any shared-element enter transition, sets up the title bar and a pulsing poster icon,
 * then asks the presenter for cover data using the audio id and type from the launching intent
 * plus the stored customer id. The presenter answers through the contract callbacks, and a
 * successful answer fills the blurred background, cover, name, tag chips, author strip, optional
 * banner, shelf label and subscribe price, and builds a three-tab pager bound to a tab indicator.
 * The loaded bean is kept in one field that the click handlers, sharing, the poster action and the
 * author adapter read, and other classes can reach it through getVoiceCoverBean. Subscribing, or
 * coming back from a login started with request code 1, reloads the whole page.
 */
package com.lanlevio.readbook.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.QQCallBack;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.base.NewChargeFragment;
import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.lanlevio.readbook.contract.VoiceCoverContract;
import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.lanlevio.readbook.listenerinterface.QQShareResultCallBack;
import com.lanlevio.readbook.presenter.VoiceCoverPresenter;
import com.lanlevio.readbook.ui.fragment.VoiceCatalogFragment;
import com.lanlevio.readbook.ui.fragment.VoiceCommentFragment;
import com.lanlevio.readbook.ui.fragment.VoiceDetailFragment;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ShareUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.ScaleTransitionPagerTitleView;
import com.lanlevio.readbook.view.ShareDialog;
import com.core.tool.net.BaseModel;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class VoiceCoverActivity extends MVPBaseActivity<VoiceCoverContract.Presenter, VoiceCoverContract.View> implements VoiceCoverContract.View {

    /**
     * Values for the TYPE extra; the two-argument startMe passes positive_type, and getData also
     * falls back to it when the extra is absent.
     */
    public static final int positive_type=1;
    public static final int reverse_type=2;

    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    /**
     * Rebuilt with a fresh adapter on every successful load, then attached to the indicator.
     */
    private CommonNavigator mCommonNavigator;
    /**
     * Tab titles filled in init in the order detail, catalog, comment; the navigator adapter reads
     * them by index, so this order must match the fragments list built on load.
     */
    private List<String> mDataList;
    @BindView(R.id.backgroundImageView)
    ImageView backgroundImageView;
    @BindView(R.id.bookImageView)
    ImageView bookImageView;
    @BindView(R.id.bookName)
    TextView bookName;
    @BindView(R.id.addShelf)
    TextView addShelf;
    @BindView(R.id.goRead)
    ImageView goRead;
    @BindView(R.id.authorRecyclerView)
    RecyclerView authorRecyclerView;
    @BindView(R.id.voiceSmallBanner)
    ImageView voiceSmallBanner;
    @BindView(R.id.tagGroup)
    LinearLayout tagGroup;
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator slidingTabLayout;
    @BindView(R.id.subscribeText2)
    RelativeLayout subscribeText2;
    @BindView(R.id.subscribeText2InnerText)
    TextView subscribeText2InnerText;
    /**
     * Intent extra keys; getData reads both again on every reload, so a reload always targets the
     * item the page was opened with.
     */
    public static final String AUDIO_ID = "audioID";
    public static final String TYPE = "type";
    /**
     * Pulse animation for the poster icon, built once in init, started in onStart and cancelled in
     * onStop.
     */
    private AnimatorSet mAnimatorSetScale;

    /**
     * Cleared and refilled on each successful load; the pager adapter reads it by position when it
     * creates a page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Null until the first successful load; the share, poster and click handlers treat null as
     * nothing loaded yet.
     */
    private VoiceCoverBean mVoiceCoverBean;
    private boolean imageIsInLocal;
    /**
     * 15 dp converted to whole pixels once in init.
     */
    private int mDp15;

    /**
     * Reports the page resume to the analytics agent; it is paired with the pause report below so
     * each visit is timed.
     */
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
     * On null input it only starts the postponed transition and shows a retry toast, leaving the
     * page as it was; otherwise it stores the bean and rebuilds every section, so it is safe to
     * run again on reload.
     */
    @Override
    public void getVoiceCoverSuccess(VoiceCoverBean voiceCoverBean) {
        if (voiceCoverBean == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Released on both branches; without it a postponed shared-element transition
                // would keep the screen waiting.
                startPostponedEnterTransition();
            }
            ToastUtil.showToast(this, getResources().getString(R.string.newWorkErrorPleaseRetry));
        } else {
            mVoiceCoverBean = voiceCoverBean;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startPostponedEnterTransition();
            }
            // A bookId of 0 leaves the read button at its layout default visibility.
            if (voiceCoverBean.audio.bookId != 0) {
                goRead.setVisibility(View.VISIBLE);
            }
            //显示封面图片
            GlideImageLoader.showGaussFuzzy(voiceCoverBean.audio.cover, backgroundImageView);
            BmsgImageLoader.showImageSquare(this, voiceCoverBean.audio.cover + "", bookImageView);
            bookName.setText(voiceCoverBean.audio.audioName);

            // init tags;
            tagGroup.removeAllViews();
            String tag=voiceCoverBean.audio.tag;
            // Splitting on commas makes one chip per entry: "a, b" gives the chips "a" and "b"
            // after trim; an empty tag string still gives one empty chip, because splitting ""
            // returns a single empty element.
            String[] tags = tag.split(",");
            for (String s : tags) {
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.c_bd84ef));
                textView.setBackground(getResources().getDrawable(R.drawable.corners_bg_touming_broder_bd84ef3));
                textView.setText(s.trim());
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each chip gets a 10 dp right margin, 5 dp horizontal padding and 10 sp text,
                // converted to pixels for this screen.
                tagParams.setMargins(0, 0, (int) ScreenUtils.convertDpToPixel(this, 10), 0);
                textView.setLayoutParams(tagParams);
                textView.setPadding((int) ScreenUtils.convertDpToPixel(this, 5), 0, (int) ScreenUtils.convertDpToPixel(this, 5), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tagGroup.addView(textView);
            }
            // init author
            if (voiceCoverBean.audio != null && voiceCoverBean.audio.authorList != null) {
                // A staggered grid with span count 1 laid out horizontally gives a single
                // scrolling row of authors.
                authorRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL));
                authorRecyclerView.setAdapter(new TagGroupAdapter());
            }
            // Only the first information entry is used; with none the banner is removed from
            // layout entirely.
            if (voiceCoverBean.infomation == null || voiceCoverBean.infomation.size() == 0) {
                voiceSmallBanner.setVisibility(View.GONE);
            } else {
                voiceSmallBanner.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) voiceSmallBanner.getLayoutParams();
                // Width is screen width minus 30 dp and height keeps a 330:55 ratio; for a 1080 px
                // screen at density 3 that is 1080 - 90 = 990 px wide and 990 * 55 / 330 = 165 px
                // high, with integer division truncating.
                layoutParams.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.convertDpToPixelInt(this, 30);
                layoutParams.height = layoutParams.width * 55 / 330;
                voiceSmallBanner.setLayoutParams(layoutParams);
                BmsgImageLoader.showImage(this, voiceCoverBean.infomation.get(0).cover + "", voiceSmallBanner, R.drawable.default_image_750_250);
                voiceSmallBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the bean passed to this call, so the banner target stays tied to
                        // the load that created the listener.
                        VoiceCoverBean.Infomation infomation = voiceCoverBean.infomation.get(0);
                        BannerUtils.bannerClickJump(VoiceCoverActivity.this, infomation.type, "" + infomation.bookId, "" + infomation.chapterId, "" + infomation.commendHref);
                    }
                });
            }

            //init viewpager
            fragments.clear();

            VoiceCatalogFragment catalogFragment = new VoiceCatalogFragment();
            VoiceDetailFragment detailFragment = new VoiceDetailFragment();
            VoiceCommentFragment commentFragment = new VoiceCommentFragment();
            // Pager order detail, catalog, comment must line up with the titles in mDataList.
            fragments.add(detailFragment);
            fragments.add(catalogFragment);
            fragments.add(commentFragment);
            mCommonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the three titles across the indicator width instead of letting
            // them scroll.
            mCommonNavigator.setAdjustMode(true);
            mCommonNavigator.setAdapter(new BookStackCommonNavigatorAdapter());
            slidingTabLayout.setNavigator(mCommonNavigator);
            // A new adapter is set on each load; FragmentPagerAdapter calls getItem only for
            // positions with no fragment already held by the fragment manager, and each created
            // page gets its index under the "position" argument.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Fragment fragment = fragments.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    fragment.setArguments(bundle);
                    return fragment;
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
            // Forwards pager scroll and selection to the indicator so the title highlight follows
            // swipes.
            ViewPagerHelper.bind(slidingTabLayout, viewPager);
            // The page opens on the catalog tab, index 1, not on the first tab.
            viewPager.setCurrentItem(1);

            // isKeep holds the button label itself; an empty or null value hides the button, and
            // onViewClick only sends the add request while the label equals the add-to-shelf
            // string.
            if (TextUtils.isEmpty(voiceCoverBean.audio.isKeep)) {
                addShelf.setVisibility(View.GONE);
            } else {
                addShelf.setVisibility(View.VISIBLE);
                addShelf.setText(voiceCoverBean.audio.isKeep);
            }

            //订阅价格,isSpecial为N时隐藏
            if ("N".equals(voiceCoverBean.audio.isSpecial)) {
                subscribeText2.setVisibility(View.GONE);
            } else {
                subscribeText2.setVisibility(View.VISIBLE);
                subscribeText2InnerText.setText(getResources().getString(R.string.subscribe) + "\n" + mVoiceCoverBean.audio.rmb+"/本");
            }
        }
    }

    /**
     * Only the visible label changes; the stored isKeep value stays as loaded until the next
     * reload.
     */
    @Override
    public void addShelfSuccess() {
        addShelf.setText(getString(R.string.alreadyInShelf));
    }

    /**
     * Reloads the whole page so price and subscription state come from the server, then confirms
     * with a toast.
     */
    @Override
    public void subscribeSuccess() {
        getData();
        ToastUtil.showToast(this,getString(R.string.subscribeSuccess));
    }
    /**
     * Plain launch with the default positive_type.
     */
    public static void startMe(Context context, String audioID) {
        startMe(context, audioID,positive_type);
    }
    public static void startMe(Context context, String audioID,int type) {
        Intent intent = new Intent(context, VoiceCoverActivity.class);
        intent.putExtra(AUDIO_ID, audioID);
        intent.putExtra(TYPE,type);
        context.startActivity(intent);
    }
    /**
     * On Lollipop and later, context must be an Activity because it is cast for the scene
     * transition that shares transitionView under transitionName; older versions fall back to a
     * plain launch.
     */
    public static void startMeForTogether(Context context, String audioID,int type, View transitionView, String transitionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(context, VoiceCoverActivity.class);
            intent.putExtra(AUDIO_ID, audioID);
            intent.putExtra(TYPE,type);
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, transitionView, transitionName);
            context.startActivity(intent, optionsCompat.toBundle());
        } else {
            startMe(context, audioID,type);
        }
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context outside any activity task.
     */
    public static void startMeNewTask(Context context, String bookID,int type) {
        Intent intent = new Intent(context, VoiceCoverActivity.class);
        intent.putExtra(AUDIO_ID, bookID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TYPE,type);
        context.startActivity(intent);
    }

    /**
     * Routes title bar taps: the left button exits, the right image opens the share dialog, and
     * the animated right image opens the poster page.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // The back action reverses the shared-element transition when one was used.
        if (eventCode == Config.LEFT) {
            supportFinishAfterTransition();
        } else if (eventCode == Config.RIGHT_IMAGE) {
            // Sharing needs the loaded share fields, so taps before a successful load do nothing.
            if (mVoiceCoverBean == null || mVoiceCoverBean.audio == null) {
                return;
            }
            new ShareDialog(this).setClickShareListener(new ShareDialog.ClickShareListener() {
                @Override
                public void onClickShare(int shareType) {
                    // Both WeChat targets share one call and pass shareType to pick the
                    // destination; appending "" turns each field into a String, so a null field is
                    // sent as the text "null".
                    switch (shareType) {
                        case ShareDialog.SHARE_FRIEND_CIRCLE:
                        case ShareDialog.WECHAT_FRIEND:
                            // The bitmap listener shows the loading overlay on onPre and hides it
                            // on onComplete.
                            ShareUtils.weChatShare(VoiceCoverActivity.this, mVoiceCoverBean.audio.shareUrl + "",
                                    mVoiceCoverBean.audio.biaoTi + "", mVoiceCoverBean.audio.shareTitle + "",
                                    mVoiceCoverBean.audio.shareCover + "", new ShareGetBitmapListener(), shareType,
                                    mVoiceCoverBean.audio.friendInfo + "");
                            break;
                        case ShareDialog.QQ_ZONE:
                        case ShareDialog.QQ_FRIEND:
                            // QQ results arrive through this callback and each outcome is shown as
                            // a toast.
                            ShareUtils.qqShare(VoiceCoverActivity.this, mVoiceCoverBean.audio.shareUrl + "",
                                    mVoiceCoverBean.audio.biaoTi + "", mVoiceCoverBean.audio.shareTitle + "",
                                    mVoiceCoverBean.audio.shareCover + "", shareType, new QQShareResultCallBack() {
                                        @Override
                                        public void onComplete(Object o) {
                                            ToastUtil.showToast(VoiceCoverActivity.this, getString(R.string.shareSuccess));
                                        }

                                        @Override
                                        public void onError(UiError uiError) {
                                            ToastUtil.showToast(VoiceCoverActivity.this, getString(R.string.shareFailure));
                                        }

                                        @Override
                                        public void onCancel() {
                                            ToastUtil.showToast(VoiceCoverActivity.this, getString(R.string.cancelShare));
                                        }
                                    });
                            break;
                        case ShareDialog.WEI_BO:
                            ShareUtils.weiBoShare(VoiceCoverActivity.this, mVoiceCoverBean.audio.shareUrl + "",
                                    mVoiceCoverBean.audio.biaoTi + "", mVoiceCoverBean.audio.shareTitle + "",
                                    mVoiceCoverBean.audio.shareCover + "", new ShareGetBitmapListener());
                            break;
                    }
                }
            }).show();
        } else if (eventCode == Config.RIGHT_IMAGE_GIF) {
            if (mVoiceCoverBean == null || mVoiceCoverBean.audio == null) {
                return;
            }
            // Opens the poster page for this audio id; the arguments after the id are passed as
            // they stand.
            PosterActivity.startMe(this, "2", mVoiceCoverBean.audio.audioId + "", "", true);
        }
    }
    /**
     * Request code 1 is the login started by the subscribe button, so it reloads with the new
     * customer id; every other result goes to the QQ SDK, and also to the Weibo handler when one
     * exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1) {
            getData();
        }else{
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQCallBack());
            if (ShareUtils.wbShareHandler != null) {
                // Without result data the Weibo handler has nothing to parse, so nothing further
                // is done.
                if (data == null) {
                    return;
                }
                ShareUtils.wbShareHandler.doResultIntent(data, new WbShareCallback() {
                    @Override
                    public void onWbShareSuccess() {
                        ToastUtil.showToast(VoiceCoverActivity.this, getString(R.string.shareSuccess));
                    }

                    @Override
                    public void onWbShareCancel() {
                        ToastUtil.showToast(VoiceCoverActivity.this, getString(R.string.cancelShare));
                    }

                    @Override
                    public void onWbShareFail() {
                        ToastUtil.showToast(VoiceCoverActivity.this, getString(R.string.shareFailure));
                    }
                });
            }
        }
    }

    /**
     * The enter transition is postponed here and released later by the success or error callback,
     * once the cover is ready.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
        }
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);
        // Views must be bound before any of them is touched below.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle("");
        mDataList = new ArrayList<>();
        mDataList.add(getString(R.string.detail));
        mDataList.add(getString(R.string.catalog));
        mDataList.add(getString(R.string.commend));
        // The share icon and the poster icon come from the base title bar and start hidden until
        // made visible here.
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.yuedu_icon_share);
        mRightImageViewGif.setVisibility(View.VISIBLE);
        mRightImageViewGif.setImageResource(R.drawable.haibao_static);
        //缩放动画
        scaleAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only while the page is visible; onStop cancels it.
        mAnimatorSetScale.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAnimatorSetScale.cancel();
    }

    /**
     * Both axes go from 0.8 to 0.5 in 500 ms and back, repeating forever, so the icon pulses once
     * a second with X and Y kept equal.
     */
    private void scaleAnimation() {
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(mRightImageViewGif,
                "scaleX", 0.8f, 0.5f);
        objectAnimatorScaleX.setDuration(500);
        objectAnimatorScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorScaleX.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(mRightImageViewGif,
                "scaleY", 0.8f, 0.5f);
        objectAnimatorScaleY.setDuration(500);
        objectAnimatorScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorScaleY.setRepeatMode(ObjectAnimator.REVERSE);
        mAnimatorSetScale = new AnimatorSet();
        mAnimatorSetScale.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
    }

    /**
     * First data load, after init has bound the views.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Sends the audio id (null if the extra is missing), the type (positive_type if missing) and
     * the stored customer id ("" when none is saved).
     */
    private void getData() {
        getPresenter().getVoiceCoverData(getIntent().getStringExtra(AUDIO_ID),
                getIntent().getIntExtra(TYPE,positive_type),
                SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""));
    }

    /**
     * Shows the loading view when the request starts; getDataComplete hides it.
     */
    @Override
    public void getDataPre(Disposable d) {
        showLoadingBmsg();
    }

    /**
     * A server-side failure shows the model's message and closes the page.
     */
    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
        finish();
    }

    /**
     * The postponed transition is released before finishing so the exit is not stuck waiting for
     * it.
     */
    @Override
    public void getDataError(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startPostponedEnterTransition();
        }
        ToastUtil.showToast(this, message);
        finish();
    }

    /**
     * On Lollipop and later, posts a MessageEvent with code 5 on the default EventBus, then hides
     * the loading view.
     */
    @Override
    public void getDataComplete() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EventBus.getDefault().post(new MessageEvent(5));
        }
        dismissLoadingBmsg();
    }

    @Override
    protected VoiceCoverContract.Presenter createPresenter() {
        return new VoiceCoverPresenter();
    }

    public VoiceCoverBean getVoiceCoverBean() {
        return mVoiceCoverBean;
    }

    /**
     * Supplies one title view per entry in mDataList; tapping a title moves the pager to the same
     * index.
     */
    class BookStackCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ScaleTransitionPagerTitleView titlePagerView = new ScaleTransitionPagerTitleView(context);
            titlePagerView.setTextSize(20);
            titlePagerView.setNormalColor(getResources().getColor(R.color.c_999999));
            titlePagerView.setSelectedColor(getResources().getColor(R.color.c_333333));
            titlePagerView.setText(mDataList.get(index));
            titlePagerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            return titlePagerView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Returning null means no indicator shape is drawn under the titles.
            return null;
        }
    }

    /**
     * Shows the loading overlay while a share image is being prepared and hides it when the bitmap
     * arrives.
     */
    class ShareGetBitmapListener implements GetBitmapListener {
        @Override
        public void onPre() {
            loadingViewRoot.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete(Bitmap bitmap) {
            loadingViewRoot.setVisibility(View.GONE);
        }
    }
    /**
     * Caches the avatar and name views of one author item so binding does not search the layout
     * again.
     */
    class TagGroupViewHolder extends RecyclerView.ViewHolder {

        public final ImageView circleImageView;
        public final TextView anchorTextView;

        public TagGroupViewHolder(View itemView) {
            super(itemView);
            circleImageView = (ImageView) itemView.findViewById(R.id.anchorImageView);
            anchorTextView = (TextView) itemView.findViewById(R.id.anchorTextView);
        }
    }

    /**
     * Lists authors straight from mVoiceCoverBean, and it is only attached after a load with a
     * non-null author list; getItemCount reads the list on each call.
     */
    class TagGroupAdapter extends RecyclerView.Adapter<TagGroupViewHolder> {
        @NonNull
        @Override
        public TagGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TagGroupViewHolder holder = new TagGroupViewHolder(LayoutInflater.from(VoiceCoverActivity.this)
                    .inflate(R.layout.item_voice_cover_anchor, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull TagGroupViewHolder holder, int position) {
            // Each tap opens the anchor page with this author's id as a string.
            final VoiceCoverBean.AudioBean.AuthorListBean authorListBean = mVoiceCoverBean.audio.authorList.get(position);
            BmsgImageLoader.showImage(VoiceCoverActivity.this, authorListBean.authorImg + "", holder.circleImageView);
            holder.anchorTextView.setText(authorListBean.authorName + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnchorPageActivity.startMe(VoiceCoverActivity.this, authorListBean.authorId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mVoiceCoverBean.audio.authorList.size();
        }
    }

    /**
     * One handler for the listen, read, shelf and subscribe buttons; all of them need loaded audio
     * data, otherwise a retry toast is shown.
     */
    @OnClick({R.id.listenText,R.id.goRead,R.id.addShelf,R.id.subscribeText2})
    public void onViewClick(View view){
        if (mVoiceCoverBean==null||mVoiceCoverBean.audio==null){
            ToastUtil.showToast(this,getResources().getString(R.string.pleaseCheckNetworkOrRetryAfter));
            return;
        }
        switch (view.getId()){
            case R.id.addShelf:
                // Adding to the shelf needs a login, so a guest is sent to the login page first.
                if(!AppUtils.isLogin(this)){
                    LoginActivity.startMe(this);
                    return;
                }
                // The request is sent only while the label reads add-to-shelf; any other label
                // makes the tap do nothing.
                if (mVoiceCoverBean.audio.isKeep.equals(getString(R.string.addShelf))){
                    getPresenter().addToBookShelf(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString",""),
                            mVoiceCoverBean.audio.audioId+"");
                }
                break;
            case R.id.listenText:
                PlayActivity2.startMe(this,mVoiceCoverBean.audio.articleId+"");
                break;

            case R.id.goRead:
                BookCoverActivity.startMe(this,mVoiceCoverBean.audio.bookId+"");
                break;
            case R.id.subscribeText2:
                // Login is started with request code 1 so onActivityResult reloads the page on
                // return.
                if(!AppUtils.isLogin(this)){
                    LoginActivity.startMeForResult(this,false,1);
                    return;
                }
                // Opens the charge dialog with accountMoney, specialPrice, rmb and originalPrice
                // as strings, on the framework fragment manager.
                NewChargeFragment newChargeFragment = NewChargeFragment.getInstanceForSpecial(mVoiceCoverBean.audio.accountMoney + "",
                        mVoiceCoverBean.audio.specialPrice + "", mVoiceCoverBean.audio.rmb + "",mVoiceCoverBean.audio.originalPrice+"");
                newChargeFragment.show(getFragmentManager(), "NewChargeFragment");
                newChargeFragment.setOnClickListener(new NewChargeFragment.OnClickListener() {
                    @Override
                    public void payChapter() {
                        // Confirming asks the presenter to subscribe to articleId with the value
                        // 1; on success subscribeSuccess reloads the page.
                        getPresenter().getVoiceSubscribeData(SharedPreferencesUtils.getSharedPreferences(VoiceCoverActivity.this).getString("customerIdString", ""),
                                mVoiceCoverBean.audio.articleId + "", 1);
                    }

                    @Override
                    public void payChapter(boolean isPrivacyProtected, boolean b) {

                    }
                });
                break;
        }
    }
    /**
     * Layout inflated by the base activity for this page.
     */
    @Override
    protected int layoutContentId() {
        return R.layout.activity_voice_cover;
    }
}
