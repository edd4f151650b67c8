/*
 * Shows the comments of the audio item held by the hosting VoiceCoverActivity, or a single
 * placeholder row when it has none. onCreateView reads the bean from the activity, and
 * onViewCreated then picks the comment adapter or the no-data adapter. Comment rows show the
 * avatar, name, VIP badge, pinned marker and reply count, and the text can be folded and unfolded.
 * A full page of comments gets a footer row that opens CommentActivity for the whole audio item.
 * Tapping a reply count opens the reply screen after a login check.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.lanlevio.readbook.ui.activity.CommentActivity;
import com.lanlevio.readbook.ui.activity.CommentReplyActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.CommentFoldUtils;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.ColorDividerItemDecorationNoLastLine;
import com.core.tool.image.ImageLoader;

import java.util.List;

public class VoiceCommentFragment extends Fragment {
    private RecyclerView recyclerView;
    private VoiceCoverBean mVoiceCoverBean;
    /**
     * Assigned by the onAttach overloads and used as the inflater context and the start context
     * for every screen opened here.
     */
    private VoiceCoverActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // The bean is read here so that it is already set when onViewCreated decides which adapter
        // to use.
        mVoiceCoverBean = mContext.getVoiceCoverBean();

        return LayoutInflater.from(mContext).inflate(R.layout.item_recycler_norefresh2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        recyclerView = v.findViewById(R.id.id_stickynavlayout_innerscrollview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is added only for real comments, so the no-data row is drawn without one.
        if (mVoiceCoverBean != null && mVoiceCoverBean.comments != null && mVoiceCoverBean.comments.size() != 0) {
            recyclerView.addItemDecoration(ColorDividerItemDecorationNoLastLine.createVertical(mContext, getResources().getColor(R.color.c_F2F2F2), 2));
            recyclerView.setAdapter(new VoiceCommentAdapter(mVoiceCoverBean.comments));
        }else {
            recyclerView.setAdapter(new VoiceCommentNoDataAdapter());
        }
    }

    /**
     * Positions 0 to size-1 are comments, and position size is the footer, which exists only when
     * getItemCount adds it.
     */
    class VoiceCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<VoiceCoverBean.CommentsBean> mList;

        public VoiceCommentAdapter(List<VoiceCoverBean.CommentsBean> list) {
            mList = list;
        }

        @Override
        public int getItemViewType(int position) {
            // With ten comments the count is 11, so position 10 gets type 1 and becomes the
            // footer; with fewer comments position size is never requested.
            if(position == mList.size()) {
                return 1;
            }else {
                return 2;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than 2 gets the footer holder, so only type 2 inflates a comment row.
            if(viewType != 2) {
                return new MoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
            }
            return new VoiceCommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof MoreViewHolder) {
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                moreViewHolder.textView.setText(getResources().getString(R.string.showMore));
                moreViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentActivity.startMe(mContext, "" + mVoiceCoverBean.audio.audioId, true, "" + mVoiceCoverBean.audio.audioName, "", 1);
                    }
                });
            }else if(holder instanceof VoiceCommentViewHolder) {
                final VoiceCommentViewHolder v = (VoiceCommentViewHolder) holder;
                VoiceCoverBean.CommentsBean commentsBean = mList.get(position);
                ImageLoader.get().display(mContext, v.userHeadImage, commentsBean.image);
                v.userName.setText(commentsBean.nikeName);
                // Builds the drawable name from the VIP level, so a level of 3 looks up icon_vip3;
                // getIdentifier returns 0 when no drawable has that name.
                int resId = getResources().getIdentifier("icon_vip" + commentsBean.vip, "drawable", mContext.getPackageName());
                v.vip.setImageResource(resId);
                // Only "N" hides the pinned marker; any other value shows it.
                if(commentsBean.isTop.equals("N")) {
                    v.top.setVisibility(View.GONE);
                }else{
                    v.top.setVisibility(View.VISIBLE);
                }
                v.commentContent.setText(commentsBean.commentContent);
                // The fold helper is called after the text is set, so it works on the comment
                // being bound.
                CommentFoldUtils.fold(v.commentContent, v.open);
                v.open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        // The label's current text tells the state: the expand label switches it
                        // to unlimited lines and changes the label to close, and the close label
                        // returns it to 3 lines.
                        if(v.open.getText().equals(getString(R.string.open2))) {
                            v.open.setText(getString(R.string.close));
                            v.commentContent.setMaxLines(Integer.MAX_VALUE);
                        }else {
                            v.open.setText(getString(R.string.open2));
                            v.commentContent.setMaxLines(3);
                        }
                    }
                });

                // Comparing from the literal side means a null isMonthUser simply hides the badge.
                if("Y".equals(commentsBean.isMonthUser)) {
                    v.voiceVip.setVisibility(View.VISIBLE);
                }else {
                    v.voiceVip.setVisibility(View.GONE);
                }

                // This marker is always hidden in this list.
                v.niuComment.setVisibility(View.INVISIBLE);
                // The update time is shown exactly as it arrives, with no date formatting here.
                v.timeAgo.setText(commentsBean.updateTime);
                v.commentCount.setText(""+commentsBean.replayNum);
                // A final copy lets the anonymous listener below capture this row's comment.
                final VoiceCoverBean.CommentsBean commentsBean1 = commentsBean;
                v.commentCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a login the login screen opens and the reply screen does not.
                        if(!AppUtils.isLogin(mContext)) {
                            LoginActivity.startMe(mContext);
                            return;
                        }
                        CommentReplyActivity.startMe(mContext,""+commentsBean1.commentId);
                    }
                });
            }
        }

        /**
         * A null list gives no rows, and any size other than ten shows exactly that many comments,
         * so seven comments give seven rows and no footer.
         */
        @Override
        public int getItemCount() {
            // A full page of ten comments gets an extra "show more" row
            return mList == null ? 0 : mList.size() == 10 ? 11 : mList.size();
        }
    }

    class VoiceCommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userHeadImage;
        TextView userName;
        ImageView vip;
        ImageView top;
        TextView commentContent;
        TextView open;
        TextView timeAgo;
        TextView commentCount;

        TextView niuComment;
        TextView bookCommentText;
        ConstraintLayout rootView;
        ImageView voiceVip;
        public VoiceCommentViewHolder(View v) {
            super(v);
            userHeadImage = v.findViewById(R.id.userHeadImage);
            vip = v.findViewById(R.id.vipImage);
            top = v.findViewById(R.id.top);
            commentContent = v.findViewById(R.id.commentContentText);
            open = v.findViewById(R.id.open);
            timeAgo = v.findViewById(R.id.timeAgo);
            commentCount = v.findViewById(R.id.commentCount);
            niuComment = v.findViewById(R.id.niuComment);
            bookCommentText = v.findViewById(R.id.bookCommendText);
            rootView = v.findViewById(R.id.rootView);
            userName = v.findViewById(R.id.userName);
            voiceVip = v.findViewById(R.id.voiceVip);
        }
    }
    /**
     * Stretches item_text's text view to the full width and centres it with 10dp of padding on
     * every side. Its layout params are cast to LinearLayout.LayoutParams and changed in place.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public MoreViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.textView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            int padding = ScreenUtils.convertDpToPixelInt(mContext, 10);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
        }
    }
    /**
     * Always shows exactly one placeholder row, and that row needs no binding.
     */
    class VoiceCommentNoDataAdapter extends RecyclerView.Adapter<VoiceCommentNoDataViewHolder> {

        @NonNull
        @Override
        public VoiceCommentNoDataViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
            // Inflating without a parent means the layout_ attributes of the layout's root are not
            // applied by inflate.
            return new VoiceCommentNoDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_no_data,null));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceCommentNoDataViewHolder h, int i) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
    /**
     * Makes the placeholder view visible and stretches noDataImage to fill its RelativeLayout
     * parent in both directions.
     */
    class VoiceCommentNoDataViewHolder extends RecyclerView.ViewHolder {
        public VoiceCommentNoDataViewHolder(View v) {
            super(v);
            v.setVisibility(View.VISIBLE);
            ImageView imageView = v.findViewById(R.id.noDataImage);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
