package com.core.base;

/**
 * BaseFragment with a presenter. BaseFragment runs init() first in onViewCreated, so the presenter
 * is created and attached there, before init(View), process() and lazyLoad(); it is detached when
 * the view goes.
 */
public abstract class MVPBaseFragment<P extends IPresenter, V extends IView> extends BaseFragment {

    private P mPresenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        mPresenter = createPresenter();
        // The cast is unchecked, so the subclass itself must implement V.
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onViewCreated creates a fresh presenter, so this one is never reused.
        mPresenter.detachView(false);
    }
}
