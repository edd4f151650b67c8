/*
 * Shows a bottom dialog holding a five-column grid of round avatar images supplied by the host
 * PersonInfoEditActivity. It follows the same lifecycle as the other bottom dialogs: capture the
 * host on attach, inflate in onCreateView, build the grid in onViewCreated and set the height in
 * onStart. Tapping an image reports its list index to the host and closes the dialog.
 */
package com.lanlevio.readbook.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.PersonInfoEditActivity;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.tool.image.ImageLoader;

import java.util.List;

public class HeadImageSelectFragment extends DialogFragment {
    protected PersonInfoEditActivity mContext;
    /**
     * Pixel size of 60 dp, used as each cell's width and height; it is set in onViewCreated before
     * the adapter is attached, so binding always sees the real value.
     */
    private int mDp60;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (PersonInfoEditActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (PersonInfoEditActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(layoutParams);

        View root = inflater.inflate(getLayoutId(), container);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        // Five cells per row, each filled by one list entry.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,5));
        int padding= ScreenUtils.convertDpToPixelInt(mContext,13);
        mDp60= ScreenUtils.convertDpToPixelInt(mContext,60);
        // The 13 dp padding goes on the left, top and right only, so the last row can scroll flush
        // to the bottom edge.
        recyclerView.setPadding(padding,padding,padding,0);
        // The adapter keeps a reference to the host's list rather than a copy, and a null list
        // yields an empty grid.
        recyclerView.setAdapter(new HeadImageAdapter(mContext.getHeadImageList()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Height is 80% of the screen height, truncated; for example, 2000 px gives 1600 px.
        int height = (int) ((mContext.getResources().getDisplayMetrics().heightPixels) * getScreenHeightPercent());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        getDialog().setCanceledOnTouchOutside(true);
    }

    protected int getLayoutId() {
        return R.layout.item_recycler_norefresh;
    }
    protected float getScreenHeightPercent() {
        return 0.8f;
    }
    /**
     * Non-static inner class, so binding can read mContext and mDp60 and call the fragment's
     * dismiss().
     */
    class HeadImageAdapter extends RecyclerView.Adapter<HeadImageViewHolder>{
        List<String> mList;
        public HeadImageAdapter(List<String> list) {
            mList=list;
        }

        @NonNull
        @Override
        public HeadImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HeadImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_imageview,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull HeadImageViewHolder holder, final int position) {
            // This cast holds only when the image view is the item layout's root, since only
            // direct children of a RecyclerView carry RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams) holder.imageView.getLayoutParams() ;
            layoutParams.width=mDp60;
            layoutParams.height=mDp60;
            holder.imageView.setLayoutParams(layoutParams);
            // Each entry is a string handed straight to ImageLoader to load into the cell.
            ImageLoader.get().display(mContext,holder.imageView,mList.get(position));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured position is the one current at bind time, and it is safe here
                    // because the list is never changed while the dialog is open.
                    mContext.setHeadImage(position);
                    dismiss();
                }
            });
        }


        @Override
        public int getItemCount() {
            // Null-safe, so a host that returns no list shows an empty grid instead of crashing.
            return mList==null?0:mList.size();
        }
    }
    class HeadImageViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imageView;

        public HeadImageViewHolder(View itemView) {
            super(itemView);
            imageView=(CircleImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
