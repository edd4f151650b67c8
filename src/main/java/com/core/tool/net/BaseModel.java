/*
 * Read-only holder of a server reply's code, message and data of type T. It exposes only getters,
 * and toString prints all three fields.
 */
package com.core.tool.net;

/**
 * 服务器返回的通用模型 {code, msg, data}
 *
 * @param <T> data 的类型
 */
public class BaseModel<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, so an absent payload reads as null.
        return "BaseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
