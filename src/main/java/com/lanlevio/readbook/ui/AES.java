/*
 * Encrypts request text for the HTTP layer. encryptHttp builds a new Cipher on each call and keys
 * it from one shared, lazily created instance. It encrypts the UTF-8 bytes and returns them as
 * single-line Base64.
 */
package com.lanlevio.readbook.ui;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口请求加密：AES/ECB/PKCS5Padding，密钥为 16 字节 "lanlevioReadBook"，密文以 Base64（不换行）输出。
 * 用于表单字段 data 和查询参数 checkCode。
 */
public class AES {

    private static final String HTTP_KEY = "lanlevioReadBook";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static AES httpAes;

    private final SecretKeySpec keySpec;

    private AES(String key) {
        // The key string's US-ASCII bytes are used as the raw key, so the string's length sets the
        // AES key size.
        keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES");
    }

    /**
     * 接口加密用的实例
     */
    public static synchronized AES getHttpAes() {
        if (httpAes == null) {
            httpAes = new AES(HTTP_KEY);
        }
        return httpAes;
    }

    /**
     * 加密请求内容
     *
     * @param content 明文
     * @return Base64 密文
     */
    public static String encryptHttp(String content) {
        try {
            // A Cipher object holds state and is not thread-safe, so each call gets its own.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getHttpAes().keySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked crypto failures reach callers as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
