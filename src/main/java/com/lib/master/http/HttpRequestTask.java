/*
 * Runs one HTTP GET or POST off the main thread through AsyncTask and hands the body of a 200
 * response, or null, to a MasterHttpCallBack on the main thread. start and startWithParams store
 * the callback, then call execute with the URL and a form parameter list. doInBackground passes
 * these to executeRequest, which builds a new DefaultHttpClient for each attempt and tries up to
 * MAX_RETRY times. onPostExecute delivers the result and clears the callback, while a cancelled
 * task calls onCancel instead, so a callback gets at most one of the two. Like any AsyncTask, an
 * instance can be executed only once.
 */
package com.lib.master.http;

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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class HttpRequestTask extends AsyncTask {
    /**
     * Used for both the connect timeout and the socket read timeout, so a single attempt can wait
     * 20 s to connect and 20 s between reads.
     */
    private static final int TIMEOUT_MS = 20000;
    
    private static final int BUFFER_SIZE = 8192;
    
    private static final int MAX_RETRY = 3;
    
    private MasterHttpCallBack callBack;
    
    /**
     * Counts the attempts made by executeRequest's loop and is never reset, since the task runs
     * once.
     */
    private int retryCount;
    
    /**
     * Only POST and GET build a request; POST also sends params[1] as a form body.
     */
    private HttpMethod method;
    
    public HttpRequestTask(HttpMethod method) {
	this.method = method;
    }
    
    public final void start(String url, MasterHttpCallBack callBack) {
	this.callBack = callBack;
	// An empty list fills the second execute argument, so executeRequest can always read
	// params[1]; GET ignores it.
	this.execute(url, new ArrayList<NameValuePair>());
    }
    
    public final void startWithParams(String url, ArrayList<NameValuePair> params, MasterHttpCallBack callBack) {
	this.callBack = callBack;
	// A null list becomes empty so that the POST form entity still gets a list.
	if (params == null) {
	    params = new ArrayList<NameValuePair>();
	}
	this.execute(url, params);
	
    }
    
    @Override
    protected final Object doInBackground(Object[] params) {
	return executeRequest(params);
    }
    
    private String executeRequest(Object... params) {
	HttpClient client = null;
	HttpUriRequest request = null;
	HttpResponse response = null;
	int statusCode = -1;
	String result = null;
	// The loop stops at the first 200 response or after MAX_RETRY attempts. A non-200 status
	// leaves result null just as an IOException does, so it counts as a failed attempt: 500, 500,
	// 200 returns the third body, while three 500s return null.
	while (result == null && retryCount < MAX_RETRY) {
	    // 用于进行任务取消的判断，一旦请求任务被取消，退出
	    if (isCancelled()) {
		return result;
	    }
	    
	    client = createClient();
	    request = null;
	    
	    try {
		// 执行请求
		if (this.method == HttpMethod.POST) {
		    HttpPost post = new HttpPost(String.valueOf(params[0]));
		    // The list is form-encoded with UTF-8 as the request body.
		    UrlEncodedFormEntity entity = new UrlEncodedFormEntity((ArrayList<? extends NameValuePair>) params[1], "utf-8");
		    post.setEntity(entity);
		    
		    request = post;
		} else if (this.method == HttpMethod.GET) {
		    request = new HttpGet(String.valueOf(params[0]));
		}
		
		response = client.execute(request);
		
		// 获取服务器的响应内容
		statusCode = response.getStatusLine().getStatusCode();
		
		LogUtil.d("tag", "StatusCode:" + statusCode);
		if (statusCode == 200) {
		    result = EntityUtils.toString(response.getEntity());
		}
		
	    } catch (ClientProtocolException e) {
		result = null;
	    } catch (IOException e) {
		result = null;
	    } finally {
		// The client is shut down after every attempt, failed or not, so the body must already be
		// read, which EntityUtils.toString does inside the try.
		client.getConnectionManager().shutdown();
	    }
	    
	    retryCount++;
	    
	}
	
	return result;
    }
    
    private static HttpClient createClient() {
	BasicHttpParams httpParams = new BasicHttpParams();
	HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
	HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);
	HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);
	
	// handle redirects
	HttpClientParams.setRedirecting(httpParams, true);
	
	return new DefaultHttpClient(httpParams);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
	super.onPostExecute(result);
	
	// A null result reaches onResponse as null. Clearing the callback keeps it from being called a
	// second time.
	if (callBack != null && !isCancelled()) {
	    callBack.onResponse((String) result);
	    
	    this.callBack = null;
	}
	
    }
    
    @Override
    protected final void onCancelled() {
	super.onCancelled();
	
	// 用于外层进行回调处理
	if (callBack != null) {
	    callBack.onCancel();
	    this.callBack = null;
	}
    }
    
    private void notifyResult(String result) {
	super.onPostExecute(result);
	
	if (callBack != null && !isCancelled()) {
	    callBack.onResponse(result);
	    
	    this.callBack = null;
	}
    }
    
}
