/*
 * Binds BookShelfFragment2's view fields and header clicks to a given root view, and is what
 * ButterKnife.bind returns in that fragment's init. The constructor looks up five views, stores
 * them in the target's fields and gives the three header buttons debounced listeners that call
 * target.onViewClick. unbind nulls those fields, removes the listeners and drops target, so it
 * works once per binding.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class BookShelfFragment2_ViewBinding<T extends BookShelfFragment2> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296925;
    private View view2131296417;
    private View view2131296937;

    @UiThread
    public BookShelfFragment2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if source has no such view; castView
        // checks the type.
        view = Utils.findRequiredView(source, R.id.search_bookShelfButton, "field 'searchButton' and method 'onViewClick'");
        target.searchButton = Utils.castView(view, R.id.search_bookShelfButton, "field 'searchButton'", ImageButton.class);
        view2131296925 = view;
        // DebouncingOnClickListener drops a click that arrives too soon after the last one; the
        // other two buttons use the same listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelButton_bookShelf, "field 'cancelButton' and method 'onViewClick'");
        target.cancelButton = Utils.castView(view, R.id.cancelButton_bookShelf, "field 'cancelButton'", TextView.class);
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectAllButton_bookShelf, "field 'selectAllButton' and method 'onViewClick'");
        target.selectAllButton = Utils.castView(view, R.id.selectAllButton_bookShelf, "field 'selectAllButton'", TextView.class);
        view2131296937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These two have no listener, so no view field is kept for them.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBookShelf, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchButton = null;
        target.cancelButton = null;
        target.selectAllButton = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners stops the buttons from holding the fragment through these
        // listeners.
        view2131296925.setOnClickListener(null);
        view2131296925 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296937.setOnClickListener(null);
        view2131296937 = null;

        this.target = null;
    }
}
