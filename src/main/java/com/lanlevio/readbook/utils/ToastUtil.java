/*
 * Shows toasts whose views are custom layouts. showToast keeps one static Toast, built on first
 * use from the application context with layout_toast and centered. Later calls only replace its
 * text, so the duration chosen on that first call stays in force. showRechargeToast inflates
 * activity_auto_toast into a new centered Toast on every call. The remaining overloads resolve
 * string resources or default to LENGTH_SHORT.
 */
package com.lanlevio.readbook.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.readbook.R;

/**
 * 类功能说明: Toast工具-展示文字/自定义样式view
 */
public class ToastUtil {

    /**
     * Created lazily by the first showToast that has a non-null context and reused for the rest of
     * the process.
     */
    private static Toast mToast = null;

    public static void showToast(Context context, String message, int duration) {
        if (StringUtil.isNull(message)) {
            return;
        }
        // This exact message is never shown.
        if ("java.lang.Throwable: Cml".equals(message)) {
            return;
        }

        // On reuse the duration argument is ignored; only the text view inside the existing layout
        // is updated.
        if (mToast != null) {
            View mView = mToast.getView();
            TextView tv_toast_content = (TextView) mView.findViewById(R.id.tv_toast_content);
            tv_toast_content.setText(message);
        } else if (context != null) {
            // Built from the application context, so the static field does not hold the caller's
            // Activity.
            mToast = new Toast(context.getApplicationContext());
            View mView = View.inflate(context.getApplicationContext(), R.layout.layout_toast, null);
            TextView tv_toast_content = (TextView) mView.findViewById(R.id.tv_toast_content);
            tv_toast_content.setText(message);

            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(duration);
            mToast.setView(mView);
        }

        // Still null only when no toast existed yet and context was null, in which case nothing is
        // shown.
        if (mToast != null) {
            mToast.show();
        }
    }

    public static void showRechargeToast(Context context, String message, int gravity, int duration) {
        if (StringUtil.isNull(message)) {
            return;
        }
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflate.inflate(R.layout.activity_auto_toast, null);
        TextView tv = (TextView) v.findViewById(R.id.toast_text);
        LogUtils.e("----------充值-----" + message);
        tv.setText(message);

        Toast toastCenter = null;
        if (context != null) {
            // makeText supplies the toast and duration, and setView then swaps its default view
            // for the inflated layout.
            toastCenter = Toast.makeText(context.getApplicationContext(), message, duration);
            toastCenter.setGravity(Gravity.CENTER, 0, 0);
            toastCenter.setView(v);
        }

        if (toastCenter != null) {
            toastCenter.show();
        }

    }

    /**
     * 显示默认的toast
     */
    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 传入resId
     */
    public static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getResources().getString(resId), duration);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId), Toast.LENGTH_SHORT);
    }

    // 充值toast
    public static void showRgToast(Context context, int gravity, String message) {
        showRechargeToast(context, message, gravity, Toast.LENGTH_SHORT);
    }

}
