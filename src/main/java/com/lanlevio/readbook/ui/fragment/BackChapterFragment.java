/*
 * Shows the item_text layout: the context saved in onAttach is used by onCreateView to inflate
 * that layout, sized against the container but not added to it.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevio.readbook.R;

public class BackChapterFragment extends Fragment {

    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it twice.
        return LayoutInflater.from(mContext).inflate(R.layout.item_text, container, false);
    }
}
