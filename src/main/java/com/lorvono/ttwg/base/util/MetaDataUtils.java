/*
 * Reads one entry from the manifest meta-data of the app's own package and returns its toString,
 * so an integer entry comes back as its digits. The result is null when the entry is missing, when
 * there is no meta-data bundle, or when the package lookup fails.
 */
package com.lorvono.ttwg.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtils {

    public static String getMetaData(Context context, String name) {
        Object value = null;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.logWithTag("getMetaDataInApplication", name + "-->" + value);
        return value != null ? value.toString() : null;
    }

}
