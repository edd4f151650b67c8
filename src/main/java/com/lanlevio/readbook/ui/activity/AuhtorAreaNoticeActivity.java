/*
 * Shows an author area's notice list, reading the data from the AuthorAreaActivity that opened
 * this screen rather than from intent extras. startMe saves that activity in a static field. init
 * takes its AuthorAreaBean and either shows the empty view or fills GongGaoAdapter with the
 * gonggao entries. Tapping a row opens the entry's url in WebViewActivity, and onDestroy drops the
 * static reference once the screen is finishing.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseActivity;
import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.lanlevio.readbook.utils.ScreenUtils;

import java.util.List;

/*
作者专区-公告
 */
public class AuhtorAreaNoticeActivity extends BaseActivity {
    /**
     * Static, so every open instance shares one reference, and it outlives any single instance.
     */
    private static AuthorAreaActivity authorAreaActivity;
    private Unbinder unbinder;
    private AuthorAreaBean mAuthorAreaBean;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView recyclerView;

    /**
     * Ten dp converted to pixels; used as the vertical padding of each row and, scaled by 1.5, as
     * the list's side padding.
     */
    private int dp10;
    /**
     * Must be called by a live AuthorAreaActivity; init shows the empty state when the stored
     * reference has been cleared.
     */
    public static void startMe(AuthorAreaActivity from) {
        authorAreaActivity = from;
        Intent to = new Intent(from, AuhtorAreaNoticeActivity.class);
        from.startActivity(to);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if(eventCode == Config.LEFT){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // If several notice screens are open, the first one finished clears the shared reference
        // for the others too. A rotation keeps it for the new instance.
        if (isFinishing()) {
            authorAreaActivity = null;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle("");
        dp10 = ScreenUtils.convertDpToPixelInt(this, 10);
        // Integer arithmetic gives one and a half times dp10: for example, 30 px gives 30 + 15 =
        // 45 px.
        int i = dp10 + dp10 / 2;

        // A cleared reference is treated like missing data, so the empty view is shown.
        mAuthorAreaBean = authorAreaActivity == null ? null : authorAreaActivity.getAuthorAreaBean();
        if(mAuthorAreaBean == null || mAuthorAreaBean.gonggao == null || mAuthorAreaBean.gonggao.size() == 0){
            noData.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setPadding(i, 0, i, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mGongGaoAdapter = new GongGaoAdapter();
            mGongGaoAdapter.mList = mAuthorAreaBean.gonggao;
            recyclerView.setAdapter(mGongGaoAdapter);
        }
    }

    /**
     * Left empty; all setup happens in the Bundle overload.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }



    @Override
    protected int layoutContentId() {
        // The layout must contain id_stickynavlayout_innerscrollview, which init configures as the
        // list.
        return R.layout.item_recycler_norefresh2;
    }


    private GongGaoAdapter mGongGaoAdapter;

    class GongGaoAdapter extends RecyclerView.Adapter<GongGaoViewHolder>{
        /**
         * Set directly by init; it stays null, and the list shows no rows, if init took the empty
         * branch.
         */
        List<AuthorAreaBean.GonggaoBean> mList;
        @NonNull
        @Override
        public GongGaoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GongGaoViewHolder(LayoutInflater.from(AuhtorAreaNoticeActivity.this).inflate(R.layout.item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GongGaoViewHolder holder, int position) {
            final AuthorAreaBean.GonggaoBean gonggaoBean = mList.get(position);
            holder.textView.setPadding(0, dp10, 0, dp10);
            holder.textView.setText("" + gonggaoBean.title);
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_point, 0, 0, 0);//圆点
            // A new listener is attached on every bind, so a recycled holder opens the url of the
            // item it now shows.
            holder.textViewLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startMe(AuhtorAreaNoticeActivity.this, "" + gonggaoBean.url, "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null?0:mList.size();
        }
    }

    class GongGaoViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public LinearLayout textViewLL;

        public GongGaoViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            // Rows are limited to one line, so long titles are cut off.
            textView.setMaxLines(1);
            textView.setTextColor(getResources().getColor(R.color.c_333333));
            textViewLL = view.findViewById(R.id.textViewLL);

            // The cast requires the text view's parent in item_text to be a LinearLayout; any
            // other parent would throw a ClassCastException here.
            LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            textViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(textViewParams);
        }


    }
}
