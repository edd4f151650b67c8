/*
 * Shows a categories screen with a list of type tags and a category list laid out by vlayout. Each
 * request goes through the presenter with mCodeValue. getClassDataSuccess refreshes the tags,
 * rebuilds every delegate adapter section from the response, and installs a fresh DelegateAdapter.
 * Tapping a tag stores its position and typeVal and requests again. This makes selectPosition and
 * mCodeValue the state shared by tag clicks, the rebuild, and grid item clicks, which open
 * VoiceClassDetailActivity. A failed request shows a reload view that repeats the request.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.AllClassBean;
import com.lanlevio.readbook.contract.AllClassContract;
import com.lanlevio.readbook.presenter.AllClassPresenter;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

//分类页面
public class AllClassActivity extends MVPBaseActivity<AllClassContract.Presenter, AllClassContract.View> implements AllClassContract.View {
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.classRecyclerView)
    RecyclerView classRecyclerView;
    private TagAdapter mTagAdapter;
    /**
     * 15dp in pixels, computed once in init and used for grid margins, the grid gap and title
     * padding.
     */
    private int mDp15;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Rebuilt on every successful response. The order of its entries is the on-screen order of the
     * sections.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();//delegate的Adapter集合
    private AllClassBean mAllClassBean;
    /**
     * Index into sixType of the highlighted tag. It starts at 0 and is also used to read the
     * typeVal passed to detail pages.
     */
    private int selectPosition;//当前tag位置
    /**
     * Sent with each request. It is empty for the first request from process, then holds the
     * typeVal of the last tapped tag.
     */
    private String mCodeValue = "";
    private Unbinder unbinder;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, AllClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_all_class;
    }

    @Override
    protected AllClassContract.Presenter createPresenter() {
        return new AllClassPresenter();
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            this.finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getResources().getString(R.string.class_str));
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);

        initRecyclerView();
    }

    private void initRecyclerView() {
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTagAdapter = new TagAdapter();
        tagRecyclerView.setAdapter(mTagAdapter);

        virtualLayoutManager = new VirtualLayoutManager(this);
        classRecyclerView.setLayoutManager(virtualLayoutManager);
        // Replaces the list created at the field, so adapters is non-null when a response arrives.
        adapters = new LinkedList<>();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    /**
     * 请求接口
     */
    private void getData() {
        getPresenter().getClassData(mCodeValue);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void getClassDataSuccess(AllClassBean allClassBean) {
        mAllClassBean = allClassBean;
        // The tag adapter shares this sixType list, so after the notify the tags redraw with the
        // marker at selectPosition.
        mTagAdapter.mList = allClassBean.sixType;
        mTagAdapter.notifyDataSetChanged();

        // Drops the sections from the previous response before the new ones are added.
        adapters.clear();
        // Indexes sixType with selectPosition, so the response must hold at least selectPosition+1
        // tags. For typeVal 55, each kindType entry becomes a title row followed by a three-column
        // grid of its own list. Any other typeVal shows kindType itself in a single two-column
        // grid.
        if (allClassBean.sixType.get(selectPosition).typeVal == 55) {
            //听书类型
            for (int i = 0; i < allClassBean.kindType.size(); i++) {
                AllClassBean.KindTypeBean kindTypeBean = allClassBean.kindType.get(i);
                // The loop index sets the title's top padding; only the first title, at i = 0,
                // gets 15dp above it.
                addVoiceTitle(kindTypeBean.name + "", i);
                addVoiceClass(kindTypeBean.list);
            }
        } else {
            //根据书籍类型
            addClass(allClassBean.kindType);
        }

        // A new DelegateAdapter is built each time instead of updating the old one, since the
        // section list was rebuilt from scratch.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        classRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 书籍类型
     */
    private void addClass(final List<AllClassBean.KindTypeBean> list) {
        // A null list adds no section.
        if (list == null) return;
        // Two columns with 15dp left, right and bottom margins. Auto expand is off, so a lone item
        // in the last row keeps its column width instead of stretching.
        GridLayoutHelper gridLayout = new GridLayoutHelper(2);
        gridLayout.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayout.setAutoExpand(false);

        adapters.add(new BaseDelegateAdapter(AllClassActivity.this, gridLayout, R.layout.item_all_class, list.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final AllClassBean.KindTypeBean listBean = list.get(position);
                ImageView iv_img = (ImageView) holder.itemView.findViewById(R.id.iv_img);
                TextView classTextView = (TextView) holder.itemView.findViewById(R.id.classTextView);
                BmsgImageLoader.showImageSquare(AllClassActivity.this, listBean.image + "", iv_img);

                classTextView.setText(listBean.kindType + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the selected tag's typeVal, the item's bookType and kindType,
                        // BIG_CLASS and false. The three-column grid in addVoiceClass passes true
                        // instead.
                        VoiceClassDetailActivity.startMe(AllClassActivity.this, mAllClassBean.sixType.get(selectPosition).typeVal + "", listBean.bookType + "", listBean.kindType, VoiceClassDetailActivity.BIG_CLASS, false);
                    }
                });
            }
        });

    }

    /**
     * 听书类型
     */
    private void addVoiceClass(final List<AllClassBean.KindTypeBean.ListBean> list) {
        if (list == null) return;
        // Three columns with a 15dp horizontal gap between items, unlike the two-column grid in
        // addClass, which sets no gap.
        GridLayoutHelper gridLayout = new GridLayoutHelper(3);
        gridLayout.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayout.setHGap(mDp15);
        gridLayout.setAutoExpand(false);

        adapters.add(new BaseDelegateAdapter(AllClassActivity.this, gridLayout, R.layout.item_all_class_voice, list.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final AllClassBean.KindTypeBean.ListBean listBean = list.get(position);
                ImageView iv_img = (ImageView) holder.itemView.findViewById(R.id.iv_img);
                TextView classTextView = (TextView) holder.itemView.findViewById(R.id.classTextView);
                BmsgImageLoader.showImageSquare(AllClassActivity.this, listBean.image + "", iv_img);

                classTextView.setText(listBean.kindType + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceClassDetailActivity.startMe(AllClassActivity.this, mAllClassBean.sixType.get(selectPosition).typeVal + "", listBean.bookType + "", listBean.kindType, VoiceClassDetailActivity.BIG_CLASS, true);
                    }
                });
            }
        });

    }

    //听书标题
    private void addVoiceTitle(final String title, final int index) {
        // An empty title adds no row, so the following grid sits directly after the previous
        // section.
        if (TextUtils.isEmpty(title)) return;


        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        adapters.add(new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                // Wrapped in dashes, so a title "Novels" appears as "- Novels -".
                textView.setText("- " + title + " -");
                // Only the first title gets 15dp top padding. Later titles follow a grid whose
                // 15dp bottom margin already gives the spacing.
                if (index == 0) {
                    textView.setPadding(mDp15, mDp15, 0, 0);
                } else {
                    textView.setPadding(mDp15, 0, 0, 0);
                }
                textView.setTextColor(getResources().getColor(R.color.c_666666));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        });
    }

    @Override
    public void getDataPre(Disposable disposable) {
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    /**
     * A request error shows the reload view. Tapping it repeats the request with the current
     * mCodeValue.
     */
    @Override
    public void getDataError(String error) {
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    /**
     * Holds the selection marker view and the label of one tag row.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        public View tag;
        public TextView textView;

        public TagViewHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.v_item);
            textView = itemView.findViewById(R.id.tv_categroy);
        }
    }

    class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {

        List<AllClassBean.SixTypeBean> mList;

        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(LayoutInflater.from(AllClassActivity.this).inflate(R.layout.item_voice_class, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, final int position) {
            final AllClassBean.SixTypeBean sixTypeBean = mList.get(position);
            // Only the tag at selectPosition shows its marker. INVISIBLE rather than GONE keeps
            // every row's layout the same.
            if (position == selectPosition) {
                holder.tag.setVisibility(View.VISIBLE);
            } else {
                holder.tag.setVisibility(View.INVISIBLE);
            }
            holder.textView.setText(sixTypeBean.typeName + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only records the selection and requests again. The marker moves
                    // only when a successful response calls notifyDataSetChanged.
                    selectPosition = position;
                    mCodeValue = sixTypeBean.typeVal + "";
                    getData();
                }
            });

        }

        @Override
        public int getItemCount() {
            // mList is null until the first response, so the tag list starts empty.
            return null == mList ? 0 : mList.size();
        }
    }
}
