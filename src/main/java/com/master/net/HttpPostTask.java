/*
 * One-shot background HTTP POST with retries, built on AsyncTask and the Apache HTTP client. start
 * stores the listener and executes the task with the URL and form fields. doInBackground runs
 * sendRequest off the main thread, then onPostExecute or onCancelled hands the outcome to the
 * listener on the main thread. The listener is cleared after its first notification, so it
 * receives at most one of onResponse or onCancel.
 */
package com.master.net;

import android.os.AsyncTask;

import com.master.callback.MasterHttpCallBack;
import com.master.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpPostTask extends AsyncTask {

    private static final int timeoutMillis = 20000;// 超时时间20秒
    private static final int bufferSize = 8192;

    /**
     * Caps total attempts at three. retryCount belongs to this task and is never reset, which fits
     * an AsyncTask that executes only once.
     */
    private static final int maxRetries = 3; // 最多尝试3次
    private int retryCount;
    private MasterHttpCallBack callBack;

    public static HttpPostTask create() {
        return new HttpPostTask();
    }

    private String sendRequest(Object... params) {
        String result = null;
        // Loops until a 200 body arrives or three attempts are used up. Example: a 500, then an
        // IOException, then a 200 returns the third body; three failures return null.
        while (result == null && retryCount < maxRetries) {
            // Cancellation is checked only between attempts. A request already in flight runs
            // until it completes or times out.
            if (isCancelled()) {
                break;
            }
            // Each attempt gets a fresh client that is shut down in finally, so no connection
            // outlives its attempt.
            HttpClient client = createClient();

            HttpPost httpRequest = new HttpPost(String.valueOf(params[0]));

            try {
                // params[0] is the URL and params[1] must be the field list that start passed. The
                // fields are sent URL-encoded as UTF-8.
                httpRequest.setEntity(new UrlEncodedFormEntity((ArrayList<NameValuePair>) params[1], "utf-8"));
                HttpResponse httpResponse = client.execute(httpRequest);
                int returnCode = httpResponse.getStatusLine().getStatusCode();
                // Any other status leaves result null, which counts as a failure and triggers
                // another attempt. The body of a non-200 reply is not kept.
                if (returnCode == 200) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                }
                LogUtil.e("tag","url:" + params[0]);
                LogUtil.e("tag","code:" + returnCode + "\nmsg:" + result);
            } catch (ClientProtocolException e) {
                result = null;
            } catch (IOException e) {
                result = null;
            } finally {
                client.getConnectionManager().shutdown();
            }
            retryCount++;
        }
        return result;
    }

    private void deliverResult(String result) {
        super.onPostExecute(result);
        if (callBack != null && !isCancelled()) {
            callBack.onResponse(result);
            callBack = null;
        }
    }

    private static HttpClient createClient() {
        HttpParams httpParams = new BasicHttpParams();
        // The 20-second limits apply separately to connecting and to each wait for data, so one
        // attempt can take longer than 20 seconds in total.
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setSocketBufferSize(httpParams, bufferSize);
        HttpClientParams.setRedirecting(httpParams, true);
        return new DefaultHttpClient(httpParams);
    }

    public final void start(String url, ArrayList<NameValuePair> params, MasterHttpCallBack callBack) {
        this.callBack = callBack;
        // A null field list is replaced by an empty list, so UrlEncodedFormEntity always gets a
        // list to encode.
        execute(url, params == null ? new ArrayList<NameValuePair>() : params);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendRequest(params);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // Clearing the listener here keeps a later onPostExecute from also reporting.
        if (callBack != null) {
            callBack.onCancel();
            callBack = null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Skipped once the task is cancelled, since onCancelled reports that case instead. A null
        // result after three failed attempts is still passed to onResponse.
        if (callBack != null && !isCancelled()) {
            callBack.onResponse((String) result);
            callBack = null;
        }
    }

}
