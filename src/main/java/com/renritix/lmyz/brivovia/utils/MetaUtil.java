/*
 * Reads the app's manifest meta-data and stores the integer under NINE_GAME_ID in the static
 * GAME_ID, which RenriTixSDK.init reads right after calling loadMetaInfo.
 */
package com.renritix.lmyz.brivovia.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.renritix.lmyz.brivovia.RenriTixSDK;

public class MetaUtil {
    /**
     * Starts at 0 and is overwritten only when an integer id is found.
     */
    public static int GAME_ID;                 // 游戏编号

    public static void loadMetaInfo(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // 游戏编号
                if (metaData.get("NINE_GAME_ID") instanceof Integer) {
                    GAME_ID = metaData.getInt("NINE_GAME_ID");
                }
                // Logged whenever meta-data exists, even if no game id was found in it.
                Log.i(RenriTixSDK.TAG, "加载Meta配置成功");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(RenriTixSDK.TAG, "加载Meta配置失败");
            e.printStackTrace();
        }
    }
}
