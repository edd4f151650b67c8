/*
 * Reports a list item click with its view, position, attached object and a whereClick code.
 */
package com.lanlevio.readbook.listenerinterface;

import android.view.View;

public interface RcvItemClickListener {
	void onRcvItemClick(View view, int position, Object obj, int whereClick);
}
