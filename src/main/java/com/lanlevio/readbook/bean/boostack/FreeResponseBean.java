package com.lanlevio.readbook.bean.boostack;

import java.util.List;

/**
 * Free page (FreeHandler): fine-quality, good and nearby book lists with their section titles.
 */
public class FreeResponseBean {

    /**
     * Titles pair with the lists below: fineQualityName with fineQuality, goodBookName with
     * goodBook, nearBookName with nearBook.
     */
    public String fineQualityName;
    public String goodBookName;
    public String nearBookName;

    private List<FineQualityBean> fineQuality;
    private List<GoodBookBean> goodBook;
    private List<NearBookBean> nearBook;

    public List<FineQualityBean> getFineQuality() {
        return fineQuality;
    }

    public List<GoodBookBean> getGoodBook() {
        return goodBook;
    }

    public List<NearBookBean> getNearBook() {
        return nearBook;
    }

    /**
     * audioId is 0 for a book without an audio edition.
     */
    public static class FineQualityBean extends BookRowBean {

        public int audioId;
    }

    /**
     * Same shape as FineQualityBean; an audioId left out of the reply stays 0.
     */
    public static class GoodBookBean extends BookRowBean {

        public int audioId;
    }

    public static class NearBookBean extends BookRowBean {

        public int audioId;
    }
}
