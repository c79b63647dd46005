/*
 * Follows the app from launch. The splash counts down to sign-in, or to the main screen when a
 * token is stored. The main screen's tabs, unread count and publish button are checked. A guest
 * sees the consent dialog, where agreeing records consent and initialises services and declining
 * closes the app.
 */
package com.valtetor.toys52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtetor.toys52.common.utils.InitUtils;
import com.valtetor.toys52.data.DataCenter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The start (J01), the home screen (J09) and the consent dialog on it (J02). */
public class StartTest extends AppTest {

    @Test
    public void withoutTokenTheSplashCountsDownToSignIn() {
        app.start();
        assertEquals("SplashActivity", screen());
        // The list of visible texts doubles as the failure message.
        assertTrue(app.texts().toString(), app.texts().toString().contains("跳过"));
        app.waitSeconds(4);
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void aStoredTokenLeadsFromTheSplashToTheMainScreen() {
        signIn();
        assertEquals("MainActivity", screen());
        // A second launch from the launcher reuses the token saved by the sign-in.
        app.start().waitSeconds(4);
        assertEquals("MainActivity", screen());
    }

    @Test
    public void theHomeScreenSwitchesTabsShowsTheUnreadCountAndPublishes() {
        signIn();
        // "10" is the unread count shown on the signed-in main screen.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("动态", "发现", "圈子", "我的", "10")));
        app.click("ll_find");
        assertTrue(app.texts().toString(), app.texts().contains("推荐达人"));
        app.click("ll_group");
        assertTrue(app.texts().toString(), app.texts().contains("全部圈子"));
        app.click("ib_publish");
        assertEquals("SelectPhotoActivity", screen());
    }

    @Test
    public void agreeingRecordsConsentAndStartsTheServices() {
        toLogin().click("tv_look_around");
        assertEquals("MainActivity", screen());
        assertTrue(app.texts().toString(), app.texts().contains("同意"));
        app.click("tv_agree");
        assertTrue(DataCenter.Companion.getInstance().isUserAgreed());
        // mIsInit is a private static flag read through reflection; true means the services were
        // initialised.
        assertTrue((Boolean) ReflectionHelpers.getStaticField(InitUtils.class, "mIsInit"));
    }

    @Test
    public void disagreeingLeavesTheApp() {
        toLogin().click("tv_look_around").click("tv_dont_agree");
        // Declining either finishes the activity or leaves no activity current.
        assertTrue(app.current() == null || app.current().isFinishing());
        assertFalse(DataCenter.Companion.getInstance().isUserAgreed());
    }
}
