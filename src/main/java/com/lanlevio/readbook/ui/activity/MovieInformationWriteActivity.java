/*
 * Collects a name, phone, company and email, plus an optional picked picture, and sends them
 * through the presenter's submitInformation. Tapping the upload area asks for storage write
 * permission, then opens the Matisse picker with request code 1. onActivityResult takes the first
 * picked path and uploads it as is, or compresses it first when it is larger than imageLimitBytes.
 * The upload posts a multipart form with OkHttp, stores the parsed PictureUploadBean in
 * mPictureUploadBean, and signals the handler, which swaps the placeholder for a preview.
 * commitData later reads mPictureUploadBean.data as the image value, so a submit made before an
 * upload finishes sends no image.
 */
package com.lanlevio.readbook.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.PictureUploadBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.MovieInformationWriteContract;
import com.lanlevio.readbook.presenter.MovieInformationWritePresenter;
import com.lanlevio.readbook.utils.ApiBaseInterceptor;
import com.lanlevio.readbook.utils.BitmapUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.FileUtils;
import com.lanlevio.readbook.utils.GsonUtils;
import com.lanlevio.readbook.utils.LogUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the contract's View callbacks so the presenter can drive the loading dialog, the
 * error toasts and submitSuccess.
 */
public class MovieInformationWriteActivity extends MVPBaseActivity<MovieInformationWriteContract.Presenter, MovieInformationWriteContract.View> implements MovieInformationWriteContract.View {
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.companyEditText)
    EditText companyEditText;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.uploadRL)
    RelativeLayout uploadRL;
    @BindView(R.id.uploadImageView)
    ImageView uploadImageView;
    @BindView(R.id.back)
    ImageView back;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MovieInformationWriteActivity.class));
    }

    private Unbinder unbinder;
    /**
     * The picker's returned paths. The handler reads element 0 to show the preview, so this must
     * still hold the picked path when the upload returns.
     */
    private List<String> mSelectPicList;
    /**
     * Written on the OkHttp callback thread after a successful parse, and read by commitData. It
     * is null until an upload succeeds and is replaced by each later upload.
     */
    private PictureUploadBean mPictureUploadBean;

    @Override
    protected MovieInformationWriteContract.Presenter createPresenter() {
        return new MovieInformationWritePresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_movie_information_write;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout draws under the status bar, so the back button is padded down by the status
        // bar height to stay below it.
        baseRoot.setFitsSystemWindows(false);
        unbinder = ButterKnife.bind(this);
        back.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Presenter request lifecycle: the loading dialog is shown when a request subscribes and
     * hidden again in getDataComplete.
     */
    @Override
    public void getDataPre(Disposable d) {
        showLoadingBmsg();
    }

    /**
     * A server-reported failure shows the model's own message, while a transport error shows a
     * generic network message and ignores msg.
     */
    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(this, getResources().getString(R.string.pleaseCheckNetworkOrRetryAfter));
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    @OnClick({R.id.back, R.id.submitButton, R.id.uploadRL, R.id.uploadImageView})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submitButton:
                commitData();
                break;
            // Both the placeholder and the preview open the picker, so the user can pick again
            // after a preview has replaced the placeholder.
            case R.id.uploadRL:
            case R.id.uploadImageView:
                selectHeadImage();
                break;
        }
    }

    /**
     * Checks the fields in the order name, phone, company, email and stops at the first one that
     * is empty after trimming, toasting "please write" plus that field's label. For example, a
     * filled name with a blank phone shows the phone message and sends nothing.
     */
    private void commitData() {
        String name = nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, getResources().getString(R.string.pleaseWrite) + getResources().getString(R.string.name));
            return;
        }
        String phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getResources().getString(R.string.pleaseWrite) + getResources().getString(R.string.contactPhone));
            return;
        }
        String company = companyEditText.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            ToastUtil.showToast(this, getResources().getString(R.string.pleaseWrite) + getResources().getString(R.string.companyName));
            return;
        }
        String email = emailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(this, getResources().getString(R.string.pleaseWrite) + getResources().getString(R.string.email));
            return;
        }
        // The only format check is that an @ is present, so "a@" passes.
        if (!email.contains("@")) {
            ToastUtil.showToast(this, getResources().getString(R.string.emailGeShiError));
            return;
        }
        // Stays empty when no upload has succeeded or when the server returned empty data.
        String image = "";
        if (mPictureUploadBean != null) {
            if (!TextUtils.isEmpty(mPictureUploadBean.data)) {
                image = mPictureUploadBean.data;
            }
        }
        // The customer id is read from shared preferences and defaults to an empty string.
        getPresenter().submitInformation(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), name, phone, company, email, image);
    }

    /**
     * Requests permission on each tap. onNext receives true only when it is granted, and the
     * picker's result returns through onActivityResult under request code 1.
     */
    private void selectHeadImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Limits the pick to one JPEG or PNG, allows camera capture through
                            // the given file-provider authority, and must use the same request
                            // code that onActivityResult checks.
                            Matisse.from(MovieInformationWriteActivity.this)
                                    .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                                    //设置拍照摄像机会
                                    .capture(true)//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                                    .captureStrategy(new CaptureStrategy(true, "com.lanlevio.read.fileprovider", "capture"))
                                    .countable(true)
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(1);
                        } else {
                            Toast.makeText(MovieInformationWriteActivity.this, R.string.permission_request_denied, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Compared against File.length(), which is in bytes, so this limit is 512000 bytes (500 KB).
     */
    private int imageLimitBytes = 512000;

    /**
     * Acts only on request code 1 with RESULT_OK, so a cancelled pick does nothing. An 800000-byte
     * file exceeds 512000 and goes to compressImage, while a 300000-byte file is uploaded
     * directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mSelectPicList = Matisse.obtainPathResult(data);
            if (mSelectPicList != null && mSelectPicList.size() > 0) {
                File selectFile = new File(mSelectPicList.get(0));
                if (selectFile.length() > imageLimitBytes) {
                    compressImage(selectFile);
                } else {
                    uploadImage(mSelectPicList.get(0));
                }
            } else {
                ToastUtil.showToast(this, "图片不正确");
            }
        }
    }

    /**
     * Shows the loading dialog in compressPre and hides it in compressComplete. If the compressed
     * file is still over the limit, it is copied to a fixed path and compressed again there before
     * upload.
     */
    private void compressImage(File file) {
        BitmapUtils.compressImage(this, file, new BitmapUtils.ImageCompressListener() {
            @Override
            public void compressPre() {
                showLoadingBmsg();
            }

            @Override
            public void compressSuccess(File realFile) {
                LogUtils.e(realFile.length() + "");
                if (realFile.length() > imageLimitBytes) {
                    FileUtils.copyFile(realFile, "/sdcard/bmsg/image/movie.png", new FileUtils.CopyFileListener() {
                        @Override
                        public void copyFileSuccess() {
                            // The boolean from the second compression decides whether the copy is
                            // uploaded or the failure toast is shown.
                            if (BitmapUtils.compressImage2(new File("/sdcard/bmsg/image/movie.png"))) {
                                uploadImage("/sdcard/bmsg/image/movie.png");
                            } else {
                                copyFileFailure();
                            }
                        }

                        @Override
                        public void copyFileFailure() {
                            // Failures of the copy and of the second compression reuse
                            // compressFailure's toast.
                            compressFailure();
                        }
                    });
                } else {
                    uploadImage(realFile.getPath());
                }
            }

            @Override
            public void compressFailure() {
                ToastUtil.showToast(MovieInformationWriteActivity.this, "图片不正确");
            }

            @Override
            public void compressComplete() {
                dismissLoadingBmsg();
            }
        });
    }

    /**
     * Sends one form part named "file" that carries the file under its own name, passes the
     * request through ApiBaseInterceptor, and enqueues it. Both callbacks therefore run off the
     * main thread.
     */
    private void uploadImage(String file) {
        File sendFile = new File(file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody;
        if (sendFile != null) {
            // 创建RequestBody，用于封装 file
            imageBody = RequestBody.create(MediaType.parse("image*//*"), sendFile);
            builder.addFormDataPart("file", sendFile.getName(), imageBody);
        }
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url("https://api.upload-service.example/uploadFile")
                .post(body)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ApiBaseInterceptor())
                .connectTimeout(10000, TimeUnit.SECONDS)
                .readTimeout(10000, TimeUnit.SECONDS)
                .writeTimeout(10000, TimeUnit.SECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, so the toast is shown from the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(MovieInformationWriteActivity.this, getResources().getString(R.string.pleaseCheckNetworkOrRetryAfter));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status or an unparsable body is reported like a network failure.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body can be read only once. A Gson parse error is a RuntimeException and is
                // routed to onFailure like a network error.
                String responseData = response.body().string();
                PictureUploadBean pictureUploadBean;
                try {
                    pictureUploadBean = GsonUtils.getGsonInstance().fromJson(responseData, PictureUploadBean.class);
                } catch (RuntimeException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                // Stores the result first and then posts message 1, so the preview is updated on
                // the main thread after mPictureUploadBean is set.
                mPictureUploadBean = pictureUploadBean;
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Created during field initialisation on the main thread, so its messages are handled there.
     * Every message hides the placeholder and previews the local picked file, not the uploaded
     * one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            uploadRL.setVisibility(View.GONE);
            uploadImageView.setVisibility(View.VISIBLE);
            BmsgImageLoader.showImage(MovieInformationWriteActivity.this, mSelectPicList.get(0), uploadImageView);
        }
    };

    /**
     * Shows the success text and closes the form.
     */
    @Override
    public void submitSuccess(VoteBean voteBean) {
        ToastUtil.showToast(this, getResources().getString(R.string.commitSuccess));
        finish();
    }

}
