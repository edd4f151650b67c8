/*
 * Shows the signed-in user's works as pages of a ViewPager, and lets each work open its chapter,
 * draft, welfare and signing screens. Each onResume reads the stored customer id and asks the
 * presenter for the list. The presenter reports back through getDataPre, getDataComplete and the
 * success callbacks, and getWorkListSuccess builds a new UltraPagerAdapter from the result.
 * Pressing a page's welfare icon fetches welfare info, whose callback builds the apply dialog; its
 * apply button commits the bookId and the current applyWelfareType, and the commit callback
 * dismisses that dialog. The contract icon loads a notice page in a WebView dialog, and its
 * download link asks for a contract URL that is then opened through a browser chooser.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.ApplyWelfareBean;
import com.lanlevio.readbook.bean.WorkListBean;
import com.lanlevio.readbook.contract.WorkListContract;
import com.lanlevio.readbook.presenter.WorkListPresenter;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 作品列表
 */
public class WorkListActivity extends MVPBaseActivity<WorkListContract.Presenter, WorkListContract.View>
        implements WorkListContract.View {
    private Unbinder unbinder;
    @BindView(R.id.ultraViewpager)
    ViewPager ultraViewpager;
    private int screenWidth;//屏幕宽度
    /**
     * Holds the apply dialog built most recently, so getApplyWelfareCommitSuccess can dismiss it.
     * It is replaced each time getApplyWelfareInfoSuccess runs.
     */
    private AlertDialog applyWelfareDialog;
    /**
     * Button labels indexed by a welfare state minus one. State 1 gives the first entry and leaves
     * the button enabled; states 2 and 3 give the later entries with the button greyed and
     * disabled. A state outside 1 to 3 would throw ArrayIndexOutOfBoundsException.
     */
    private String[] applyWelfareStateArray = {"申请", "已申请", "已发放"};
    /**
     * Sent as the welfare type when the apply button is pressed; it is reset for each new dialog
     * and changes when one of the three radio buttons in the dialog becomes checked.
     */
    private int applyWelfareType = 1;//1:签约奖励;2:完结奖励;3:上架奖励
    /**
     * Set when the contract notice dialog is first shown, so the download link can dismiss it
     * before it asks for the contract.
     */
    private AlertDialog sideDialog;//合同提示弹框

    /**
     * Starts this screen with no extras; everything it shows is loaded through the presenter.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, WorkListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_work_list;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only binds the views and sets the title. The list is requested in onResume instead, so
        // it reloads each time the screen comes back to the front.
        unbinder = ButterKnife.bind(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        //标题栏
        setTitleBarVisiable(true);
        setTitle(getString(R.string.workList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The customer id is read again on every resume; when none is stored, the empty string is
        // sent.
        String customerIdString = SharedPreferencesUtils.getSharedPreferences(WorkListActivity.this).getString("customerIdString", "");
        getPresenter().getWorkList(customerIdString);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Paired with getDataComplete, which hides the same loading view.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String toastStr) {
        ToastUtil.showToast(this, toastStr);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected WorkListContract.Presenter createPresenter() {
        return new WorkListPresenter();
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void getWorkListSuccess(List<WorkListBean> list) {
        // A null or empty list shows the no-data view and leaves any adapter already on the pager
        // in place.
        if (list == null || list.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            return;
        }
        noData.setVisibility(View.GONE);
        // Each reload replaces the pager's adapter with a new one built from the new list.
        ultraViewpager.setAdapter(new UltraPagerAdapter(list));
    }

    /**
     * Builds a new dialog on each call. The first radio button is checked after its listener is
     * attached, so the apply button shows the sign prize's state from the start.
     */
    @Override
    public void getApplyWelfareInfoSuccess(ApplyWelfareBean applyWelfareBean) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_apply_welfare, null);
        final TextView apply = rootView.findViewById(R.id.apply);
        applyWelfareType = 1;
        RadioButton signPrize = rootView.findViewById(R.id.signPrize);
        signPrize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    applyWelfareType = 1;
                    // With contract equal to 1 the label is the first entry and the button stays
                    // enabled. With 2 it is the second entry and the button is greyed and
                    // disabled, so a prize already applied for cannot be sent again.
                    apply.setText(applyWelfareStateArray[applyWelfareBean.contract - 1]);
                    if (applyWelfareBean.contract > 1) {
                        apply.setBackgroundColor(getResources().getColor(R.color.c_e1e1e1));
                        apply.setEnabled(false);
                    } else {
                        apply.setBackgroundColor(getResources().getColor(R.color.c_bd84ef));
                        apply.setEnabled(true);
                    }
                }

            }
        });
        signPrize.setChecked(true);
        RadioButton finishPrize = rootView.findViewById(R.id.finishPrize);
        finishPrize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    applyWelfareType = 2;
                    // Same mapping as the sign prize, but read from end.
                    apply.setText(applyWelfareStateArray[applyWelfareBean.end - 1]);
                    if (applyWelfareBean.end > 1) {
                        apply.setBackgroundColor(getResources().getColor(R.color.c_e1e1e1));
                        apply.setEnabled(false);
                    } else {
                        apply.setBackgroundColor(getResources().getColor(R.color.c_bd84ef));
                        apply.setEnabled(true);
                    }
                }
            }
        });
        RadioButton onShelfPrize = rootView.findViewById(R.id.onShelfPrize);
        onShelfPrize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    applyWelfareType = 3;
                    // Same mapping again, read from shelfAward.
                    apply.setText(applyWelfareStateArray[applyWelfareBean.shelfAward - 1]);
                    if (applyWelfareBean.shelfAward > 1) {
                        apply.setBackgroundColor(getResources().getColor(R.color.c_e1e1e1));
                        apply.setEnabled(false);
                    } else {
                        apply.setBackgroundColor(getResources().getColor(R.color.c_bd84ef));
                        apply.setEnabled(true);
                    }
                }
            }
        });
        // The dialog is shown before the click listener is attached. The listener reads
        // applyWelfareType only when pressed, so it sends whichever radio button was checked last.
        applyWelfareDialog = new AlertDialog.Builder(this).setView(rootView).create();
        applyWelfareDialog.show();
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String customerIdString = SharedPreferencesUtils.getSharedPreferences(WorkListActivity.this).getString("customerIdString", "");
                // bookId is turned into a string by appending an empty string.
                getPresenter().getApplyWelfareCommit(customerIdString, applyWelfareBean.bookId + "", applyWelfareType);
            }
        });
    }

    @Override
    public void getApplyWelfareCommitSuccess() {
        // The toast joins three string resources. The dialog is dismissed only here on success, so
        // after a failure it stays open for another try.
        ToastUtil.showToast(this, getString(R.string.applyWelfare) + getString(R.string.success) + getString(R.string.waitVerity));
        applyWelfareDialog.dismiss();
    }

    @Override
    public void downloadContractSuccess(String data) {
        // A null or empty URL only shows a failure toast.
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(this, getResources().getString(R.string.getDataFailure));
            return;
        }
        Intent mapIntent = new Intent();
        mapIntent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(data);
        mapIntent.setData(content_url);
        // resolveActivity returns null when no app can view the URI. In that case nothing is
        // started and no message is shown.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            // A chooser is shown rather than sending the URI straight to a default handler.
            startActivity(Intent.createChooser(mapIntent, "请选择浏览器"));
        }
    }

    /**
     * 显示合同信息提示框
     */
    private void showContractNoticeDialog(final String bookId) {
        // The loading message shown here is hidden in onPageFinished, once the notice page has
        // loaded.
        showLoadingBmsg();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_contract_notice, null);
        rootView.findViewById(R.id.downloadTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sideDialog != null) sideDialog.dismiss();
                // The download request goes through the presenter; its URL comes back in
                // downloadContractSuccess.
                getPresenter().downloadContract(SharedPreferencesUtils.getSharedPreferences(WorkListActivity.this).getString("customerIdString", ""), bookId + "");
            }
        });
        // The dialog is not created here. It is built from the builder only after the WebView
        // finishes loading, so it never opens on an empty page.
        WebView webView = rootView.findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            // Guards against building a second dialog when onPageFinished runs again for this
            // WebView.
            private boolean dialogCreated;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once, for example on redirects, so the dialog
                // is created and shown from the builder only on the first call.
                if (dialogCreated) return;
                dialogCreated = true;
                AlertDialog alertDialog = builder.create();
                sideDialog = alertDialog;
                alertDialog.show();
                // Width wraps the content and height is 80 percent of the screen height. For
                // example, a 1920-pixel screen gives 1536 pixels.
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, (int) (ScreenUtils.getScreenHeight(WorkListActivity.this) * 0.8));
                dismissLoadingBmsg();
            }
        });
        webView.loadUrl("https://m.reader.example/activity/contract.html");
        // setView comes after loadUrl, but onPageFinished is delivered later on the main thread,
        // so the builder already holds the view when create is called.
        builder.setView(rootView);

    }

    /**
     * Inflates one item_worklist page per work and removes it in destroyItem. isViewFromObject
     * relies on instantiateItem returning the page view itself as its key.
     */
    class UltraPagerAdapter extends PagerAdapter {
        List<WorkListBean> mList;

        public UltraPagerAdapter(List<WorkListBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final WorkListBean workListBean = mList.get(position);
            // Inflated with attachToRoot false and added to the container by hand below, since the
            // pager expects the page attached before it is returned.
            View rootView = LayoutInflater.from(WorkListActivity.this).inflate(R.layout.item_worklist, container, false);
            ImageView imageView = rootView.findViewById(R.id.image);
            TextView nameView = rootView.findViewById(R.id.name);
            ImageView applyWelfareView = rootView.findViewById(R.id.applyWelfare);
            TextView chapterListView = rootView.findViewById(R.id.chpterList);
            TextView newChapterView = rootView.findViewById(R.id.newChapter);
            TextView newDraftView = rootView.findViewById(R.id.newDraft);
            TextView editorView = rootView.findViewById(R.id.editorTextView);
            ImageView applySignView = rootView.findViewById(R.id.applySign);
            ImageLoader.get().display(WorkListActivity.this, imageView, workListBean.cover);
            nameView.setText(workListBean.bookName + "");
            container.addView(rootView);
            editorView.setText("(" + workListBean.editor + ")");
            // Only works with copywrite 3 get the welfare, chapter list, new chapter and sign
            // controls and their listeners. Any other value hides those four and returns early, so
            // the draft link and editor text remain but no click listeners are set.
            if (workListBean.copywrite != 3) {
                applyWelfareView.setVisibility(View.GONE);
                chapterListView.setVisibility(View.GONE);
                newChapterView.setVisibility(View.GONE);
                applySignView.setVisibility(View.GONE);
                return rootView;
            } else {
                applyWelfareView.setVisibility(View.VISIBLE);
                chapterListView.setVisibility(View.VISIBLE);
                newChapterView.setVisibility(View.VISIBLE);
                applySignView.setVisibility(View.VISIBLE);
                applyWelfareView.setEnabled(true);
                applyWelfareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String customerIdString = SharedPreferencesUtils.getSharedPreferences(WorkListActivity.this).getString("customerIdString", "");
                        getPresenter().getApplyWelfare(customerIdString, workListBean.bookId + "");
                    }
                });
                newChapterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewChapterActivity.startMe(WorkListActivity.this, workListBean.bookId + "", false, false);
                    }
                });
                newDraftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewChapterActivity.startMe(WorkListActivity.this, workListBean.bookId + "", true, true);
                    }
                });
                // type picks the sign icon: 0 opens the sign application and 1 opens the contract
                // notice. Values 2 to 5 only show an icon with no click action, and any other
                // value keeps the layout's own image.
                switch (workListBean.type) {
                    case 0: {
                        applySignView.setImageResource(R.drawable.liebiao_shenqing);
                        applySignView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApplySignActivity.startMe(WorkListActivity.this, workListBean.bookId + "");
                            }
                        });
                    }
                    break;
                    case 1: {
                        applySignView.setImageResource(R.drawable.liebiao_hetong);
                        applySignView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showContractNoticeDialog(workListBean.bookId + "");
                            }
                        });
                    }
                    break;
                    case 4: {
                        applySignView.setImageResource(R.drawable.liebiao_shenhe);
                    }
                    break;
                    case 5: {
                        applySignView.setImageResource(R.drawable.liebiao_bohui);
                    }
                    break;
                    case 2:
                    case 3: {
                        applySignView.setImageResource(R.drawable.liebiao_qianyue);
                    }
                    break;
                }
            }

            // Reached only on the copywrite 3 path, since the other path has already returned.
            chapterListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DraftBackPublishActivity.startMe(WorkListActivity.this, workListBean.bookId + "", workListBean.bookName + "");
                }
            });
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, which is the object the pager passes
            // back.
            container.removeView((View) object);
        }
    }
}
