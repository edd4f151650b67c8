// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview), which no registry serves: told the
// date and time the user confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param v the view the picker was shown for; null when shown without one
     */
    void onTimeSelect(Date date, View v);
}
