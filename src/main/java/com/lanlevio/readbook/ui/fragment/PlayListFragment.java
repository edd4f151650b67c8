/*
 * Shows the host player's chapter catalog as a dialog anchored to the bottom of the screen and
 * lets the user pick a chapter to play. The host must be PlayActivity2. onCreateView reads the
 * host's PlayBean, marks the chapter whose id matches the current audio, and binds the catalog to
 * the list. Tapping a row dismisses the dialog and passes the row's position back through
 * switchAudio. onStart sizes the window each time the dialog is shown, and refreshData lets the
 * host re-bind the rows later.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.PlayBean;
import com.lanlevio.readbook.ui.activity.PlayActivity2;

import java.text.SimpleDateFormat;
import java.util.List;

public class PlayListFragment extends DialogFragment {
    private RecyclerView recyclerView;
    /**
     * Host activity, stored by both onAttach overloads; the casts throw ClassCastException for any
     * other host.
     */
    private PlayActivity2 mContext;
    private VoiceCatalogAdapter mVoiceCatalogAdapter;
    private PlayBean mPlayBean;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Catalog index of the highlighted row; it stays at 0 when no chapter matches the current
     * audio.
     */
    private int currentPlayPosition;
    /**
     * Both overloads store the host, because older platform versions call only the Activity
     * variant.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (PlayActivity2) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (PlayActivity2) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title and anchors the window at the bottom centre before the content is
        // inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(attributes);
        View rootView = inflater.inflate(R.layout.fragment_play_list, container);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mPlayBean = mContext.getPlayBean();
        // Compares the playing audio's artId with each chapterId turned into a string, and the
        // first match wins; catalog and audio must be non-null here.
        for (int i = 0; i < mPlayBean.catalog.size(); i++) {
            if (mPlayBean.audio.artId.equals(""+mPlayBean.catalog.get(i).chapterId)){
                currentPlayPosition=i;
                break;
            }
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mVoiceCatalogAdapter = new VoiceCatalogAdapter(mPlayBean.catalog);
        recyclerView.setAdapter(mVoiceCatalogAdapter);
        return rootView;
    }

    /**
     * Re-binds every row, for example to move the highlight; it does nothing before onCreateView
     * has built the adapter.
     */
    public void refreshData() {
        if (mVoiceCatalogAdapter != null) {
            mVoiceCatalogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog height is 60% of the screen height, truncated: 1920 px gives 1152. This runs
        // in onStart, so the size is applied again each time the dialog is shown.
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        getDialog().setCanceledOnTouchOutside(true);
    }

    class VoiceCatalogAdapter extends RecyclerView.Adapter<VoiceCatalogViewHolder> {

        List<PlayBean.CatalogBean> mList;

        public VoiceCatalogAdapter(List<PlayBean.CatalogBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public VoiceCatalogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceCatalogViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_cover_catalog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceCatalogViewHolder holder, final int position) {
            PlayBean.CatalogBean catalogBean = mList.get(position);
            holder.audioName.setText(catalogBean.articleName);
            holder.audioTime.setText(simpleDateFormat.format(catalogBean.updateTime));
            holder.audioPlayCount.setText("" + catalogBean.playNum);
            holder.audioDuration.setText(catalogBean.showTime);
            // Locked chapters (isLock equal to 1) hide the isFree label with INVISIBLE, which
            // keeps its space in the row; any other value shows it.
            if (catalogBean.isLock == 1) {
                holder.isFree.setVisibility(View.INVISIBLE);
            } else {
                holder.isFree.setVisibility(View.VISIBLE);
            }
            // Records the tapped row, dismisses the dialog, then asks the host to play that
            // catalog position.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPlayPosition = position;
                    dismiss();
                    mContext.switchAudio(position);
                }
            });
            // Only the row at currentPlayPosition gets the highlight colour. Every other row is
            // set back to c_666666, because recycled rows may still carry the highlight.
            if (position==currentPlayPosition){
                holder.audioName.setTextColor(getResources().getColor(R.color.c_bd84ef));
            }else {
                holder.audioName.setTextColor(getResources().getColor(R.color.c_666666));
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Finds the row views once; rootView receives the click listener set in onBindViewHolder.
     */
    class VoiceCatalogViewHolder extends RecyclerView.ViewHolder {
        TextView audioName;
        TextView audioTime;
        TextView audioPlayCount;
        TextView audioDuration;
        TextView isFree;
        ConstraintLayout rootView;

        public VoiceCatalogViewHolder(View itemView) {
            super(itemView);

            audioName =  itemView.findViewById(R.id.audioName);
            audioTime = itemView.findViewById(R.id.audioTime);
            // audioPlayCount and audioDuration each use their own view id.
            audioPlayCount = itemView.findViewById(R.id.audioPlayCount);
            audioDuration = itemView.findViewById(R.id.audioDuration);
            isFree = itemView.findViewById(R.id.isFree);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }
}
