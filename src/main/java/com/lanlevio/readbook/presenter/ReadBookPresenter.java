/*
 * Fetches one chapter's content for the reader and forwards the model's callbacks to the view. A
 * single model instance is created with the presenter and reused for every request. Every callback
 * is skipped when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterContentBean;
import com.lanlevio.readbook.contract.ReadBookContract;
import com.lanlevio.readbook.model.ReadBookModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class ReadBookPresenter extends BasePresenter<ReadBookContract.View> implements ReadBookContract.Presenter<ReadBookContract.View> {

    /*书籍模型层*/
    private final ReadBookModel model = new ReadBookModel();

    @Override
    public void getChapterContent(String isAutoBuy, String chapterId, String bookId) {
        //模型层开始加载数据
        model.getChapterContent(isAutoBuy, chapterId, bookId, new MVPCallBack<ReadBookLoadNextChapterContentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(ReadBookLoadNextChapterContentBean data) {
                // The whole content bean is handed over as is; any unpacking of it happens in the
                // view.
                if (getView() != null)
                    getView().getChapterContentSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null)
                    getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getDataComplete();
            }
        });
    }
}
