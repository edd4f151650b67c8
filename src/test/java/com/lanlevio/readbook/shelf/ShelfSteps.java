package com.lanlevio.readbook.shelf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.MainActivity;

import org.robolectric.Shadows;

/** Steps the shelf and task tests share. */
final class ShelfSteps {
    private ShelfSteps() {
    }

    /** The main screen (as the splash opens it) with the shelf tab tapped. */
    static MainActivity openShelf() {
        MainActivity main = AppTestSupport.start(new Intent(AppTestSupport.context(), MainActivity.class));
        tap(main.findViewById(R.id.rl_bookrack));
        return main;
    }

    /** A tap, then the main looper's queued work (ButterKnife's listeners ignore clicks until it re-enables them). */
    static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The shown view whose text is `text`, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The enclosing view with the given id of the shown text (a list cell's root). */
    static View cell(View root, String text, int cellId) {
        View v = find(root, text);
        while (v != null && v.getId() != cellId) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no cell shows " + text);
        }
        return v;
    }
}
