/*
 * Runs one version check from the command line. The first argument sets the API domain. The
 * callback's check reads a JSON reply from standard input and passes it to the error, upgrade or
 * success handler, chosen by status and update flag.
 */
package com.velrotro.gpms365;

import com.google.gson.Gson;
import com.velrotro.gpms365.core.version.CheckAppVersionResponse;
import com.velrotro.gpms365.model.AppVersionModel;
import com.velrotro.gpms365.service.HttpConfig;

import java.io.InputStreamReader;

/** Example caller: sets the API domain from args[0] and answers from a reply on standard input. */
public class Example {

    public static void main(String[] args) {
        // With no arguments, args[0] throws ArrayIndexOutOfBoundsException before any check
        // starts.
        HttpConfig.setApiDomain(args[0]);
        AppVersionModel.checkoutAppVersion(new AppVersionModel.Callback() {
            public void onWebMaintenance() { System.out.println("maintenance"); }
            public void onUpgrade(String apkUrl) { System.out.println("upgrade: " + apkUrl); }
            public void onSuccess(String url) { System.out.println("up to date: " + url); }
            public void onError(String tipInfo) { System.out.println("error: " + tipInfo); }

            public boolean callNewVersionCheck() {
                CheckAppVersionResponse reply = new Gson().fromJson(
                        new InputStreamReader(System.in), CheckAppVersionResponse.class);
                // Any status other than "0000" goes to onError with the status itself. Nothing
                // here ever calls onWebMaintenance.
                if (!"0000".equals(reply.getStatus())) {
                    onError(reply.getStatus());
                } else if (reply.isNeedUpdate()) {
                    onUpgrade(reply.getApkUrl());
                } else {
                    onSuccess(HttpConfig.getApiDomain());
                }
                return true;
            }
        });
    }
}
