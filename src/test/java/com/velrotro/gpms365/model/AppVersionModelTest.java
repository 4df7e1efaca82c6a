/*
 * Drives AppVersionModel's version check on a virtual clock. A known API domain triggers one check
 * at once, while an empty domain defers the check to timed retries until the domain is set.
 */
package com.velrotro.gpms365.model;

import com.velrotro.gpms365.service.HttpConfig;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class AppVersionModelTest {

    private final TestScheduler mScheduler = new TestScheduler();
    private int mChecks;

    private final AppVersionModel.Callback mCallback = new AppVersionModel.Callback() {
        public void onWebMaintenance() { }
        public void onUpgrade(String apkUrl) { }
        public void onSuccess(String url) { }
        public void onError(String tipInfo) { }
        // Counts each check and always returns true.
        public boolean callNewVersionCheck() { return ++mChecks > 0; }
    };

    @Before
    public void setUp() {
        // Computation-scheduler timers now fire only when the test advances mScheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> mScheduler);
    }

    @After
    public void tearDown() {
        HttpConfig.setApiDomain("api.example"); // lets a pending retry end
        // Five seconds is one retry period, enough for any retry left pending to fire against the
        // set domain.
        mScheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        RxJavaPlugins.reset();
        // HttpConfig's domain is static, so it is cleared to keep it out of the next test.
        HttpConfig.setApiDomain("");
    }

    @Test
    public void knownDomainChecksAtOnce() {
        HttpConfig.setApiDomain("api.example");
        AppVersionModel.checkoutAppVersion(mCallback);
        assertEquals(1, mChecks);
    }

    @Test
    public void emptyDomainRetriesEveryFiveSecondsUntilKnown() {
        AppVersionModel.checkoutAppVersion(mCallback);
        AppVersionModel.checkoutAppVersion(mCallback);
        assertEquals(0, mChecks);
        mScheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(0, mChecks);
        HttpConfig.setApiDomain("api.example");
        // The retry at five seconds still saw an empty domain, so the next one falls at ten
        // seconds. Four more seconds is not yet enough.
        mScheduler.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(0, mChecks);
        mScheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(1, mChecks); // one retry pending, not two
    }
}
