/*
 * View contract for receiving channel titles, ids and a type array.
 */
package com.lanlevio.readbook.view;

import com.core.base.IView;

import java.util.List;

public interface IFBookStackView extends IView {

    void setChannelData(List<String> titleList, List<String> idList, String[] typeArray);
}
