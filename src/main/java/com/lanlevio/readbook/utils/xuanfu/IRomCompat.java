/*
 * Per-ROM floating-window permission contract; RomCompatFactory picks the implementation whose
 * checkRom returns true.
 */
package com.lanlevio.readbook.utils.xuanfu;

import android.content.Context;

/**
 * 不同rom需要实现
 */
public interface IRomCompat {


    boolean applyPermission(Context context);


    /**
     * 判断权限
     *
     * @param context
     * @return
     */
    boolean checkFloatWindowPermission(Context context);


    boolean checkRom();
}
