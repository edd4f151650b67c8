/*
 * Holds an int code, a msg string and a data string, with no logic.
 */
package com.lanlevio.readbook.bean;

public class PictureUploadBean {

    public int code;
    public String msg;
    public String data;

}
