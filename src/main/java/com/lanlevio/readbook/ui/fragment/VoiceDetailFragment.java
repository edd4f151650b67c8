/*
 * Shows the long HTML introduction of the audio item held by the hosting VoiceCoverActivity, in a
 * one-row list whose only row is a WebView. onAttach keeps the host. onCreateView inflates the
 * RecyclerView. onViewCreated reads the bean from the host and installs the adapter, which loads
 * the HTML when the row is bound. The host must be a VoiceCoverActivity whose bean, including its
 * audio part, is ready by onViewCreated.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;

public class VoiceDetailFragment extends Fragment {
    private VoiceCoverActivity mContext;

    private VoiceCoverBean mVoiceCoverBean;
    private RecyclerView mRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means any host other than VoiceCoverActivity fails on attach; the host is the
        // only source of the bean.
        mContext = (VoiceCoverActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (VoiceCoverActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_norefresh2, null);
        // Kept in a field because onViewCreated sets its layout manager and adapter.
        mRecyclerView = view.findViewById(R.id.id_stickynavlayout_innerscrollview);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter dereferences this bean's audio field when it binds, so the bean must not be
        // null here.
        mVoiceCoverBean = mContext.getVoiceCoverBean();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new VoiceDetailAdapter());
    }

    class VoiceDetailAdapter extends RecyclerView.Adapter<VoiceDetailViewHolder> {

        @NonNull
        @Override
        public VoiceDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_webview, null));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceDetailViewHolder holder, int position) {

            // Adds an inline style to each img tag so images shrink to the WebView's width and
            // keep their aspect ratio; the result is written back into the bean.
            if (mVoiceCoverBean.audio.longIntroduce != null)
                mVoiceCoverBean.audio.longIntroduce = mVoiceCoverBean.audio.longIntroduce.replace("<img",
                        "<img style='max-width:100%;height:auto'");
            // With a null base URL, WebView resolves relative links against about:blank, so only
            // absolute image and link URLs load.
            holder.webView.loadDataWithBaseURL(null, mVoiceCoverBean.audio.longIntroduce+"",
                    "text/html", "utf-8", null);

            holder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        @Override
        public int getItemCount() {
            // Always one row: the whole introduction sits in a single WebView.
            return 1;
        }
    }

    class VoiceDetailViewHolder extends RecyclerView.ViewHolder {
        WebView webView;

        public VoiceDetailViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webView);
        }
    }


}
