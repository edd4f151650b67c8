/*
 * Downloads one URL to a file on an OkHttp background thread and relays each stage to the listener
 * through a main-looper Handler. All reports go through the same Handler, so the listener sees
 * connect, then updates, then a final complete or error in that order. Every report is skipped
 * when no listener is set at the moment it runs. Each download() call is independent, but several
 * calls share one listener with no way to tell them apart.
 */
package com.lanlevio.readbook.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file to a local path in the background and reports connect, progress, completion
 * and failure to the listener on the main thread. The listener may be set after download() is
 * called; it is read when each report is made.
 */
public class DownloadUtils {

    /**
     * Bound to the main looper, so every listener call runs on the UI thread whatever thread posts
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile because it is written from the caller's thread and read inside posted runnables; a
     * null listener makes every report a no-op.
     */
    private volatile OnDownloadListener mOnDownloadListener;

    public void setOnDownloadListener(OnDownloadListener listener) {
        mOnDownloadListener = listener;
    }

    public void download(String url, final String path) {
        // Request.Builder.url throws IllegalArgumentException on a malformed URL, synchronously in
        // the caller.
        Request request = new Request.Builder().url(url).build();
        // A fresh client per call, routed through ApiBaseInterceptor, so a set readbook.api.base
        // property redirects downloads too.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiBaseInterceptor())
                .build();
        // enqueue returns immediately; both callbacks below run on an OkHttp worker thread, which
        // is why every report is posted.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status such as 404 is reported as an error carrying "HTTP 404", and no
                // file is created.
                if (!response.isSuccessful() || body == null) {
                    // The response is closed before returning so its connection is released.
                    response.close();
                    postError(new IOException("HTTP " + response.code()));
                    return;
                }
                // contentLength() is -1 when the server sends no length, so the listener then
                // receives -1. Lengths above Integer.MAX_VALUE are truncated by the int cast.
                final int totalLength = (int) body.contentLength();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnDownloadListener != null) {
                            mOnDownloadListener.onDownloadConnect(totalLength);
                        }
                    }
                });
                File file = new File(path);
                // A bare file name has no parent, and there is nothing to create then.
                if (file.getParentFile() != null) {
                    // The mkdirs() result is ignored. If the folder still does not exist,
                    // FileOutputStream throws FileNotFoundException, which the catch below reports
                    // as an error.
                    file.getParentFile().mkdirs();
                }
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int completed = 0;
                    int len;
                    // Loops until end of stream, writing only the len bytes each read returned,
                    // since a read can fill less than the buffer.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        completed += len;
                        // Copied into a final local because the posted runnable needs a value that
                        // later iterations cannot change.
                        final int totalCompleted = completed;
                        // One post per read. For example, a 20000-byte body read in full 8192-byte
                        // chunks reports 8192, 16384 and then 20000.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnDownloadListener != null) {
                                    mOnDownloadListener.onDownloadUpdate(totalCompleted);
                                }
                            }
                        });
                    }
                    out.flush();
                } catch (IOException e) {
                    // A partial file is deleted so a failed download leaves nothing at path.
                    file.delete();
                    postError(e);
                    // Returning here skips the completion post, but the finally block still closes
                    // the streams and the response.
                    return;
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ignored) {
                    }
                    // Runs on every path through the try, so the response is released on success
                    // and on failure alike.
                    response.close();
                }
                // Posted only after the file is flushed and closed, so a listener opening path
                // sees the whole file.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnDownloadListener != null) {
                            mOnDownloadListener.onDownloadComplete(path);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shared by the HTTP, network and write failures, so the listener gets exactly one error
     * report for a failed download.
     */
    private void postError(final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnDownloadListener != null) {
                    mOnDownloadListener.onDownloadError(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadConnect(int totalLength);

        void onDownloadUpdate(int totalCompleted);

        /**
         * Receives the same path string that was passed to download().
         */
        void onDownloadComplete(String mGiftZipPath);

        void onDownloadError(Exception e);
    }
}
