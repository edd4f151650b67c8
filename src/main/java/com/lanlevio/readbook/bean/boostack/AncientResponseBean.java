package com.lanlevio.readbook.bean.boostack;

import java.util.List;

/**
 * Ancient-style channel (OlderHandler): banners, three small feature slots, and the master,
 * editor and popular lists with their section titles.
 */
public class AncientResponseBean {

    /**
     * The three titles head the lists below in pairs: dashenName with getDashen(), editorName with
     * getEditor(), weightName with getWeight().
     */
    public List<BannerContentBean> banner;
    public String dashenName;
    public String editorName;
    public String weightName;

    /**
     * The getters hand back the stored lists themselves, not copies; a list never assigned stays
     * null.
     */
    private List<SmallKindsBean> smallKinds;
    private List<DashenBean> dashen;
    private List<EditorBean> editor;
    private List<WeightBean> weight;

    public List<SmallKindsBean> getSmallKinds() {
        return smallKinds;
    }

    public List<DashenBean> getDashen() {
        return dashen;
    }

    public List<EditorBean> getEditor() {
        return editor;
    }

    public List<WeightBean> getWeight() {
        return weight;
    }

    /**
     * A feature slot; type and commendHref say where a tap leads (see
     * BannerUtils.bannerClickJump).
     */
    public static class SmallKindsBean {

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
     * audioId is 0 for a book without an audio edition.
     */
    public static class DashenBean extends BookRowBean {

        public int audioId;
    }

    public static class EditorBean extends BookCardBean {

        /**
         * audioId is an int, so a reply that leaves it out gives 0.
         */
        public int audioId;
    }

    /**
     * Adds no field of its own; it has exactly the BookCardBean shape.
     */
    public static class WeightBean extends BookCardBean {
    }
}
