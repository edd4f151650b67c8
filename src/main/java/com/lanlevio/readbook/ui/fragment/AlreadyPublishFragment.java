/*
 * Shows a fixed item_text layout: onAttach keeps the host context, and onCreateView inflates the
 * layout through that context for the given container without attaching it.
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

/**
 * 已发布
 */

public class AlreadyPublishFragment extends Fragment {

    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored because onCreateView inflates through this context instead of the inflater it is
        // handed.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_text, container, false);
    }
}
