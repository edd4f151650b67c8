/*
 * Shows a bottom dialog of tags from the NewWorkActivity host and lets the user toggle tags up to
 * the host's limit before confirming. The host supplies the title, the maximum count, a click type
 * that picks one or four columns, and the tag list. Because onAttach casts the host to
 * NewWorkActivity, the fragment can only be attached to that activity. Selected positions sit in a
 * set shared by the finish button and the adapter. The finish button turns them into two
 * comma-separated strings and hands them to the host's setValue before dismissing.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.NewWorkBean;
import com.lanlevio.readbook.ui.activity.NewWorkActivity;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewWorkSelectClassFragment extends DialogFragment {
    protected NewWorkActivity mContext;
    private RecyclerView mRecyclerView;
    private NewWorkSelectClassAdapter mNewWorkSelectClassAdapter;
    /**
     * Adapter positions of the selected tags, read both when items are bound (to colour them) and
     * on finish (to build the result); the positions index into the adapter's list.
     */
    private Set<Integer> selectItemList = new HashSet<>();
    /**
     * Selection limit read from the host in onViewCreated; a value of zero allows nothing to be
     * selected.
     */
    private int canSelectNum;
    /**
     * Ten dp converted to pixels for item padding; it is set in onViewCreated before the adapter
     * is attached, so binding uses the converted value.
     */
    private int dp10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity.
        this.mContext = (NewWorkActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = (NewWorkActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.HaveTitleDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        // Bottom gravity makes the dialog rise from the bottom edge.
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);
        return inflater.inflate(getLayoutId(), container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_back_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dp10 = (int) ScreenUtils.convertDpToPixel(this.mContext, 10);
        TextView rightDesc = view.findViewById(R.id.tv_right_desc);
        rightDesc.setVisibility(View.VISIBLE);
        rightDesc.setText(getString(R.string.finish));
        rightDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing with nothing selected only shows a toast; the dialog stays open and
                // the host is not called.
                if (selectItemList.size() == 0) {
                    ToastUtil.showToast(mContext, getString(R.string.pleaseSelect));
                    return;
                }
                // Each selected tag adds a leading comma, so tags named A and C give ",A,C". The
                // order follows the HashSet's iteration, not the order of taps.
                String key = "";
                String value = "";
                for (Integer integer : selectItemList) {

                    NewWorkBean.BookTagBean bookTagBean = mNewWorkSelectClassAdapter.mList.get(integer);
                    key += "," + bookTagBean.codeName;
                    value += "," + bookTagBean.codeValue;
                }
                mContext.setValue("" + key, "" + value);
                dismiss();
            }
        });
        TextView titleText = view.findViewById(R.id.tv_title);
        titleText.setText("" + this.mContext.getTitleString());

        canSelectNum = mContext.getCanSelectNum();
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Click type 1 lays the tags out in one column; any other value uses four.
        if (this.mContext.clickType == 1){
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,1));
        }else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        }
        mNewWorkSelectClassAdapter = new NewWorkSelectClassAdapter();
        mNewWorkSelectClassAdapter.mList = mContext.getListData();
        mRecyclerView.setAdapter(mNewWorkSelectClassAdapter);

    }

    protected float getScreenHeightPercent() {
        return 1F;
    }

    protected int getLayoutId() {
        return R.layout.fragment_new_work_select_class;
    }

    public void onStart() {
        super.onStart();
        // With a height share of 1, a 1920 px tall display gives a 1920 px dialog at full width.
        int h = (int) (this.mContext.getResources().getDisplayMetrics().heightPixels * this.getScreenHeightPercent());
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        getDialog().setCanceledOnTouchOutside(true);
    }

    class NewWorkSelectClassViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public NewWorkSelectClassViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            textView.setGravity(Gravity.CENTER);
            // The cast assumes the item layout's text view sits directly inside a LinearLayout, so
            // both the text and its container are centred.
            LinearLayout linearLayout = (LinearLayout) textView.getParent();
            if (linearLayout != null) {
                linearLayout.setGravity(Gravity.CENTER);
            }
        }
    }

    class NewWorkSelectClassAdapter extends RecyclerView.Adapter<NewWorkSelectClassViewHolder> {
        List<NewWorkBean.BookTagBean> mList;

        public NewWorkSelectClassAdapter() {

        }

        @NonNull
        @Override
        public NewWorkSelectClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NewWorkSelectClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NewWorkSelectClassViewHolder holder, int position) {
            NewWorkBean.BookTagBean bookTagBean = mList.get(position);
            holder.textView.setText(bookTagBean.codeName);
            // Colour is reset to the default first, because recycled holders may still carry the
            // selected colour from another position.
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_333333));

            for (Integer integer : selectItemList) {
                if (position == integer) {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_bd84ef));
                }
            }
            holder.textView.setPadding(dp10, dp10, dp10, dp10);
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set.remove takes an Object, so the int position is boxed and removed as a
                    // value, not used as an index.
                    if (selectItemList.contains(position)) {
                        selectItemList.remove(position);
                    } else {
                        // Deselecting is always allowed; a new pick is refused with a toast once
                        // the set already holds canSelectNum items.
                        if (selectItemList.size() >= canSelectNum) {
                            ToastUtil.showToast(mContext, getString(R.string.maxSelect) + canSelectNum + "个");
                            return;
                        }
                        selectItemList.add(position);

                    }
                    // Rebinds every item, so selected colours update across the whole grid.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            return mList == null ? 0 : mList.size();
        }
    }

}
