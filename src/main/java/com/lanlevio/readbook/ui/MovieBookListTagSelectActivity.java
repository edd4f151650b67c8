/*
 * Lets the user pick one work-class tag and one story-element tag, then returns both picks to the
 * calling screen. The tag lists come from the static MovieBookListActivity.mMovieBookListBean, not
 * from a request. Each list becomes a single-block delegate adapter holding a title and a
 * three-column grid of TagAdapter chips. Chip taps write the chosen position into
 * bookTypeSelectIndex or storyEmeletSelectIndex, which both the chip binding and the bottom button
 * read. The bottom button accepts only when both indices are set, then finishes with result code
 * 2.
 */
package com.lanlevio.readbook.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.bean.NewWorkBean;
import com.lanlevio.readbook.contract.MovieBookListTagSelectContract;
import com.lanlevio.readbook.presenter.MovieBookListTagSelectPresenter;
import com.lanlevio.readbook.ui.activity.MovieBookListActivity;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

public class MovieBookListTagSelectActivity extends MVPBaseActivity<MovieBookListTagSelectContract.Presenter,MovieBookListTagSelectContract.View>
        implements MovieBookListTagSelectContract.View{

    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.selectTagLL)
    LinearLayout selectTagLL;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bottomButton)
    TextView bottomButton;

    private MovieBookListBean mMovieBookListBean;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private Unbinder unbinder;
    private int mDp15;
    private LinkedList<DelegateAdapter.Adapter> adapters;
    //选择的作品分类索引
    private int bookTypeSelectIndex = -1;
    //选择的故事元素索引
    private int storyEmeletSelectIndex = -1;

    /**
     * Extra keys for the result Intent. Only WORK_CLASS and STORY_EMELET are put into it.
     */
    public static String WORK_CLASS = "workClass";
    public static String MAIN_ROLE = "mainRole";
    public static String STORY_EMELET = "storyEmelet";
    //工作类型
    private int workClassType = 0;
    //故事元素的大标签
    private int mainRoleType = 1;
    //故事元素大标签下具体故事内容小标签
    private int stroyEmeletType = 2;
    /**
     * The caller's request code is passed through. On a completed selection, the result comes back
     * with result code 2.
     */
    public static void startMe(Activity activity,int requestCode){
        Intent intent = new Intent(activity,MovieBookListTagSelectActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected MovieBookListTagSelectContract.Presenter createPresenter() {
        return new MovieBookListTagSelectPresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_movie_book_list;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if(eventCode == Config.LEFT){
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        // Reuses the movie book list layout, so the selected-tag strip is hidden and the title
        // text is replaced here.
        selectTagLL.setVisibility(View.GONE);
        title.setText("标签筛选");
        mDp15 = ScreenUtils.convertDpToPixelInt(this,15);
        bottomButton.setText(getResources().getString(R.string.selectComplete));
        initRecyclerView();
        // When the shared bean is null, no adapter is set and the list stays empty. process does
        // nothing, so no other data source is tried.
        if(MovieBookListActivity.mMovieBookListBean != null){
            mMovieBookListBean = MovieBookListActivity.mMovieBookListBean;
            initData();
        }
    }

    private void initRecyclerView(){
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        adapters = new LinkedList<>();
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Clears old blocks so a rebuild does not duplicate sections. The add order fixes the screen
     * order: work class first, then story elements.
     */
    private void initData(){
        adapters.clear();
        initBookTag(workClassType,R.drawable.fenlei_fenlei,getResources().getString(R.string.workClass),mMovieBookListBean.bookType);
        initBookTag(stroyEmeletType,R.drawable.fenlei_story,getResources().getString(R.string.storyElement),mMovieBookListBean.bookTag);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     *
     * @param type 0作品分类；1故事元素的大元素，2故事元素的小元素
     * @param tagName 对应的标签名称
     * @param list   对应的标签数据
     */
    private void initBookTag(final int type,final int res,final String tagName, final List<NewWorkBean.BookTagBean> list){
        // A null list adds no block, so that section simply does not appear.
        if(list == null){
            return;
        }
        adapters.add(new BaseDelegateAdapter(MovieBookListTagSelectActivity.this, new SingleLayoutHelper(), R.layout.item_select_tag, 1, 16) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setText(tagName);
                textView.setCompoundDrawablesWithIntrinsicBounds(0,res,0,0);
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                // A new grid manager and TagAdapter are created on every bind of this block, so
                // isShowAll starts as false again after a rebind.
                recyclerView.setLayoutManager(new GridLayoutManager(MovieBookListTagSelectActivity.this,3));
                final TagAdapter tagAdapter = new TagAdapter(type,list);
                recyclerView.setAdapter(tagAdapter);
                final TextView open = holder.itemView.findViewById(R.id.open);
                // The work-class grid always shows every tag and has no toggle. The story-element
                // grid gets the toggle only when it has more than 12 tags.
                if(type == workClassType) {
                    open.setVisibility(View.GONE);
                }else {
                    open.setVisibility(View.VISIBLE);
                    if(list.size() > 12){
                        open.setVisibility(View.VISIBLE);
                        open.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips between the first 12 tags and all tags, swaps the label
                                // and icon, and refreshes the grid so getItemCount is read again.
                                if(tagAdapter.isShowAll){
                                    tagAdapter.isShowAll = false;
                                    open.setText(getResources().getString(R.string.open2));
                                    open.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.fenlei_zhan,0);
                                }else {
                                    tagAdapter.isShowAll = true;
                                    open.setText(getResources().getString(R.string.close));
                                    open.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.fenlei_shou,0);
                                }
                                tagAdapter.notifyDataSetChanged();
                            }
                        });
                    }else {
                        open.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * type selects which activity index field this grid reads and writes: 0 for work class, 2 for
     * story elements. Any other type reads no field, so nothing is highlighted.
     */
    class TagAdapter extends RecyclerView.Adapter<TagViewHolder>{
        private int type;
        private List<NewWorkBean.BookTagBean> mList;
        public boolean isShowAll;
        public TagAdapter(int type,List<NewWorkBean.BookTagBean> list){
            this.mList = list;
            this.type = type;
        }
        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(LayoutInflater.from(MovieBookListTagSelectActivity.this).inflate(R.layout.item_text,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, final int position) {
            final NewWorkBean.BookTagBean bookTagBean = mList.get(position);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            // Padding is derived from 15dp in pixels. For example, 45 px gives 15 px horizontally
            // and 5 px vertically, because 45/8 is 5 in integer division.
            holder.textView.setCompoundDrawablePadding(mDp15/3);
            holder.textView.setTextColor(getResources().getColor(R.color.c_010101));
            holder.textView.setPadding(mDp15/3,mDp15/8,mDp15/3,mDp15/8);
            holder.textView.setText(""+bookTagBean.codeName);
            holder.textView.setBackground(getResources().getDrawable(R.drawable.corners_bg_f2f2f2_no_broder2));
            int currentSelectedIndex;
            switch (type){
                case 0:
                    currentSelectedIndex = bookTypeSelectIndex;
                    break;
                case 2:
                    currentSelectedIndex = storyEmeletSelectIndex;
                    break;
                default:
                    currentSelectedIndex = -1;
                    break;
            }
            // Only the chip at the stored index is highlighted. Every other chip is reset to the
            // plain style, because recycled holders may still carry the highlight.
            if(position == currentSelectedIndex){
                holder.textView.setBackground(getResources().getDrawable(R.drawable.corners_bg_bd84ef_no_broder3));
                holder.textView.setTextColor(getResources().getColor(R.color.white));
            }else {
                holder.textView.setTextColor(getResources().getColor(R.color.c_010101));
                holder.textView.setBackground(getResources().getDrawable(R.drawable.corners_bg_f2f2f2_no_broder2));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One selection per section: a new tap overwrites the stored index, and the
                    // full refresh moves the highlight. The index is the position in the list, not
                    // a tag code.
                    switch (type){
                        case 0:
                            bookTypeSelectIndex = position;
                            break;
                        case 2:
                            storyEmeletSelectIndex = position;
                            break;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // With a null list the count is 0. With 20 story tags the count is 12 when collapsed
            // and 20 when expanded. A work-class list of 20 always gives 20.
            return isShowAll || type == workClassType? mList == null ? 0 : mList.size():(mList == null ? 0 : mList.size() > 12?12:mList.size());
        }
    }
    class TagViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private LinearLayout textViewLL;
        public TagViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            textViewLL = itemView.findViewById(R.id.textViewLL);
            // mDp15/3*2 divides first. For example, 44 px gives 14*2 = 28 px of bottom spacing
            // under each chip.
            textViewLL.setPadding(0,0,0,mDp15/3*2);
        }
    }

    @OnClick({R.id.bottomButton, R.id.back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bottomButton:
                // Work class is checked before story elements, so a toast names only the first
                // missing choice.
                if(bookTypeSelectIndex == -1){
                    ToastUtil.showToast(MovieBookListTagSelectActivity.this,getResources().getString(R.string.pleaseSelect)+getResources().getString(R.string.workClass));
                    return;
                }
                if(storyEmeletSelectIndex == -1){
                    ToastUtil.showToast(MovieBookListTagSelectActivity.this,getResources().getString(R.string.pleaseSelect)+getResources().getString(R.string.storyElement));
                    return;
                }
                Intent intent = new Intent();
                // The result carries list positions into the shared bean's bookType and bookTag
                // lists, so the caller must read them against those same lists.
                intent.putExtra(WORK_CLASS,bookTypeSelectIndex);
                intent.putExtra(STORY_EMELET,storyEmeletSelectIndex);
                setResult(2,intent);
                finish();
                break;
        }
    }
}
