// Stand-in for FlycoDialog 1.3 (com.flyco.dialog), which no registry serves: a dialog button's
// click listener.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
