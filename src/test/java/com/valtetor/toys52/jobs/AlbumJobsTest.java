/*
 * Drives the album flows through the UI. It lists one's own and another user's albums, opens an
 * album's page and shares it, and creates, renames, describes and deletes an album. It also
 * chooses an album while publishing a post. After each change the test leaves, reopens the list or
 * page and checks again, so the check covers what was saved, not just what the edit screen showed.
 */
package com.valtetor.toys52.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;


import com.valtetor.toys52.AppDriver;
import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Albums (issue 9): a user's albums, an album's page, create/rename/describe/delete, put a post into one (J36-J39). */
@Config(qualifiers = "w360dp-h1280dp") // a tall phone: an album page's posts all on screen
public class AlbumJobsTest extends AppTest {

    // ------------------------------------------------------------------ helpers (shared with GroupJobsTest)

    static String text(AppDriver app, String idName) {
        // Returns the current text of the TextView with that id name, as a String.
        return ((TextView) app.find(idName)).getText().toString();
    }

    /** Settings, phone verification with the captcha and SMS code the server sent (publishing needs it). */
    static void verifyPhone(AppDriver app, String mobile) {
        // Opens the mine tab, then the settings row found by its label, before verifying the
        // phone.
        app.click("con_mine").waitSeconds(1);
        app.tap(app.app().getString(R.string.setting));
        PublishJobsTest.verifyPhone(app, mobile);
    }

    /** From the main screen: publish, pick the first photo, through the editing screen to the text screen. */
    static void toPreRelease(AppDriver app) {
        app.click("ib_publish").waitSeconds(1);
        // Item 0 is the first photo in the gallery list.
        app.item("recycler_view", 0);
        // The first btn_right_select moves from photo choice to editing, and the second from
        // editing to the text screen.
        app.click("btn_right_select").waitSeconds(1).click("btn_right_select").waitSeconds(1);
        assertEquals("PhotoPreReleaseActivity", app.current().getClass().getSimpleName());
    }

    private String string(int id) {
        return app.app().getString(id);
    }

    private boolean shows(String text) {
        return app.texts().contains(text);
    }

    private void myAlbums() {
        // Goes from the mine tab to the avatar's user page, then to its album row.
        app.click("con_mine").waitSeconds(1).click("fl_avatar").waitSeconds(1).click("ll_album").waitSeconds(1);
        assertEquals("UserAlbumActivity", screen());
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void j36MyAlbumsAndAnotherUsersAlbums() {
        signIn();
        myAlbums();
        assertTrue(app.texts().toString(), shows(string(R.string.add_album)) && shows("我的高达"));
        // Only the owner's list shows the edit button.
        assertEquals(View.VISIBLE, app.find("iv_edit").getVisibility());

        app.back().back().click("ll_group").waitSeconds(1);
        app.tap("机甲涂装研究所");
        // Opens the group, its member list and a member's page; each wait covers a load.
        app.waitSeconds(1.5).click("ll_member_container").waitSeconds(1).click("rl_content").waitSeconds(1.5);
        app.click("ll_album").waitSeconds(1);
        assertEquals("UserAlbumActivity", screen());
        // The other user's list has their album but neither the add entry nor the demo user's
        // album.
        assertTrue(app.texts().toString(), shows("涂装作品集") && !shows(string(R.string.add_album)) && !shows("我的高达"));
    }

    @Test
    public void j37AnAlbumsPageShowsItsOwnerPostsAndShares() {
        // Signs in as the user whose albums include 涂装作品集.
        signInAs("13800000003", "ajie888");
        myAlbums();
        app.tap("涂装作品集");
        app.waitSeconds(1.5);
        assertEquals("AlbumDetailActivity", screen());
        List<String> page = app.texts();
        assertTrue(page.toString(), page.contains("涂装作品集") && page.contains("手办达人阿杰") && page.contains("历年涂装改造作品")
                && page.contains("1 粉丝"));
        assertTrue(page.toString(), page.contains("新涂装完成，经典配色的擎天柱") && page.contains("机甲涂装教程：旧化效果一步步来"));
        // ll_right opens the share choices, and tapping one reports success in a toast.
        app.click("ll_right");
        app.tap("微信");
        assertEquals(string(R.string.share_success_simple), toast());
    }

    @Test
    public void j38CreatesAnAlbumWithTitleAndDescription() {
        signIn();
        myAlbums();
        app.tap(string(R.string.add_album));
        assertEquals("AlbumEditActivity", screen());
        // Saving an album without a title is refused.
        app.click("ll_right").waitSeconds(1);
        assertEquals("请输入专辑名称", toast());

        // A title over ten characters is refused, and the title screen stays open.
        app.click("rl_title").type("et_title", "这是一个超过十个字的名称").click("ll_right");
        assertEquals(string(R.string.album_title_length), toast());
        assertEquals("AlbumTitleEditActivity", screen());
        app.type("et_title", "合金收藏").click("ll_right");
        app.click("rl_desc").type("et_desc", "合金玩具").click("ll_right");
        assertTrue(app.texts().toString(), shows("合金收藏") && shows("合金玩具"));
        // The third ll_right saves the album to the server.
        app.click("ll_right").waitSeconds(1);
        assertEquals(string(R.string.album_create_success), toast());

        // Returns to the user's page and reopens the album list, which now shows the new album.
        app.back();
        app.click("ll_album").waitSeconds(1);
        assertTrue(app.texts().toString(), shows("合金收藏") && shows("我的高达"));
    }

    @Test
    public void j38RenamesDescribesAndDeletesAnAlbum() {
        signIn();
        myAlbums();
        app.click("iv_edit").waitSeconds(1);
        assertEquals("AlbumEditActivity", screen());
        app.click("rl_title").waitSeconds(1);
        // The title screen opens filled with the current title.
        assertEquals("我的高达", text(app, "et_title"));
        app.type("et_title", "我的高达模型").click("ll_right").waitSeconds(1);
        app.click("rl_desc").waitSeconds(1).type("et_desc", "素组作品").click("ll_right").waitSeconds(1);
        assertEquals("AlbumEditActivity", screen());
        assertTrue(app.texts().toString(), shows("我的高达模型") && shows("素组作品"));

        // Leaves the edit screen and the list, then reopens the list to see the saved rename.
        app.back().back();
        app.click("ll_album").waitSeconds(1);
        app.tap("我的高达模型");
        app.waitSeconds(1.5);
        assertTrue(app.texts().toString(), shows("素组作品"));
        app.back();

        // Delete asks for confirmation in a dialog, and its positive button confirms.
        app.click("iv_edit").waitSeconds(1).click("tv_delete_album");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        app.waitSeconds(1);
        assertEquals(string(R.string.album_delete_success), toast());
        app.back();
        app.click("ll_album").waitSeconds(1);
        assertFalse(app.texts().toString(), shows("我的高达模型"));
    }

    @Test
    public void j39PutsANewPostIntoAnAlbum() {
        // Gives the phone gallery photos to publish.
        PublishJobsTest.phone();
        signIn();
        // Publishing needs a verified phone; back then returns to the main screen.
        verifyPhone(app, DEMO_MOBILE);
        app.back();
        toPreRelease(app);
        assertEquals(string(R.string.n_select_collection), text(app, "tv_collection_name"));
        app.click("rl_collection").waitSeconds(1);
        assertEquals("SelectAlbumListActivity", screen());
        // Choosing the no-album entry keeps the label at its default.
        app.tap(string(R.string.n_select_collection));
        assertEquals(string(R.string.n_select_collection), text(app, "tv_collection_name"));
        app.click("rl_collection").waitSeconds(1);
        app.tap("我的高达");
        assertEquals("我的高达", text(app, "tv_collection_name"));
        app.type("ed_input", "不进专辑的作品");
        app.click("rl_collection").waitSeconds(1);
        app.tap(string(R.string.n_select_collection)); // taken back
        app.click("btn_right_select").waitSeconds(3);
        // Reads the private collection_id of the last post through reflection; 0 means the post
        // went into no album.
        assertEquals(0, (int) ReflectionHelpers.getField(GroupJobsTest.lastPost(app), "collection_id"));
        toPreRelease(app);
        app.click("rl_collection").waitSeconds(1);
        app.tap("我的高达");

        app.type("ed_input", "收进专辑的新作品");
        app.click("btn_right_select").waitSeconds(3);
        assertEquals(string(R.string.publish_success), toast());
        while (!"MainActivity".equals(screen())) app.back();
        myAlbums();
        app.tap("我的高达");
        app.waitSeconds(1.5);
        // The album page now lists the new post beside the one it already held.
        assertTrue(app.texts().toString(), shows("收进专辑的新作品") && shows("我的第一台高达，素组完成"));
    }
}
