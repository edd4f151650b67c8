/*
 * Receives one of three share outcomes: a response object, a UiError, or cancellation.
 */
package com.lanlevio.readbook.listenerinterface;

import com.tencent.tauth.UiError;

public interface QQShareResultCallBack {
	void onComplete(Object response);
	void onError(UiError uiError);
	void onCancel();
}
