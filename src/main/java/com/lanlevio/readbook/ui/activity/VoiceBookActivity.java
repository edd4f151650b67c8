/*
 * Lists audio items of one kind, chosen by the type extra, in a paged list with pull-to-refresh
 * and load-more. startMe passes the type and an optional title, and init uses them to pick the
 * title bar text. The presenter calls back getDataPre, then a success or failure method, then
 * getDataComplete. The page and isLoadingMore fields decide whether a response replaces the list
 * or is appended, and a failed load-more steps the page back. Tapping a row opens
 * VoiceCoverActivity for that book.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.VoiceBookBean;
import com.lanlevio.readbook.contract.VoiceBookContract;
import com.lanlevio.readbook.presenter.VoiceBookPresenter;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VoiceBookActivity extends MVPBaseActivity<VoiceBookContract.Presenter, VoiceBookContract.View> implements VoiceBookContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra keys that startMe writes and init and getData read back.
     */
    public static final String typeFlag = "TYPE";
    public static final String titleFlag = "title";
    /**
     * Type values run from 1 to 4. init uses type minus one as an index into its default titles,
     * and getData sends the type to the presenter.
     */
    public static final int voiceBook = 1;//有声书
    public static final int choiceClass = 2;  //精选课 choiceClass

    public static final int voiceMovie = 3; //有声电影 voiceMovie
    public static final int radioStation = 4; // 电台 radioStation


    /**
     * Set by onLoadMore and cleared in getDataComplete. While it is set, success appends to the
     * list and failure steps the page back.
     */
    private boolean isLoadingMore;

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
     * title may be null or empty, and then init falls back to the default title for the type.
     */
    public static void startMe(Context context, int type, String title) {
        Intent intent = new Intent(context, VoiceBookActivity.class);
        intent.putExtra(typeFlag, type);
        intent.putExtra(titleFlag, title);
        context.startActivity(intent);
    }

    private Unbinder unbinder;
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in init. The success callback writes its mList directly and then notifies it.
     */
    private VoiceBookAdapter mVoiceBookAdapter;
    /**
     * page is 1-based. pageNum is the page size sent with each request.
     */
    private int page = 1;
    private int pageNum = 10;

    /**
     * Only the left title-bar button is handled; it closes the screen.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run first, because the rest of init uses the bound recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this);


        // 按类型取默认标题：1有声书 2精选课 3有声电影 4电台
        String[] titleArr = {getString(R.string.voiceBook), getString(R.string.choiceClass), getString(R.string.voiceMovie), getString(R.string.radioStation)};
        setTitleBarVisiable(true);

        // With no title given, the type picks the default. For example, type 3 gives titleArr[2],
        // the voiceMovie string, and a missing type counts as 1. This holds only for types 1 to 4.
        if (TextUtils.isEmpty(getIntent().getStringExtra(titleFlag))) {
            setTitle(titleArr[getIntent().getIntExtra(typeFlag, 1) - 1]);
        } else {
            setTitle(getIntent().getStringExtra(titleFlag));
        }

        // Pads the list 15dp on the left and right and 8dp on top, with no bottom padding.
        recyclerView.setPadding(ScreenUtils.convertDpToPixelInt(this, 15), ScreenUtils.convertDpToPixelInt(this, 8), ScreenUtils.convertDpToPixelInt(this, 15), 0);


        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mVoiceBookAdapter = new VoiceBookAdapter();

        recyclerView.setAdapter(mVoiceBookAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Sends the type, which is 1 when the extra is missing, along with the current page and page
     * size.
     */
    private void getData() {
        getPresenter().getVoiceBookData(getIntent().getIntExtra(typeFlag, 1), page, pageNum);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Hides the reload view left by an earlier error and shows the loading overlay before each
        // request.
        mReloadLL.setVisibility(View.GONE);
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Steps a failed load-more back so the same page is requested again next time; for
        // example, a failed page 3 returns to page 2.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String e) {
        if (isLoadingMore) {
            page--;
        }
        // Shows the reload view; tapping it calls getData again with the current page.
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        // Clears the flag and stops both refresh animations, whichever way the request ended.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected int layoutContentId() {
        // This layout must contain the selectedRecyclerView and refreshLayout ids that the
        // @BindView fields expect.
        return R.layout.fragment_star;
    }

    @Override
    protected VoiceBookContract.Presenter createPresenter() {
        return new VoiceBookPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1. Because isLoadingMore is false, the result goes through the replace
        // path.
        page = 1;
        getData();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the request, so the result is appended and a failure steps the
        // page back.
        isLoadingMore = true;
        page++;
        getData();
    }

    @Override
    public void getVoiceBookDataSuccess(VoiceBookBean voiceBookBean) {

        if (isLoadingMore) {
            // On the load-more path a null bean, a null audio list and an empty audio list all end
            // in the no-more-data toast, with the list unchanged.
            if (voiceBookBean == null || voiceBookBean.audio == null || voiceBookBean.audio.size() == 0) {
                ToastUtil.showToast(this, getString(R.string.noMoreData));
            } else {
                if (mVoiceBookAdapter.mList == null) {
                    mVoiceBookAdapter.mList = new ArrayList<>();
                }
                mVoiceBookAdapter.mList.addAll(voiceBookBean.audio);
                mVoiceBookAdapter.notifyDataSetChanged();
            }

            return;
        }
        // On a first load or refresh, an empty result shows the noData view and keeps whatever
        // list is already shown; otherwise the new list replaces it.
        if (voiceBookBean.audio == null || voiceBookBean.audio.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            mVoiceBookAdapter.mList = voiceBookBean.audio;
            mVoiceBookAdapter.notifyDataSetChanged();
        }
    }

    class VoiceBookAdapter extends RecyclerView.Adapter<VoiceBookViewHolder> {

        List<VoiceBookBean.AudioBean> mList;

        @NonNull
        @Override
        public VoiceBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceBookViewHolder(LayoutInflater.from(VoiceBookActivity.this).inflate(R.layout.item_grate_mode_detail_voice, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceBookViewHolder holder, int position) {
            // Rows map one to one to mList, since this list has no header row.
            VoiceBookBean.AudioBean audioBean = mList.get(position);
            ImageLoader.get().display(VoiceBookActivity.this, holder.ivDashen, audioBean.cover);
            holder.tvBookName.setText(audioBean.bookName + "");

            // Joins the author names, each followed by a space, so authors A and B give "A B ".
            // authorList must not be null.
            String authorStr = "";
            for (int i = 0; i < audioBean.authorList.size(); i++) {
                authorStr += audioBean.authorList.get(i).authorName + " ";
            }
            holder.tvBookAuthor.setText(authorStr);
            holder.tvBookDesc.setText(audioBean.introduce + "");

            // Shows the play count with the 次 suffix appended.
            holder.showingPeopleNum.setText(audioBean.playNum + "次");

            // Only the exact string "Y" shows the badge; GONE frees its space otherwise.
            holder.nineFive.setVisibility("Y".equals(audioBean.nineFive) ? View.VISIBLE : View.GONE);


            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the cover screen with the book id as a String and
                    // VoiceCoverActivity.positive_type.
                    VoiceCoverActivity.startMe(VoiceBookActivity.this, audioBean.bookId + "", VoiceCoverActivity.positive_type);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Caches the views of one row. tvBookGrade is looked up but never set during binding.
     */
    class VoiceBookViewHolder extends RecyclerView.ViewHolder {

        ImageView ivDashen;
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookGrade;
        TextView tvBookDetailCategory;
        TextView tvBookDesc;
        LinearLayout rootView;

        TextView showingPeopleNum;
        ImageView nineFive;

        public VoiceBookViewHolder(View view) {
            super(view);

            ivDashen = view.findViewById(R.id.iv_dashen_img);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvBookAuthor = view.findViewById(R.id.tv_book_author);
            tvBookGrade = view.findViewById(R.id.tv_book_grade);
            tvBookDetailCategory = view.findViewById(R.id.tv_detail_category);
            tvBookDesc = view.findViewById(R.id.tv_book_desc);

            rootView = view.findViewById(R.id.rootView);
            showingPeopleNum = view.findViewById(R.id.listenNum);

            nineFive = view.findViewById(R.id.nineFive);

            // The category view is hidden once when the holder is created, so every row has it
            // hidden.
            tvBookDetailCategory.setVisibility(View.GONE);

        }
    }
}
