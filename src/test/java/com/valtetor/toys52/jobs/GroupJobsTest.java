package com.valtetor.toys52.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Groups (issue 10): browse, join, a group's page, post to a group, create, members, notices (J40-J45, J47). */
public class GroupJobsTest extends AppTest {

    private void signInAs(String mobile, String password) {
        toLogin().click("con_check_container").type("et_username", mobile).type("et_pwd", password);
        app.click("tv_login").waitSeconds(1);
        assertEquals("MainActivity", screen());
    }

    private String string(int id) {
        return app.app().getString(id);
    }

    private boolean shows(String text) {
        return app.texts().contains(text);
    }

    private void groupTab() {
        app.click("ll_group").waitSeconds(1);
    }

    private void openGroup(String name) {
        AlbumJobsTest.tap(app, name);
        app.waitSeconds(1.5);
        assertEquals("GroupDetailActivity", screen());
    }

    @Test
    public void j40BrowsesAllGroupsMineAndAUsersJoinedGroups() {
        signIn();
        groupTab();
        List<String> all = app.texts();
        assertTrue(all.toString(), all.contains("机甲涂装研究所") && all.contains("盲盒交换站") && all.contains("申请加入"));
        assertEquals(View.GONE, app.find("bt_create").getVisibility());

        app.click("bt_my").waitSeconds(1);
        List<String> mine = app.texts();
        assertTrue(mine.toString(), mine.contains("机甲涂装研究所") && !mine.contains("盲盒交换站"));

        app.click("con_mine").waitSeconds(1).click("fl_avatar").waitSeconds(1).click("ll_community").waitSeconds(1);
        assertEquals("UserGroupActivity", screen());
        List<String> joined = app.texts();
        assertTrue(joined.toString(), joined.contains(string(R.string.joined_community)) && joined.contains("机甲涂装研究所"));
        assertFalse(joined.contains(string(R.string.created_community)));
    }

    @Test
    public void j40ATalentSeesCreateAndTheGroupsTheyCreated() {
        signInAs("13800000003", "ajie888");
        groupTab();
        assertEquals(View.VISIBLE, app.find("bt_create").getVisibility());
        app.click("con_mine").waitSeconds(1).click("fl_avatar").waitSeconds(1).click("ll_community").waitSeconds(1);
        List<String> created = app.texts();
        assertTrue(created.toString(), created.contains(string(R.string.created_community)) && created.contains("机甲涂装研究所"));
        assertFalse(created.toString(), created.contains("盲盒交换站"));
    }

    @Test
    public void j41AnOpenGroupJoinsAtOnce() {
        signInAs("13800000005", "newbie1");
        groupTab();
        AlbumJobsTest.tap(app, string(R.string.apply_join_community));
        app.waitSeconds(1);
        assertEquals(string(R.string.join_success), toast());
        assertFalse(shows(string(R.string.apply_join_community)));
        openGroup("机甲涂装研究所");
        assertTrue(app.texts().toString(), shows("4") && shows("上传"));
    }

    @Test
    public void j41AClosedGroupTakesAReasonOnce() {
        signIn();
        groupTab();
        AlbumJobsTest.tap(app, string(R.string.apply_join_community));
        assertEquals("GroupApplyJoinActivity", screen());
        app.type("et_desc", "想交换盲盒").click("ll_right").waitSeconds(1);
        assertEquals(string(R.string.group_apply_join_success), toast());
        assertEquals("MainActivity", screen());

        AlbumJobsTest.tap(app, string(R.string.apply_join_community));
        app.type("et_desc", "再申请一次").click("ll_right").waitSeconds(1);
        assertEquals("已申请，请等待圈主审核", toast());
        assertEquals("GroupApplyJoinActivity", screen());
    }

    @Test
    public void j42AGroupsPageShowsItsInfoPostsAndShares() {
        signIn();
        groupTab();
        openGroup("机甲涂装研究所");
        List<String> page = app.texts();
        assertTrue(page.toString(), page.contains("交流涂装技巧，分享改造作品") && page.contains("3") && page.contains("2"));
        assertTrue(page.toString(), page.contains("机甲涂装教程：旧化效果一步步来") && page.contains("我的第一台高达，素组完成"));
        app.click("ll_right");
        AlbumJobsTest.tap(app, "微信");
        assertEquals(string(R.string.share_success_simple), toast());
    }

    @Test
    public void j43AMemberPostsToTheGroupFromItsPage() {
        AlbumJobsTest.phone();
        signIn();
        AlbumJobsTest.verifyPhone(app, DEMO_MOBILE);
        app.back().back();
        groupTab();
        openGroup("机甲涂装研究所");
        app.click("ll_upload").waitSeconds(1);
        AlbumJobsTest.tapItem(app, "recycler_view", 0);
        app.click("btn_right_select").waitSeconds(1).click("btn_right_select").waitSeconds(1);
        assertEquals("PhotoPreReleaseActivity", screen());
        assertEquals("机甲涂装研究所", AlbumJobsTest.text(app, "tv_community_name"));
        app.type("ed_input", "圈子里的新涂装");
        app.click("btn_right_select").waitSeconds(3);
        assertEquals(string(R.string.publish_success), toast());

        while (!"MainActivity".equals(screen())) app.back();
        groupTab();
        openGroup("机甲涂装研究所");
        assertTrue(app.texts().toString(), shows("圈子里的新涂装"));
    }

    @Test
    public void j43ChoosingAGroupWhilePublishing() {
        AlbumJobsTest.phone();
        signIn();
        AlbumJobsTest.toPreRelease(app);
        app.click("rl_community").waitSeconds(1);
        assertEquals("GroupSelectActivity", screen());
        assertFalse(app.texts().toString(), shows("盲盒交换站"));
        AlbumJobsTest.tap(app, "机甲涂装研究所");
        assertEquals("机甲涂装研究所", AlbumJobsTest.text(app, "tv_community_name"));
        app.click("rl_community").waitSeconds(1);
        AlbumJobsTest.tap(app, string(R.string.not_select_community));
        assertEquals(string(R.string.not_select_community), AlbumJobsTest.text(app, "tv_community_name"));
    }

    // ------------------------------------------------------------------ J44: the phone's gallery, camera and crop

    /** Taps a view whose tap asks the phone for a screen (gallery, camera, crop) and returns that request. */
    private ShadowActivity.IntentForResult tapForPhoneScreen(String idName) {
        Activity screen = app.current();
        app.find(idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private void answer(Activity screen, int requestCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "onActivityResult", ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void png(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The crop screen: writes the cropped picture where the app asked and reports success. */
    private void crop(Activity screen, int color) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        png(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()), color);
        answer(screen, crop.requestCode, new Intent());
        app.waitSeconds(1.5);
    }

    @Test
    public void j44ATalentCreatesAGroupWithLogoBannerAndTexts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signInAs("13800000003", "ajie888");
        groupTab();
        app.click("bt_create").waitSeconds(1);
        assertEquals("GroupCreateActivity", screen());
        Activity create = app.current();
        app.click("ll_right");
        assertEquals(string(R.string.title_must), toast());

        app.click("rl_title").type("et_title", "合金收藏馆").click("ll_right");
        app.click("rl_desc").type("et_desc", "合金玩具交流").click("ll_right");
        assertEquals("合金收藏馆", AlbumJobsTest.text(app, "tv_title"));
        app.click("ll_right");
        assertEquals(string(R.string.background_must), toast());

        app.click("rl_avatar");
        ShadowActivity.IntentForResult pick = tapForPhoneScreen("tv_select_photo");
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(create.getExternalCacheDir(), "gallery/IMG_1.png");
        png(picked, 0xFF2E7D32);
        answer(create, pick.requestCode, new Intent().setData(Uri.fromFile(picked)));
        crop(create, 0xFF2E7D32);

        app.click("iv_change_cover");
        ShadowActivity.IntentForResult camera = tapForPhoneScreen("tv_take_photo");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        answer(create, camera.requestCode, null);
        crop(create, 0xFF1565C0);

        app.click("rl_join").click("tv_not_open_join");
        assertEquals(string(R.string.not_open_join), AlbumJobsTest.text(app, "tv_join"));
        app.click("ll_right").waitSeconds(1.5);
        assertEquals(string(R.string.create_group_success), toast());
        assertEquals("MainActivity", screen());
        openGroup("合金收藏馆");
        assertTrue(app.texts().toString(), shows("合金玩具交流"));
    }

    @Test
    public void j45MembersFollowOneAndOpenAProfile() {
        signIn();
        groupTab();
        openGroup("机甲涂装研究所");
        app.click("ll_member_container").waitSeconds(1);
        assertEquals("GroupMemberActivity", screen());
        List<String> members = app.texts();
        assertTrue(members.toString(), members.contains("手办达人阿杰") && members.contains("玩具控小明") && members.contains("收藏家Lily"));

        AlbumJobsTest.tapItem(app, "recycler_view", 2, "iv_member_follow");
        app.waitSeconds(1);
        AlbumJobsTest.tap(app, "收藏家Lily");
        app.waitSeconds(1.5);
        assertEquals("UserInfoActivity", screen());
        assertTrue(app.texts().toString(), shows("收藏家Lily") && shows("盲盒与潮玩收藏") && shows(string(R.string.followed)));
        app.back();
        app.click("rl_content").waitSeconds(1.5);
        assertTrue(app.texts().toString(), shows("手办达人阿杰"));
    }

    @Test
    public void j47TheOwnerAgreesToAJoinRequest() {
        signInAs("13800000004", "lily666");
        app.click("con_mine").waitSeconds(1);
        AlbumJobsTest.tap(app, string(R.string.msg_community));
        app.waitSeconds(1);
        assertEquals("GroupNoticeActivity", screen());
        assertTrue(app.texts().toString(), shows("想交换几款重复的盲盒") && shows(string(R.string.msg_agree)));
        AlbumJobsTest.tap(app, string(R.string.msg_agree));
        app.waitSeconds(1);
        assertEquals(string(R.string.operation_success), toast());
        assertTrue(app.texts().toString(), shows(string(R.string.msg_already_agree)));

        app.back();
        groupTab();
        openGroup("盲盒交换站");
        assertTrue(app.texts().toString(), shows("3"));
    }
}
