/*
 * Reads sdk_config.json from the app assets once and hands out sections of it for the current
 * channel. init must run before any getter, because every getter reads the static config. Each
 * lookup goes from the config to the entry named by AppActivity.getChannel(), then to a named
 * section inside it.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKConfig {
    private static JSONObject config;
    public static void init(Context context){
        try {
            // A missing or unreadable asset makes getJsonFile return an empty string, which fails
            // to parse here and leaves config unset.
            config = new JSONObject(getJsonFile("sdk_config.json",context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONObject getTouTiaoZhuanHuaParams(){
        return getJSONObject( "toutiao_zhuanhua");
    }

    public static JSONObject getKuaiShouZhuanHuaParams(){
        return getJSONObject("kuaishou_zhuanhua");
    }

    public static JSONObject getMpSdkParams(){
        return getJSONObject("mpsdk");
    }

    public static JSONObject getBudParams(){
        return getJSONObject("bud");
    }

    /**
     * Returns null when the channel entry or the section key is absent, so callers of the public
     * getters must check for null.
     */
    private static JSONObject getJSONObject(String key){
        try {
            return config.getJSONObject(AppActivity.getChannel()).getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getConfigByStr(){
        // This "{}" is returned unchanged when the channel entry is missing.
        String result = "{}";
        try {
            result = config.getJSONObject(AppActivity.getChannel()).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Lines are joined with no separator. If reading fails partway, the text read so far is
     * returned, and it may be empty.
     */
    public static String getJsonFile(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
