/*
 * Robolectric UI tests for people: another user's profile and lists, following and unfollowing
 * with a confirm step, fans with the talent badge, followed users, topics and albums, and the
 * user's QR code, saved and then scanned. Screen steps reuse PostJobsTest's static helpers, and
 * server state is checked over HTTP with get(), which sends the signed-in token from DataCenter.
 * One test logs in a second account through the API to set up a follow before the UI runs. scan()
 * renders a QR image with ZXing and feeds it to the app's scanner view.
 */
package com.valtetor.toys52.jobs;

import static com.valtetor.toys52.jobs.PostJobsTest.alertButton;
import static com.valtetor.toys52.jobs.PostJobsTest.alertTexts;
import static com.valtetor.toys52.jobs.PostJobsTest.api;
import static com.valtetor.toys52.jobs.PostJobsTest.has;
import static com.valtetor.toys52.jobs.PostJobsTest.tap;
import static com.valtetor.toys52.jobs.PostJobsTest.tapInRow;
import static com.valtetor.toys52.jobs.PostJobsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.R;
import com.valtetor.toys52.common.utils.DIntent;
import com.valtetor.toys52.data.DataCenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;


/** People: a user's profile, follow and unfollow, fans, followed lists, my QR code and scanning one (J31-J35). */
public class PeopleJobsTest extends AppTest {

    private String get(String path) throws Exception {
        // Sends the signed-in token so the server answers as the current user.
        return api(app, "GET", path, DataCenter.Companion.getInstance().getToken());
    }

    private void toMine() {
        signIn().click("con_mine").waitSeconds(1);
    }

    /** From the Follow feed's first post, the profile of a user shown on it. */
    private void toProfileFromPost(String nick) {
        signIn();
        // app.find takes the first post's content view on the follow feed; the nickname is then
        // tapped on the post's detail page.
        tap(app, app.find("tv_item_content"));
        app.waitSeconds(1.5);
        tapText(app, nick);
        app.waitSeconds(1.5);
        assertEquals("UserInfoActivity", screen());
    }

    @Test
    public void j31_aUsersProfileWithPostsAndMenu() {
        toProfileFromPost("手办达人阿杰");
        has(app, "个人主页", "手办达人阿杰", "涂装改造十年，欢迎交流", "机甲涂装教程：旧化效果一步步来", "新涂装完成，经典配色的擎天柱", "互相关注");
        // The settings button is GONE on another user's profile.
        assertEquals(View.GONE, app.find("bt_user_setting").getVisibility());
        app.click("ll_fans").waitSeconds(1);
        assertEquals("FansListActivity", screen());
        has(app, "玩具控小明", "收藏家Lily");
        app.back();
        app.click("ll_menu_follow_container").waitSeconds(1);
        assertEquals("MineFollowListActivity", screen());
        has(app, "玩具控小明");
    }

    @Test
    public void myOwnProfileShowsTheSettingsButton() {
        toMine();
        app.click("fl_avatar").waitSeconds(1.5);
        has(app, "玩具控小明", "我的第一台高达，素组完成");
        assertEquals(View.VISIBLE, app.find("bt_user_setting").getVisibility());
        app.click("bt_user_setting");
        assertEquals("SettingActivity", screen());
    }

    @Test
    public void j32_followAUserThenUnfollowAfterConfirming() throws Exception {
        // Lily follows me first (from her phone), so following her is following back
        String lily = api(app, "POST", "user/login", null, "username", "13800000004", "password", "lily666").replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        // target_id 1 is the signed-in account, whose nickname later appears among user 4's fans.
        api(app, "POST", "relation/follow", lily, "target_id", "1");
        toProfileFromPost("收藏家Lily");
        // The footer text before following is kept so the test can check that unfollowing restores
        // it exactly.
        String before = ((TextView) app.find("tv_follow_footer")).getText().toString();
        app.click("ll_follow_container").waitSeconds(1);
        assertTrue(get("fans?uid=4").contains("玩具控小明"));
        assertEquals("互相关注", ((TextView) app.find("tv_follow_footer")).getText().toString());
        app.click("ll_follow_container");
        // Unfollowing does not act at once: an alert offering confirmation appears, and cancelling
        // keeps the relation on the server.
        assertTrue(alertTexts().toString(), alertTexts().contains("确定"));
        alertButton(app, "取消");
        assertTrue(get("fans?uid=4").contains("玩具控小明"));
        app.click("ll_follow_container");
        // Only the confirm button removes the follow, which the server's fans list then shows.
        alertButton(app, "确定");
        assertFalse(get("fans?uid=4").contains("玩具控小明"));
        assertEquals(before, ((TextView) app.find("tv_follow_footer")).getText().toString());
        // the feed learns it too
        app.back();
        has(app, "+ 关注");
    }

    @Test
    public void j33_myFansFollowBackAndATopicsFans() throws Exception {
        toMine();
        tapText(app, "粉丝");
        app.waitSeconds(1);
        assertEquals("FansListActivity", screen());
        has(app, "模玩新人", "手办达人阿杰");
        // 阿杰 is a talent: his row carries the talent badge.
        Bitmap badge = ((BitmapDrawable) ((ImageView) PostJobsTest.inRow(app, "手办达人阿杰", "iv_v")).getDrawable()).getBitmap();
        Bitmap talent = BitmapFactory.decodeResource(app.app().getResources(), R.mipmap.img_v_daren);
        // Compares the centre pixel of the row's badge with the decoded talent image, for example
        // (30, 30) of a 60x60 bitmap; the cast requires the badge drawable to be a BitmapDrawable.
        assertEquals(talent.getPixel(talent.getWidth() / 2, talent.getHeight() / 2), badge.getPixel(badge.getWidth() / 2, badge.getHeight() / 2));
        // Following user 5 back from the fans list is checked on the server's fans list for uid 5.
        tapInRow(app, "模玩新人", "follow");
        app.waitSeconds(1);
        assertTrue(get("fans?uid=5").contains("玩具控小明"));
        // Opens the fans screen for id 1 directly through DIntent rather than through a UI path.
        DIntent.INSTANCE.showDetailFansActivity(app.current(), 1);
        app.waitSeconds(1.5);
        assertEquals("DetailFansActivity", screen());
        has(app, "玩具控小明");
    }

    @Test
    public void j34_whomIFollowUsersTopicsAndAlbums() {
        toMine();
        tapText(app, "我的关注");
        app.waitSeconds(1);
        assertEquals("MineFollowListActivity", screen());
        has(app, "星火玩具", "手办达人阿杰");
        // The follow list has tabs for topics and albums, each showing its own followed items.
        tapText(app, "主题");
        app.waitSeconds(1);
        has(app, "变形金刚", "高达模型");
        tapText(app, "相册");
        app.waitSeconds(1);
        has(app, "涂装作品集");
    }

    @Test
    public void j35_myQrCodeScannedOpensMyProfile() throws Exception {
        PublishJobsTest.phone();
        toMine();
        tapText(app, "我的二维码");
        app.waitSeconds(1);
        assertEquals("MineQrCodeActivity", screen());
        has(app, "玩具控小明");
        // A drawable on iv_qr_code shows that the code image was built.
        assertNotNull(((ImageView) app.find("iv_qr_code")).getDrawable());
        app.click("ll_right");
        tapText(app, "保存图片");
        app.waitSeconds(1);
        assertEquals("已保存到相册", toast());
        assertEquals(4, PublishJobsTest.Gallery.rows.size()); // the phone's three photos and the saved code
        // The scanned text is the same URL the app encodes for the user, so scanning it must open
        // the signed-in user's profile.
        String code = DataCenter.Companion.getInstance().getUserInfo().getRealQrCodeUrl();
        app.back();
        // The camera permission is granted and a camera is registered at index 0, so the scan
        // screen has one to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        app.click("iv_scan_qrcode").waitSeconds(1);
        assertEquals("MineScanQrCodeActivity", screen());
        // A URL that names no user leaves the scanner screen open.
        scan("https://example.com/not-a-user");
        assertEquals("MineScanQrCodeActivity", screen());
        scan(code);
        app.waitSeconds(1.5);
        assertEquals("UserInfoActivity", screen());
        has(app, "玩具控小明");
    }

    /** Another phone shows a QR code of the text; this phone's camera is held over it. */
    private void scan(String text) throws Exception {
        // Encodes the text as a 240x240 QR matrix.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.MultiFormatWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Set modules become black (0) and the rest white, so get(x, y) decides each of the
        // 240x240 pixels.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) picture.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        // The file has a fixed name in the cache directory and is overwritten on each scan.
        java.io.File png = new java.io.File(app.app().getCacheDir(), "shown-code.png");
        javax.imageio.ImageIO.write(picture, "png", png);
        app.scan("zbarview", png.getPath()).waitSeconds(0.5);
    }

    @Test
    public void scanningWithoutCameraPermissionOrCamera() {
        toMine();
        app.click("iv_scan_qrcode");
        // Without the camera permission the tap stays on the main screen and shows an alert.
        assertEquals("MainActivity", screen());
        assertTrue(alertTexts().toString(), alertTexts().contains("您还没有开启需要相机权限，请在设置中开启"));
        alertButton(app, "取消");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Here the permission is granted but no camera is registered; the scanner screen opens and
        // shows the unreadable-code toast.
        app.click("iv_scan_qrcode").waitSeconds(1);
        assertEquals("MineScanQrCodeActivity", screen());
        assertEquals("无法识别该二维码", toast());
    }
}
