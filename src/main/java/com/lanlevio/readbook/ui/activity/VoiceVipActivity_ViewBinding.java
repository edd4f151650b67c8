/*
 * Connects VoiceVipActivity's view fields and click handler to a view tree, and undoes both in
 * unbind. The constructor looks up each view by id, assigns the activity's fields, and routes
 * every clickable view to target.onViewClick through a debouncing listener. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind may run only once: it
 * nulls the activity's fields, clears every listener, then drops the target.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

/**
 * Holds the activity until unbind; the view fields exist only so their listeners can be cleared
 * there.
 */
public class VoiceVipActivity_ViewBinding<T extends VoiceVipActivity> implements
        Unbinder {
    protected T target;

    private View view2131296360;

    private View view2131296982;

    private View view2131296473;

    private View view2131296507;

    private View view2131296856;

    private View view2131296855;

    private View view2131297295;

    @UiThread
    public VoiceVipActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // back and luckLL are both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296360 = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // These views are only fields and get no listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.cardRecyclerView, "field 'cardRecyclerView'", RecyclerView.class);
        target.changTingVipTextView = Utils.findRequiredViewAsType(source, R.id.changTingVipTextView, "field 'changTingVipTextView'", TextView.class);
        target.activeTextView = Utils.findRequiredViewAsType(source, R.id.activeTextView, "field 'activeTextView'", TextView.class);
        target.saveTextView = Utils.findRequiredViewAsType(source, R.id.saveTextView, "field 'saveTextView'", TextView.class);
        target.appAd = Utils.findRequiredViewAsType(source, R.id.appAd, "field 'appAd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.luckLL, "field 'luckLL' and method 'onViewClick'");
        target.luckLL = Utils.castView(view, R.id.luckLL, "field 'luckLL'", LinearLayout.class);
        view2131296856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The remaining views get only a listener; they are kept here for unbind and not on the
        // activity.
        view = Utils.findRequiredView(source, R.id.payVoiceVipRecorder, "method 'onViewClick'");
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.centerTitle, "method 'onViewClick'");
        view2131296473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeLuck, "method 'onViewClick'");
        view2131296507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.luck, "method 'onViewClick'");
        view2131296855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiaoKuan, "method 'onViewClick'");
        view2131297295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the activity's view fields so it no longer refers to these views.
        target.back = null;
        target.recyclerView = null;
        target.cardRecyclerView = null;
        target.changTingVipTextView = null;
        target.activeTextView = null;
        target.saveTextView = null;
        target.appAd = null;
        target.luckLL = null;

        // Each listener is removed so the views stop calling back into the activity.
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296982.setOnClickListener(null);
        view2131296982 = null;
        view2131296855.setOnClickListener(null);
        view2131296855 = null;
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
        view2131297295.setOnClickListener(null);
        view2131297295 = null;
        this.target = null;
    }
}
