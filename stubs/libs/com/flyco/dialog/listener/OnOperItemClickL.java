// Stand-in for FlycoDialog 1.3 (com.flyco.dialog), which no registry serves: the item click
// listener of a list dialog.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
