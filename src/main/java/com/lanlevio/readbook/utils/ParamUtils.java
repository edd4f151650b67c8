/*
 * Builds a request string from key/value pairs. Builder collects the pairs. create() wraps them in
 * a ParamUtils, whose getParam() lays them out as JSON. It then passes the JSON through
 * AES.encryptHttp unless the JSON contains both "BookShelfDeleteHandler" and "1020".
 */
package com.lanlevio.readbook.utils;

import android.text.TextUtils;

import com.lanlevio.readbook.ui.AES;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamUtils {
    private Map<String,String> map;
    public ParamUtils (Builder builder) {
        this.map = builder.map;
    }

    public String getParam(){
        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            // Only "controller" and "numOutParams" (renamed "num") go at the top level, and every
            // other key nests under "param". For example, controller=A, numOutParams=2 and id=5
            // give {"controller":"A","num":"2","param":{"id":"5"}}, with key order set by the
            // HashMap.
            for (Map.Entry<String,String> entry : map.entrySet()) {
                if (entry.getKey().equals("numOutParams")) {
                    jsonObject.put("num",entry.getValue());
                } else if (entry.getKey().equals("controller")) {
                    jsonObject.put(entry.getKey(),entry.getValue());
                }else {
                    object.put(entry.getKey(),entry.getValue());
                }
            }
            jsonObject.put("param",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static class Builder {
        Map<String,String> map = new HashMap<String,String>();

        public Builder put(String key, String value){
            // Null or empty keys are dropped, and a repeated key overwrites the earlier value.
            if (!TextUtils.isEmpty(key)) {
                map.put(key, value);
            }
            return this;
        }
        public String create(){
            String param = new ParamUtils(this).getParam();
            if (!param.contains("BookShelfDeleteHandler") || !param.contains("1020")){
                AES.getHttpAes();
                param = AES.encryptHttp(param);
            }
            return  param;
        }
    }
}
