package com.lanlevio.readbook.bean.boostack;

/**
 * Selected-channel content. Holds the entry shapes the Selected screens read; so far only the
 * small feature slot, which SelectedContentBean lists.
 */
public class ChoicenessBean {

    public static class SmallKindsBean {

        private String remark;
        private String commendDepict;
        private String cover;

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
}
