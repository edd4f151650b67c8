// Stand-in for the QQ open SDK 3.x (com.tencent.tauth), which no registry serves: the listener of
// a QQ request's outcome.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
