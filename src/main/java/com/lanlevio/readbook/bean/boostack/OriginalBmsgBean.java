/*
 * Page payload of several book sections: one single editorUnder object and eight lists, four of
 * which (todayUpdate, editor, duJia, monthBang) carry a matching Name String. The icon and
 * commendKinds entries reuse types from the parent bean package, while the rest are static classes
 * declared here. Ids are not uniform: bookId is an int in TodayUpdateBean and MonthBangBean but a
 * String elsewhere, so joining sections by book means converting one side.
 */
package com.lanlevio.readbook.bean.boostack;

import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.bean.IconBean;

import java.util.List;

public class OriginalBmsgBean {

    /**
     * Means the nested BannerBean at the end of this class, which shadows the top-level BannerBean
     * of the package.
     */
    public List<BannerBean> banner;
    public List<IconBean> icon;
    public EditorUnderBean editorUnder;
    public String todayUpdateName;
    public List<TodayUpdateBean> todayUpdate;
    public String editorName;
    public List<EditorBean> editor;
    public String duJiaName;
    public List<DuJiaBean> duJia;
    public String monthBangName;
    public List<MonthBangBean> monthBang;
    public List<ChoiceBean.CommendKindsBean> commendKinds;
    public List<SmallKindsBean> smallKinds;




    public static class EditorUnderBean {
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendDepict;
        public String remark;
        public String bookAuthor;
        public String commendHref;
        public String longIntroduce;
        public String shortIntroduce;
        public int type;
        public String bookId;
        public String bookName;
        public String bookTypeCh;
    }

    public static class TodayUpdateBean {
        public int articleId;
        public String cover;
        public String articleName;
        public String showTime;
        public String bookAuthor;
        public int bookId;
        /**
         * audioId is an int, so left unset it stays 0, never null.
         */
        public int audioId;
        public String bookName;
    }

    public static class EditorBean {

        public int audioId;
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendDepict;
        public String remark;
        public String bookAuthor;
        public String commendHref;
        public String longIntroduce;
        public String shortIntroduce;
        public String bookId;
        public String bookName;
        public String bookTypeCh;
    }

    public static class DuJiaBean {
        public int audioId;
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendDepict;
        public String remark;
        public String bookAuthor;
        public String commendHref;
        public String longIntroduce;
        public String shortIntroduce;
        public String bookId;
        public String bookName;
        public String bookTypeCh;
    }

    public static class MonthBangBean {
        public int audioId;
        public String cover;
        public String bookAuthor;
        public int bookId;
        public String bookName;
        /**
         * clickNum is an int here but a String in MoviesBean.BangBean, so shared ranking code
         * cannot read both the same way.
         */
        public int clickNum;
        public String bookIntroduce;
        public String bookTypeCh;
    }

    public static class SmallKindsBean {
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendDepict;
        public String remark;
        public String bookAuthor;
        public String commendHref;
        public String longIntroduce;
        public String shortIntroduce;
        public String bookId;
        public String bookName;
        public String bookTypeCh;
        public int type;
    }

    public static class BannerBean {
        public String commendDepict;
        public int type;
        public String cover;
        public String bookId;
        public String commendHref;
    }
}
