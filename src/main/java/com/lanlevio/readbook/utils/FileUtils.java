/*
 * Builds storage paths under the app's external directories for cached ad images, downloaded book
 * text files and a gif folder, and offers helpers to read a whole file as UTF-8 text, append text
 * to a file and copy a file. The book and gif path helpers create their directory as a side
 * effect, so bookFileisExists, which goes through getBookPath, may create a book directory even
 * when the book file is absent. Read and append errors are printed rather than thrown, while
 * copyFile reports its outcome through a CopyFileListener.
 */
package com.lanlevio.readbook.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * 文件处理的工具类
 */

public class FileUtils {


    /**
     * 添加广告图的缓存路径
     * @param context
     * @param url
     * @return
     */
    public static File getAdImageFile(Context context, String url) {
        // The file name is the MD5 hex of the url plus ".png", so a given url always maps to the
        // same cache file; null means nothing has been cached for that url yet.
        String path = context.getExternalCacheDir().getAbsolutePath() + "/" + MD5Utils.md5(url) + ".png";
        File file = new File(path);
        if (file.exists()) {
            return file;
        }
        return null;

    }

    /**
     * 文件是否已经下载
     *
     * @param context
     * @param bookid
     * @return
     */
    public static boolean bookFileisExists(Activity context, String bookid, int i) {
        // getBookPath creates the book's directory if it is missing, so this check has that side
        // effect even when it returns false.
        String path = FileUtils.getBookPath(context, bookid, i);
        File file = new File(path);
        return file.exists();
    }


    /**
     * 获取文件下载存储路径
     *
     * @param context
     * @return
     */
    public static String getBookFileDirPath(Context context) {
        // The trailing slash lets callers append a file name directly.
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/";
        return path;
    }


    /**
     * 文件下载存储路径
     *
     * @param context
     * @param bookid
     * @return
     */
    public static String getBookPath(Activity context, String bookid, int i) {
        // mkdir creates only the per-book level; its parent is the directory returned by
        // getExternalFilesDir.
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + bookid;
        File file = new File(path);
        if (!file.exists())
            file.mkdir();
        // The file name joins bookid and i with no separator, e.g. bookid "12" and i 3 give
        // ".../12/123.txt".
        path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + bookid + "/" + bookid + i + ".txt";
        return path;
    }


    /**
     * gif存储路径
     *
     * @param context
     * @return
     */
    public static String getGifPath(Activity context) {
        // Same pattern as getBookPath: the gif directory is created on first use and the returned
        // path ends with a slash.
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/gif/" ;
        File file = new File(path);
        if (!file.exists())
            file.mkdir();
        path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/gif/";
        return path;
    }

    /**
     * 将file转化成String
     *
     * @param file
     * @return
     */
    public static String readToString(File file) {
        String fileContent = null;
        // The buffer is sized to the file's length; a missing file has length 0, so after the
        // printed FileNotFoundException the method returns an empty string, not null.
        int fileLength = Long.valueOf(file.length()).intValue();
        byte[] filecontent = new byte[fileLength];
        try {
            FileInputStream in = new FileInputStream(file);
            in.read(filecontent);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }

        try {
            // null is returned only when UTF-8 decoding is unsupported.
            fileContent = new String(filecontent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            System.err.println("The OS does not support " + "UTF-8");
            e.printStackTrace();
            return null;
        }
        return fileContent;
    }

    /**
     * Opens the file in append mode and writes a line separator before the text, so each call adds
     * its text on a new line and an empty file starts with a blank line. The writer uses the
     * platform default charset and is closed in finally.
     */
    public static void addTxtToFileBuffered(File filePath,
                                            String txt) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(filePath, true)));

            if (out != null) {
                out.newLine();
                out.write(txt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    //////////////  下面是 拷贝文件
    public interface CopyFileListener {
        /**
         * copyFile calls copyFileSuccess after the copy finishes, and copyFileFailure when the
         * source is missing or an exception is thrown.
         */
        void copyFileSuccess();
        void copyFileFailure();
    }

    /**
     * 拷贝文件，结果通过listener回调
     */
    public static void copyFile(File oldPathFile, String newPathFile, CopyFileListener listener) {
        // This fixed directory is created whatever newPathFile is; if the parent of newPathFile
        // does not exist, opening the output throws and the failure callback runs.
        String sdCardPath = "/sdcard/bmsg/image/";
        File file1 = new File(sdCardPath);
        if (!file1.exists()) {
            file1.mkdirs();
        }


        try {
            if (oldPathFile.exists()) { //文件存在时
                InputStream inputStream = new FileInputStream(oldPathFile.getAbsolutePath()); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPathFile);
                // Copies in chunks of 1444 bytes and writes only byteRead bytes of each read, so
                // the last partial chunk is not padded.
                byte[] buffer = new byte[1444];
                int byteRead = 0;
                while ((byteRead = inputStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
                inputStream.close();
                fs.close();
                listener.copyFileSuccess();

            } else {
                listener.copyFileFailure();
            }
        } catch (Exception e) {
            // Any exception while opening, reading or writing is reported through the failure
            // callback.
            listener.copyFileFailure();

        }

    }


}
