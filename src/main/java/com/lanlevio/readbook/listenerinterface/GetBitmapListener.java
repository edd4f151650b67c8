/*
 * Callbacks for a bitmap load: onPre, and onComplete carrying the resulting Bitmap.
 */
package com.lanlevio.readbook.listenerinterface;

import android.graphics.Bitmap;

public interface GetBitmapListener {
	void onPre();

	void onComplete(Bitmap bitmap);
}
