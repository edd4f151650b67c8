/*
 * Hosts the reward screen for one book. The screen has two tabs, prop rewards and the fan
 * contribution rank, and both tab fragments get the same arguments bundle holding the book id and
 * the reward type. The reward type comes from whichever startMe variant launched the screen: 2 by
 * default, 7 for voice content. showBookInfo fills the header with the cover and the account
 * balance, and the recharge row opens the payment list. process does nothing, so this class starts
 * no loading of its own.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.RewardBean;
import com.lanlevio.readbook.contract.RewardContract;
import com.lanlevio.readbook.presenter.RewardPresenter;
import com.lanlevio.readbook.ui.fragment.FansFragment;
import com.lanlevio.readbook.ui.fragment.PropFragment;
import com.core.tool.image.ImageLoader;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RewardActivity extends MVPBaseActivity<RewardContract.Presenter, RewardContract.View> implements RewardContract.View {

    @BindView(R.id.bookPic)
    ImageView bookPic;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

   private String [] titles;

    /**
     * The key for the book id, used both in the launch Intent and in the fragment arguments.
     */
    public static final String BOOK_ID = "bookId";

    private Unbinder unbinder;
    /**
     * The key for the reward type, used in the same two places as BOOK_ID.
     */
    public static final String reward_Type = "rewardType";

   @BindView(R.id.accountBanlance)
    TextView accountBanlance;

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
     * The default entry point, which uses reward type 2.
     */
    public static void startMe(Context context, String bookId) {
        startMe(context, bookId, 2);
    }

    /**
     * The voice entry point, which uses reward type 7.
     */
    public static void startMeForVoice(Context context, String bookId) {
        startMe(context, bookId, 7);
    }

    public static void startMe(Context context, String bookId, int rewardType) {

        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        intent.putExtra(reward_Type, rewardType);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleBarVisiable(true);
        setTitle(getString(R.string.reward));
        // The title order must match the fragment order below: the prop tab comes first and the
        // rank tab second.
        titles=new String[]{getResources().getString(R.string.propReward),getResources().getString(R.string.finsContributionRank)};
        // Bound before tabLayout is used at the end of init.
        unbinder= ButterKnife.bind(this);

        PropFragment propFragment = new PropFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BOOK_ID, getIntent().getStringExtra(BOOK_ID));
        // Falls back to reward type 2 when the activity was started without that extra.
        bundle.putInt(reward_Type, getIntent().getIntExtra(reward_Type, 2));
        propFragment.setArguments(bundle);

        FansFragment fansFragment = new FansFragment();
        // This is the same Bundle object already given to propFragment.
        fansFragment.setArguments(bundle);

        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(propFragment);
        mFragments.add(fansFragment);
        // Connects the tabs to the pager, so tab i shows titles[i] and mFragments.get(i).
        tabLayout.setViewPager(viewPager,titles,this,mFragments);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected RewardContract.Presenter createPresenter() {
        return new RewardPresenter();
    }

    public void showBookInfo(RewardBean data) {
        // Loads the cover into the header and shows the balance as plain text.
        ImageLoader.get().display(this,bookPic, data.cover);
        accountBanlance.setText(data.accountMoney+"");
    }

    @OnClick({R.id.rechargeLL})
    public void onViewClick(View view) {

        if(view.getId()==R.id.rechargeLL){
            // Opens the payment list so the user can top up their balance.
            PayListActivity.startMe(RewardActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views and click listener bound in init.
        unbinder.unbind();
    }
}
