/*
 * Hashes a string with MD5 and returns the 16 digest bytes as 32 lowercase hex characters.
 */
package com.lanlevio.readbook.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 生成MD5加密
 */

public class MD5Utils {

    /**
     * 普通的MD5加密,返回32位
     * @param value
     * @return
     */
    public static String md5(String value){
        // A null or empty value, like a missing MD5 algorithm, yields an empty string instead of a
        // hash.
        if(TextUtils.isEmpty(value)){
            return "";
        }
        try{
            // java.security包中的MessageDigest对象
            MessageDigest message=MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text is hashed as that
            // charset's bytes.
            byte[] result=message.digest(value.getBytes());
            String toStr="";
            for(byte b:result){
                // b & 0xFF maps the signed byte to 0–255; one-digit results get a leading zero so
                // each byte takes two characters, e.g. 10 becomes "0a".
                String hex=Integer.toHexString(b&0xFF);
                if(hex.length()==1){
                    hex="0"+hex;
                }
                toStr=toStr+hex;
            }
            return toStr;
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return "";
    }
}
