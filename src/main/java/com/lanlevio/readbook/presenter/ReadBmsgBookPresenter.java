/*
 * Serves the book-reading screen by combining four models. BookShelfItemModel supplies the
 * catalog, BookCoverModel handles subscribing and adding to the shelf, ReadBookModel supplies
 * chapter text, and the held ReadBmsgBookModel sends reading-time records. The first four methods
 * share one pattern: an anonymous MVPCallBack relays pre, exception, error and complete to the
 * shared getData* view methods, and sends the success result to a method of its own. Each of those
 * relays is skipped when getView() returns null. pushTimerRecordHandler differs: it never touches
 * the view and only logs.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterContentBean;
import com.lanlevio.readbook.contract.ReadBmsgBookContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.BookShelfItemModel;
import com.lanlevio.readbook.model.ReadBmsgBookModel;
import com.lanlevio.readbook.model.ReadBookModel;
import com.lanlevio.readbook.utils.LogUtils;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class ReadBmsgBookPresenter extends BasePresenter<ReadBmsgBookContract.View> implements ReadBmsgBookContract.Presenter<ReadBmsgBookContract.View> {

    /**
     * Only pushTimerRecordHandler uses this instance; the other methods build a fresh model object
     * on every call.
     */
    private final ReadBmsgBookModel model = new ReadBmsgBookModel();

    @Override
    public void getBookCatalogData(String customerId, String bookId, int page, int num) {
        // A new BookShelfItemModel is made for each catalog request. page and num pass through
        // unchanged, and the CatalogContentBean goes to getBookCatalogSuccess.
        new BookShelfItemModel().getBookCatalogData(customerId, bookId, page, num, new MVPCallBack<CatalogContentBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null)getView().getDataPre(d);
            }

            @Override
            public void onSuccess(CatalogContentBean o) {
                if(getView() != null)getView().getBookCatalogSuccess(o);
            }

            @Override
            public void onException(BaseModel e) {
                if(getView() != null)getView().getDataException(e);
            }

            @Override
            public void onError(Throwable e) {
                // Only the Throwable's text reaches the view.
                if(getView() != null)getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null)getView().getDataComplete();
            }
        });
    }


    @Override
    public void confirmSubscribeBook(String userId, String bookId, String earliestUnreadChapterId,
                                     int chapterCount, int mode) {
        // Forwards the subscription arguments, including earliestUnreadChapterId, chapterCount and
        // mode, unchanged to a new BookCoverModel. The VoteBean result is dropped, and the view
        // only gets subscribeSuccess.
        new BookCoverModel().confirmSubscribeBook(userId, bookId, earliestUnreadChapterId, chapterCount,
                mode, new MVPCallBack<VoteBean>() {
                    @Override
                    public void onPre(Disposable d) {
                        if(getView() != null)getView().getDataPre(d);
                    }

                    @Override
                    public void onSuccess(VoteBean o) {
                        if(getView() != null)getView().subscribeSuccess();
                    }

                    @Override
                    public void onException(BaseModel e) {
                        if(getView() != null)getView().getDataException(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() != null)getView().getDataError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        if(getView() != null)getView().getDataComplete();
                    }
                });

    }

    @Override
    public void getChapterContent(String bookId, String chapterId,String userId) {
        // Fetches one chapter's content through a new ReadBookModel. The
        // ReadBookLoadNextChapterContentBean is handed whole to getChapterContentSuccess.
        new ReadBookModel().getChapterContent(bookId, chapterId,userId  ,new MVPCallBack<ReadBookLoadNextChapterContentBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null)getView().getDataPre(d);
            }

            @Override
            public void onSuccess(ReadBookLoadNextChapterContentBean o) {
                if(getView() != null)getView().getChapterContentSuccess(o);
            }

            @Override
            public void onException(BaseModel e) {
                if(getView() != null)getView().getDataException(e);
            }

            @Override
            public void onError(Throwable e) {
                if(getView() != null)getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null)getView().getDataComplete();
            }
        });
    }


    @Override
    public void addToBookShelf(String customerId, String bookId) {
        // Unlike the subscribe call, success here passes the CatalogContentBean from
        // BookCoverModel on to addShelfSuccess.
        new BookCoverModel().addToBookShelf(customerId,bookId, new MVPCallBack<CatalogContentBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null)getView().getDataPre(d);
            }

            @Override
            public void onSuccess(CatalogContentBean o) {
                if(getView() != null)getView().addShelfSuccess(o);
            }

            @Override
            public void onException(BaseModel e) {
                if(getView() != null)getView().getDataException(e);
            }

            @Override
            public void onError(Throwable e) {
                if(getView() != null)getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null)getView().getDataComplete();
            }
        });
    }

    @Override
    public void pushTimerRecordHandler(int type,String customerId,String bookId, String artId, String startTime, String endTime){
        // The anonymous callback below reads articleId, a final local copy of artId, for its log
        // lines.
        final String articleId = artId;
        // Sends one reading-time record with startTime and endTime as given strings. No view
        // method is called on any outcome, so the screen is never told whether the record was
        // saved.
        model.pushTimerRecordHandler( type, customerId, bookId, artId, startTime, endTime, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable d) {
                // Logs the article id when the request starts. The Disposable is not kept, so this
                // request cannot be disposed from here.
                LogUtils.e("artId:"+articleId);
            }

            @Override
            public void onSuccess(VoteBean voteBean) {
                // Success is only logged, and the VoteBean is ignored.
                LogUtils.e("artId:"+articleId+",success");
            }

            // A BaseModel exception here produces no log line and no view call.
            @Override
            public void onException(BaseModel exception) {

            }

            // Errors likewise produce no log line and no view call.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
