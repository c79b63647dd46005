/*
 * Runs Robolectric UI tests of the Mine tab and what it opens: the header counts and badges, likes
 * and comments, bills with a QR ticket, coin and experience history, profile edits, phone
 * verification, feedback, the about screen and web pages. The @Before method runs
 * PublishJobsTest.phone() for every test, and navigation helpers come from PublishJobsTest by
 * static import, so these tests depend on that class's setup. Where the driver can't reach a
 * detail, the tests read private view fields by reflection, walk the view tree for the first
 * visible match, or call the WebView's clients directly through Robolectric shadows. Expected
 * texts are formatted from string resources with arguments, so they match the app's wording
 * exactly.
 */
package com.valtetor.toys52.jobs;

import static com.valtetor.toys52.jobs.PublishJobsTest.mineItem;
import static com.valtetor.toys52.jobs.PublishJobsTest.text;
import static com.valtetor.toys52.jobs.PublishJobsTest.verifyPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.R;
import com.valtetor.toys52.common.utils.Constants;
import com.valtetor.toys52.data.DataCenter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** The Mine tab and what it leads to (issue 12, J50-J58). */
public class MineJobsTest extends AppTest {

    @Before
    public void givePhone() {
        PublishJobsTest.phone();
    }

    private String string(int id, Object... args) {
        // Formats a resource with arguments. For example, placeholder_gold with 9 gives the exact
        // coin text the header must contain.
        return app.app().getString(id, args);
    }

    private int badge(int index) {
        // Takes the child at index of mine_item_container and reads its private badgeView. A row
        // without a badge view counts as 0; otherwise the private badgeNumber is returned, which
        // can itself be -1 as j50 expects for index 4.
        View item = ((android.view.ViewGroup) app.find("mine_item_container")).getChildAt(index);
        Object badge = ReflectionHelpers.getField(item, "badgeView");
        return badge == null ? 0 : (Integer) ReflectionHelpers.getField(badge, "badgeNumber");
    }

    /** The first view with this id that the user sees. */
    private static View shown(View view, int id) {
        // The search is depth-first: a view is checked before its children, and the first match in
        // child order wins. isShown also needs every ancestor to be visible, so hidden views with
        // the same id are passed over; null means there is no visible match.
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void toSettings() {
        PublishJobsTest.toSettings(app);
    }

    private static android.webkit.JsResult jsResult() {
        try {
            // JsResult's constructor takes a hidden nested interface, so the interface is loaded
            // by name. A dynamic proxy implements it and returns null from every method, which
            // means confirm or cancel on the result reach a receiver that does nothing.
            Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
            Object answer = java.lang.reflect.Proxy.newProxyInstance(MineJobsTest.class.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
            return ReflectionHelpers.callConstructor(android.webkit.JsResult.class, ClassParameter.from(receiver, answer));
        } catch (ClassNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void j50TheMineTabShowsMyAccountCountsAndEntries() {
        signIn().click("con_mine").waitSeconds(1.5);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("玩具控小明"));
        // The coin, level and experience lines must equal the formatted resources with 9, 1 and
        // "34/100".
        assertTrue(texts.contains(string(R.string.placeholder_gold, 9)));
        assertTrue(texts.contains(string(R.string.placeholder_lv, 1)) && texts.contains(string(R.string.placeholder_exp, "34/100")));
        assertTrue(texts.contains(string(R.string.bill)) && texts.contains(string(R.string.setting)));
        // Likes by 阿杰 and Lily, 阿杰's comment, two fans, one group notice; one unused ticket.
        assertEquals(2, badge(0));
        assertEquals(1, badge(1));
        assertEquals(2, badge(2));
        assertEquals(-1, badge(4));
        assertEquals(1, badge(5));
        // Opening the fans list and returning sets its badge to 0, so visiting the list clears
        // that count.
        mineItem(app, 2);
        assertEquals("FansListActivity", screen());
        app.back().waitSeconds(1);
        assertEquals(0, badge(2));
    }

    @Test
    public void j50SignedOutTheHeaderLeadsToSignIn() {
        // Entering without an account requires agreeing to the terms prompt before the Mine tab
        // can be clicked. The header then leads to login.
        toLogin().click("tv_look_around").waitSeconds(1).click("tv_agree").click("con_mine").waitSeconds(1);
        assertTrue(app.texts().contains(string(R.string.unlogin)));
        app.click("mine_header_view");
        assertEquals("LoginActivity", screen());
    }

    @Test
    public void j51LikesAndCommentsReceivedAndSent() {
        signIn().click("con_mine").waitSeconds(1);
        mineItem(app, 0);
        app.waitSeconds(1);
        assertEquals("MineLikeActivity", screen());
        List<String> received = app.texts();
        assertTrue(received.toString(), received.contains("手办达人阿杰") && received.contains("收藏家Lily"));
        // A post title that appears only under sent likes must be absent here, so the received and
        // sent lists stay separate.
        assertFalse(received.contains("盲盒开箱，隐藏款到手！"));
        app.click("tv_send_like").waitSeconds(1);
        List<String> sent = app.texts();
        assertTrue(sent.toString(), sent.contains("盲盒开箱，隐藏款到手！") && sent.contains("新涂装完成，经典配色的擎天柱"));
        app.back();

        mineItem(app, 1);
        app.waitSeconds(1);
        assertEquals("MineCommentListActivity", screen());
        assertTrue(app.texts().toString(), app.texts().contains("素组也很帅，继续加油！"));
        // Several comment rows may carry btn_reply. The helper clicks the first one actually
        // visible, and settle lets the resulting navigation finish.
        shown(app.current().getWindow().getDecorView(), R.id.btn_reply).performClick();
        app.settle();
        assertEquals("PublishCommentActivity", screen());
        app.back();
        // tv_send switches to comments this account sent, so the received comment must disappear.
        app.click("tv_send").waitSeconds(1);
        assertTrue(app.texts().toString(), app.texts().contains("配色太经典了"));
        assertFalse(app.texts().contains("素组也很帅，继续加油！"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ticket's picture is decoded for real
    public void j52BillsAndATicketsDetail() throws Exception {
        signIn().click("con_mine").waitSeconds(1);
        mineItem(app, 4);
        app.waitSeconds(1);
        assertEquals("BillListActivity", screen());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("星火玩具展 单日票") && texts.contains("会展中心2号馆"));
        assertTrue(texts.contains("春季潮玩市集") && texts.contains(string(R.string.status_use)) && texts.contains(string(R.string.status_unuse)));
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the list
        // must already show at least two rows.
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) app.find("recycler_view")).findViewHolderForAdapterPosition(1).itemView; // newest first
        row.findViewById(R.id.ll_bill).performClick();
        app.waitSeconds(1.5);
        assertEquals("BillDetailActivity", screen());
        assertEquals("星火玩具展 单日票", text(app, "tv_bill_title"));
        assertEquals("凭二维码入场，当日有效", text(app, "tv_remind"));
        // the picture is a QR code of the ticket's code
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((ImageView) app.find("iv_bill")).getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row into one int array, whose length is width
        // times height, for ZXing.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // RGBLuminanceSource turns the pixels into luminance, HybridBinarizer turns that into
        // black and white, and MultiFormatReader decodes it. decode throws NotFoundException when
        // no code is found, which is why the test declares throws Exception.
        assertEquals("ticket:5001:1", new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void j53CoinAndExpHistory() {
        signIn().click("con_mine").waitSeconds(1).click("tv_coin").waitSeconds(1.5);
        assertEquals("UserCoinExpActivity", screen());
        List<String> coins = app.texts();
        // Finding "+-" anywhere in the list would mean a plus sign was put in front of a negative
        // amount. Registration must not appear among coin entries.
        assertTrue(coins.toString(), coins.contains("+7") && coins.contains("每日签到") && !coins.toString().contains("+-"));
        assertFalse(coins.contains("注册"));
        app.back().click("tv_experience").waitSeconds(1.5);
        List<String> exp = app.texts();
        // Experience history needs the publish entry, both amounts +10 and +15, and the experience
        // label from resources.
        assertTrue(exp.toString(), exp.contains("发布作品") && exp.contains("+10") && exp.contains("+15") && exp.contains(string(R.string.experince_name)));
    }

    @Test
    public void j54EditsNicknameAndIntroduction() {
        signIn();
        toSettings();
        app.click("rl_edit_user_info").click("con_nick_name");
        assertEquals("EditNicknameActivity", screen());
        // A name of sixteen characters is refused with the length-limit toast, and the screen
        // stays open for a retry.
        app.type("tv_nickname", "一二三四五六七八九十一二三四五六").click("ll_right");
        assertEquals(string(R.string.nickname_num_limit), toast());
        app.type("tv_nickname", "小明的玩具柜").waitSeconds(0.6).click("ll_right").waitSeconds(1);
        assertEquals(string(R.string.modify_success), toast());
        assertEquals("EditUserInfoActivity", screen());
        assertEquals("小明的玩具柜", text(app, "tv_nick_name"));

        app.click("con_introduce").type("et_introduction", "只收高达").waitSeconds(0.6).click("ll_right").waitSeconds(1);
        assertEquals("只收高达", text(app, "tv_introduction"));
        // Two backs return to MainActivity, where the Mine header must show the new nickname.
        app.back().back().waitSeconds(1);
        assertEquals("MainActivity", screen());
        assertTrue(app.texts().contains("小明的玩具柜"));
    }

    @Test
    public void j54ChangesTheAvatarFromTheGalleryAndTheCamera() {
        PublishJobsTest.phone();
        signIn();
        toSettings();
        // The gallery picker hands back its first photo; the crop screen cuts its square.
        app.click("rl_edit_user_info").click("con_user_avatar").click("bt_select_photo").waitSeconds(1.5);
        assertEquals(string(R.string.pic_upload_success), toast());
        assertEquals("EditUserInfoActivity", screen());
        app.back().back().waitSeconds(1);
        String image = DataCenter.Companion.getInstance().getUserInfo().getUser_image();
        // The stored avatar URL must start with the test server's base URL and point into its
        // uploaded files.
        assertTrue(image, image.startsWith(app.server.baseUrl()) && image.contains("files/u"));
        // The camera writes its shot and, as camera apps do, hands back no data; the crop cuts it.
        toSettings();
        app.click("rl_edit_user_info").click("con_user_avatar").click("bt_take_photo").waitSeconds(1.5);
        assertEquals(string(R.string.pic_upload_success), toast());
        app.back().back().waitSeconds(1);
        String shot = DataCenter.Companion.getInstance().getUserInfo().getUser_image();
        // The camera upload must replace the gallery one, so its URL differs from the earlier
        // image.
        assertTrue(shot, !shot.equals(image) && shot.contains("files/u"));
    }

    @Test
    public void j55VerifiesThePhone() {
        signIn();
        toSettings();
        // A seven-digit number is rejected before any code is sent.
        app.click("rl_user_verified").type("et_userTelNo", "1380000").click("bt_check_code");
        assertEquals(string(R.string.register_input_telno), toast());
        app.back();
        verifyPhone(app, "13912345678");
        assertEquals(string(R.string.verified_success), toast());
        assertEquals("SettingActivity", screen());
        app.click("rl_edit_user_info");
        // The verified number is shown masked, keeping its first three and last four digits, both
        // in profile editing and on the verification screen.
        assertEquals("139****5678", text(app, "tv_vertified"));
        app.back().click("rl_user_verified");
        assertEquals("139****5678", text(app, "tv_telNo"));
    }

    @Test
    public void j56SendsFeedbackWithAndWithoutImages() {
        signIn();
        toSettings();
        app.click("rl_user_feedback").click("tv_commit");
        assertEquals(string(R.string.error_desc_must), toast());
        app.type("et_problem", "发布时图片顺序不对").type("et_contact", "13800000000").click("iv_add_pic").waitSeconds(1);
        assertEquals("SelectPhotoActivity", screen());
        app.item("recycler_view", 0);
        app.item("recycler_view", 1);
        // The confirm button is clicked directly and settle waits for the return to the feedback
        // form.
        app.find("btn_right_select").performClick();
        app.settle();
        assertEquals("UserFeedbackActivity", screen());
        // Both picked photos must appear in pre_recycle before submitting.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) app.find("pre_recycle")).getAdapter().getItemCount());
        app.click("tv_commit").waitSeconds(2);
        assertEquals(string(R.string.feedback_success), toast());
        assertEquals("MainActivity", screen());
        // Without images the feedback goes at once.
        toSettings();
        app.click("rl_user_feedback").type("et_problem", "搜索不到品牌").click("tv_commit").waitSeconds(2);
        assertEquals(string(R.string.feedback_success), toast());
        assertEquals("MainActivity", screen());
    }

    @Test
    public void j57AboutTheAppAndDeviceInfo() {
        signIn();
        toSettings();
        app.click("rl_about_toys");
        assertEquals("AboutToysActivity", screen());
        assertTrue(text(app, "tv_app_version").startsWith("版本 "));
        // A long press on the logo opens device info, which must include the app version and the
        // current session token.
        app.hold("iv_toys");
        assertEquals("DeviceInfoActivity", screen());
        String info = text(app, "tv_info");
        assertTrue(info, info.contains("APP Version") && info.contains(DataCenter.Companion.getInstance().getToken()));
    }

    @Test
    public void j58WebPagesFromTheAgreementLinksAndTheirLinksAndDialogs() {
        toLogin();
        app.tap(string(R.string.user_policy_click_text));
        assertEquals("CommonWebActivity", screen());
        assertTrue(app.texts().contains(string(R.string.user_agreement_title)));
        WebView web = (WebView) app.find("wb_view");
        // The WebView shadow records the last URL given to loadUrl, which must be the user
        // protocol constant.
        assertEquals(Constants.INSTANCE.getUSER_PROTOCOL(), shadowOf(web).getLastLoadedUrl());

        // A gacha: link is handed to the phone; a web link stays in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gacha://topic?id=1"));
        // getNextStartedActivity returns the Intent the app started, and its data must be the
        // gacha link unchanged.
        Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("gacha://topic?id=1", out.getDataString());
        // false means the WebView is left to load the http page itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.collectibles.example/faq.html"));
        // The page's alert shows as a dialog; its OK closes the page.
        shadowOf(web).getWebChromeClient().onJsAlert(web, Constants.INSTANCE.getUSER_PROTOCOL(), "协议已更新", jsResult());
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("协议已更新", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button. settle lets the page close so the login screen
        // returns.
        alert.findViewById(android.R.id.button1).performClick();
        app.settle();
        assertEquals("LoginActivity", screen());

        app.tap(string(R.string.user_privacy_click_text));
        assertEquals("PrivacyPolicyActivity", screen());
        assertEquals(Constants.INSTANCE.getPRIVACY_POLICY(), shadowOf((WebView) app.find("wb_view")).getLastLoadedUrl());
    }
}
