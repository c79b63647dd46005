/*
 * Checks sign-in against the server. The demo account reaches the main screen with a token and its
 * profile, and a wrong password stays on sign-in with the server's message. An unticked agreement
 * box blocks the request. A token the server does not know sends the user back to sign-in.
 */
package com.valtetor.toys52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtetor.toys52.data.DataCenter;

import org.junit.Test;

/** Signing in against the backend stand-in (J03) and the server's login-required answer. */
public class SignInTest extends AppTest {

    @Test
    public void theDemoAccountSignsInToTheMainScreen() {
        signIn();
        assertEquals("MainActivity", screen());
        DataCenter data = DataCenter.Companion.getInstance();
        assertFalse(data.getToken().isEmpty());
        assertEquals("玩具控小明", data.getUserInfo().getUser_nick());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        toLogin().click("con_check_container").type("et_username", DEMO_MOBILE).type("et_pwd", "654321").click("tv_login");
        assertEquals("LoginActivity", screen());
        assertEquals("用户名或密码错误", toast());
        // A failed sign-in stores no token.
        assertTrue(DataCenter.Companion.getInstance().getToken().isEmpty());
    }

    @Test
    public void withoutTheAgreementBoxSignInDoesNotStart() {
        toLogin().type("et_username", DEMO_MOBILE).type("et_pwd", DEMO_PASSWORD).click("tv_login");
        assertEquals("LoginActivity", screen());
        assertEquals(app.app().getString(R.string.please_check_agree_privacy), toast());
    }

    @Test
    public void aRequestWithAnUnknownTokenLeadsToSignIn() {
        signIn();
        // Replaces the stored token, so the request made when the mine tab opens gets the server's
        // login-required answer.
        DataCenter.Companion.getInstance().setToken("no-such-token");
        app.click("con_mine").waitSeconds(1);
        assertEquals("LoginActivity", screen());
    }
}
