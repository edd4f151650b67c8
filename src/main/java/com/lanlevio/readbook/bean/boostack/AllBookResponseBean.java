package com.lanlevio.readbook.bean.boostack;

import java.util.List;

/**
 * All-books page (AllBookHandler): editor picks, best sellers and recently finished books, each
 * list with its section title.
 */
public class AllBookResponseBean {

    /**
     * Section titles, filled by Gson like the lists; null when the reply leaves them out.
     */
    public String editorName;
    public String sellWellName;
    public String latelyFinishName;

    private List<EditorBean> editor;
    private List<SellWellBean> sellWell;
    private List<LatelyFinishBean> latelyFinish;

    public List<EditorBean> getEditor() {
        return editor;
    }

    public List<SellWellBean> getSellWell() {
        return sellWell;
    }

    public List<LatelyFinishBean> getLatelyFinish() {
        return latelyFinish;
    }

    /**
     * audioId is 0 for a book without an audio edition.
     */
    public static class EditorBean extends BookCardBean {

        public int audioId;
    }

    public static class SellWellBean extends BookRowBean {

        public int audioId;
        private String bookTypeCh;
        private String bookIntroduce;
        /**
         * 0.0 when the reply has no score.
         */
        private double averageScore;

        public String getBookTypeCh() {
            return bookTypeCh;
        }

        public String getBookIntroduce() {
            return bookIntroduce;
        }

        public double getAverageScore() {
            return averageScore;
        }
    }

    public static class LatelyFinishBean extends BookRowBean {

        public int audioId;
    }
}
