/*
 * Shows the user's book shelf as a vlayout list. process() asks the presenter for shelf data, and
 * getBookShelfSuccess() builds the list: one three-column grid adapter per row of books, each
 * followed by a one-item gap adapter. Edit mode is switched on by a long press or by
 * changeEditMode(). Selection is stored in each book's isSelected flag and copied into
 * selectItemSet, whose size is sent to MainActivity. init() must run before data arrives.
 * changeEditMode, selectAllBook and cancelEditMode use the delegateAdapter that
 * getBookShelfSuccess creates, so data must load before they are called.
 */
package com.lanlevio.readbook.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.contract.InnerBookShelfContract;
import com.lanlevio.readbook.presenter.InnerBookShelfPresenter;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class InnerBookShelfFragment extends MVPBaseFragment<InnerBookShelfContract.Presenter, InnerBookShelfContract.View> implements InnerBookShelfContract.View{
    private RecyclerView recyclerView;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;

    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    /**
     * Holds the books whose isSelected flag is set. dealSelectItemSet keeps it in step with those
     * flags, and its size is the count MainActivity shows.
     */
    private Set<BookShelfBean.BookShelfInfoBean> selectItemSet = new HashSet<>();

    private boolean isEditMode;//是否是编辑模式
    private boolean isSelectAll;//是否全选

    private BookShelfBean mBookShelfBean;
    /**
     * Both paging values are sent unchanged to the presenter in process().
     */
    private int page = 1;
    private int pageNum = Integer.MAX_VALUE;

    /**
     * 获取书架数据
     * @param mBookShelfBean
     */
    @Override
    public void getBookShelfSuccess(BookShelfBean mBookShelfBean) {
        // A null result is stored, but the method then returns before touching adapters, so the
        // list already on screen stays.
        this.mBookShelfBean = mBookShelfBean;
        if(mBookShelfBean == null){
            return;
        }
        // Clearing first means each new result replaces the rows instead of being added after
        // them.
        adapters.clear();
        //布局数量
        int layoutSize = 3;
        int dataSize = mBookShelfBean.bookShelf.size();
        // The row count is dataSize / 3 rounded up: 7 books give 7/3 = 2, the remainder 1 adds a
        // row, so 3 rows; 6 books give 2; 0 books give 0 rows. This local page hides the paging
        // field.
        int page = dataSize / layoutSize;
        if(dataSize != 0 && dataSize % layoutSize != 0){
            page += 1;
        }
        for (int i = 0; i < page; i++) {
            final List list = new ArrayList(layoutSize);
            // Row i takes indices 3i to 3i+2. The j < dataSize check leaves the last row short, so
            // with 7 books row 2 holds only index 6.
            for (int j = i*layoutSize; j < i*layoutSize + layoutSize; j++) {
                if(j < dataSize){
                    list.add(mBookShelfBean.bookShelf.get(j));
                }
            }
            // The binder captures this row's list, so its item count and positions cover only the
            // books in this row.
            adapters.add(new BaseDelegateAdapter(mContext, new GridLayoutHelper(layoutSize),R.layout.item_book_bookrack,list.size(),2) {
                @Override
                public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    final CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.checkbox1);
                    checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                    // position counts from the start of this row's adapter, which is why it
                    // indexes the row list and not the whole shelf.
                    final BookShelfBean.BookShelfInfoBean bookShelfInfoBean = (BookShelfBean.BookShelfInfoBean) list.get(position);
                    ImageView recommend = (ImageView) holder.itemView.findViewById(R.id.recommend1);
                    if("1".equals(bookShelfInfoBean.isCommend)){
                        recommend.setVisibility(View.VISIBLE);
                    }else {
                        recommend.setVisibility(View.GONE);
                    }
                    //全选
                    if(isEditMode && isSelectAll){
                        bookShelfInfoBean.isSelected = true;
                    }
                    checkBox.setChecked(bookShelfInfoBean.isSelected);
                    // This runs on every bind. Because selectItemSet is a set, binding the same
                    // book again does not raise the count.
                    dealSelectItemSet(bookShelfInfoBean);
                    ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imageView1);
                    ImageLoader.get().display(mContext, imageView, bookShelfInfoBean.cover+"");
                    holder.setText(R.id.textView1,bookShelfInfoBean.bookName);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Outside edit mode a tap does nothing.
                            if(isEditMode){
                                bookShelfInfoBean.isSelected = !bookShelfInfoBean.isSelected;
                                checkBox.setChecked(bookShelfInfoBean.isSelected);
                                dealSelectItemSet(bookShelfInfoBean);
                            }
                        }
                    });
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // If the user is not logged in, the long press is consumed and edit
                            // mode is not entered.
                            if(!AppUtils.isLogin(mContext)){
                                return true;
                            }
                            // The book is marked first. The rebind from notifyDataSetChanged in
                            // changeEditMode then adds it to selectItemSet. changeEditMode
                            // toggles, so a long press while already editing leaves edit mode.
                            bookShelfInfoBean.isSelected = true;
                            changeEditMode();
                            return true;
                        }
                    });
                }
            } );
            // Every book row is followed by one gap item, so N rows produce 2N adapters.
            adapters.add(new BaseDelegateAdapter(mContext,new SingleLayoutHelper(), R.layout.item_book_shelf_gap,1,1){});
        }
        // A new DelegateAdapter is built for each result and replaces the RecyclerView's previous
        // one.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 取消编辑模式
     */
    public void cancelEditMode(){
        // changeEditMode toggles the mode, so this leaves edit mode only when edit mode is on.
        changeEditMode();
        isSelectAll = false;
        // Only books in the selection set are cleared here.
        Iterator<BookShelfBean.BookShelfInfoBean> iterator = selectItemSet.iterator();
        while (iterator.hasNext()){
            iterator.next().isSelected = false;
        }
        selectItemSet.clear();
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAllBook() {
        // The flag toggles whether or not edit mode is on.
        isSelectAll = !isSelectAll;
        // Turning select-all off clears every book. Turning it on in edit mode marks every book,
        // bound or not.
        if(!isSelectAll){
            Iterator<BookShelfBean.BookShelfInfoBean> iterator = mBookShelfBean.bookShelf.iterator();
            while (iterator.hasNext()){
                BookShelfBean.BookShelfInfoBean bean = iterator.next();
                bean.isSelected = false;
                dealSelectItemSet(bean);
            }
        }else if(isEditMode){
            for (BookShelfBean.BookShelfInfoBean bean : mBookShelfBean.bookShelf) {
                bean.isSelected = true;
                dealSelectItemSet(bean);
            }
        }
        // Rebinding applies the new flags to the checkboxes now on screen.
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 改变编辑模式
     */
    public void changeEditMode(){
        isEditMode = !isEditMode;
        // The listener hears only about entering edit mode, never about leaving it.
        if(isEditMode && mOnStateListener!=null){
            mOnStateListener.intoEditMode();
        }
        // Rebinding shows or hides each item's checkbox to match the new mode.
        delegateAdapter.notifyDataSetChanged();
        // MainActivity, unlike the listener, is told both when edit mode is entered and when it is
        // left.
        if(getActivity()!=null && getActivity() instanceof MainActivity) {
            if(isEditMode){
                ((MainActivity)getActivity()).intoEditMode();
            }else{
                ((MainActivity)getActivity()).exitEditMode();
            }
        }
    }

    /**
     * Adds the book to selectItemSet or removes it, based on its isSelected flag, then sends the
     * new set size to the host activity if it is a MainActivity.
     */
    private void dealSelectItemSet(BookShelfBean.BookShelfInfoBean bookShelfInfoBean) {
        if(bookShelfInfoBean.isSelected){
            selectItemSet.add(bookShelfInfoBean);
        }else {
            selectItemSet.remove(bookShelfInfoBean);
        }
        if(getActivity()!=null && getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).updateSelectBookCount(selectItemSet.size());
        }
    }

    @Override
    protected int layoutContentId() {
        return R.layout.item_recycler_norefresh;
    }

    @Override
    protected void init(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The "type" argument and the saved customerIdString select whose shelf is loaded. If the
        // id is not saved, an empty string is sent.
        int type = getArguments().getInt("type");
        getPresenter().getBookShelfData(type,
                SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString",""),
                page,
                pageNum);
    }

    @Override
    public void getDataPre(Disposable subscription) {
        // The loading view shown here stays visible until getDataComplete hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String strResult) {
        ToastUtil.showToast(mContext, strResult);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected InnerBookShelfContract.Presenter createPresenter() {
        return new InnerBookShelfPresenter();
    }

    /**
     * Implemented outside this class. changeEditMode calls it only when edit mode turns on.
     */
    interface OnStateListener{
        void intoEditMode();
    }

    private OnStateListener mOnStateListener;

    public void setOnStateListener(OnStateListener listener){
        this.mOnStateListener = listener;
    }
}
