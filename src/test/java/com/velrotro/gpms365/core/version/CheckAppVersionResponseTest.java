/*
 * Checks how Gson-parsed version replies map to status, APK URL and update flag: the success code
 * becomes status "0000", while any other code passes through unchanged.
 */
package com.velrotro.gpms365.core.version;

import com.google.gson.Gson;
import com.velrotro.gpms365.model.AppVersionModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CheckAppVersionResponseTest {

    private static CheckAppVersionResponse read(String json) {
        // Swaps single quotes for double quotes, so the JSON literals below need no escaping.
        return new Gson().fromJson(json.replace('\'', '"'), CheckAppVersionResponse.class);
    }

    @Test
    public void replyWithOtherAndroidVersionNeedsUpdate() {
        // The type 2 entry is listed first with a higher version, yet the APK URL and update flag
        // come from the mobileOsType 1 entry.
        CheckAppVersionResponse reply = read("{'code':'common.success','data':["
                + "{'mobileOsType':2,'version':'9.9','downloadUrl':'app.ipa'},"
                + "{'mobileOsType':1,'version':'1.12.0','downloadUrl':'app.apk'}]}");
        assertEquals("0000", reply.getStatus());
        assertEquals("app.apk", reply.getApkUrl());
        assertTrue(reply.isNeedUpdate());
    }

    @Test
    public void branches() {
        assertEquals("common.error", read("{'code':'common.error'}").getStatus());
        // An Android version equal to the running app's own version means no update is needed.
        assertFalse(read("{'data':[{'mobileOsType':1,'version':'" + AppVersionModel.getAppVersion()
                + "'}]}").isNeedUpdate());
        // With only a type 2 entry, or no data at all, there is no APK URL and no update.
        CheckAppVersionResponse iosOnly = read("{'data':[{'mobileOsType':2,'version':'9.9'}]}");
        assertNull(iosOnly.getApkUrl());
        assertFalse(iosOnly.isNeedUpdate());
        assertFalse(read("{'code':'common.success'}").isNeedUpdate());
    }
}
