/*
 * Gives every job test a new AppDriver on a newly started server before each test. It also
 * provides the shared paths into the app: launch to sign-in, sign in, and reading the latest toast
 * or the current screen's class name.
 */
package com.valtetor.toys52;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Base of the job tests: the app on the backend stand-in, driven from its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DEMO_MOBILE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";

    protected AppDriver app;

    @Before
    public void startBackend() {
        // Runs before each test, so no driver carries over from an earlier test.
        app = new AppDriver(AppDriver.startServer());
    }

    /** From the launcher through the splash to the sign-in screen. */
    protected AppDriver toLogin() {
        // Four seconds covers the splash countdown, after which the sign-in screen is showing.
        return app.start().waitSeconds(4);
    }

    /** Signs in as the demo account from the start, lands on the main screen and agrees to the terms it asks for. */
    protected AppDriver signIn() {
        return signInAs(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** Signs in as the given user from the start, lands on the main screen and agrees to the terms it asks for. */
    protected AppDriver signInAs(String mobile, String password) {
        // con_check_container ticks the agreement box; without it tv_login starts nothing.
        toLogin().click("con_check_container").type("et_username", mobile).type("et_pwd", password);
        // The one-second wait lets the sign-in reply arrive before tv_agree answers the consent
        // dialog on the main screen.
        return app.click("tv_login").waitSeconds(1).click("tv_agree");
    }

    protected static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // Returns null when no toast has been shown.
        return text == null ? null : text.toString();
    }

    protected String screen() {
        return app.current().getClass().getSimpleName();
    }
}
