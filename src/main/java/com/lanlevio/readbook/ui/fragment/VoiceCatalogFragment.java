/*
 * Shows the episode catalog of the audio item held by the hosting VoiceCoverActivity as a list
 * with a sort header row. onAttach casts the host into mContext, and onViewCreated reads the bean
 * from it and builds the adapter only when the bean and its catalog exist. The adapter's header
 * click handler flips the fragment's isNormalSort flag and reverses the bean's list in place,
 * while entry rows use the shared date format. onResume rebinds every row so the title of the
 * chapter MyApp is playing is recoloured after the user returns.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.view.ColorDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class VoiceCatalogFragment extends Fragment {
    private RecyclerView recyclerView;
    private VoiceCatalogAdapter mVoiceCatalogAdapter;
    private VoiceCoverBean mVoiceCoverBean;
    /**
     * Set in both onAttach overloads; the cast throws ClassCastException if the fragment is hosted
     * by any other activity.
     */
    private VoiceCoverActivity mContext;
    private SimpleDateFormat simpleDateFormat;
    /**
     * True while the catalog is in the order it was delivered in; it is flipped on each header tap
     * and only drives which sort label is highlighted.
     */
    private boolean isNormalSort = true;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until onViewCreated found a catalog, so the refresh is skipped in
        // that case.
        if(mVoiceCatalogAdapter != null) {
            mVoiceCatalogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (VoiceCoverActivity) context;
    }

    /**
     * Sets mContext with the same cast as the Context overload, so whichever callback the
     * framework calls, the host is stored.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (VoiceCoverActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(mContext).inflate(R.layout.item_recycler_norefresh2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Entry rows format each catalog updateTime with this pattern, for example as 2020-01-31
        // style dates.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        recyclerView = v.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mVoiceCoverBean = mContext.getVoiceCoverBean();
        recyclerView.setBackgroundColor(Color.WHITE);
        // Adds 15dp of padding on the left and right only, converted to pixels for the current
        // screen.
        recyclerView.setPadding(ScreenUtils.convertDpToPixelInt(mContext,15),0,ScreenUtils.convertDpToPixelInt(mContext,15),0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(ColorDividerItemDecoration.createVertical(mContext,getResources().getColor(R.color.c_F2F2F2),2));
        // Without a bean or catalog no adapter is set, so the list stays empty and onResume does
        // nothing.
        if(mVoiceCoverBean != null && mVoiceCoverBean.catalog != null) {
            mVoiceCatalogAdapter = new VoiceCatalogAdapter(mVoiceCoverBean.catalog);
            recyclerView.setAdapter(mVoiceCatalogAdapter);
        }

    }

    /**
     * Maps adapter positions onto the catalog with one extra row in front: position 0 is the sort
     * header and position p shows mList.get(p - 1). With three entries there are four rows, and
     * position 3 shows entry index 2.
     */
    class VoiceCatalogAdapter extends RecyclerView.Adapter<VoiceCatalogViewHolder> {
        List<VoiceCoverBean.CatalogBean> mList;

        public VoiceCatalogAdapter(List<VoiceCoverBean.CatalogBean> list) {
            // Keeps the bean's own list rather than a copy, so the reversal below also reorders
            // the catalog held by the activity's bean.
            mList = list;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row gets view type 0, which onCreateViewHolder inflates with the
            // sort-header layout.
            if(position == 0) {
                return 0;
            }else {
                return 1;
            }
        }

        @NonNull
        @Override
        public VoiceCatalogViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
            if(viewType == 0){
                return new VoiceCatalogViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_cover_catalog_sort,p,false));
            }
            return new VoiceCatalogViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_cover_catalog,p,false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceCatalogViewHolder h, int position) {
            if(position == 0) {
                // Shows the entry count, so it stays the same whichever way the list is sorted.
                h.lastChapter.setText("更新至"+mList.size()+"集");
                h.sortLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sortText and sortText2 mark the two orders; the one drawn in the darker
                        // colour is the active order after this tap.
                        if(isNormalSort) {
                            h.sortText.setTextColor(getResources().getColor(R.color.c_999999));
                            h.sortText2.setTextColor(getResources().getColor(R.color.c_333333));
                        }else{
                            h.sortText.setTextColor(getResources().getColor(R.color.c_333333));
                            h.sortText2.setTextColor(getResources().getColor(R.color.c_999999));
                        }
                        isNormalSort = !isNormalSort;
                        // Reversing in place and then refreshing all rows rebinds every entry; the
                        // header stays first because it is not an element of mList.
                        Collections.reverse(mList);
                        notifyDataSetChanged();
                    }
                });
                // Only the value "Y" shows the audio notice. INVISIBLE hides it but keeps its
                // space in the header.
                if (mVoiceCoverBean.audio.isSpecial.equals("Y")) {
                    h.audioToast.setVisibility(View.VISIBLE);
                }else {
                    h.audioToast.setVisibility(View.INVISIBLE);
                }
            }else if(position == mList.size() +1){
                h.audioPlayCount.setVisibility(View.INVISIBLE);
                h.audioTime.setVisibility(View.INVISIBLE);
                h.isFree.setVisibility(View.INVISIBLE);
            }else {
                // Entry rows are offset by one because of the header row.
                final VoiceCoverBean.CatalogBean catalogBean = mList.get(position - 1);

                h.audioName.setText(catalogBean.articleName);
                h.audioTime.setText(simpleDateFormat.format(catalogBean.updateTime));
                h.audioPlayCount.setText(catalogBean.playNum+"次");
                h.audioDuration.setText(catalogBean.showTime);
                // A lock value of 1 always hides the badge; any other value shows it only when
                // vipName is non-empty, with vipName as its text.
                if(catalogBean.isLock == 1) {
                    h.isFree.setVisibility(View.INVISIBLE);

                }else{
                    if(TextUtils.isEmpty(catalogBean.vipName)){
                        h.isFree.setVisibility(View.INVISIBLE);
                    }else {
                        h.isFree.setVisibility(View.VISIBLE);
                        h.isFree.setText(""+catalogBean.vipName);
                    }

                }


                h.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only lock value 2 needs a login; when the helper reports no login, it
                        // returns false and the player is not opened.
                        if(catalogBean.isLock == 2) {
                            if(!AppUtils.isLoginWithOpenLoginActivity(mContext)) {
                                return;
                            }
                        }
                        // The chapter id is passed as a string, the same form MyApp.chapterId is
                        // compared in below.
                        PlayActivity2.startMe(mContext,""+catalogBean.chapterId);
                    }
                });
                // A chapter's title is recoloured only while MyApp's player exists and is playing:
                // it turns purple when MyApp.chapterId equals this entry's id and dark grey
                // otherwise.
                if(MyApp.mediaPlayer != null) {
                    if (MyApp.mediaPlayer.isPlaying()) {
                        if (MyApp.chapterId !=null && MyApp.chapterId.equals("" + catalogBean.chapterId)) {
                            h.audioName.setTextColor(getResources().getColor(R.color.c_bd84ef));
                        }else {
                            h.audioName.setTextColor(getResources().getColor(R.color.c_333333));
                        }
                    }
                }

            }
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows, not even the header; otherwise there is one header row
            // plus one row per entry.
            return mList == null ? 0 : mList.size() +1;
        }
    }

    /**
     * One holder class serves both layouts, so the lookups of views that a layout does not contain
     * leave those fields null; the header binds only lastChapter, audioToast and the sort views.
     */
    class VoiceCatalogViewHolder extends RecyclerView.ViewHolder {
        TextView audioName;
        TextView audioTime;
        TextView audioPlayCount;
        TextView audioDuration;
        TextView isFree;
        TextView lastChapter;
        TextView audioToast;
        ConstraintLayout rootView;
        LinearLayout sortLL;
        TextView sortText;
        TextView sortText2;

        public VoiceCatalogViewHolder(View v) {
            super(v);
            audioName = v.findViewById(R.id.audioName);
            audioTime = v.findViewById(R.id.audioTime);
            audioPlayCount = v.findViewById(R.id.audioPlayCount);
            audioDuration = v.findViewById(R.id.audioDuration);
            isFree = v.findViewById(R.id.isFree);
            rootView = v.findViewById(R.id.rootView);
            lastChapter = v.findViewById(R.id.lastChapter);
            audioToast = v.findViewById(R.id.audioToast);
            sortText = v.findViewById(R.id.sortText);
            sortText2 = v.findViewById(R.id.sortText2);
            sortLL = v.findViewById(R.id.sortLL);
        }
    }
}
