package com.lanlevio.readbook.base;

import com.core.base.IPresenter;
import com.core.base.IView;

/**
 * BaseActivity with a presenter: created and attached in init(), so it is ready in the
 * subclass's init(Bundle) and process(Bundle), and detached in onDestroy.
 */
public abstract class MVPBaseActivity<P extends IPresenter, V extends IView> extends BaseActivity {

    private P mPresenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * A screen without a presenter returns null from createPresenter; it is then not attached.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        // Subclasses overriding init() must call super.init() to get a presenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // V erases to IView, so the activity must implement IView or this call throws
            // ClassCastException.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView(false);
        }
    }
}
