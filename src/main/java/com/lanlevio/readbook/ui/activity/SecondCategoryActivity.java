/*
 * Hosts one book-list fragment chosen by the "from" int extra, and sets the title bar text to
 * match. process reads the intent extras and packs the banner type string and title into a Bundle
 * that every branch reuses. It then picks the fragment and fallback title for the matching Config
 * code and adds that fragment into the rl_modern container. Banner data reaches the modern and
 * ancient fragments through their constructors, while the other fragments get only arguments. The
 * left title-bar button closes the screen, and resume and pause are reported to MobclickAgent.
 */
package com.lanlevio.readbook.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.boostack.KindBannerBean;
import com.lanlevio.readbook.ui.fragment.AllBookFragment;
import com.lanlevio.readbook.ui.fragment.AncientFragment;
import com.lanlevio.readbook.ui.fragment.FreeFragment;
import com.lanlevio.readbook.ui.fragment.ModernFragment;
import com.lanlevio.readbook.ui.fragment.RankingFragment;
import com.lanlevio.readbook.ui.fragment.SmallKindFragment;
import com.core.base.IPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SecondCategoryActivity extends MVPBaseActivity {

    /**
     * Intent extra keys, reused unchanged as the argument keys handed to the chosen fragment.
     */
    public static final String title = "title";
    public static final String bannerTypeStr = "bannerTypeStr";
    private List<KindBannerBean> eventMessage;

    /**
     * Paired with the onPause report below, so the analytics session covers only the time this
     * screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Only the left title-bar button is handled; any other event code does nothing.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        switch (eventCode) {
            case Config.LEFT:
                finish();
                break;
        }
    }


    /**
     * Default title; process replaces it once the source type is known, and it stays if "from"
     * matches no case.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleBarVisiable(true);
        setTitle(getString(R.string.modern));
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // Defaults to 0 when absent; if no Config case equals the value, no fragment is added and
        // the screen stays empty under the default title.
        int from = getIntent().getIntExtra("from", 0);
        // Unchecked cast of whatever serializable the caller stored; null when absent, and only
        // the modern and ancient branches pass it on.
        List banner_data = (List) getIntent().getSerializableExtra("banner_data");
        String s = getIntent().getStringExtra(bannerTypeStr);
        Bundle bd = new Bundle();
        // Concatenating with the empty string makes a missing extra arrive as the text null
        // instead of a null value, so fragments always read a non-null string; the title below is
        // handled the same way.
        bd.putString(SecondCategoryActivity.bannerTypeStr, s + "");
        bd.putString(title, getIntent().getStringExtra(title) + "");
        switch (from) {
            case Config.MODERN://现代文学
                // Each branch prefers a non-empty caller title and otherwise falls back to its own
                // text, e.g. a MODERN launch with an empty title shows R.string.modern.
                if (!TextUtils.isEmpty(getIntent().getStringExtra(title))) {
                    setTitle(getIntent().getStringExtra(title));
                } else {
                    setTitle(getString(R.string.modern));
                }
                ModernFragment modernFragment = new ModernFragment(banner_data);
                modernFragment.setArguments(bd);
                // The container check stops a recreated activity, whose fragment manager has
                // already restored the earlier fragment, from adding a second one on top;
                // commitAllowingStateLoss lets the add go through even after state was saved.
                if (getSupportFragmentManager().findFragmentById(R.id.rl_modern) == null) getSupportFragmentManager().beginTransaction()
                        .add(R.id.rl_modern, modernFragment)
                        .commitAllowingStateLoss();

                break;
            case Config.ANCIENT://历史文学
                if (!TextUtils.isEmpty(getIntent().getStringExtra(title))) {
                    setTitle(getIntent().getStringExtra(title));
                } else {
                    setTitle(getString(R.string.history));
                }
                AncientFragment ancientFragment = new AncientFragment(banner_data);
                ancientFragment.setArguments(bd);
                if (getSupportFragmentManager().findFragmentById(R.id.rl_modern) == null) getSupportFragmentManager().beginTransaction()
                        .add(R.id.rl_modern, ancientFragment)
                        .commitAllowingStateLoss();

                break;
            case Config.ALLBOOK://全部
                if (!TextUtils.isEmpty(getIntent().getStringExtra(title))) {
                    setTitle(getIntent().getStringExtra(title));
                } else {
                    setTitle(getString(R.string.all_text));
                }
                // Built without banner data, unlike the modern and ancient fragments, so it
                // depends only on the arguments bundle.
                AllBookFragment allBookFragment = new AllBookFragment();
                allBookFragment.setArguments(bd);
                if (getSupportFragmentManager().findFragmentById(R.id.rl_modern) == null) getSupportFragmentManager().beginTransaction()
                        .add(R.id.rl_modern, allBookFragment)
                        .commitAllowingStateLoss();
                break;
            case Config.FREEBOOK://免费
                if (!TextUtils.isEmpty(getIntent().getStringExtra(title))) {
                    setTitle(getIntent().getStringExtra(title));
                } else {
                    setTitle(getString(R.string.free));
                }
                FreeFragment freeFragment = new FreeFragment();
                freeFragment.setArguments(bd);
                if (getSupportFragmentManager().findFragmentById(R.id.rl_modern) == null) getSupportFragmentManager().beginTransaction()
                        .add(R.id.rl_modern, freeFragment)
                        .commitAllowingStateLoss();
                break;
            case Config.RANKING://排行
                if (!TextUtils.isEmpty(getIntent().getStringExtra(title))) {
                    setTitle(getIntent().getStringExtra(title));
                } else {
                    setTitle(getString(R.string.ranking));
                }
                RankingFragment rankingFragment = new RankingFragment();
                // Only the ranking fragment gets this key; a null or empty extra becomes "" so the
                // key is always present.
                String rankTypeStr = getIntent().getStringExtra("rankTypeValue");
                bd.putString("rankTypeValue", TextUtils.isEmpty(rankTypeStr) ? "" : rankTypeStr);
                rankingFragment.setArguments(bd);
                if (getSupportFragmentManager().findFragmentById(R.id.rl_modern) == null) getSupportFragmentManager().beginTransaction()
                        .add(R.id.rl_modern, rankingFragment)
                        .commitAllowingStateLoss();
                break;
            case Config.SMALLKIND://更多书籍
                if (!TextUtils.isEmpty(getIntent().getStringExtra(title))) {
                    setTitle(getIntent().getStringExtra(title));
                } else {
                    setTitle("更多书籍");
                }
                SmallKindFragment smallKindFragment = new SmallKindFragment();
                // Only the small-kind fragment gets freeType, which is 0 when the caller did not
                // set it.
                bd.putInt("freeType",getIntent().getIntExtra("freeType",0));
                smallKindFragment.setArguments(bd);
                if (getSupportFragmentManager().findFragmentById(R.id.rl_modern) == null) getSupportFragmentManager().beginTransaction()
                        .add(R.id.rl_modern, smallKindFragment)
                        .commitAllowingStateLoss();
                break;
        }

    }

    /**
     * This screen makes no presenter calls, so none is created.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    public List<KindBannerBean> getEventMessage() {
        return eventMessage;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The layout must contain the rl_modern container that every branch adds into.
     */
    @Override
    protected int layoutContentId() {
        return R.layout.activity_modern;
    }
}
