package com.lanlevio.readbook.utils;

import android.view.View;
import android.widget.TextView;

import com.lanlevio.readbook.R;

/**
 * The comment rows' three-line fold: a comment is bound whole with its "open" toggle hidden, and once laid out, one of
 * more than three lines is capped at three and shows the toggle.
 */
public class CommentFoldUtils {

    public static void fold(final TextView content, final TextView open) {
        // Resetting first stops a view that last showed a long comment from keeping its three-line
        // cap, toggle or label.
        open.setText(open.getContext().getString(R.string.open2));
        content.setMaxLines(Integer.MAX_VALUE);
        open.setVisibility(View.GONE);
        // getLineCount is 0 until the text is laid out; posting runs the check after the pending
        // layout.
        content.post(new Runnable() {
            @Override
            public void run() {
                // Exactly three lines stays uncapped with no toggle.
                if (content.getLineCount() > 3) {
                    content.setMaxLines(3);
                    open.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
