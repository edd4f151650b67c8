/*
 * MVP contract for creating a work. getNewWorkData loads the form's data for a customer and hands
 * a NewWorkBean to the View, and getNewWorkCommit sends the filled form. Each Model method repeats
 * the Presenter method's parameters in order and adds the MVPCallBack last.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.NewWorkBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * 新建作品: loads the form data for a new work and commits it.
 */
public interface NewWorkContract {

    interface View extends IViewWithRequest {
        void getNewWorkDataSuccess(NewWorkBean bean);

        /**
         * Takes no argument although the Model's commit callback is typed NewWorkBean, so the
         * commit result does not reach the View through this contract.
         */
        void getNewWorkCommitSuccess();
    }

    interface Presenter<V> extends IPresenter<V> {
        void getNewWorkData(String customerId);

        /**
         * All eighteen values are Strings sent in this order.
         */
        void getNewWorkCommit(String bookName, String authorId, String bookAuthor, String editor,
                              String bookType, String maleRole, String femaleRole, String maleCharacter,
                              String femaleCharacter, String bookTag, String time, String boy, String girl,
                              String yujiWordNum, String bookIntroduce, String shortIntroduce,
                              String story, String personage);
    }

    interface Model {
        void getNewWorkData(String customerId, MVPCallBack<NewWorkBean> callBack);

        /**
         * With eighteen Strings in a row, swapped arguments still compile, so calls must match
         * this order exactly.
         */
        void getNewWorkCommit(String bookName, String authorId, String bookAuthor, String editor,
                              String bookType, String maleRole, String femaleRole, String maleCharacter,
                              String femaleCharacter, String bookTag, String time, String boy, String girl,
                              String yujiWordNum, String bookIntroduce, String shortIntroduce,
                              String story, String personage, MVPCallBack<NewWorkBean> callBack);
    }
}
