/*
 * Robolectric UI tests for groups: listing all and joined groups, joining open and closed groups,
 * a group's page and sharing, posting to a group from its page or while publishing, a talent
 * creating a group, the member list, and an owner agreeing to a join request. Tests sign in as
 * different fixture accounts through signInAs, which this class overrides to assert that the main
 * screen was reached. Screens are checked with shows(), an exact match against the visible texts,
 * and labels come from the app's string resources rather than literals. lastPost() reads the
 * server's stored items by reflection and is also used by FeedJobsTest.
 */
package com.valtetor.toys52.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.valtetor.toys52.AppDriver;
import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Groups (issue 10): browse, join, a group's page, post to a group, create, members, notices (J40-J45, J47). */
public class GroupJobsTest extends AppTest {

    @Override
    protected AppDriver signInAs(String mobile, String password) {
        // Asserting the main screen right after sign-in makes a failed login fail here instead of
        // at some later missing view.
        super.signInAs(mobile, password);
        assertEquals("MainActivity", screen());
        return app;
    }

    private String string(int id) {
        return app.app().getString(id);
    }

    private boolean shows(String text) {
        // Only whole texts match: "4" passes only when some view shows exactly "4", not "40".
        return app.texts().contains(text);
    }

    private void groupTab() {
        app.click("ll_group").waitSeconds(1);
    }

    private void openGroup(String name) {
        app.tap(name);
        // The group page needs the longer wait to load before its screen name is asserted.
        app.waitSeconds(1.5);
        assertEquals("GroupDetailActivity", screen());
    }

    @Test
    public void j40BrowsesAllGroupsMineAndAUsersJoinedGroups() {
        signIn();
        groupTab();
        List<String> all = app.texts();
        assertTrue(all.toString(), all.contains("机甲涂装研究所") && all.contains("盲盒交换站") && all.contains("申请加入"));
        // The default account is not a talent, so the create button is GONE.
        assertEquals(View.GONE, app.find("bt_create").getVisibility());

        // bt_my narrows the list to the groups the account has joined.
        app.click("bt_my").waitSeconds(1);
        List<String> mine = app.texts();
        assertTrue(mine.toString(), mine.contains("机甲涂装研究所") && !mine.contains("盲盒交换站"));

        app.click("con_mine").waitSeconds(1).click("fl_avatar").waitSeconds(1).click("ll_community").waitSeconds(1);
        assertEquals("UserGroupActivity", screen());
        List<String> joined = app.texts();
        assertTrue(joined.toString(), joined.contains(string(R.string.joined_community)) && joined.contains("机甲涂装研究所"));
        // The created label is absent because the default account is expected to own no group.
        assertFalse(joined.contains(string(R.string.created_community)));
    }

    @Test
    public void j40ATalentSeesCreateAndTheGroupsTheyCreated() {
        signInAs("13800000003", "ajie888");
        groupTab();
        // For the talent account the create button is VISIBLE, and the created label lists the
        // group it owns but not the exchange group.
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
        // The first apply label belongs to an open group, so joining completes at once and no
        // apply label is left on the list.
        app.tap(string(R.string.apply_join_community));
        app.waitSeconds(1);
        assertEquals(string(R.string.join_success), toast());
        assertFalse(shows(string(R.string.apply_join_community)));
        openGroup("机甲涂装研究所");
        // The joined group's page then shows a text of exactly "4" and the upload entry.
        assertTrue(app.texts().toString(), shows("4") && shows("上传"));
    }

    @Test
    public void j41AClosedGroupTakesAReasonOnce() {
        signIn();
        groupTab();
        // For the default account the apply label belongs to a closed group, which opens the
        // reason screen instead of joining.
        app.tap(string(R.string.apply_join_community));
        assertEquals("GroupApplyJoinActivity", screen());
        app.type("et_desc", "想交换盲盒").click("ll_right").waitSeconds(1);
        assertEquals(string(R.string.group_apply_join_success), toast());
        // Submitting the reason returns to the main screen.
        assertEquals("MainActivity", screen());

        // A second request to the same group is refused with a toast, and the reason screen stays
        // open.
        app.tap(string(R.string.apply_join_community));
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
        // The page shows the group's description, texts of exactly "3" and "2", and both of its
        // posts.
        assertTrue(page.toString(), page.contains("交流涂装技巧，分享改造作品") && page.contains("3") && page.contains("2"));
        assertTrue(page.toString(), page.contains("机甲涂装教程：旧化效果一步步来") && page.contains("我的第一台高达，素组完成"));
        app.click("ll_right");
        // Sharing to WeChat from the share board reports success by toast.
        app.tap("微信");
        assertEquals(string(R.string.share_success_simple), toast());
    }

    @Test
    public void j43AMemberPostsToTheGroupFromItsPage() {
        PublishJobsTest.phone();
        signIn();
        AlbumJobsTest.verifyPhone(app, DEMO_MOBILE);
        // back leaves the verification screen that verifyPhone ends on.
        app.back();
        groupTab();
        openGroup("机甲涂装研究所");
        app.click("ll_upload").waitSeconds(1);
        // Picks the first photo; the two presses of btn_right_select then lead to the pre-release
        // screen.
        app.item("recycler_view", 0);
        app.click("btn_right_select").waitSeconds(1).click("btn_right_select").waitSeconds(1);
        assertEquals("PhotoPreReleaseActivity", screen());
        // Starting from a group's page pre-fills that group on the pre-release screen.
        assertEquals("机甲涂装研究所", AlbumJobsTest.text(app, "tv_community_name"));
        app.type("ed_input", "圈子里的新涂装");
        app.click("btn_right_select").waitSeconds(3);
        assertEquals(string(R.string.publish_success), toast());
        Object post = lastPost(app);
        // The server stores the post under group 1, the group whose page it came from.
        assertEquals(1, (int) ReflectionHelpers.getField(post, "quanzi_id"));
        assertEquals(0, (int) ReflectionHelpers.getField(post, "topic_id")); // a group's release is in no topic

        assertEquals("GroupDetailActivity", screen());
        // Pulling the group page to refresh brings the new post into its list.
        app.pull("pull_zoom_event_view");
        assertTrue(app.texts().toString(), shows("圈子里的新涂装"));
    }

    /** The post the server stored last. */
    static Object lastPost(AppDriver app) {
        // Reads server.store.items by reflection and returns its final element; an empty list
        // throws IndexOutOfBoundsException.
        List<?> items = ReflectionHelpers.getField(ReflectionHelpers.getField(app.server, "store"), "items");
        return items.get(items.size() - 1);
    }

    @Test
    public void j43ChoosingAGroupWhilePublishing() {
        PublishJobsTest.phone();
        signIn();
        AlbumJobsTest.toPreRelease(app);
        app.click("rl_community").waitSeconds(1);
        assertEquals("GroupSelectActivity", screen());
        // The selector offers only joined groups, so the exchange group is absent.
        assertFalse(app.texts().toString(), shows("盲盒交换站"));
        app.tap("机甲涂装研究所");
        assertEquals("机甲涂装研究所", AlbumJobsTest.text(app, "tv_community_name"));
        app.click("rl_community").waitSeconds(1);
        // Choosing the "not selected" entry resets the label to that same string.
        app.tap(string(R.string.not_select_community));
        assertEquals(string(R.string.not_select_community), AlbumJobsTest.text(app, "tv_community_name"));
    }

    @Test
    public void j44ATalentCreatesAGroupWithLogoBannerAndTexts() throws Exception {
        PublishJobsTest.phone();
        signInAs("13800000003", "ajie888");
        groupTab();
        app.click("bt_create").waitSeconds(1);
        assertEquals("GroupCreateActivity", screen());
        app.click("ll_right");
        // Validation checks the title first: an empty form reports the missing title.
        assertEquals(string(R.string.title_must), toast());

        // Title and description each go through their own editor, confirmed with ll_right.
        app.click("rl_title").type("et_title", "合金收藏馆").click("ll_right");
        app.click("rl_desc").type("et_desc", "合金玩具交流").click("ll_right");
        assertEquals("合金收藏馆", AlbumJobsTest.text(app, "tv_title"));
        app.click("ll_right");
        // With both texts set, the next missing field reported is the background image.
        assertEquals(string(R.string.background_must), toast());

        // The logo from the gallery's first photo, the banner from the camera, each through the crop screen.
        app.click("rl_avatar").click("tv_select_photo").waitSeconds(1.5);
        app.click("iv_change_cover").click("tv_take_photo").waitSeconds(1.5).click("tv_dialog_cancel"); // taking a photo leaves its dialog open
        app.click("rl_join").click("tv_not_open_join");
        // Choosing the not-open join mode shows that mode's label.
        assertEquals(string(R.string.not_open_join), AlbumJobsTest.text(app, "tv_join"));
        app.click("ll_right").waitSeconds(1.5);
        // Creation ends on the main screen; the new group is then found by name and shows its
        // description.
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
        assertNotNull(((ImageView) app.find("iv_v")).getDrawable()); // the owner's badge, in its own view

        // Taps the follow button in row 2 of the member list; the profile opened next must then
        // show the followed label.
        app.item("recycler_view", 2, "iv_member_follow");
        app.waitSeconds(1);
        app.tap("收藏家Lily");
        app.waitSeconds(1.5);
        assertEquals("UserInfoActivity", screen());
        assertTrue(app.texts().toString(), shows("收藏家Lily") && shows("盲盒与潮玩收藏") && shows(string(R.string.followed)));
        app.back();
        // Back on the member screen, rl_content leads to a screen that lists the talent account.
        app.click("rl_content").waitSeconds(1.5);
        assertTrue(app.texts().toString(), shows("手办达人阿杰"));
    }

    @Test
    public void j47TheOwnerAgreesToAJoinRequest() {
        // Account 4 owns the exchange group and receives the join request whose reason is checked
        // below.
        signInAs("13800000004", "lily666");
        app.click("con_mine").waitSeconds(1);
        app.tap(string(R.string.msg_community));
        app.waitSeconds(1);
        assertEquals("GroupNoticeActivity", screen());
        assertTrue(app.texts().toString(), shows("想交换几款重复的盲盒") && shows(string(R.string.msg_agree)));
        app.tap(string(R.string.msg_agree));
        app.waitSeconds(1);
        assertEquals(string(R.string.operation_success), toast());
        // Agreeing turns the request's button into the already-agreed label.
        assertTrue(app.texts().toString(), shows(string(R.string.msg_already_agree)));

        app.back();
        groupTab();
        openGroup("盲盒交换站");
        // The group's page then shows a text of exactly "3".
        assertTrue(app.texts().toString(), shows("3"));
    }
}
