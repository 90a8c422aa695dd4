/*
 * Reads SDK settings from two sources: a sdk.properties asset and the app manifest's meta-data.
 * loadSdkConfig loads the asset, passes each of six stored values through ZipCodec.decodeString
 * and records an error code, which callers check before using the other fields. getAppId and
 * getAppSecret each look up one meta-data string from the app's own package info.
 */
package com.master.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.master.model.MasterSDKConfigInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigLoader {
    
    /**
     * 读取assets中sdk.properties的配置信息
     * @param context
     * @return
     */
    public static MasterSDKConfigInfo loadSdkConfig(Context context) {
        int errorCode = 0; 
        MasterSDKConfigInfo configInfo = new MasterSDKConfigInfo();
        InputStream fin = null;
        Properties props = new Properties();
        // The stream is closed in finally on both paths. A close error is ignored because by then
        // the properties are loaded or the failure is already recorded.
        try {
            fin = context.getAssets().open("sdk.properties");
            props.load(fin);
            errorCode = 0;
        } catch (IOException e) {
            // Error code 1 means the asset was missing or unreadable. The returned object then
            // carries only that code, with no id, keys or secret set.
            errorCode = 1;
            configInfo.setErrorCode(errorCode);
            return configInfo;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
        
        configInfo.setErrorCode(errorCode);
        // A missing key defaults to an empty string. trim strips stray whitespace from the
        // properties file before the value reaches the decoder.
        configInfo.setAppId(ZipCodec.decodeString(props.getProperty("appId", "").trim()));
        configInfo.setAppKey(ZipCodec.decodeString(props.getProperty("appKey","").trim()));
        
        configInfo.setPayId(ZipCodec.decodeString(props.getProperty("payId", "").trim()));
        configInfo.setAppSecret(ZipCodec.decodeString(props.getProperty("appSecret", "").trim()));
        
        configInfo.setPayPrivateKey(ZipCodec.decodeString(props.getProperty("payPrivateKey", "").trim()));
        configInfo.setPayPublicKey(ZipCodec.decodeString(props.getProperty("payPublicKey", "").trim()));
        return configInfo;
    }


    public static String getAppId(Context context) {
        String name = "APPGAME_APPID";
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // There are three outcomes. It returns "-1" when the package lookup fails and null when
        // the manifest has no meta-data. Otherwise it returns the string under the key, which is
        // null if the key is absent or not a string.
        return applicationInfo == null ? "-1" : applicationInfo.metaData == null ? null : applicationInfo.metaData.getString(name);
    }

    public static String getAppSecret(Context context) {
        String name = "APPGAME_SECRET";
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Same three outcomes as getAppId, read from the secret key.
        return applicationInfo == null ? "-1" : applicationInfo.metaData == null ? null : applicationInfo.metaData.getString(name);
    }

   

}
