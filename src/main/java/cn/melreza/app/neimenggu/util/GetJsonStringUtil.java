/*
 * Reads a text asset into one string through the application context, so callers need no context
 * of their own.
 */
package cn.melreza.app.neimenggu.util;

import android.content.res.AssetManager;

import cn.melreza.app.neimenggu.MyAppliciation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonStringUtil {
    /**
     * Returns an empty string if the file cannot be opened. Lines are concatenated without line
     * breaks.
     */
    public static String getJsonString(String fileName){
        StringBuilder sb = new StringBuilder();
        AssetManager am = MyAppliciation.getAppliciationContext().getAssets();    //获得assets资源管理器（assets中的文件无法直接访问，可以使用AssetManager访问）
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));  //使用IO流读取json文件内容
            String line;
            while((line = br.readLine()) != null){
                sb.append(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
