/*
 * Supplies the app's fixed version string and starts a version check through a caller-supplied
 * Callback. checkoutAppVersion waits until HttpConfig reports a non-empty API domain, retrying
 * every 5 seconds on an RxJava timer. Once a domain is present, it hands off to
 * callback.callNewVersionCheck().
 */
package com.velrotro.gpms365.model;

import android.support.annotation.NonNull;

import com.velrotro.gpms365.service.HttpConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AppVersionModel {

    private static String TAG = "AppVersionModel";

    public static String getAppVersion() {
        // CheckAppVersionResponse compares this by exact string equality, so the server's version
        // must match this text.
        return "1.11.3064";
    }

    public interface Callback {
        void onWebMaintenance();
        void onUpgrade(String apkUrl);
        void onSuccess(String url);
        void onError(String tipInfo);
        boolean callNewVersionCheck();
    }

    private static Disposable mCheckoutAppVersionDisposable;
    public static void checkoutAppVersion(@NonNull final Callback callback) {

        // API domain not known yet: retry in 5 seconds
        if (HttpConfig.getApiDomain().isEmpty()) {
            // Only one retry timer waits at a time; a call made while one is pending returns
            // without scheduling, so its callback is not used.
            if (mCheckoutAppVersionDisposable == null) {
                mCheckoutAppVersionDisposable = Observable.timer(5, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long tick) throws Exception {
                                // Cleared before retrying so that, if the domain is still empty,
                                // the recursive call can schedule a fresh timer.
                                mCheckoutAppVersionDisposable = null;
                                checkoutAppVersion(callback);
                            }
                        });
            }
            return;
        }

        callback.callNewVersionCheck();
    }

}
