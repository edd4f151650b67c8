/*
 * Shows the saved bookmarks of one book and, when one is tapped, opens the reader at that
 * bookmark's chapter and page. Bookmarks come from loading every bookmark row in the app database
 * and keeping those whose book id matches the BookId argument. Chapter titles come from a catalog
 * cached in shared preferences under the book id, then from the hosting CatalogActivity's catalog
 * fragment, and otherwise fall back to a numbered label. An EventBus event with code 4 writes an
 * on-shelf flag into the fragment's own arguments, so later taps pass the updated flag to the
 * reader. The registration in init is paired with unregistering in onDestroyView.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.BookMarkDaoEntity;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.BookMarkContract;
import com.lanlevio.readbook.presenter.BookMarkPresenter;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.ui.activity.CatalogActivity;
import com.lanlevio.readbook.utils.DateUtils;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.core.base.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentBookMark extends MVPBaseFragment<BookMarkContract.Presenter, BookMarkContract.View> implements
        BookMarkContract.View {
    @BindView(R.id.bookMarkRcy)
    RecyclerView recyclerView;
    /**
     * Replaced on every updateBookMark call; the adapter reads it directly for both count and
     * binding.
     */
    private List<BookMarkDaoEntity> mBookMarkEntities;
    private LayoutInflater layoutInflater;
    /**
     * May remain null when neither shared preferences nor the host activity supplies a catalog;
     * binding then uses numbered chapter labels.
     */
    private CatalogContentBean mCatalogContentBean;
    private Unbinder unbinder;
    private String mBookId, mBookName;

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_book_mark;
    }

    @Override
    protected BookMarkContract.Presenter createPresenter() {
        return new BookMarkPresenter();
    }

    @Override
    protected void init(View rootView) {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBookShelf(MessageEvent event) {
        if (event != null) {
            // The arguments bundle is changed in place, and the click handler reads this flag back
            // when it builds the reader intent. getArguments must be non-null.
            if (event.getCode() == 4) {//添加入货架
                getArguments().putBoolean(ReadBmsgBookActivity.IS_In_BookShelf, true);
            }
        }
    }

    /**
     * Reloads every bookmark through loadAll, filters them in memory and sets a fresh adapter, so
     * it needs the layout manager set in process. mBookId + "" turns a null id into the text
     * "null" instead of throwing, and in that case rows match only if their book id is that text.
     */
    public void updateBookMark() {
        mBookMarkEntities = new ArrayList<>();
        List<BookMarkDaoEntity> bookMarkDaoEntities = MyApp.getDao().loadAll(BookMarkDaoEntity.class);
        for (BookMarkDaoEntity bookMarkDaoEntity: bookMarkDaoEntities) {
            if ((mBookId + "").equals(bookMarkDaoEntity.getBookId())) {
                mBookMarkEntities.add(bookMarkDaoEntity);
            }
        }
        recyclerView.setAdapter(new BookMarkAdapter());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        mBookId = getArguments().getString("BookId");
        mBookName = getArguments().getString("BookName");
        // The cached catalog is stored under the book id itself as the key, and the stored object
        // must be a CatalogContentBean for this cast.
        mCatalogContentBean = (CatalogContentBean)
                SharedPreferencesUtils.getSharedPreferences(mContext).getObject(mBookId);
        if (mCatalogContentBean == null) {
            // Assumes the host is a CatalogActivity; any other host makes this cast throw.
            CatalogActivity catalogActivity = (CatalogActivity) getContext();
            if (catalogActivity != null && catalogActivity.mFragmentCatalog != null) {
                mCatalogContentBean = catalogActivity.mFragmentCatalog.mCatalogContentBean;
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        updateBookMark();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    class BookMarkAdapter extends RecyclerView.Adapter<BookMarkViewHolder> {

        @NonNull
        @Override
        public BookMarkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new BookMarkViewHolder(layoutInflater.inflate(R.layout.item_book_mark, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BookMarkViewHolder bookMarkViewHolder, int i) {
            final BookMarkDaoEntity bookMarkEntity = mBookMarkEntities.get(i);
            // Newlines are removed so the bookmark snippet shows as one run of text.
            bookMarkViewHolder.content.setText(bookMarkEntity.getContent().replace("\n", ""));
            if (mCatalogContentBean != null) {
                // The bookmark's chapter position is used as an index into the catalog's articles,
                // so it must be within that list's range.
                bookMarkViewHolder.title.setText(mCatalogContentBean.articles.get(bookMarkEntity.getChapterPosition()).articleName);
            } else {
                // The zero-based position is shown one-based. For example, position 0 is labelled
                // as chapter 1.
                bookMarkViewHolder.title.setText("第" + (bookMarkEntity.getChapterPosition() + 1) + "章");
            }
            bookMarkViewHolder.time.setText(DateUtils.getDateTime(bookMarkEntity.getDate()));
            bookMarkViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ReadBmsgBookActivity.class);
                    intent.putExtra(ReadBmsgBookActivity.BOOK_Mark_Content,
                            bookMarkEntity.getContent());
                    intent.putExtra(ReadBmsgBookActivity.JUMP_CHAPTER,bookMarkEntity.getChapterPosition());
                    intent.putExtra(ReadBmsgBookActivity.Page_Pisition,bookMarkEntity.getViewPagerPosition());
                    intent.putExtra(ReadBmsgBookActivity.IS_BOOK_MARK, true);
                    intent.putExtra(ReadBmsgBookActivity.BOOK_ID, mBookId + "");
                    intent.putExtra(ReadBmsgBookActivity.BOOK_NAME, mBookName + "");
                    // These extras are copied from the fragment arguments at click time, so the
                    // on-shelf flag reflects any update made by updateBookShelf.
                    intent.putExtra(ReadBmsgBookActivity.SHARE_URL, getArguments().getString("shareUrl"));
                    intent.putExtra(ReadBmsgBookActivity.BOOK_COVER_URL, getArguments().getString("bookCover"));
                    intent.putExtra(ReadBmsgBookActivity.BOOK_AUTHOR, getArguments().getString("bookAuthor"));
                    intent.putExtra(ReadBmsgBookActivity.BOOK_Score, getArguments().getString("bookScore"));
                    intent.putExtra(ReadBmsgBookActivity.BOOK_Class, getArguments().getString("bookClass"));
                    intent.putExtra(ReadBmsgBookActivity.BOOK_Site, getArguments().getString("bookSite"));
                    intent.putExtra(ReadBmsgBookActivity.BOOK_Site2, getArguments().getString("bookSite2"));
                    intent.putExtra(ReadBmsgBookActivity.IS_In_BookShelf, getArguments().getBoolean(ReadBmsgBookActivity.IS_In_BookShelf));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBookMarkEntities.size();
        }
    }

    /**
     * Looks up the item views once per created holder, so binding only sets their text and
     * listener.
     */
    static class BookMarkViewHolder extends RecyclerView.ViewHolder {
        public TextView content, title, time;
        public ConstraintLayout rootView;

        public BookMarkViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            rootView = view.findViewById(R.id.bookMarkRoot);
        }

    }
}
