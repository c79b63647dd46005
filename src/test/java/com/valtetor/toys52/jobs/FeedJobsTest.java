/*
 * Robolectric UI tests that drive the signed-in app through its feed and discovery screens: the
 * follow and goods feeds, the Find tab header, promoted banners, the image gallery, search with
 * its category popup and history, and the talent, topic, brand, goods and user-content pages. Each
 * test navigates with the AppDriver inherited from AppTest, then reads the visible texts through
 * shown() and checks them with has() or assertFalse. The helpers build on each other: findTab()
 * calls main(), which calls signIn(), so every test starts from a fresh sign-in. Some tests also
 * read the server's stored posts or the app's cache file to confirm what the screens did.
 */
package com.valtetor.toys52.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetor.toys52.AppDriver;
import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.data.cache.ModelCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

/** Feeds and discovery (issue 6, J13-J23): Dynamic and Find tabs, promoted items, gallery, search, talents, topics, brands. */
public class FeedJobsTest extends AppTest {

    /**
     * Joins every text on the current screen into one list string and logs it with the screen
     * name; callers test contains() on that string, so a fragment of a longer text also matches.
     */
    private String shown() {
        String texts = app.texts().toString();
        System.out.println("[feed] " + screen() + ": " + texts);
        return texts;
    }

    private void search(String keyword) {
        // Typing alone does not search: the IME action on the field submits the keyword, and the
        // one-second wait lets the results load before the caller reads them.
        app.type("et_search", keyword).ime("et_search").waitSeconds(1);
    }

    private void pickCategory(String idName) {
        // The category popup must be opened first, so that getLatestPopupWindow returns this popup
        // and not an earlier one.
        app.click("ll_search_category");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The id is resolved from its name at run time; a misspelled name gives 0, and
        // findViewById then returns null.
        int id = app.app().getResources().getIdentifier(idName, "id", app.app().getPackageName());
        pop.getContentView().findViewById(id).performClick();
        app.waitSeconds(1);
    }

    /** Signs in and agrees to the terms the main screen asks for. */
    private AppDriver main() {
        return signIn().waitSeconds(1);
    }

    private AppDriver findTab() {
        return main().click("ll_find").waitSeconds(1);
    }

    private void has(String... parts) {
        String texts = shown();
        // Every part must be present, and the failure message carries the whole screen text so the
        // missing label can be found in the log.
        for (String part : parts) assertTrue(part + " not in " + texts, texts.contains(part));
    }

    @Test
    public void j13DynamicTabShowsTheFollowFeedAndTheGoods() {
        main();
        has("关注", "好物", "机甲涂装教程：旧化效果一步步来");
        // Before any follow, the collector account's posts are absent from the follow feed.
        assertFalse(shown().contains("收藏家Lily"));
        // Lily followed on the Find tab: her posts show once the feed is pulled down.
        app.click("ll_find").waitSeconds(1).tap("+ 关注").click("ll_dynamic").pull("easy_refresh_layout").waitSeconds(1);
        // The pull-to-refresh after following is the step that brings the followed account's posts
        // into the feed.
        has("收藏家Lily");
        // Page 1 of view_pager is the goods feed, recognised here by a price.
        app.page("view_pager", 1).waitSeconds(1);
        has("¥399.00");
    }

    @Test
    public void j14FindTabShowsHeaderAndHotKeyword() throws Exception {
        findTab();
        has("热门话题", "推荐专辑", "手办达人阿杰", "收藏家Lily");
        // The search hint is built from the hot keyword, so it must end with that keyword.
        assertTrue(((TextView) app.find("et_search")).getHint().toString().endsWith("高达"));
        // What the tab loaded is kept on disk too.
        File kept = app.app().getCacheDir().listFiles((dir, name) -> name.endsWith(".db"))[0];
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(kept))) {
            // The file holds a Java-serialized object, and the first object read from it must be a
            // ModelCache.
            assertTrue(in.readObject() instanceof ModelCache);
        }
    }

    @Test
    public void j15PromotedItemsOpenTheirTargets() {
        // The ad at the top of the follow feed leads to a topic page.
        main().click("iv_ad").waitSeconds(1);
        assertEquals("TopicDetailActivity", screen());
        app.back().click("ll_find").waitSeconds(1).click("iv_recommend_collection").waitSeconds(1);
        assertEquals("AlbumDetailActivity", screen());
        has("历年涂装改造作品");
        // The banner is paged to its second slide before the click, so the brand page opens rather
        // than the first slide's target.
        app.back().page("banner_layout", 1).click("banner_layout").waitSeconds(1);
        assertEquals("BrandDetailActivity", screen());
        has("星火玩具", "原创收藏级玩具品牌，专注机甲与合金系列");
    }

    @Test
    public void j16TappingAPostImageOpensTheGalleryAtThatImageAndSwipes() {
        // fl_content_2 is a post's second image, so the gallery opens on "2/2"; paging to index 0
        // moves the counter to "1/2".
        main().click("fl_content_2").waitSeconds(1);
        assertEquals("ImageGalleryActivity", screen());
        has("2/2");
        app.page("vp_gallery", 0);
        has("1/2");
    }

    @Test
    public void j17SearchFindsPostsUsersTopicsAndAlbums() {
        findTab().click("ll_search").waitSeconds(1);
        assertEquals("SearchActivity", screen());
        has("热门搜索", "高达", "盲盒");
        search("涂装");
        has("机甲涂装教程：旧化效果一步步来");
        // The same keyword is then checked under the topic and album categories, each recognised
        // by its own heading and result.
        pickCategory("tv_pop_topic");
        has("搜索主题", "分享涂装技巧和作品");
        pickCategory("tv_pop_album");
        has("搜索专辑", "涂装作品集");
        // This keyword is only typed, not submitted with the IME action; picking the user category
        // afterwards is what brings up the matching user.
        app.type("et_search", "阿杰");
        pickCategory("tv_pop_user");
        has("搜索用户", "手办达人阿杰");
    }

    @Test
    public void searchRejectsAnEmptyKeywordAndKeepsHistory() {
        findTab().click("ll_search").waitSeconds(1);
        // A keyword of only spaces counts as empty and is refused with a toast.
        search("  ");
        assertEquals("请输入内容", toast());
        search("旧化");
        // Clearing the hot searches leaves the history list as the only place the keyword can
        // still show.
        app.click("ib_clear_hot_search");
        has("搜索历史", "旧化");
        // Cancelling and reopening the search screen shows that the history outlives the screen.
        app.click("tv_cancel").click("ll_search").waitSeconds(1);
        has("搜索历史", "旧化");
        // Tapping a history entry fills the field with it and runs the search.
        app.tap("旧化").waitSeconds(1);
        assertEquals("旧化", ((TextView) app.find("et_search")).getText().toString());
        has("机甲涂装教程：旧化效果一步步来");
        app.click("tv_cancel").click("ll_search").waitSeconds(1);
        // ll_clear wipes the history, so after the screen is reopened the keyword is gone.
        app.click("ll_clear").click("tv_cancel").click("ll_search").waitSeconds(1);
        assertFalse(shown().contains("旧化"));
    }

    @Test
    public void j18RecommendedTalentsByRole() {
        findTab().click("ib_talent_more_rect").waitSeconds(1);
        assertEquals("TabDetailRecomdTalentActivity", screen());
        has("手办达人阿杰", "收藏家Lily");
        // bt_creaters narrows the list to creators, which keeps the talent account and drops the
        // collector account.
        app.click("bt_creaters").waitSeconds(1);
        has("手办达人阿杰");
        assertFalse(shown().contains("收藏家Lily"));
    }

    @Test
    public void j19HotAndNewestTopics() {
        findTab().click("iv_hot_theme").waitSeconds(1);
        assertEquals("HotThemeActivity", screen());
        List<String> texts = app.texts();
        // The hot ordering puts the blind-box topic above the painting topic.
        assertTrue(texts.toString(), texts.indexOf("盲盒开箱") < texts.indexOf("机甲涂装"));
        // tv_send switches to the newest ordering; the shown() call below only logs the screen.
        app.click("tv_send").waitSeconds(1);
        texts = app.texts();
        shown();
        // indexOf gives -1 for an absent text, so the >= 0 check is needed to make sure the topic
        // is present at all before its position is compared.
        assertTrue(texts.toString(), texts.indexOf("潮玩收藏") >= 0 && texts.indexOf("潮玩收藏") < texts.indexOf("机甲涂装"));
    }

    @Test
    public void j20TopicPageShowsItsPostsAndFansAndTakesANewPost() {
        PublishJobsTest.phone();
        main();
        AlbumJobsTest.verifyPhone(app, DEMO_MOBILE);
        // back leaves the verification screen; the ad on the follow feed then opens the topic
        // page.
        app.back().click("ll_dynamic").click("iv_ad").waitSeconds(1);
        String post = "合金版整体重量感十足，变形步骤二十步，新手也能轻松完成。涂装细节比上一代更加精致。";
        has("变形金刚", "晒出你的变形金刚收藏", post);
        // Scoping the lookup to fl_bottom_container reads the follow label of the bottom bar
        // rather than the first tv_follow found on the page.
        assertEquals("已关注", ((TextView) app.find("fl_bottom_container").findViewById(com.valtetor.toys52.R.id.tv_follow)).getText().toString());
        String fans = ((TextView) app.find("tv_fans_num")).getText().toString();
        app.click("iv_member_more").waitSeconds(1);
        assertEquals("DetailFansActivity", screen());
        has("玩具控小明");
        // The fans count shown on the topic page must equal the number of rows on the fans screen,
        // compared as text.
        assertEquals(fans, String.valueOf(((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount()));
        app.back().click("ll_upload").waitSeconds(1);
        app.item("recycler_view", 0);
        // Two presses of btn_right_select move past the photo picker's steps to the text screen;
        // the press after typing publishes.
        app.click("btn_right_select").waitSeconds(1).click("btn_right_select").waitSeconds(1);
        app.type("ed_input", "话题里的新作品").click("btn_right_select").waitSeconds(3);
        // The stored post is tied to topic 1, the topic whose page the upload started from.
        assertEquals(1, (int) ReflectionHelpers.getField(GroupJobsTest.lastPost(app), "topic_id"));
        assertEquals("TopicDetailActivity", screen());
        List<String> texts = app.texts();
        // The new post sorts above the existing one.
        assertTrue(texts.toString(), texts.indexOf("话题里的新作品") >= 0 && texts.indexOf("话题里的新作品") < texts.indexOf(post));
        // The existing post appears exactly once, so reloading the page did not list it twice.
        assertEquals(texts.indexOf(post), texts.lastIndexOf(post));
    }

    @Test
    public void j21BrandPageShowsItsNews() {
        findTab().page("banner_layout", 1).click("banner_layout").waitSeconds(1);
        has("星火玩具", "已关注", "机甲系列第二弹正式公布，全合金骨架，可动关节超过三十处，预计下月开订。");
        // The same bar view is read after each toggle below, so it must be updated in place.
        TextView bar = app.find("fl_bottom_container").findViewById(com.valtetor.toys52.R.id.tv_follow);
        // Unfollowing needs the confirm tap in the dialog, while following again takes effect at
        // once.
        app.click("ll_follow_container").tap("确定").waitSeconds(1);
        assertEquals("+ 关注", bar.getText().toString());
        app.click("ll_follow_container").waitSeconds(1);
        assertEquals("已关注", bar.getText().toString());
    }

    @Test
    public void j22HotGoods() {
        findTab().click("iv_create_goods").waitSeconds(1);
        assertEquals("GoodsRecommendActivity", screen());
        has("推荐达人", "手办达人阿杰", "先看系列口碑，再看隐藏款概率，最后量力而行，理性收藏。");
    }

    @Test
    public void j23AUsersContent() {
        main().click("con_mine").waitSeconds(1).click("fl_avatar").waitSeconds(1);
        assertEquals("UserInfoActivity", screen());
        // ll_content on the profile opens the user's own content list.
        app.click("ll_content").waitSeconds(1);
        assertEquals("MyContentActivity", screen());
        has("我的第一台高达，素组完成");
        // Only the signed-in user's own post is listed; another account's post must not be.
        assertFalse(shown().contains("潮玩收藏柜一角"));
    }
}
