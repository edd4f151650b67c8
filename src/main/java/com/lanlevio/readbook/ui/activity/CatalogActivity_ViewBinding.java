/*
 * Wires a CatalogActivity's views to its fields and click handlers: the constructor looks up each
 * required view in the source hierarchy, casts it and stores it on the target, and routes
 * debounced clicks from the title chapter row and the back button to onViewClick. unbind undoes
 * this by clearing the target's fields, detaching both listeners and dropping the target, so it
 * can succeed only once.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Class for binding View and Control
 *
 * @description Class for binding View and Control
 */
public class CatalogActivity_ViewBinding<T extends CatalogActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listener after the target's titleChapter field has
     * been nulled.
     */
    private View titleChapterView;
    private View backView;

    @UiThread
    public CatalogActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is absent or has
        // another type, so the layout must contain every view looked up here.
        target.mChapterRangeText = Utils.findRequiredViewAsType(source, R.id.chapterRangeText,
                "field 'mChapterRangeText'", TextView.class);
        target.bookStatus = Utils.findRequiredViewAsType(source, R.id.bookStatus, "field 'bookStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleChapter, "field 'titleChapter' and method 'onViewClick'");
        target.titleChapter = Utils.castView(view, R.id.titleChapter, "field 'titleChapter'", RelativeLayout.class);
        titleChapterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout,
                "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
                ViewPager.class);
        // The back view is not stored on the target; only its listener is attached, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind call ends here because the first one cleared the target reference as
            // its last step.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mChapterRangeText = null;
        target.bookStatus = null;
        target.titleChapter = null;
        target.slidingTabLayout = null;
        target.viewPager = null;

        titleChapterView.setOnClickListener(null);
        titleChapterView = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
