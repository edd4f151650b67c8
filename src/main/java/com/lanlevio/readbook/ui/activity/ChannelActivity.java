/*
 * Shows a channel grid. init sets up the title bar, binds views and asks the presenter for channel
 * data. The presenter answers through setAllChannelInfo with the user's channels and the full
 * channel list. That callback builds the adapter and a four-column grid. Section title rows span
 * the whole width, every item after the first gets top spacing, and a drag helper is attached
 * last.
 */
package com.lanlevio.readbook.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.adapter.ChannelRecyclerViewAdapter;
import com.lanlevio.readbook.adapter.MyItemTouchCallBack;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.presenter.ChannelPresenter;
import com.lanlevio.readbook.utils.GlobalTools;
import com.lanlevio.readbook.view.IChannelView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChannelActivity extends MVPBaseActivity<ChannelPresenter, IChannelView> implements IChannelView {
    @BindView(R.id.rv_changeChannel)
    RecyclerView rvChangeChannel;
    Unbinder unbinder;
    private ChannelRecyclerViewAdapter adapter;
    /**
     * Edit flag copied into the adapter by changeStatus; starts true.
     */
    private boolean EDITSTATUS=true;

    @Override
    protected ChannelPresenter createPresenter() {
        return new ChannelPresenter();
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    /**
     * Using this method to obtain each required data
     *
     * @param savedInstanceState
     */
    @Override
    @SuppressLint("NewApi")
    protected void init(Bundle savedInstanceState) {
        setTitleBarVisiable(true);
        setLeftBackTitle(getString(R.string.all_channels));
        // Replaces the back button's left icon with a close icon; the three zeros leave the top,
        // right and bottom without drawables.
        tvBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_btn_colse, 0, 0, 0);
        setTitleVisiable(false);
        // Binding comes before the presenter request so that rvChangeChannel is already assigned
        // if setAllChannelInfo is called back during that request.
        unbinder = ButterKnife.bind(this);
        getPresenter().getAllChannelInfo();
    }

    /**
     * Using this method to process data
     *
     * @param savedInstanceState
     */
    @Override
    protected void process(Bundle savedInstanceState) {
    }


    // Using this method to obtain layoutid
    @Override
    protected int layoutContentId() {
        return R.layout.activity_channel;
    }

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

    private void changeStatus() {
        // ITEM_STATUS is a field on the adapter, and notifyDataSetChanged is needed because
        // changing the field alone does not rebind the rows already on screen.
        adapter.ITEM_STATUS = EDITSTATUS;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setAllChannelInfo(List<String> myChannelInfoList, List<String> allChannelInfoList) {
        // One helper is passed to the adapter and later attached to this RecyclerView, so both
        // work with the same drag-handling object.
        ItemTouchHelper.Callback callBack = new MyItemTouchCallBack();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);

        adapter = new ChannelRecyclerViewAdapter(MyApp.getInstance(), myChannelInfoList, allChannelInfoList, itemTouchHelper);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvChangeChannel.setLayoutManager(layoutManager);
        rvChangeChannel.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except adapter position 0 gets a 20 dp top gap converted to pixels;
                // the first item keeps no gap.
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = GlobalTools.dip2px(MyApp.getInstance(), 20.0F);
                }
            }
        });

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 4 spans, view types 0 and 2 fill a whole row and every other type takes one
                // cell; for example, a title at position 0 followed by channels at positions 1 to
                // 4 puts those four channels together on the next row.
                int itemViewType = adapter.getItemViewType(position);
                // view types 0 and 2 are section titles spanning the full row
                if (itemViewType == 0 || itemViewType == 2) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        rvChangeChannel.setAdapter(adapter);
        // The helper is attached only after setAdapter, so it works on the populated list.
        itemTouchHelper.attachToRecyclerView(rvChangeChannel);
    }
}
