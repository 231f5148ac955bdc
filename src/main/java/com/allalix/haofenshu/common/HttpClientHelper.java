/*
 * Wraps one shared OkHttp client for the app's JSON API calls and its file downloads. Each typed
 * public call builds a URL from a base plus a command and sends a GET, POST, PUT, PATCH, DELETE,
 * form POST or file upload through a do* helper. It then passes the body text to parseResponse,
 * which maps it with Gson onto an HttpResult subclass and reports non-success codes to an
 * ErrorCallback. When the parsed code is 3004, the call runs relogin and, only if that succeeds,
 * sends the same request once more; the AsString variants follow the same path but return raw
 * text. Every API request goes through execute, which stores the Set-Cookie header and turns empty
 * bodies and exceptions into callback events and null, while the download methods stream bodies
 * straight to a listener or a file.
 */
package com.allalix.haofenshu.common;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.FormEncodingBuilder;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.start.login.ReLoginAction;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HttpClientHelper {

    /* ───────────────── 内部配置 ───────────────── */

    /** The server's base address: the system property haofenshu.server (README), for this machine. */
    private static final String urlPrefix = System.getProperty("haofenshu.server", "");
    private static final int retryCount = 3;
    /**
     * Read timeout in seconds, applied to the shared client in the static block below;
     * connectTimeoutSeconds sets the connect timeout the same way.
     */
    private static final int timeoutSeconds = 30;
    private static final int connectTimeoutSeconds = 30;

    /* ───────────────── 外部常量 ───────────────── */

    public static final String logTag = HttpClientHelper.class.getSimpleName();
    @SuppressWarnings("WeakerAccess")
    public static boolean reloginInProgress = false;

    /* ───────────────── 内部常量 ───────────────── */

    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Given to doUpload as the type of the raw file body, which is the file's bytes as they are,
     * not encoded as form parts.
     */
    private static final MediaType multipartMediaType = MediaType.parse("multipart/form-data; charset=utf-8");
    /**
     * Sent on every request; when the OS release string is null it reads "YX Android debug".
     */
    private static final String userAgent = "YX Android " + (Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "debug");

    /**
     * Created once when the class loads and shared by every request and by Glide's image loading,
     * so OkHttp's connection pool and the timeouts set below apply to all of them.
     */
    private static final OkHttpClient httpClient;

    static {
        // The client is configured before Glide is given it, so image loads get the same timeouts
        // and the Stetho network interceptor. Loading this class needs App.getInstance() to be
        // usable, because Glide.get is called here.
        httpClient = new OkHttpClient();
        httpClient.setConnectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        httpClient.setReadTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // 开启Stetho拦截器
        httpClient.networkInterceptors().add(new StethoInterceptor());

        // 配置Glide来使用OkHttp进行图片加载
        Glide.get(App.getInstance())
                .register(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                        new com.bumptech.glide.integration.okhttp.OkHttpUrlLoader.Factory(httpClient));
    }

    /**
     * Returns the same instance the helpers use, so any setting changed on it also changes every
     * later request made here.
     */
    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /* ===========================  PUBLIC API  =========================== */

    /* ───────── 文件上传 ───────── */

    @SuppressWarnings("unused")
    public static <T extends HttpResult> T uploadFile(YXServerAPI.URLTYPE type,
                                                      String cmd,
                                                      File file,
                                                      Class<T> clz,
                                                      ErrorCallback callback) {
        // Pattern shared by all typed calls: a result with code 3004 triggers relogin, and on
        // success the request is sent exactly once more and its parsed result is returned, even if
        // that is 3004 again. A failed relogin returns null, and so does a missing or unparseable
        // body.
        String url = buildUrl(type, cmd);
        T result = parseResponse(type, url, doUpload(url, file, callback), clz, callback);
        if (result != null && result.code == 3004) {
            return relogin()
                    ? parseResponse(type, url, doUpload(url, file, callback), clz, callback)
                    : null;
        }
        return result;
    }

    /* ───────── POST ───────── */

    public static <T extends HttpResult> T postObject(YXServerAPI.URLTYPE type,
                                                      String cmd,
                                                      Object object,
                                                      Class<T> clz,
                                                      ErrorCallback callback) {
        // The object is serialized by doPost: null becomes an empty body, a String is sent as is,
        // and anything else goes through Gson.
        String url = buildUrl(type, cmd);
        T result = parseResponse(type, url, doPost(url, object, callback), clz, callback);
        if (result != null && result.code == 3004) {
            return relogin()
                    ? parseResponse(type, url, doPost(url, object, callback), clz, callback)
                    : null;
        }
        return result;
    }

    /* ===========================  PRIVATE HELPERS  =========================== */

    /**
     * 解析响应；非成功且不是重登错误码时通知回调，解析失败返回 null
     */
    private static <T extends HttpResult> T parseResponse(YXServerAPI.URLTYPE type,
                                                          String fullUrl,
                                                          String body,
                                                          Class<T> clz,
                                                          ErrorCallback callback) {
        // A null or empty body means execute or a do* helper has already told the callback what
        // went wrong, so returning null here avoids reporting it twice.
        if (TextUtils.isEmpty(body)) return null;
        T result = null;
        try {
            result = GsonUtil.fromJson(body, clz);

            // 非重登错误交给回调
            if (result != null && !result.isSuccess() && result.code != 3004) {
                if (result.isServerError())
                    result.msg = ""; // 服务器错误时清空消息
                if (callback != null) callback.onServerError(fullUrl, result.code, result.msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) callback.onDataError(fullUrl, ex);
            result = null;
        }
        return result;
    }

    /* ───────── GET(with params) ───────── */

    public static <T extends HttpResult> T getWithParams(YXServerAPI.URLTYPE type,
                                                         String cmd,
                                                         Map<String, String> queryParams,
                                                         Class<T> clz,
                                                         ErrorCallback callback) {
        // Only spaces are turned into %20, and the replacement runs over the whole URL, base and
        // command included. For example, key q with value "a b" gives "...?q=a%20b"; other
        // characters in the values are passed through unchanged.
        String url = buildUrl(type, cmd);
        if (queryParams != null) {
            url = buildQueryString(url, queryParams).replaceAll(" ", "%20");
        }
        T result = parseResponse(type, url, doGet(url, callback), clz, callback);
        if (result != null && result.code == 3004) {
            return relogin()
                    ? parseResponse(type, url, doGet(url, callback), clz, callback)
                    : null;
        }
        return result;
    }

    /* ===========================  INTERNAL REQUEST METHODS  =========================== */

    private static String execute(Request request, ErrorCallback callback) {
        // Runs a call synchronously on the caller's thread and returns the body text, or null
        // after telling the callback why.
        Logger.debug(logTag, "url: " + request.urlString() + "; method: " + request.method());

        try {
            OkHttpClient client = httpClient;
            Response response = client.newCall(request).execute();
            
            // 记录原始响应
            Logger.debug(logTag, "raw response = " + response.toString());

            // 处理 Set-Cookie
            String cookie = response.header("Set-Cookie");
            // Called after every response that gets this far, with the Set-Cookie value or null
            // when the header is absent.
            App.setTokenCookie(cookie);

            // string() reads the whole body into memory and closes it.
            String body = response.body().string();
            
            // 记录响应内容
            Logger.debug(logTag, "response body: " + body);

            // A non-empty body is returned whatever the HTTP status is, so an error page or a JSON
            // error reaches parseResponse. Only an empty body is treated as an HTTP error, with
            // the response's status code.
            if (TextUtils.isEmpty(body)) {
                Logger.debug(logTag, "URL: " + request.url() + " Response is empty.");
                if (callback != null) callback.onHttpError(request.urlString(), response.code());
            } else {
                return body;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // 检查是否是认证错误
            if (ex.getMessage() != null && ex.getMessage().contains("authentication challenge")) {
                // 创建一个模拟的 HttpResult 响应，表示需要重新登录
                HttpResult fakeResult = new HttpResult();
                fakeResult.code = 3004;
                return GsonUtil.toJson(fakeResult);
            }
            if (callback != null) callback.onDataError(request.urlString(), ex);
        }
        return null;
    }

    /* ===========================  URL & QUERY HELPERS  =========================== */

    /** 按服务类型拼接完整 URL */
    public static String buildUrl(YXServerAPI.URLTYPE type, String cmd) {
        String base = null;
        switch (type) {
            case HAOFENSHU:
                base = urlPrefix;
                break;
            case IM:
                base = urlPrefix;
                break;
        }
        return base + cmd;
    }

    /* ───────── 上传 → 返回原始字符串 ───────── */

    public static String uploadFileAsString(YXServerAPI.URLTYPE type,
                                            String cmd,
                                            File file,
                                            ErrorCallback callback) {
        // Pattern shared by all AsString calls: the raw body is parsed into a plain HttpResult
        // only to read its code. Any code other than 3004 returns the first raw body unchanged,
        // error codes included, after parseResponse has reported them. For 3004, a successful
        // relogin returns the second raw body without parsing or reporting it. If the first body
        // was empty or unparseable, the result is null and there is no retry.
        String url = buildUrl(type, cmd);
        String raw = doUpload(url, file, callback);
        String res = null;
        HttpResult probe = parseResponse(type, url, raw, HttpResult.class, callback);
        if (probe != null && probe.code != 3004) {
            res = raw;
        } else if (probe != null && relogin()) {
            res = doUpload(url, file, callback);
        }
        return res;
    }

    /* ───────── POST → 返回原始字符串 ───────── */

    public static String postObjectAsString(YXServerAPI.URLTYPE type,
                                            String cmd,
                                            Object object,
                                            ErrorCallback callback) {
        String url = buildUrl(type, cmd);
        String raw = doPost(url, object, callback);
        String res = null;
        HttpResult probe = parseResponse(type, url, raw, HttpResult.class, callback);
        if (probe != null && probe.code != 3004) {
            res = raw;
        } else if (probe != null && relogin()) {
            res = doPost(url, object, callback);
        }
        return res;
    }

    /* ───────── GET → 返回原始字符串 ───────── */

    public static String getAsString(YXServerAPI.URLTYPE type,
                                     String cmd,
                                     Map<String, String> queryParams,
                                     ErrorCallback callback) {
        String url = buildUrl(type, cmd);
        if (queryParams != null)
            url = buildQueryString(url, queryParams).replaceAll(" ", "%20");
        String raw = doGet(url, callback);
        String res = null;
        HttpResult probe = parseResponse(type, url, raw, HttpResult.class, callback);
        if (probe != null && probe.code != 3004) {
            res = raw;
        } else if (probe != null && relogin()) {
            res = doGet(url, callback);
        }
        return res;
    }

    /* ===========================  QUERY STRING HELPER  =========================== */

    /** 把 Map 拼成 ?a=b&c=d 的形式，空值留空 */
    public static String buildQueryString(CharSequence domain, Map<?, ?> data) {
        String string = domain.toString();
        if (data == null || data.isEmpty())
            return string;

        StringBuilder sb = new StringBuilder(string);
        appendSlashIfNeeded(string, sb);
        appendQuestionMark(string, sb);
        Iterator<?> it = data.entrySet().iterator();
        // The first entry is written before the loop so that '&' goes only between pairs; the
        // isEmpty check above guarantees next() has an element.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
        sb.append(entry.getKey().toString()).append('=');
        Object value = entry.getValue();
        if (value != null)
            sb.append(value);
        while (it.hasNext()) {
            sb.append('&');
            entry = (Map.Entry<?, ?>) it.next();
            sb.append(entry.getKey().toString()).append('=');
            value = entry.getValue();
            if (value != null)
                sb.append(value);
        }
        return sb.toString();
    }

    /* ===========================  INTERNAL GET / UPLOAD / POST  =========================== */

    private static String doGet(String fullUrl, ErrorCallback callback) {
        // When the network check fails, nothing is sent; the callback gets onNetworkUnavailable
        // and the caller receives null, which parseResponse also maps to null.
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            if (callback != null) callback.onNetworkUnavailable(fullUrl);
            return null;
        }
        
        // The Cookie header carries App.getDeviceInfo(), not the value stored from Set-Cookie; the
        // stored value is used only as far as App does so itself.
        Request request = new Request.Builder()
                .url(fullUrl)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .build();
        
        return execute(request, callback);
    }

    /**
     * Sends the file's bytes as the POST body and carries its size and its URI-encoded name in the
     * Content-Length and File-Name headers, so the server gets the name without a multipart
     * envelope.
     */
    private static String doUpload(String fullUrl, File file, ErrorCallback callback) {
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            if (callback != null) callback.onNetworkUnavailable(fullUrl);
            return null;
        }
        
        RequestBody requestBody = RequestBody.create(multipartMediaType, file);
        Request.Builder reqBuilder = new Request.Builder()
                .url(fullUrl)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .addHeader("Content-Length", String.valueOf(file.length()))
                .addHeader("File-Name", Uri.encode(file.getName()))
                .addHeader("Connection", "keep-alive")
                .post(requestBody);
        Request request = reqBuilder.build();
        
        return execute(request, callback);
    }

    /**
     * A null body still sends a POST, with an empty JSON-typed body, because OkHttp's post needs a
     * non-null RequestBody.
     */
    private static String doPost(String fullUrl, Object body, ErrorCallback callback) {
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            if (callback != null) callback.onNetworkUnavailable(fullUrl);
            return null;
        }
        
        String json;
        if (body == null) {
            json = "";
        } else if (body instanceof String) {
            json = (String) body;
        } else {
            json = GsonUtil.toJson(body);
        }
        
        RequestBody requestBody = RequestBody.create(jsonMediaType, json);
        Request request = new Request.Builder()
                .url(fullUrl)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .post(requestBody)
                .build();
        
        return execute(request, callback);
    }

    /**
     * Keys and values are concatenated with "", so a null one is sent as the text "null".
     * FormEncodingBuilder URL-encodes each pair into an application/x-www-form-urlencoded body.
     */
    private static String doPostForm(String fullUrl, Map<String, String> formData, ErrorCallback callback) {
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            if (callback != null) callback.onNetworkUnavailable(fullUrl);
            return null;
        }
        
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            formBuilder = formBuilder.add("" + entry.getKey(), "" + entry.getValue());
        }
        RequestBody requestBody = formBuilder.build();
        
        Request request = new Request.Builder()
                .url(fullUrl)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .post(requestBody)
                .build();
        
        return execute(request, callback);
    }

    /* ===========================  BYTE DOWNLOAD (resume-capable)  =========================== */

    public interface DownloadListener {
        /**
         * @return 响应码是否可接受
         */
        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        boolean acceptsStatus(int status);

        /**
         * @return 响应头是否可接受
         */
        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        boolean acceptsHeaders(Map<String, List<String>> headers);

        /**
         * @return 是否继续读取
         */
        boolean onChunk(byte[] buffer, int len);

        /**
         * 下载结束或被终止时回调
         */
        void onAbort();

        /**
         * Checked once, before the request is sent; once the body is streaming, only the return
         * value of onChunk can stop the download.
         */
        boolean isActive();
    }

    /**
     * 带回调的断点续传下载
     */
    public static boolean downloadWithResume(String objectKey, long from, DownloadListener listener) {

        // objectKey is used directly as the full URL; buildUrl is not applied, and the
        // network-availability check is not made.
        Request.Builder reqBuilder = new Request.Builder()
                .url(objectKey)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .addHeader("Connection", "keep-alive");
        // Asks the server to resume at byte offset from; for example, from = 1000 sends "Range:
        // bytes=1000-". With 0 or a negative value no Range is sent and the whole resource is
        // requested.
        if (from > 0) {
            reqBuilder.addHeader("Range", "bytes=" + from + "-");
        }
        Request request = reqBuilder.build();
        
        Response response = null;
        try {
            OkHttpClient client = httpClient;
            if (listener != null && !listener.isActive()) {
                listener.onAbort();
                return false;
            }
            response = client.newCall(request).execute();
            Headers headers = response.headers();
            Set<String> names = headers.names();
            // Each header name maps to all of its values, so repeated headers such as Set-Cookie
            // keep every value when passed to acceptsHeaders.
            Map<String, List<String>> headerMap = new HashMap<>(names.size());
            for (String s : names) {
                headerMap.put(s, headers.values(s));
            }
            // The listener sees the status and headers before any body is read, so it can reject,
            // for example, a full 200 reply when it expected a 206 partial one; in that case
            // onAbort runs and false is returned.
            if (listener != null
                    && (!listener.acceptsStatus(response.code()) 
                    || !listener.acceptsHeaders(headerMap))) {
                listener.onAbort();
                return false;
            }
            // With no listener, only a 2xx status lets the body be read.
            if (!response.isSuccessful()) {
                if (listener != null) listener.onAbort();
                return false;
            }

            InputStream in = response.body().byteStream();
            // The same 1024-byte buffer is passed to every onChunk call, and the next read
            // overwrites it, so a listener must use or copy the first len bytes before it returns.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                if (listener != null && !listener.onChunk(buf, len)) {
                    listener.onAbort();
                    return false;
                }
            }
            // onAbort also marks the normal end, so a listener always gets exactly one onAbort
            // call per invocation, on every path that returns. With a null listener the body is
            // read and discarded, and true is returned.
            if (listener != null) listener.onAbort();// 正常结束也调用
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) listener.onAbort();
            return false;
        } finally {
            // Runs on every exit, including early returns and exceptions, so the body is closed
            // even when the listener rejects the response.
            closeBody(response);
        }
    }

    /**
     * 直接下载到本地文件；失败返回 false
     */
    public static boolean downloadToFile(String uri, File file) {
        // Unlike the API helpers, there is no network check, no callback and no relogin; every
        // failure shows up only as a false return.
        Request request = new Request.Builder()
                .url(uri)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .addHeader("Connection", "keep-alive")
                .build();
        
        Response response = null;
        try {
            OkHttpClient client = httpClient;
            response = client.newCall(request).execute();
            // The file is opened only after a successful status, so an error reply leaves any
            // existing file untouched. Errors during the copy are caught inside copyStreamToFile
            // and become false here.
            return response.isSuccessful()
                    && copyStreamToFile(response.body().byteStream(), file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeBody(response);
        }
        return false;
    }

    /** Closes a download's response body, so its connection goes back to the pool; null is ignored. */
    private static void closeBody(Response response) {
        if (response == null) return;
        try {
            response.body().close();
        } catch (IOException ignored) {
        }
    }

    /* ===========================  FILE COPY HELPER  =========================== */

    private static boolean copyStreamToFile(InputStream is, File dest) {
        // FileOutputStream truncates an existing file, so the destination holds only the new
        // bytes. On success, both the output and the input streams are closed before returning
        // true; any exception returns false.
        try {
            OutputStream os = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1)
                os.write(buf, 0, len);
            os.close();
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /* ===========================  OTHER METHODS USING DELETE / PATCH / PUT  =========================== */

    /* ───────── PUT ───────── */

    public static <T extends HttpResult> T putObject(YXServerAPI.URLTYPE type,
                                                     String cmd,
                                                     Object object,
                                                     Class<T> clz,
                                                     ErrorCallback callback) {
        // Same relogin-and-retry handling as postObject, with the object sent as the JSON body of
        // a PUT.
        String url = buildUrl(type, cmd);
        T result = parseResponse(type, url, doPut(url, object, callback), clz, callback);
        if (result != null && result.code == 3004) {
            return relogin()
                    ? parseResponse(type, url, doPut(url, object, callback), clz, callback)
                    : null;
        }
        return result;
    }

    /* ───────── POST (form) ───────── */

    public static <T extends HttpResult> T postFormTyped(YXServerAPI.URLTYPE type,
                                                         String cmd,
                                                         Map<String, String> formData,
                                                         Class<T> clz,
                                                         ErrorCallback cb) {
        // The form map is encoded by doPostForm, and a 3004 result re-sends the same map once
        // after a successful relogin.
        String url = buildUrl(type, cmd);
        T result = parseResponse(type, url, doPostForm(url, formData, cb), clz, cb);
        if (result != null && result.code == 3004) {
            return relogin()
                    ? parseResponse(type, url, doPostForm(url, formData, cb), clz, cb)
                    : null;
        }
        return result;
    }

    /* ───────── PUT → 返回原始字符串 ───────── */

    public static String putObjectAsString(YXServerAPI.URLTYPE type,
                                           String cmd,
                                           Object object,
                                           ErrorCallback callback) {
        // Same raw-text handling as postObjectAsString, with the request sent as a PUT.
        String url = buildUrl(type, cmd);
        String raw = doPut(url, object, callback);
        String res = null;
        HttpResult probe = parseResponse(type, url, raw, HttpResult.class, callback);
        if (probe != null && probe.code != 3004) {
            res = raw;
        } else if (probe != null && relogin()) {
            res = doPut(url, object, callback);
        }
        return res;
    }

    /* ───────── POST (form) → 返回原始字符串 ───────── */

    public static String postFormAsString(YXServerAPI.URLTYPE type,
                                          String cmd,
                                          Map<String, String> formData,
                                          ErrorCallback callback) {
        // Same raw-text handling as postObjectAsString, with the map sent as a URL-encoded form.
        String url = buildUrl(type, cmd);
        String raw = doPostForm(url, formData, callback);
        String res = null;
        HttpResult probe = parseResponse(type, url, raw, HttpResult.class, callback);
        if (probe != null && probe.code != 3004) {
            res = raw;
        } else if (probe != null && relogin()) {
            res = doPostForm(url, formData, callback);
        }
        return res;
    }

    /* ───────── 私有：PUT ───────── */

    private static String doPut(String fullUrl, Object body, ErrorCallback callback) {
        // Builds the body by the same rules as doPost: null becomes empty, a String is sent
        // unchanged, and any other object goes through Gson.
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            if (callback != null) callback.onNetworkUnavailable(fullUrl);
            return null;
        }
        
        String json = (body == null) ? "" :
                (body instanceof String ? (String) body : GsonUtil.toJson(body));
        RequestBody requestBody = RequestBody.create(jsonMediaType, json);
        Request request = new Request.Builder()
                .url(fullUrl)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .put(requestBody)
                .build();
        
        return execute(request, callback);
    }

    private static StringBuilder appendQuestionMark(String string, StringBuilder result) {
        int index = string.indexOf('?');
        int lastIndex = result.length() - 1;
        if (index == -1)
            result.append('?');
        else if (index < lastIndex && string.charAt(lastIndex) != '&')
            result.append('&');
        return result;
    }

    /**
     * Reads the saved account name and password and runs ReLoginAction with them synchronously. It
     * returns false without any request when either one is empty, so callers then return null
     * instead of retrying.
     */
    public static boolean relogin() {
        Logger.debug(logTag, "session expire, relogin!");
        String userId = UserPreferences.getCurrentAccountName();
        String userPw = UserPreferences.getCurrentAccountPassword();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userPw)) {
            return false;
        }
        return new ReLoginAction().reLogin(userId, userPw);
    }

    private static StringBuilder appendSlashIfNeeded(String string,
                                                     StringBuilder result) {
        // URL 只有主机、没有路径时补上 /
        if (string.indexOf(':') + 2 == string.lastIndexOf('/'))
            result.append('/');
        return result;
    }

    /* ───────── DELETE ───────── */

    public static <T extends HttpResult> T deleteObject(YXServerAPI.URLTYPE type,
                                                        String cmd,
                                                        Object object,
                                                        Class<T> clz,
                                                        ErrorCallback callback) {
        // Same relogin-and-retry handling as postObject; the object goes as the JSON body of the
        // DELETE request.
        String url = buildUrl(type, cmd);
        T result = parseResponse(type, url, doDelete(url, object, callback), clz, callback);
        if (result != null && result.code == 3004) {
            return relogin()
                    ? parseResponse(type, url, doDelete(url, object, callback), clz, callback)
                    : null;
        }
        return result;
    }

    /* ───────── PATCH ───────── */

    public static <T extends HttpResult> T patchObject(YXServerAPI.URLTYPE type,
                                                       String cmd,
                                                       Object object,
                                                       Class<T> clz,
                                                       ErrorCallback callback) {
        // Same relogin-and-retry handling as postObject, with the object sent as the JSON body of
        // a PATCH.
        String url = buildUrl(type, cmd);
        T result = parseResponse(type, url, doPatch(url, object, callback), clz, callback);
        if (result != null && result.code == 3004) {
            return relogin()
                    ? parseResponse(type, url, doPatch(url, object, callback), clz, callback)
                    : null;
        }
        return result;
    }

    /* ───────── DELETE → 返回原始字符串 ───────── */

    public static String deleteObjectAsString(YXServerAPI.URLTYPE type,
                                              String cmd,
                                              Object object,
                                              ErrorCallback callback) {
        // Same raw-text handling as postObjectAsString, with the request sent as a DELETE.
        String url = buildUrl(type, cmd);
        String raw = doDelete(url, object, callback);
        String res = null;
        HttpResult probe = parseResponse(type, url, raw, HttpResult.class, callback);
        if (probe != null && probe.code != 3004) {
            res = raw;
        } else if (probe != null && relogin()) {
            res = doDelete(url, object, callback);
        }
        return res;
    }

    /* ───────── PATCH → 返回原始字符串 ───────── */

    public static String patchObjectAsString(YXServerAPI.URLTYPE type,
                                             String cmd,
                                             Object object,
                                             ErrorCallback callback) {
        // Same raw-text handling as postObjectAsString, with the request sent as a PATCH.
        String url = buildUrl(type, cmd);
        String raw = doPatch(url, object, callback);
        String res = null;
        HttpResult probe = parseResponse(type, url, raw, HttpResult.class, callback);
        if (probe != null && probe.code != 3004) {
            res = raw;
        } else if (probe != null && relogin()) {
            res = doPatch(url, object, callback);
        }
        return res;
    }

    /* ───────── 私有：DELETE ───────── */

    private static String doDelete(String fullUrl, Object body, ErrorCallback callback) {
        // The body is built as in doPost and attached through method("DELETE", …), so the DELETE
        // always carries a JSON-typed body, which is empty when the object is null.
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            if (callback != null) callback.onNetworkUnavailable(fullUrl);
            return null;
        }
        
        String json = (body == null) ? "" :
                (body instanceof String ? (String) body : GsonUtil.toJson(body));
        RequestBody requestBody = RequestBody.create(jsonMediaType, json);
        Request request = new Request.Builder()
                .url(fullUrl)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .method("DELETE", requestBody)
                .build();
        
        return execute(request, callback);
    }

    /* ───────── 私有：PATCH ───────── */

    private static String doPatch(String fullUrl, Object body, ErrorCallback callback) {
        // The body is built as in doPost; patch needs a non-null body, so a null object gives an
        // empty JSON-typed one.
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            if (callback != null) callback.onNetworkUnavailable(fullUrl);
            return null;
        }
        
        String json = (body == null) ? "" :
                (body instanceof String ? (String) body : GsonUtil.toJson(body));
        RequestBody requestBody = RequestBody.create(jsonMediaType, json);
        Request request = new Request.Builder()
                .url(fullUrl)
                .header("User-Agent", userAgent)
                .addHeader("Cookie", App.getDeviceInfo())
                .patch(requestBody)
                .build();
        
        return execute(request, callback);
    }

}
