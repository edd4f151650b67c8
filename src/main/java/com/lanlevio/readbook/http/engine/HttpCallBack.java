/*
 * Receives a request's lifecycle from HttpEngine: requestPre, then the success data or an error,
 * then requestComplete.
 */
package com.lanlevio.readbook.http.engine;

public interface HttpCallBack {
	void requestPre();
	void requestSuccess(String data);
	void requestError(Throwable throwable);
	void requestComplete();
}
