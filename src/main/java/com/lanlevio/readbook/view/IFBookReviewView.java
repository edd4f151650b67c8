/*
 * Adds no methods to IView; it only names a separate view type.
 */
package com.lanlevio.readbook.view;

import com.core.base.IView;

public interface IFBookReviewView extends IView{
}
