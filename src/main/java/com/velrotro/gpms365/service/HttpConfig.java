package com.velrotro.gpms365.service;

public class HttpConfig {

    /**
     * Volatile, so a domain set on one thread is seen by readers on other threads.
     */
    private static volatile String mApiDomain = "";

    /** The API domain, or "" until {@link #setApiDomain} makes it known. */
    public static String getApiDomain() {
        return mApiDomain;
    }

    public static void setApiDomain(String apiDomain) {
        mApiDomain = apiDomain;
    }
}
