/*
 * View contract for the book rack screen: set up its list, enter or leave edit mode, and show the
 * selected count.
 */
package com.lanlevio.readbook.view;

import com.core.base.IView;

public interface IFBookRackView extends IView {

    /**
     * 初始化RecyclerView
     */
    void initRecyclerView();

    /**
     * 编辑模式
     */
    void intoEditModeForBookRackFragment();

    /**
     * 退出编辑模式
     */
    void exitEditModeForBookRackFragment();

    /**
     * 修改Item的选中数量
     * @param count
     */
    void updateSelectItemCount(int count);
}
