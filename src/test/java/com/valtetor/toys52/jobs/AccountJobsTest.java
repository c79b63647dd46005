/*
 * Drives the account flows end to end through the UI against the server: the splash ad, the
 * agreement links, third-party and phone sign-in, registration with image and SMS codes, password
 * reset, topic choice, push notifications, sign-out and account deletion. It also checks the rules
 * and error messages along the way. Codes are read back from the server, never guessed, and a few
 * checks call the API directly to see what the server kept. The private helpers walk the captcha
 * dialog, find rows in lists and read the URL a page last loaded.
 */
package com.valtetor.toys52.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.R;
import com.valtetor.toys52.bean.base.BaseBeanList;
import com.valtetor.toys52.bean.responsebean.Splash;
import com.valtetor.toys52.bean.responsebean.TopicResponseBean;
import com.valtetor.toys52.common.utils.Constants;
import com.valtetor.toys52.data.DataCenter;
import com.valtetor.toys52.data.http.HTTPCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The account jobs J01-J12 beyond what StartTest and SignInTest cover. */
public class AccountJobsTest extends AppTest {
    /**
     * A number not yet registered; registering DEMO_MOBILE is refused as taken.
     */
    private static final String NEW_MOBILE = "13900000001";

    // ------------------------------------------------------------------ jobs

    @Test
    public void j01TheSplashAdIsFetchedShownOnTheNextStartAndOpensItsPost() {
        // The first launch has no ad to show but fetches one and stores it locally.
        app.start().waitSeconds(4);
        assertEquals("LoginActivity", screen());
        Splash splash = Splash.getSplashLocal();
        assertNotNull(splash);
        assertEquals("机甲系列第二弹", splash.mDataBean.getTitle());

        // The second launch shows the stored ad, and clicking it opens its post.
        app.start().click("iv_welcome").waitSeconds(1);
        assertEquals("ArticleImgDetailActivity", screen());
        assertTrue(app.texts().toString(), app.texts().toString().contains("星火玩具新品资讯"));
        app.back().waitSeconds(1);
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void j02TheAgreementLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        toLogin();
        // Taps the link text inside the agreement sentence, found through its string resource.
        app.tap(app.app().getString(R.string.user_policy_click_text));
        assertEquals("CommonWebActivity", screen());
        assertTrue(app.texts().contains(app.app().getString(R.string.user_agreement_title)));
        assertEquals(Constants.INSTANCE.getUSER_PROTOCOL(), lastUrl("wb_view"));
        app.back();
        app.tap(app.app().getString(R.string.user_privacy_click_text));
        assertEquals("PrivacyPolicyActivity", screen());
        assertTrue(app.texts().contains(app.app().getString(R.string.privacy_policy_title)));
        assertEquals(Constants.INSTANCE.getPRIVACY_POLICY(), lastUrl("wb_view"));
        WebView page = (WebView) app.find("wb_view");
        // the page has loaded (Robolectric's WebView loads nothing): its loader closes
        shadowOf(page).getWebViewClient().onPageFinished(page, lastUrl("wb_view"));
        app.back();
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void j04WeChatSignInMakesANewUserAndAgainSignsInTheSameOne() {
        // Ticks the agreement box, then signs in with iv_weixin; a new user lands on topic choice.
        toLogin().click("con_check_container").click("iv_weixin").waitSeconds(1);
        assertEquals("ChooseInterestsActivity", screen());
        String nick = DataCenter.Companion.getInstance().getUserInfo().getUser_nick();
        assertTrue(nick, nick.startsWith("微信用户"));
        // Kept so the second sign-in can be checked to return the same account.
        Integer id = DataCenter.Companion.getInstance().getCurrentUserId();

        // Signs out from the current activity, so the next launch shows sign-in again.
        DataCenter.signOutAccount(app.current());
        app.start().waitSeconds(4).click("con_check_container").click("iv_weixin").waitSeconds(1);
        assertEquals(id, DataCenter.Companion.getInstance().getCurrentUserId());
    }

    @Test
    public void j05AGuestBrowsesAndTheMineHeaderLeadsToSignIn() {
        // Browses as a guest: agrees to the terms, then opens the mine tab without a token.
        toLogin().click("tv_look_around").click("tv_agree").click("con_mine");
        assertEquals("MainActivity", screen());
        assertTrue(DataCenter.Companion.getInstance().getToken().isEmpty());
        app.click("mine_header_view");
        assertEquals("LoginActivity", screen());
        app.click("con_check_container").type("et_username", DEMO_MOBILE).type("et_pwd", DEMO_PASSWORD).click("tv_login").waitSeconds(1);
        assertEquals("MainActivity", screen());
        assertTrue(app.texts().contains("6")); // the signed-in home screen's unread badge
        assertTrue(app.texts().contains("编辑")); // its 关注 feed made anew: my own post is mine
        app.click("con_mine").waitSeconds(1).click("tv_coin").waitSeconds(1);
        assertEquals("UserCoinExpActivity", screen());
        // The first back leaves the coin screen, and the second closes the only activity left.
        app.back().back();
        assertTrue(app.current() == null); // the one home screen: back leaves the app
    }

    @Test
    public void j06RegisterWithImageAndSmsCodesSignsTheNewUserIn() {
        toRegister().type("et_userTelNo", NEW_MOBILE);
        // Needs the phone number already typed, since the helper reads it back from the field.
        requestSmsCode();
        assertEquals(app.app().getString(R.string.send_success), toast());
        // Types the code the server recorded for that number.
        app.type("et_check_code", app.server.lastSmsCode(NEW_MOBILE)).type("et_pwd", "abc123").click("tv_register").waitSeconds(1);
        assertEquals("ChooseInterestsActivity", screen());
        assertEquals("玩家0001", DataCenter.Companion.getInstance().getUserInfo().getUser_nick());
    }

    @Test
    public void j07ResetThePasswordBySmsThenSignInWithTheNewOne() {
        toLogin().click("tv_reset_pwd");
        assertEquals("ChangePwdActivity", screen());
        app.type("et_userTelNo", DEMO_MOBILE);
        requestSmsCode();
        // ll_right submits the reset.
        app.type("et_check_code", app.server.lastSmsCode(DEMO_MOBILE)).type("et_pwd", "654321").click("ll_right");
        assertEquals(app.app().getString(R.string.pwd_change_success), toast());
        assertEquals("LoginActivity", screen());
        app.click("con_check_container").type("et_username", DEMO_MOBILE).type("et_pwd", "654321").click("tv_login").waitSeconds(1);
        assertEquals("MainActivity", screen());
    }

    @Test
    public void j08AUserWithoutTopicsPicksSomeAndTheServerKeepsThem() {
        // iv_qq signs in a user who ends on topic choice.
        toLogin().click("con_check_container").click("iv_qq").waitSeconds(1);
        assertEquals("ChooseInterestsActivity", screen());
        // Continuing with no topic chosen is refused with a toast.
        app.click("ll_right");
        assertEquals(app.app().getString(R.string.choose_interests_at_least_one), toast());
        clickItem("rv_topics", "高达模型");
        clickItem("rv_topics", "盲盒开箱");
        app.click("ll_right").waitSeconds(1);
        assertEquals("MainActivity", screen());
        List<String> names = new ArrayList<>();
        // Reads the followed topics from the server instead of the screen, so the check covers
        // what was stored: exactly the two picks.
        for (TopicResponseBean topic : followedTopics()) names.add(topic.getItem().getTopic_name());
        assertTrue(names.toString(), names.contains("高达模型") && names.contains("盲盒开箱") && names.size() == 2);
    }

    @Test
    public void j10OpeningAPushNotificationOpensItsPage() {
        signIn();
        // A page on the server; the push opens it in the web screen, and back returns to the main
        // screen.
        String uri = app.server.baseUrl() + "web/post/2";
        app.push(uri);
        assertEquals("CommonWebActivity", screen());
        assertEquals(uri, lastUrl("wb_view"));
        app.back();
        assertEquals("MainActivity", screen());
    }

    @Test
    public void j11SignOutFromTheSettingsOfTheMineTab() {
        signIn().click("con_mine");
        app.tap("设置");
        assertEquals("SettingActivity", screen());
        app.click("tv_sign_out");
        // The negative button cancels, so the user stays on settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // settle lets the click's effects run before the screen is checked.
        app.settle();
        assertEquals("SettingActivity", screen());
        app.click("tv_sign_out");
        // The positive button confirms: the token and user info are cleared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("LoginActivity", screen());
        assertTrue(DataCenter.Companion.getInstance().getToken().isEmpty());
        assertNull(DataCenter.Companion.getInstance().getUserInfo());
        // Back from sign-in leaves the app, since nothing remains beneath it.
        app.back();
        assertTrue(app.current() == null || app.current().isFinishing());
    }

    @Test
    public void j12LogOffDeletesTheAccount() throws Exception {
        signIn().click("con_mine");
        app.tap("设置");
        app.click("rl_edit_user_info").click("con_log_off_account");
        assertEquals("LogOffActivity", screen());
        app.click("tv_log_off");
        // Confirms the log-off dialog; the wait that follows covers the server's reply.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.waitSeconds(1);
        assertEquals(app.app().getString(R.string.log_off_success), toast());
        assertEquals("LoginActivity", screen());
        // The deleted account no longer signs in.
        app.click("con_check_container").type("et_username", DEMO_MOBILE).type("et_pwd", DEMO_PASSWORD).click("tv_login");
        assertEquals("用户名或密码错误", toast());
        // its post, its follow of 阿杰 and its membership of 机甲涂装研究所 are gone too
        assertTrue(PostJobsTest.api(app, "GET", "album/detail?id=5", null).contains("内容不存在"));
        // These calls go straight to the API and match the JSON as text; the trailing comma keeps,
        // say, 1 from matching 10.
        assertTrue(PostJobsTest.api(app, "GET", "user/info?uid=3", null).contains("\"followers\":1,"));
        assertTrue(PostJobsTest.api(app, "GET", "group/detail?id=1", null).contains("\"member_count\":2,"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void registerChecksItsFieldsAndTheServerRejectsWrongCodesAndATakenNumber() {
        // Seven digits is too short, so the code button is refused before any dialog opens.
        toRegister().type("et_userTelNo", "1390000");
        app.click("bt_check_code");
        assertEquals(app.app().getString(R.string.register_input_telno), toast());
        // With a valid number the captcha dialog opens, and tv_ok with no code typed is refused.
        app.type("et_userTelNo", NEW_MOBILE).click("bt_check_code").click("tv_ok");
        assertEquals(app.app().getString(R.string.please_input_img_vertify_code), toast());
        app.type("et_vertify_code", "x").click("tv_ok");
        assertEquals("图形验证码错误", toast());
        // Back closes the captcha dialog, and registering without an SMS code is refused.
        app.back().click("tv_register");
        assertEquals(app.app().getString(R.string.register_input_check_code), toast());
        app.type("et_check_code", "000000").type("et_pwd", "abc123").click("tv_register");
        assertEquals("短信验证码错误", toast());
        // With codes and a password filled in, an already registered number is refused by the
        // server, and the screen stays on registration throughout.
        app.type("et_userTelNo", DEMO_MOBILE).click("tv_register");
        assertEquals("该手机号已注册", toast());
        assertEquals("RegisterActivity", screen());
    }

    @Test
    public void resetPasswordWithAWrongCodeKeepsTheOldPassword() {
        toLogin().click("tv_reset_pwd").type("et_userTelNo", DEMO_MOBILE);
        requestSmsCode();
        // The server refuses the wrong code, and the sign-in that follows proves the old password
        // still works.
        app.type("et_check_code", "x").type("et_pwd", "654321").click("ll_right");
        assertEquals("短信验证码错误", toast());
        assertEquals("ChangePwdActivity", screen());
        app.back();
        assertEquals("LoginActivity", screen());
        app.click("con_check_container").type("et_username", DEMO_MOBILE).type("et_pwd", DEMO_PASSWORD).click("tv_login").waitSeconds(1);
        assertEquals("MainActivity", screen());
    }

    @Test
    public void weiboSignInNeedsTheWeiboApp() {
        toLogin().click("con_check_container").click("iv_weibo");
        assertEquals(app.app().getString(R.string.weibo_not_installed), toast());
        // Registering a package under the configured package name lets iv_weibo go on to sign-in.
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = Constants.INSTANCE.getSINA_WEIBO_PACKAGE_NAME();
        shadowOf(app.app().getPackageManager()).installPackage(weibo);
        app.click("iv_weibo").waitSeconds(1);
        assertEquals("ChooseInterestsActivity", screen());
        assertTrue(DataCenter.Companion.getInstance().getUserInfo().getUser_nick().startsWith("微博用户"));
    }

    @Test
    public void aGuestsSettingsOfferNoSignOutAndAccountRowsLeadToSignIn() {
        toLogin().click("tv_look_around").click("tv_agree").click("con_mine");
        app.tap("设置");
        assertEquals("SettingActivity", screen());
        // The view exists but is hidden for a guest.
        assertFalse(app.find("tv_sign_out").isShown());
        app.click("rl_edit_user_info");
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void aPushWithoutUriOpensTheMainScreenAsItWas() {
        signIn().push("");
        assertEquals("MainActivity", screen());
        // Opens the 赞过 list from the mine tab and comes back, so the badge on the main screen is
        // shown again.
        app.click("con_mine").waitSeconds(1).tap("赞过").waitSeconds(1).back().waitSeconds(1);
        assertTrue(app.texts().toString(), app.texts().contains("4")); // the signed-in badge, 6 less the 2 likes read
    }

    // ------------------------------------------------------------------ helpers

    private com.valtetor.toys52.AppDriver toRegister() {
        // Ticks the agreement box before tv_register, then checks the registration screen opened.
        toLogin().click("con_check_container").click("tv_register");
        assertEquals("RegisterActivity", screen());
        return app;
    }

    /** Opens the image captcha dialog, types the code the server made and asks for the SMS code. */
    private void requestSmsCode() {
        // The number typed in et_userTelNo is the key for the server's captcha and SMS records.
        String mobile = ((TextView) app.find("et_userTelNo")).getText().toString();
        // Half a second lets the captcha request reach the server before its code is read.
        app.click("bt_check_code").waitSeconds(0.5);
        String captcha = app.server.lastCaptchaCode(mobile);
        assertNotNull(captcha);
        app.type("et_vertify_code", captcha).click("tv_ok").waitSeconds(0.5);
        // A recorded SMS code shows the captcha was accepted and a code was sent.
        assertNotNull(app.server.lastSmsCode(mobile));
    }

    private List<TopicResponseBean> followedTopics() {
        DataCenter data = DataCenter.Companion.getInstance();
        // Calls the API directly with the stored token and user id, asking for page "1" of size
        // "20" as strings; blockingFirst waits for the reply.
        BaseBeanList<TopicResponseBean> list = HTTPCenter.getApiService()
                .getFollowedTopics(data.getToken(), data.getCurrentUserId(), "1", "20").blockingFirst();
        return list.getData();
    }

    private String lastUrl(String idName) {
        // Robolectric's WebView loads nothing, but its shadow keeps the URL last asked of it.
        return shadowOf((WebView) app.find(idName)).getLastLoadedUrl();
    }

    private void clickItem(String listId, String text) {
        RecyclerView list = (RecyclerView) app.find(listId);
        // A RecyclerView creates row views only once laid out, so it is measured and laid out at
        // 1080 by 1920 px first; rows beyond that area are never created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Clicks the first row holding a visible TextView with exactly that text; if none has it,
        // the test fails and shows the screen's texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (contains(child, text)) {
                child.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no item " + text + " in " + app.texts());
    }

    private static boolean contains(View view, String text) {
        return findText(view, text) != null;
    }

    private static View findText(View view, String text) {
        // A hidden view, and everything under it, never matches.
        if (!view.isShown()) return null;
        // The whole text must match; contentEquals compares against any CharSequence, styled text
        // included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Searches depth first, children in order, and the first hit wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
