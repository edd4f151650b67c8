/*
 * View contract for receiving the hot-search list and the history list to show.
 */
package com.lanlevio.readbook.view;

import com.core.base.IView;

import java.util.List;

public interface ISearchView extends IView {
    /**
     * 设置搜索数据
     */
    void setSearchData(List<String> hotsearchList, List<String> mHistoryDataList);
}
