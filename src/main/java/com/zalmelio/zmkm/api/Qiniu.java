/*
 * Two-step upload: getToken fetches an upload token from the app server, then doUpload posts the
 * file as a form with key and token to the storage host's root. doUpload needs a token obtained
 * from getToken first.
 */
package com.zalmelio.zmkm.api;

import com.zalmelio.zmkm.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.volley.BaseClient;
import la.zmkm.lib.volley.ZMCallback;

/**
 * 七牛云存储:先从服务器取上传凭证,再把文件表单上传到七牛。
 * 上传凭证中的 returnBody 由服务器设定,七牛按统一格式返回文件地址。
 */
public class Qiniu extends BaseClient {

    /**
     * 获取上传凭证
     */
    public static void getToken(ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        get(params, "/qiniu/token", callback);
    }

    /**
     * 上传文件
     *
     * @param key      文件名
     * @param token    上传凭证
     * @param file     文件
     * @param callback 返回文件地址
     */
    public static void doUpload(String key, String token, File file, ZMCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Concatenation with "" turns a null key or token into the text "null" rather than a null
        // value.
        params.put("key", "" + key);
        params.put("token", "" + token);
        Map<String, File> files = new HashMap<String, File>();
        files.put("file", file);
        // The file is sent under the form field "file"; the target is QINIU_URL followed by a
        // slash.
        upLoad(params, files, Constants.QINIU_URL + "/", callback);
    }
}
