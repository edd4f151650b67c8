/*
 * Defines MVP roles for loading one chapter's content by book, session and chapter id. The Model
 * returns a ReadBookLoadNextChapterContentBean through an MVPCallBack, and the View receives it in
 * getChapterContentSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterContentBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ReadBookContract {

	interface Model {
		void getChapterContent(String bookId, String sessionId, String chapterId, MVPCallBack<ReadBookLoadNextChapterContentBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getChapterContentSuccess(ReadBookLoadNextChapterContentBean chapterContentBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getChapterContent(String bookId, String sessionId, String chapterId);
	}

}
