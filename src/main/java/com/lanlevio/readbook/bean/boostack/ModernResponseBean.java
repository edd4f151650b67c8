package com.lanlevio.readbook.bean.boostack;

import java.util.List;

/**
 * Modern-style channel (ModernHandler): banners, small feature slots, one information banner, and
 * the master, points-works and editor lists with their section titles.
 */
public class ModernResponseBean {

    /**
     * Titles pair with lists: dashenName with dashen, integralWorksName with integralWorks,
     * editorName with editor.
     */
    public List<BannerContentBean> banner;
    public String dashenName;
    public String integralWorksName;
    public String editorName;

    private List<SmallKindsBean> smallKinds;
    private List<DashenBean> dashen;
    private List<IntegralWorksBean> integralWorks;
    private List<EditorBean> editor;

    public List<SmallKindsBean> getSmallKinds() {
        return smallKinds;
    }

    public List<DashenBean> getDashen() {
        return dashen;
    }

    public List<IntegralWorksBean> getIntegralWorks() {
        return integralWorks;
    }

    public List<EditorBean> getEditor() {
        return editor;
    }

    /**
     * A single object, not a list; if never assigned it stays null, so a reader checks it before
     * routing a tap.
     */
    private InformationBean information;

    public InformationBean getInformation() {
        return information;
    }

    /**
     * A feature slot; type and commendHref say where a tap leads (see
     * BannerUtils.bannerClickJump).
     */
    public static class SmallKindsBean {

        /**
         * type and commendHref are public and read directly; the other fields go through getters.
         */
        public int type;
        public String commendHref;
        private String bookId;
        private String remark;
        private String commendDepict;
        private String cover;

        public String getBookId() {
            return bookId;
        }

        public String getRemark() {
            return remark;
        }

        public String getCommendDepict() {
            return commendDepict;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * The single banner image under the lists; a tap is routed like a feature slot.
     */
    public static class InformationBean {

        public int type;
        public String commendHref;
        /**
         * Only the information banner carries chapterId; it is public, while bookId goes through a
         * getter.
         */
        public String chapterId;
        private String bookId;
        private String commendDepict;
        private String cover;

        public String getBookId() {
            return bookId;
        }

        public String getCommendDepict() {
            return commendDepict;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * audioId is 0 for a book without an audio edition.
     */
    public static class DashenBean extends BookRowBean {

        public int audioId;
    }

    /**
     * An audioId left out of the reply stays 0.
     */
    public static class IntegralWorksBean extends BookRowBean {

        public int audioId;
    }

    /**
     * Unlike AncientResponseBean.EditorBean, this extends BookRowBean, so it has no category,
     * editor line or score.
     */
    public static class EditorBean extends BookRowBean {

        public int audioId;
    }
}
