package com.lanlevio.readbook.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.listenerinterface.SimpleTextWatcher;

/**
 * Bottom sheet with one text input, a character count and a send button. Subclasses give the
 * layout, the hint, the text it opens with, and what send does with the trimmed text.
 */
public abstract class TextInputFragment extends BottomSheetFragment {
    private EditText editText;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText = view.findViewById(R.id.inputComment);
        final TextView textView = view.findViewById(R.id.commentLength);
        // The watcher is added before the start text is set, so setText fires it and the count
        // shows the opening length.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Counts the untrimmed text: "  hi " shows 5字 but sends "hi".
                textView.setText(s.toString().length() + "字");
            }
        });
        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(editText.getText().toString().trim());
            }
        });
        editText.setHint(getHint());
        String startText = getStartText();
        // A null or empty start text leaves only the hint.
        if (!TextUtils.isEmpty(startText)) {
            editText.setText(startText);
            // Puts the cursor after the last character.
            editText.setSelection(editText.getText().length());
        }
    }

    protected abstract String getHint();

    /** Text shown for editing when the sheet opens; none by default. */
    protected String getStartText() {
        return null;
    }

    /** Called with the trimmed input when send is tapped; dismisses the sheet when it is done. */
    protected abstract void send(String content);

    @Override
    protected float getScreenHeightPercent() {
        // 80% of the screen height, e.g. 1536 px of a 1920 px display.
        return 0.8f;
    }
}
