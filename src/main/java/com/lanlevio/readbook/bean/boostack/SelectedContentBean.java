package com.lanlevio.readbook.bean.boostack;

import java.util.List;

/**
 * Content of the old Selected channel (JingXuanHandler): the small feature slots shown one large
 * plus two.
 */
public class SelectedContentBean {

    /**
     * The elements are ChoicenessBean.SmallKindsBean, which carry no tap target.
     */
    private List<ChoicenessBean.SmallKindsBean> smallKinds;

    public List<ChoicenessBean.SmallKindsBean> getSmallKinds() {
        return smallKinds;
    }
}
