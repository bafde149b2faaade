package com.talvaren.android.activity.protrade;

import com.talvaren.android.PhoneHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import stubs.backend.StubBackend;

/**
 * The set-up the trading tests share: the run's stand-in backend, started before the app builds its clients, and the
 * market held open for each test (the backend otherwise keeps New York's hours), back to its hours afterwards.
 */
public abstract class TradingTest {
    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Before
    public void openMarket() {
        System.setProperty("backend.market", "open");
    }

    @After
    public void clearMarket() {
        System.clearProperty("backend.market");
    }
}
