/*
 * Models the server's app-version reply, filled in by Gson from the "code" and "data" keys.
 * getStatus maps the success code to "0000". getApkUrl and isNeedUpdate both use the first data
 * entry whose mobileOsType is 1, reading its download URL or comparing its version with
 * AppVersionModel.getAppVersion().
 */
package com.velrotro.gpms365.core.version;

import com.google.gson.annotations.SerializedName;
import com.velrotro.gpms365.model.AppVersionModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckAppVersionResponse implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private ArrayList<DeviceVersion> data;

    public String getStatus() {
        // Only this exact code becomes "0000"; any other code is returned as sent.
        if (code.equals("common.success")) {
            return "0000";
        }
        return code;
    }

    public String getApkUrl() {
        if (data != null && data.size() > 0) {
            for (DeviceVersion device : data) {
                if (device.type == 1) { // mobileOsType 1: android
                    return device.apkUrl;
                }
            }
        }
        // Null or empty data, or a list with no type-1 entry, gives null.
        return null;
    }

    public boolean isNeedUpdate() {
        if (data != null && data.size() > 0) {
            for (DeviceVersion device : data) {
                if (device.type == 1) { // mobileOsType 1: android
                    // Any android version string differing from the app's version, older or
                    // newer, counts as needing an update.
                    return !device.version.equals(AppVersionModel.getAppVersion());
                }
            }
        }
        // Same fallbacks as getApkUrl: with no type-1 entry, no update is reported.
        return false;
    }

    public static class DeviceVersion {
        @SerializedName("downloadUrl")
        public String apkUrl;  //平台上传的APK文件地址
        @SerializedName("mobileOsType")
        public int type;       //平台类型
        @SerializedName("version")
        public String version; //平台APP的版本号
    }
}
