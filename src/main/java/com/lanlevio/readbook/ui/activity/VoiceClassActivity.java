/*
 * Shows a two-part category screen: a vertical list of class rows and a two-column grid of kinds
 * for the chosen class. Each load sends codeValue to the presenter, which reports back through the
 * getData callbacks and getVoiceClassSuccess. Tapping a class row records its position and code
 * and reloads. On success both adapters are rebuilt over the new bean and the row marker moves.
 * Tapping a grid cell opens the detail screen with the selected class code and the cell's book
 * type and kind.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.VoiceClassBean;
import com.lanlevio.readbook.contract.VoiceClassContract;
import com.lanlevio.readbook.presenter.VoiceClassPresenter;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.ColorDividerItemDecoration;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

public class VoiceClassActivity extends MVPBaseActivity<VoiceClassContract.Presenter,VoiceClassContract.View>
        implements VoiceClassContract.View {

    private Unbinder unbinder;
    private LayoutInflater mLayoutInflater;
    @BindView(R.id.classRecyclerView) RecyclerView classRecyclerView;
    @BindView(R.id.contentRecyclerView) RecyclerView contentRecyclerView;
    @BindView(R.id.noDataImage) ImageView noDataImage;
    private VoiceClassBean mVoiceClassBean;
    /**
     * Row whose tag marker is shown and whose typeVal the grid clicks send; it starts at 0, so the
     * first row is marked after the first load.
     */
    private int selectPosition;

    /**
     * Position of the class row whose request is in flight; copied to selectPosition on success.
     */
    private int requestPosition;

    /**
     * Code sent with every load: empty for the first load, then the typeVal of the last tapped
     * class row, so a retry repeats the last requested class.
     */
    private String codeValue="";




    /**
     * Starts the screen without extras; the empty codeValue decides what the first load asks for.
     */
    public static void startMe(Context mContext) {
        mContext.startActivity(new Intent(mContext, VoiceClassActivity.class));
    }


    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Only the LEFT event is handled; any other event code is ignored.
        switch (eventCode){
            case Config.LEFT:

                finish();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before initRecyclerView, because it fills the @BindView fields that method
        // uses.
        unbinder=  ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle("");
        mLayoutInflater = LayoutInflater.from(this);

        initRecyclerView();
    }


    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        classRecyclerView.setLayoutManager(linearLayoutManager);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Spacing is given as 15 dp and converted to whole pixels for the current screen.
        contentRecyclerView.addItemDecoration(ColorDividerItemDecoration.createVertical
                (this, 0, ScreenUtils.convertDpToPixelInt(this, 15)));

        contentRecyclerView.setLayoutManager(gridLayoutManager);

    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // The first load runs with the empty codeValue.
        getData();
    }


    private void getData(){
        getPresenter().getVoiceClassData(codeValue);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_voice_class;
    }




    @Override
    public void getDataPre(Disposable disposable) {
        // Resets the views before every load, bringing back the grid that an earlier empty result
        // may have hidden.
        mReloadLL.setVisibility(View.GONE);
        noDataImage.setVisibility(View.GONE);
        contentRecyclerView.setVisibility(View.VISIBLE);
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Only shows the message; the loading indicator is left for getDataComplete to dismiss.
        ToastUtil.showToast(this,baseModel.getMsg());
    }

    @Override
    public void getDataError(String message) {
        mReloadLL.setVisibility(View.VISIBLE);
        // Set again on every error, replacing the previous listener; a tap retries with the
        // current codeValue and requestPosition.
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    @Override
    protected VoiceClassContract.Presenter createPresenter() {
        return new VoiceClassPresenter();
    }

    @Override
    public void getVoiceClassSuccess(VoiceClassBean voiceClassBean) {
        // A null result is handled like a failed load, which shows the reload bar.
        if(voiceClassBean == null){
            getDataError("");
            return;
        }

        // Stored after the null check, so on a null result the adapters still read the previous bean.
        this.mVoiceClassBean = voiceClassBean;
        // The selection moves only here, so a failed or null load leaves the marker on the
        // previously loaded row.
        selectPosition = requestPosition;





        // A new adapter is set on every success, so all rows rebind against the new bean.
        classRecyclerView.setAdapter(new ClassAdapter());

        // An empty or null kindType shows the empty image and hides the grid instead of setting a
        // grid adapter.
        if(voiceClassBean.kindType==null || voiceClassBean.kindType.size()==0){
            noDataImage.setVisibility(View.VISIBLE);
            contentRecyclerView.setVisibility(View.GONE);
        }else {
            contentRecyclerView.setAdapter(new ContentAdapter());
        }




    }

    /**
     * Reads sixType from the current mVoiceClassBean each time it binds, not from a copy taken
     * when it was created.
     */
    class ClassAdapter extends RecyclerView.Adapter<ClassViewHolder>{

        @NonNull
        @Override
        public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ClassViewHolder(mLayoutInflater.inflate(R.layout.item_voice_class,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ClassViewHolder holder, final int position) {
            final VoiceClassBean.SixTypeBean sixTypeBean = mVoiceClassBean.sixType.get(position);

            // Adding "" turns the value into a String, so a null typeName shows as "null".
            holder.textView.setText(sixTypeBean.typeName+"");

            // INVISIBLE rather than GONE keeps the marker's space, so unselected rows keep the
            // same layout.
            if(selectPosition==position){
                holder.tag.setVisibility(View.VISIBLE);
            }else {
                holder.tag.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only records the pending row and code; the marker moves once the load
                    // succeeds.
                    requestPosition = position;
                    codeValue = sixTypeBean.typeVal;
                    getData();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null sixType gives an empty list.
            return mVoiceClassBean.sixType==null?0:mVoiceClassBean.sixType.size();
        }
    }

    class ClassViewHolder extends RecyclerView.ViewHolder{
        public View tag;
        public TextView textView;
        public ClassViewHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.v_item);
            textView = (TextView) itemView.findViewById(R.id.tv_categroy);
        }
    }


    /**
     * Grid of kinds for the selected class, read from mVoiceClassBean.kindType at bind time.
     */
    class ContentAdapter extends RecyclerView.Adapter<ContentViewHolder>{

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_categroy_choiceness_right,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {

            final VoiceClassBean.KindTypeBean kindTypeBean = mVoiceClassBean.kindType.get(position);

            holder.textView.setText(kindTypeBean.kindType+"");
            // The default drawable is passed as the fallback image for the cell.
            BmsgImageLoader.showImage(VoiceClassActivity.this, kindTypeBean.image + "", holder.imageView, R.drawable.default_image_300_434);



            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category code comes from sixType at selectPosition, which holds the
                    // position of the class row whose load last succeeded.
                    VoiceClassDetailActivity.startMe(VoiceClassActivity.this,
                            mVoiceClassBean.sixType.get(selectPosition).typeVal+"",kindTypeBean.bookType+"",kindTypeBean.kindType);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null kindType gives an empty grid.
            return mVoiceClassBean.kindType==null?0:mVoiceClassBean.kindType.size();
        }
    }


    class ContentViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public TextView textView;
        public ContentViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_categroy2_src);
            textView = (TextView) itemView.findViewById(R.id.tv_categroy2_modul);

            // Crops the picture to fill the square frame set up below.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cast needs the image's parent in the item layout to be a LinearLayout, or a
            // ClassCastException is thrown.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView.getLayoutParams();
            // Height copies the width from the layout params, e.g. a width of 120 px gives a
            // height of 120 px, making the image square.
            params.height = params.width;
            imageView.setLayoutParams(params);


        }
    }
}
