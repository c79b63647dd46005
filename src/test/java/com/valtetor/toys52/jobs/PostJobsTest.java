/*
 * Robolectric UI tests for a post's detail page and its actions: likes, the likers list, comments
 * and replies gated by real-name verification, deletion from the share board and from the user's
 * own list, reports, blocking an author, and sharing. The static helpers at the top are used here
 * and by PeopleJobsTest: findText() and inRow() locate views by visible text, tap() hands a click
 * to the nearest clickable ancestor, alertTexts() and alertButton() read and press Robolectric's
 * latest AlertDialog, and api() calls the server's HTTP API directly. Tests drive the screens with
 * these helpers, then compare the server's answers or its reflected store with what the screens
 * show.
 */
package com.valtetor.toys52.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtetor.toys52.AppDriver;
import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.common.utils.DIntent;
import com.valtetor.toys52.data.DataCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Posts: read, like, likers, comment and reply, delete, report and block, share (J24-J30). */
public class PostJobsTest extends AppTest {

    // ---- steps shared with PeopleJobsTest: tapping texts in lists, dialogs and alerts

    static View findText(View v, String text) {
        // Depth-first search; a view that is INVISIBLE or GONE ends the search of its whole
        // subtree, so hidden rows never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The full text must equal the wanted text, and a null text becomes "null" through
        // String.valueOf.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        // Children are searched in order and the first hit wins.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps a view as a finger would: the nearest view that listens for clicks takes it. */
    static void tap(AppDriver app, View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new IllegalStateException("nothing to tap on " + app.texts());
        v.performClick();
        // Waits 0.8 seconds so the click's result can load before the next step.
        app.waitSeconds(0.8);
    }

    static void tapText(AppDriver app, String text) {
        // A shorter 0.3-second wait than tap(), so callers that open a new screen add their own
        // wait.
        app.tap(text).waitSeconds(0.3);
    }

    /** The id-named view inside the list row showing the given text. */
    static View inRow(AppDriver app, String rowText, String idName) {
        // The text is searched in the current activity's whole window, starting at its decor view.
        View v = findText(app.current().getWindow().getDecorView(), rowText);
        int id = app.app().getResources().getIdentifier(idName, "id", app.app().getPackageName());
        while (v != null && v.findViewById(id) == null) v = (View) v.getParent();
        if (v == null) throw new IllegalStateException("no row " + rowText + " with " + idName + ": " + app.texts());
        // When the row holds several views with that id, the first one findViewById finds is
        // returned.
        return v.findViewById(id);
    }

    static void tapInRow(AppDriver app, String rowText, String idName) {
        tap(app, inRow(app, rowText, idName));
    }

    static List<String> alertTexts() {
        List<String> texts = new ArrayList<>();
        // Robolectric keeps the latest dialog even after it is dismissed, so isShowing keeps a
        // closed alert from being read.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog && d.isShowing()) {
            // Button labels are listed in positive, neutral, negative order, skipping absent
            // buttons, with the message last; the list is empty when no alert is showing.
            for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                if (((AlertDialog) d).getButton(b) != null) texts.add(String.valueOf(((AlertDialog) d).getButton(b).getText()));
            }
            texts.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
        }
        return texts;
    }

    static void alertButton(AppDriver app, String text) {
        // The cast throws ClassCastException when the latest dialog is not an AlertDialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            // contentEquals compares the wanted text with the button's CharSequence label; the
            // first matching button is pressed.
            if (d.getButton(b) != null && text.contentEquals(d.getButton(b).getText())) {
                d.getButton(b).performClick();
                app.waitSeconds(1);
                return;
            }
        }
        throw new IllegalStateException("no alert button " + text + ": " + alertTexts());
    }

    /** A call to the backend stand-in's own API, as another client of it would make. */
    static String api(AppDriver app, String method, String path, String token, String... form) throws Exception {
        // The path is relative to baseUrl + "api/", and query strings go in it, as in
        // "fans?uid=4".
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod(method);
        // The token header is sent only when given; unauthenticated calls pass null.
        if (token != null) c.setRequestProperty("X-Auth-Token", token);
        if (form.length > 0) {
            StringBuilder b = new StringBuilder();
            // form holds names and values in turn, with values URL-encoded as UTF-8 and names left
            // as they are: "a", "x y", "b", "z" gives "a=x+y&b=z"; an odd count throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < form.length; i += 2) b.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            // setDoOutput must come before getOutputStream, or HttpURLConnection refuses to give
            // the stream.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) { out.write(b.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        // The "\\A" delimiter makes the whole body one token, and an empty body returns "";
        // getInputStream throws IOException on an error status, so a failed call ends the test.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) { return s.useDelimiter("\\A").hasNext() ? s.next() : ""; }
    }

    static String has(AppDriver app, String... texts) {
        List<String> shown = app.texts();
        // Each text must equal a whole visible text, unlike FeedJobsTest's substring check; the
        // joined list is returned for use in messages.
        for (String t : texts) assertTrue(t + " not in " + shown, shown.contains(t));
        return shown.toString();
    }

    // ---- the jobs

    /** From the Follow feed: the first post (item 6 by 手办达人阿杰). */
    private void openFirstPost() {
        signIn();
        // app.find returns the follow feed's first post content view.
        tap(app, app.find("tv_item_content"));
        app.waitSeconds(1.5);
        assertEquals("ArticleImgDetailActivity", screen());
    }

    @Test
    public void j24_aPostShowsItsHeadLikersCommentsAndRelatedPosts() {
        signIn();
        tapText(app, "机甲涂装教程：旧化效果一步步来");
        app.waitSeconds(1.5);
        assertEquals("ArticleImgDetailActivity", screen());
        // A fresh post shows one liker, zero comments with the empty-comments hint, and a related
        // article.
        has(app, "图片详情", "手办达人阿杰", "机甲涂装教程：旧化效果一步步来", "1 人赞过", "评论（0）", "暂无评论，快来抢沙发", "相关推荐",
                "机甲系列第二弹正式公布，全合金骨架，可动关节超过三十处，预计下月开订。");
        // Tapping the topic tag opens that topic's page.
        tapText(app, "机甲涂装");
        app.waitSeconds(1.5);
        assertEquals("TopicDetailActivity", screen());
        app.back();
        // The related article opens an article page with a product and shop card.
        tapText(app, "机甲系列第二弹正式公布，全合金骨架，可动关节超过三十处，预计下月开订。");
        app.waitSeconds(1.5);
        has(app, "文章详情", "星火玩具新品资讯：机甲系列第二弹", "机甲系列第二弹 合金可动", "店铺：星火玩具旗舰店", "预约中");
        // the shop card asks the phone to open the shop's address
        app.find("con_shop_container").performClick();
        // getNextStartedActivity returns the intent the click asked to start; Robolectric records
        // it instead of opening the address.
        android.content.Intent open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://shop.xinghuo-toys.example/item/101", open.getDataString());
    }

    @Test
    public void j25_likeAndUnlikeFromTheFeedAndTheDetail() throws Exception {
        signIn();
        has(app, "机甲涂装教程：旧化效果一步步来");
        app.click("ll_zan").waitSeconds(1);
        // Liking from the feed raises the server's count for post 6 to 2; the same request is sent
        // twice, once for the message and once for the check.
        assertTrue(api(app, "GET", "like/users?obj_id=6", null), api(app, "GET", "like/users?obj_id=6", null).contains("\"count\":2"));
        assertEquals("2", ((TextView) app.find("tv_zan")).getText().toString());
        tap(app, app.find("tv_item_content"));
        app.waitSeconds(1.5);
        has(app, "2 人赞过");
        // In the detail, ll_tab_zan takes the like back, so the likers count drops to 1.
        app.click("ll_tab_zan").waitSeconds(1);
        has(app, "1 人赞过");
        app.back();
        // Back on the feed the count shows 1, so the feed reflects the change made in the detail.
        assertEquals("1", ((TextView) app.find("tv_zan")).getText().toString());
    }

    @Test
    public void j26_whoLikedAPostAndFollowingOneOfThem() {
        openFirstPost();
        app.click("ll_zan_list").waitSeconds(1);
        assertEquals("LikeListActivity", screen());
        has(app, "1 人赞过", "模玩新人");
        tapInRow(app, "模玩新人", "follow");
        app.waitSeconds(1);
        // The follow from the likers list is confirmed by the server's fans list for user 5.
        assertTrue(apiQuiet("fans?uid=5").contains("玩具控小明"));
    }

    /**
     * Wraps checked exceptions in IllegalStateException so tests that declare no throws can call
     * the API with the current token.
     */
    private String apiQuiet(String path) {
        try {
            return api(app, "GET", path, DataCenter.Companion.getInstance().getToken());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void j27_onlyAVerifiedUserCommentsThenRepliesAndReadsAllComments() throws Exception {
        openFirstPost();
        app.click("ll_tab_comment").type("et_pinglun", "旧化做得真好").click("btn_send_select");
        // An unverified user is refused by toast and stays on the comment screen.
        assertEquals("请先完成实名认证", toast());
        assertEquals("PublishCommentActivity", screen());
        app.click("tv_cancel");
        // verified on the server meanwhile (as the app's verify screen does), then the Mine tab reloads the profile
        String token = DataCenter.Companion.getInstance().getToken();
        // The steps run in order because each needs a code the server issued in the step before:
        // the captcha code to send the SMS, and the SMS code to verify.
        api(app, "GET", "captcha?mobile=" + DEMO_MOBILE, null);
        api(app, "POST", "sms/send", null, "mobile", DEMO_MOBILE, "verify_code", app.server.lastCaptchaCode(DEMO_MOBILE));
        api(app, "POST", "user/verify", token, "mobile", DEMO_MOBILE, "verify_code", app.server.lastSmsCode(DEMO_MOBILE));
        app.back();
        // Opening the Mine tab reloads the profile so the app sees the verification, then the
        // follow feed is shown again.
        app.click("con_mine").waitSeconds(1.5).click("ll_dynamic");
        tap(app, app.find("tv_item_content"));
        app.waitSeconds(1.5);
        // Surrounding spaces are trimmed, so the comment shows as the bare text.
        app.click("ll_tab_comment").type("et_pinglun", "  旧化做得真好 ").click("btn_send_select").waitSeconds(1.5);
        assertEquals("ArticleImgDetailActivity", screen());
        has(app, "评论（1）", "旧化做得真好");
        // Tapping a comment opens a reply whose hint names the comment's author.
        tapText(app, "旧化做得真好");
        assertEquals("PublishCommentActivity", screen());
        assertEquals("回复 : 玩具控小明", ((TextView) app.find("et_pinglun")).getHint().toString());
        app.type("et_pinglun", "谢谢").click("btn_send_select").waitSeconds(1.5);
        // The reply shows with its reply prefix, and the count rises to 2.
        has(app, "评论（2）", "回复玩具控小明:谢谢");
        // Opens the all-comments screen directly through DIntent rather than through a tap.
        DIntent.INSTANCE.showDetailCommentActivity(app.current(), 2, 6);
        app.waitSeconds(1.5);
        assertEquals("DetailCommentActivity", screen());
        has(app, "全部评论", "回复玩具控小明:谢谢", "旧化做得真好");
    }

    @Test
    public void j28_deleteMyPostFromItsShareBoard() {
        signIn().click("con_mine").waitSeconds(1).click("fl_avatar").waitSeconds(2);
        assertEquals("UserInfoActivity", screen());
        tapText(app, "我的第一台高达，素组完成");
        app.waitSeconds(1.5);
        assertEquals("ArticleImgDetailActivity", screen());
        app.click("ll_right");
        // On the user's own post the share board offers delete but not report.
        assertFalse(app.texts().contains("举报"));
        tapText(app, "删除");
        assertTrue(alertTexts().toString(), alertTexts().contains("删除"));
        // Confirming in the alert deletes the post, and the server then reports post 5 as not
        // found.
        alertButton(app, "删除");
        assertEquals("删除成功", toast());
        assertTrue(apiQuiet("album/detail?id=5").contains("内容不存在"));
        // Two backs return to the main screen, and reopening the profile reloads it without the
        // post.
        app.back().back().click("fl_avatar").waitSeconds(2);
        assertEquals("UserInfoActivity", screen());
        assertFalse(app.texts().contains("我的第一台高达，素组完成"));
    }

    @Test
    public void deletingFromMyListAsksAgainAndOnlyMyPostsOfferIt() {
        signIn();
        // On the follow feed the edit control is INVISIBLE; only the user's own list offers
        // editing.
        assertEquals(View.INVISIBLE, app.find("tv_edit").getVisibility());
        app.click("con_mine").waitSeconds(1).click("fl_avatar").waitSeconds(2);
        // Cancelling the second confirmation keeps the post.
        app.click("tv_edit").click("tv_delete_content").click("btn_cancel");
        has(app, "我的第一台高达，素组完成");
        // btn_confirm_delete removes the post from the list and from the server.
        app.click("tv_edit").click("tv_delete_content").click("btn_confirm_delete").waitSeconds(1);
        assertFalse(app.texts().contains("我的第一台高达，素组完成"));
        assertTrue(apiQuiet("album/detail?id=5").contains("内容不存在"));
    }

    @Test
    public void j29_reportAPostThenReportAndBlockItsAuthor() {
        openFirstPost();
        app.click("ll_right");
        // Another user's post offers report but not delete.
        assertFalse(app.texts().contains("删除"));
        tapText(app, "举报");
        assertEquals("ReportActivity", screen());
        app.click("ll_right");
        // Sending a report without a reason is refused by toast.
        assertEquals("请选择举报原因", toast());
        app.click("rl_report_reason");
        // The reason picker opens as a bottom sheet.
        assertInBottomSheet("iv_close");
        tapText(app, "抄袭");
        has(app, "抄袭");
        app.type("et_report_content", "搬运别人的教程").click("ll_right").waitSeconds(1);
        assertEquals("举报成功，我们会尽快处理", toast());
        assertEquals("ArticleImgDetailActivity", screen());
        // Reads the server's reports by reflection: exactly one, carrying the chosen reason and
        // post 6.
        List<?> reports = ReflectionHelpers.getField(ReflectionHelpers.getField(app.server, "store"), "reports");
        assertEquals(1, reports.size());
        assertEquals("抄袭", ReflectionHelpers.getField(reports.get(0), "reason"));
        assertEquals(6, (int) ReflectionHelpers.getField(reports.get(0), "obj_id"));
        // Tapping the author's name opens the author's profile, whose menu sheet holds the block
        // option.
        tapText(app, "手办达人阿杰");
        app.waitSeconds(1.5);
        app.click("ll_right");
        assertInBottomSheet("share_add_blacklist");
        app.click("share_add_blacklist");
        // Blocking reports by toast and returns to the post's detail screen.
        assertEquals(app.app().getString(com.valtetor.toys52.R.string.shielded_site), toast());
        assertEquals("ArticleImgDetailActivity", screen());
    }

    /** A bottom sheet's view sits in the lower half of the screen, the page shown above the sheet. */
    private void assertInBottomSheet(String idName) {
        View view = app.find(idName);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The view's top must lie below half the root height, by integer division: with a height
        // of 1920 it must exceed 960.
        assertTrue(idName + " at " + at[1], at[1] > view.getRootView().getHeight() / 2);
    }

    @Test
    public void j30_shareAPostToWeChatAndCopyItsLink() {
        openFirstPost();
        app.click("ll_right");
        // The share board lists each share target plus the copy-link entry.
        has(app, "朋友圈", "微信", "新浪微博", "QQ", "复制链接");
        tapText(app, "微信");
        assertEquals("分享成功", toast());
        app.click("ll_right");
        tapText(app, "复制链接");
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is baseUrl + "web/album/6", 6 being the id of the post that was opened.
        assertEquals(app.server.baseUrl() + "web/album/6", clip.getText().toString());
    }
}
