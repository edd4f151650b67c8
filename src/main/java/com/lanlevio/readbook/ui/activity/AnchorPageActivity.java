/*
 * Shows one anchor's avatar, name, intro, charm count and tags, plus a list of their works. The
 * presenter loads these using the id from the AUTHOR_ID extra. On API 21 and above, init postpones
 * the enter transition until a load callback releases it. Below 21, the base loading overlay shows
 * during the wait. The give-love button opens a count dialog, and confirming it sends a reward
 * through the presenter; a successful reward reloads the page. Tapping a work opens
 * VoiceCoverActivity.
 */
package com.lanlevio.readbook.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.AnchorPageBean;
import com.lanlevio.readbook.contract.AnchorPageContract;
import com.lanlevio.readbook.presenter.AnchorPagePresenter;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class AnchorPageActivity extends MVPBaseActivity<AnchorPageContract.Presenter, AnchorPageContract.View> implements AnchorPageContract.View {

    /**
     * Intent extra key for the anchor id string. Both start methods write it and getData reads it.
     */
    public static final String AUTHOR_ID = "authorId";
    private Unbinder unbinder;
    @BindView(R.id.headImageView)
    CircleImageView headImageView;
    @BindView(R.id.anchorName)
    TextView anchorName;
    @BindView(R.id.anchorDesc)
    TextView anchorDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loveNum)
    TextView loveNum;
    @BindView(R.id.tagLL)
    LinearLayout tagLL;
    /**
     * Last loaded page data. The reward dialog's confirm does nothing while this field or its
     * author is null.
     */
    private AnchorPageBean mAnchorPageBean;

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to Umeng analytics. It is paired with the MobclickAgent.onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void startMe(Context context, String authorId) {
        Intent intent = new Intent(context, AnchorPageActivity.class);
        intent.putExtra(AUTHOR_ID, authorId);
        context.startActivity(intent);
    }

    /**
     * On API 21 and above, context must be an Activity because it is cast for the scene
     * transition. shareImageView and transitionNme name the shared element that animates into this
     * screen. Older versions fall back to a plain startMe.
     */
    public static void startMeForTogether(Context context, String authorId, View shareImageView, String transitionNme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 新建一个跳转Activity的意图
            Intent intent = new Intent(context, AnchorPageActivity.class);
            intent.putExtra(AUTHOR_ID, authorId);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, shareImageView,
                    transitionNme);
            context.startActivity(intent, options.toBundle());
        } else {
            startMe(context, authorId);
        }
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_anchor_page;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The enter transition waits until data arrives; getAnchorPageSuccess releases it, and
            // the failure callbacks release it when loading fails.
            postponeEnterTransition();
        }
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.anchorPage));
        // Adds 15 dp of right padding to the works list.
        recyclerView.setPadding(0, 0, ScreenUtils.convertDpToPixelInt(this, 15), 0);
        // No adapter is set here. getAnchorPageSuccess creates a new one for each response.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }


    @OnClick(R.id.giveLove)
    public void onViewClick(View view) {
        // Only giveLove is bound to this handler. The dialog opens only when
        // AppUtils.isLoginWithOpenLoginActivity returns true.
        switch (view.getId()) {
            case R.id.giveLove:
            if (!AppUtils.isLoginWithOpenLoginActivity(this)) {
                    return;
            }
                rewardConfirmDialog();
                break;
        }
    }

    private void rewardConfirmDialog() {


        // Inflated with no parent because the AlertDialog takes it through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reward, null);

        ((GifImageView) (view.findViewById(R.id.propImage))).setImageResource(R.drawable.yousheng_xin);
        // The reduce and add buttons edit this field's number, and the confirm button sends its
        // text.
        TextView propCountTv = (TextView) view.findViewById(R.id.propCount);
        view.findViewById(R.id.reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the number back from the editable field; an empty or non-numeric entry is
                // ignored, here and in the add handler.
                int count;
                try {
                    count = Integer.parseInt(propCountTv.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Keeps the count at 1 or above. From 1 a press leaves 1; from 3 it gives 2.
                if (count > 1) {
                    count--;
                }
                propCountTv.setText(count + "");
            }
        });
        view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count;
                try {
                    count = Integer.parseInt(propCountTv.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Add has no upper limit.
                count++;
                propCountTv.setText(count + "");
            }
        });

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Nothing is sent before page data that includes an author has loaded.
                        if (mAnchorPageBean == null || mAnchorPageBean.author == null) {
                            return;
                        }
                        // The customer id is read from the shared preferences key
                        // customerIdString, falling back to the default given here when the key is
                        // absent.
                        String openid = SharedPreferencesUtils.getSharedPreferences(AnchorPageActivity.this).getString("customerIdString", "");
                        // Sends the count as the field's text. The author id is taken from the
                        // loaded page, not from the intent extra.
                        getPresenter().pushAnchorLove(openid, propCountTv.getText().toString(), mAnchorPageBean.author.authorId + "");


                    }
                }).create();
        alertDialog.show();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }


    private void getData() {
        // The id comes straight from the starting intent. Without an AUTHOR_ID extra,
        // getStringExtra yields null and that null is passed on.
        getPresenter().getAnchorPageData(getIntent().getStringExtra(AUTHOR_ID));
    }

    @Override
    public void getAnchorPageSuccess(AnchorPageBean anchorPageBean) {
        // Stored for the reward dialog, which reads author.authorId from it.
        mAnchorPageBean = anchorPageBean;
        if (Build.VERSION.SDK_INT >= 21) {
            // Releases the transition postponed in init as soon as data arrives, before the views
            // are filled.
            startPostponedEnterTransition();
        }
        // Author fields are bound only when the author object is present.
        if (anchorPageBean.author != null) {
            ImageLoader.get().display(AnchorPageActivity.this, headImageView, anchorPageBean.author.image);
            anchorName.setText(anchorPageBean.author.authorName + "");
            anchorDesc.setText(anchorPageBean.author.introduce + "");
        }
        // Each response gets a new adapter, so the reload after a reward replaces the works list.
        // A null works list shows no rows.
        recyclerView.setAdapter(new AnchorPageAdapter(anchorPageBean.works));
        if (anchorPageBean.author != null) {
            // The charm text is rebuilt from author.nums on each load, so the reload after a
            // reward shows the value returned then.
            loveNum.setText("魅力值 : " + anchorPageBean.author.nums);
        }


        // A null tags string leaves tagLL as it was, while an empty one hides it.
        if (anchorPageBean.author != null && anchorPageBean.author.tags != null) {

            if (TextUtils.isEmpty(anchorPageBean.author.tags)) {
                tagLL.setVisibility(View.GONE);
            } else {

                tagLL.setVisibility(View.VISIBLE);
                // Old tag views are removed first so that a reload does not repeat them.
                tagLL.removeAllViews();
                // Each comma-separated piece becomes one chip, so "a,b" gives two. String.split
                // drops trailing empty pieces, so "a,b," also gives two.
                String[] tags = anchorPageBean.author.tags.split(",");
                for (int i = 0; i < tags.length; i++) {
                    TextView textView = new TextView(AnchorPageActivity.this);
                    textView.setTextColor(Color.WHITE);
                    textView.setText(tags[i]);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Leaves a 5 dp gap to the right of each chip. The chip has 5 dp of horizontal
                    // and 2 dp of vertical padding inside.
                    layoutParams.setMargins(0, 0, (int) ScreenUtils.convertDpToPixel(AnchorPageActivity.this, 5), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setPadding(ScreenUtils.convertDpToPixelInt(AnchorPageActivity.this, 5), ScreenUtils.convertDpToPixelInt(AnchorPageActivity.this, 2), ScreenUtils.convertDpToPixelInt(AnchorPageActivity.this, 5), ScreenUtils.convertDpToPixelInt(AnchorPageActivity.this, 2));
                    textView.setBackground(getResources().getDrawable(R.drawable.corners_bg_c5c5c5_no_broder_2));
                    tagLL.addView(textView);
                }
            }

        }

    }

    @Override
    public void pushAnchorLoveSuccess() {
        // Reloads the page so that the charm value reflects the reward. The reload goes through
        // the same success and failure callbacks.
        getData();
        ToastUtil.showToast(this, getResources().getString(R.string.reward) + getResources().getString(R.string.success));
    }

    @Override
    public void getDataPre(Disposable d) {
        // The loading overlay is used only below API 21. On newer versions, the postponed enter
        // transition covers the wait.
        if (Build.VERSION.SDK_INT < 21) {
            loadingViewRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDataException(BaseModel model) {
        if (Build.VERSION.SDK_INT >= 21) {
            startPostponedEnterTransition();
        }
        ToastUtil.showToast(AnchorPageActivity.this, model.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        if (Build.VERSION.SDK_INT >= 21) {
            startPostponedEnterTransition();
        }
        ToastUtil.showToast(AnchorPageActivity.this, msg);
    }

    @Override
    public void getDataComplete() {
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, completion is signalled by posting a MessageEvent with code 5
            // on the default EventBus. This class does not subscribe to it itself.
            EventBus.getDefault().post(new MessageEvent(5));
        } else {
            // Below API 21, hides the overlay shown in getDataPre.
            loadingViewRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected AnchorPageContract.Presenter createPresenter() {
        return new AnchorPagePresenter();
    }

    /**
     * Reuses the item_book_linear row layout. Category and grade are hidden on every row, and the
     * cover height is fixed at 75 dp.
     */
    class AnchorPageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv_book_name;
        TextView tv_detail_category;
        TextView tv_book_grade;
        RelativeLayout authorRL;
        TextView tv_book_desc;
        TextView showingPeopleNum;
        ConstraintLayout rootView;

        public AnchorPageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_dashen_img);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            tv_detail_category = (TextView) itemView.findViewById(R.id.tv_detail_category);
            tv_book_grade = (TextView) itemView.findViewById(R.id.tv_book_grade);
            authorRL = (RelativeLayout) itemView.findViewById(R.id.authorRL);
            tv_book_desc = (TextView) itemView.findViewById(R.id.tv_book_desc);
            showingPeopleNum = (TextView) itemView.findViewById(R.id.listenNum);
            rootView = (ConstraintLayout) itemView.findViewById(R.id.rootView);
            tv_detail_category.setVisibility(View.GONE);
            tv_book_grade.setVisibility(View.GONE);
            // The cast requires the image's parent in item_book_linear to be a ConstraintLayout;
            // otherwise creating a holder throws ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = ScreenUtils.convertDpToPixelInt(AnchorPageActivity.this, 75);
            imageView.setLayoutParams(layoutParams);
        }
    }

    class AnchorPageAdapter extends RecyclerView.Adapter<AnchorPageViewHolder> {

        List<AnchorPageBean.WorksBean> mList;

        public AnchorPageAdapter(List<AnchorPageBean.WorksBean> works) {
            // Keeps the given list reference as it is; the list is not copied.
            this.mList = works;
        }

        @NonNull
        @Override
        public AnchorPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AnchorPageViewHolder(LayoutInflater.from(AnchorPageActivity.this).inflate(R.layout.item_book_linear, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AnchorPageViewHolder holder, int position) {
            final AnchorPageBean.WorksBean worksBeans = mList.get(position);
            BmsgImageLoader.showImageSquare(AnchorPageActivity.this, worksBeans.cover, holder.imageView);
            holder.tv_book_name.setText(worksBeans.audioName);
            // The author row is hidden on every bound item.
            holder.authorRL.setVisibility(View.GONE);
            holder.tv_book_desc.setText(worksBeans.introduce);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the work by its audioId as a string, with
                    // VoiceCoverActivity.positive_type as the second argument.
                    VoiceCoverActivity.startMe(AnchorPageActivity.this, worksBeans.audioId + "", VoiceCoverActivity.positive_type);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null works list counts as empty.
            return mList == null ? 0 : mList.size();
        }
    }
}
