package com.lanlevio.readbook.store;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import stubserver.Store;

/** Steps the store tests share: the store tab, scrolling and pulling lists. */
final class StoreSteps {
    private StoreSteps() {
    }

    /** A fresh store and app state, then the main screen as the splash opens it (on the store tab, Selected first). */
    static MainActivity openStore() {
        AppTestSupport.freshStart();
        return AppTestSupport.main();
    }

    static Store store() {
        return AppTestSupport.server().store();
    }

    /** The list of a store page (fragment_star: a refresh layout around selectedRecyclerView). */
    static RecyclerView list(View root) {
        return root.findViewById(R.id.selectedRecyclerView);
    }

    static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    static void idle() {
        // Runs the main looper's queued tasks so scrolls are laid out and posted callbacks run
        // before rows are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown title row (item_text_more: a title and its "more") with this title, or null. */
    private static View shownTitleRow(RecyclerView list, String title) {
        // Only attached children are checked; rows scrolled off screen are not found here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View text = child.findViewById(R.id.textView);
            if (child.findViewById(R.id.more) != null && text instanceof TextView
                    && title.contentEquals(((TextView) text).getText())) {
                return child;
            }
        }
        return null;
    }

    /** Scrolls the list from the top until the title row with this title is shown. */
    static View titleRow(RecyclerView list, String title) {
        // Starting from the top finds a title even when it lies above the current scroll position.
        list.scrollToPosition(0);
        idle();
        while (true) {
            View row = shownTitleRow(list, title);
            if (row != null) {
                return row;
            }
            // At the end with no match this throws; hasTitleRow relies on that AssertionError.
            if (!list.canScrollVertically(1)) {
                throw new AssertionError("the list shows no title " + title);
            }
            // Each step is half a height, so consecutive views overlap and every row is attached
            // at some step.
            list.scrollBy(0, list.getHeight() / 2);
            idle();
        }
    }

    /** The text of view `id` in the `count` rows right below a title row (the title scrolled to the top). */
    static List<String> below(RecyclerView list, View titleRow, int count, int id) {
        int position = list.getChildAdapterPosition(titleRow);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        idle();
        List<String> texts = new ArrayList<>();
        for (int p = position + 1; p <= position + count; p++) {
            View row = list.getLayoutManager().findViewByPosition(p);
            // A row that is not laid out gives null, so a short section fails the comparison
            // instead of throwing.
            texts.add(row == null ? null : ((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static boolean hasTitleRow(RecyclerView list, String title) {
        try {
            // Scrolls as a side effect. The list is left where the title was found, or at its end.
            titleRow(list, title);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    static void scrollToEnd(RecyclerView list) {
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            idle();
        }
    }

    /**
     * The text of view `id` in every row of a list, in list order, read while scrolling it from the top to the end
     * (rows without that view are left out).
     */
    static List<String> rows(RecyclerView list, int id) {
        list.scrollToPosition(0);
        idle();
        // Keyed by adapter position, rows seen in two overlapping steps are stored once, and
        // values come out in list order.
        Map<Integer, String> byPosition = new TreeMap<>();
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                View v = child.findViewById(id);
                if (v instanceof TextView) {
                    byPosition.put(list.getChildAdapterPosition(child), ((TextView) v).getText().toString());
                }
            }
            if (!list.canScrollVertically(1)) {
                return new ArrayList<>(byPosition.values());
            }
            list.scrollBy(0, list.getHeight() / 2);
            idle();
        }
    }

    /** A finger pulling the list up past its end and letting go: the layout's load-more. */
    static void pullUp(SmartRefreshLayout layout) {
        // Load-more only starts at the end of the list, so the list (the layout's first child) is
        // scrolled there first.
        scrollToEnd((RecyclerView) layout.getChildAt(0));
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger goes down at y 720 and moves to 620, 320 and 20, 16 ms apart. That is 700 px
        // up in 48 ms, with the release at 80 ms.
        float[] ys = {720, 620, 320, 20};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        idle();
    }

    static SmartRefreshLayout refreshLayout(Activity activity) {
        return activity.findViewById(R.id.refreshLayout);
    }

    static int toastCount() {
        return ShadowToast.shownToastCount();
    }

    /** The names of the store's books that pass the test, in the given order. */
    static List<String> names(Predicate<Store.Book> test, Comparator<Store.Book> order) {
        List<Store.Book> books = new ArrayList<>();
        for (Store.Book b : store().books()) {
            if (test.test(b)) {
                books.add(b);
            }
        }
        // List.sort is stable, so books that tie under the order keep the store's order.
        books.sort(order);
        List<String> names = new ArrayList<>();
        for (Store.Book b : books) {
            names.add(b.bookName);
        }
        return names;
    }
}
