/*
 * Sets up a fake phone gallery and drives photo picking, filtering and publishing. Gallery is a
 * content provider registered under the media authority, so the app's MediaStore queries, inserts
 * and file opens all read and write its static rows list, and photo() writes real PNG files beside
 * those rows. phone() must run before anything that reads the gallery: it clears the rows and the
 * app's cached album state, registers the provider, grants permissions and adds three photos.
 * GalleryInsert reroutes MediaStore's file-path insertImage through a decoded Bitmap, and only
 * tests that list it in @Config use it.
 */
package com.valtetor.toys52.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetor.toys52.AppDriver;
import com.valtetor.toys52.AppTest;
import com.valtetor.toys52.R;
import com.valtetor.toys52.common.utils.AlbumDataCenter;
import com.valtetor.toys52.common.utils.GetAlbumOContentsHelper2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Publishing (issue 11): pick photos from the gallery or camera, filter one, write and publish (J48-J49). */
public class PublishJobsTest extends AppTest {

    /** The phone's gallery: MediaStore's image table, answering the columns the app asks for. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared by every test and by PeopleJobsTest; row n sits at index n - 1 and holds id n as
         * a string, so ids are valid only while rows are added in order after a clear.
         */
        static final List<Object[]> rows = new ArrayList<>(); // _id, bucket_id, bucket_display_name, _data

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A null projection means all four columns; a column outside the four gets null.
            // Selection, args and sort are ignored, so every row comes back in insertion order,
            // and a projection of _data then _id gives [path, id] for each row.
            String[] columns = projection != null ? projection : new String[]{"_id", "bucket_id", "bucket_display_name", "_data"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    int at = java.util.Arrays.asList("_id", "bucket_id", "bucket_display_name", "_data").indexOf(columns[i]);
                    values[i] = at < 0 ? null : row[at];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row takes id size + 1 and a .jpg path under DCIM/Pictures; the given values
            // are ignored. With three photos present it becomes row 4, and the returned URI ends
            // in 4, matching the id openFile parses.
            File file = new File(dir("Pictures"), "IMG_" + (rows.size() + 1) + ".jpg");
            rows.add(new Object[]{String.valueOf(rows.size() + 1), "pictures", "Pictures", file.getAbsolutePath()});
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI's id minus one indexes rows; the _data path is opened with MODE_CREATE
            // added, so a freshly inserted row's file is created when the app writes to it.
            File file = new File((String) rows.get((int) ContentUris.parseId(uri) - 1)[3]);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        /**
         * Every update reports one row changed, and nothing is ever deleted.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }

    /**
     * The phone's MediaStore copying a photo file into the gallery (the host's ImageDecoder cannot read
     * files under Robolectric; the phone's decodes it and stores it as the Bitmap overload does).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryInsert {
        @Implementation
        protected static String insertImage(android.content.ContentResolver cr, String imagePath, String name, String description)
                throws FileNotFoundException {
            // A file BitmapFactory cannot decode gives FileNotFoundException; otherwise the Bitmap
            // overload stores it, which reaches Gallery.insert through the resolver.
            Bitmap source = android.graphics.BitmapFactory.decodeFile(imagePath);
            if (source == null) throw new FileNotFoundException(imagePath);
            return MediaStore.Images.Media.insertImage(cr, source, name, description);
        }
    }

    static File dir(String bucket) {
        // Creates DCIM/bucket under Robolectric's external storage if it is missing.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), bucket);
        dir.mkdirs();
        return dir;
    }

    /** Puts a plain photo of one colour into the gallery bucket and returns its path. */
    static String photo(String bucket, int color) {
        // The file number and row id both come from the row count: phone() makes IMG_1 and IMG_2
        // in Camera with bucket_id camera, and IMG_3 in Screenshots.
        File file = new File(dir(bucket), "IMG_" + (Gallery.rows.size() + 1) + ".png");
        writePng(file, color);
        Gallery.rows.add(new Object[]{String.valueOf(Gallery.rows.size() + 1), bucket.toLowerCase(), bucket, file.getAbsolutePath()});
        return file.getAbsolutePath();
    }

    static void writePng(File file, int color) {
        file.getParentFile().mkdirs();
        // A 120 by 90 image of one colour; any IOException is rethrown unchecked.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone: a gallery with three photos in two albums, the permissions the flow asks for granted. */
    public static void phone() {
        // Clearing first restarts ids at 1, since rows is static and outlives each test.
        Gallery.rows.clear();
        // Nulls GetAlbumOContentsHelper2's static mGetAlbumOContentsHelper, just as the rows it
        // may have read are cleared.
        ReflectionHelpers.setStaticField(GetAlbumOContentsHelper2.class, "mGetAlbumOContentsHelper", null);
        AlbumDataCenter.get().selectDataClear();
        // Registers Gallery under MediaStore's media authority, so the app's MediaStore URIs
        // resolve to it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo("Camera", Color.RED);
        photo("Camera", Color.BLUE);
        photo("Screenshots", Color.GREEN);
    }

    @Before
    public void givePhone() {
        phone();
    }

    static String text(AppDriver app, String idName) {
        return ((TextView) app.find(idName)).getText().toString();
    }

    /** Taps an entry of the Mine tab (in MineItemViewContainer's order: 0 likes ... 7 settings). */
    static void mineItem(AppDriver app, int index) {
        ((ViewGroup) app.find("mine_item_container")).getChildAt(index).performClick();
        // Waits until the click's work has settled.
        app.settle();
    }

    /** From the main screen to the settings (the Mine tab's eighth entry). */
    static void toSettings(AppDriver app) {
        app.click("con_mine").waitSeconds(1);
        // Index 7 is the settings entry.
        mineItem(app, 7);
    }

    /** From the settings: phone verification with the captcha and SMS code the server sent. */
    static void verifyPhone(AppDriver app, String mobile) {
        // Each code is read from the server only after the step before asked for it: captcha, then
        // SMS, then verification.
        app.click("rl_user_verified").type("et_userTelNo", mobile).click("bt_check_code").waitSeconds(1);
        app.type("et_vertify_code", app.server.lastCaptchaCode(mobile)).click("tv_ok").waitSeconds(1);
        app.type("et_check_code", app.server.lastSmsCode(mobile)).click("bt_verified").waitSeconds(1.5);
    }

    private String string(int id) {
        return app.app().getString(id);
    }

    @Test
    public void j48PicksPhotosFromTheGalleryAndFiltersOne() {
        signIn().click("ib_publish").waitSeconds(1);
        assertEquals("SelectPhotoActivity", screen());
        // The picker opens on the Camera album, which holds two of the three photos.
        assertEquals("Camera", text(app, "tv_title"));
        assertEquals(2, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
        app.item("recycler_view", 1);
        app.item("recycler_view", 0);
        // Picking the second photo and then the first shows a count of 2.
        assertEquals("2", text(app, "tv_count"));

        app.click("btn_right_select").waitSeconds(1);
        assertEquals("HandlePhotoActivity", screen());
        // The handling list has one item besides the two photos, so its count minus one is 2.
        assertEquals(2, ((RecyclerView) app.find("rv_handle_photo")).getAdapter().getItemCount() - 1);
        String before = AlbumDataCenter.get().getAlbumBeSelected().get(0).getImgUrl();
        app.click("btn_filter").waitSeconds(1.5);
        assertEquals("FilterPhoto2Activity", screen());
        assertTrue(((android.widget.AbsListView) app.find("list_tools")).getAdapter().getCount() > 1);
        // Applies the second filter in the list and confirms it.
        app.item("list_tools", 1).click("btn_right_select").waitSeconds(1.5);

        assertEquals("HandlePhotoActivity", screen());
        String after = AlbumDataCenter.get().getAlbumBeSelected().get(0).getImgUrl();
        // The filtered photo replaces the first selection with a new, non-empty .jpeg file.
        assertTrue(before.endsWith(".png") && after.endsWith(".jpeg") && new File(after).length() > 0);
    }

    @Test
    @Config(shadows = GalleryInsert.class)
    public void j48aPhotoFromTheCameraJoinsTheSelectionAndNothingPickedOnlyHints() {
        signIn().click("ib_publish").waitSeconds(1);
        // Confirming with nothing picked only shows a hint and stays on the picker.
        app.click("btn_right");
        assertEquals(string(R.string.album_unselect), toast());
        assertEquals("SelectPhotoActivity", screen());

        // The camera writes its shot where the app asked and reports success.
        app.click("ib_camera").waitSeconds(1.5);
        assertEquals("HandlePhotoActivity", screen());
        assertEquals(1, AlbumDataCenter.get().getAlbumBeSelected().size());
        // The camera shot is inserted through GalleryInsert, so the gallery grows from three rows
        // to four.
        assertEquals(4, Gallery.rows.size());
    }

    @Test
    public void j49PublishesThePhotosWithTextToTheFeed() {
        signIn();
        toSettings(app);
        // The account is verified first, since publishing is refused otherwise, as the last test
        // shows.
        verifyPhone(app, DEMO_MOBILE);
        app.back();
        assertEquals("MainActivity", screen());
        app.click("ib_publish").waitSeconds(1);
        app.item("recycler_view", 0);
        app.item("recycler_view", 1);
        // Two confirms pass through the picker and the handling screen to the pre-release screen.
        app.click("btn_right_select").waitSeconds(1).click("btn_right_select").waitSeconds(1);
        assertEquals("PhotoPreReleaseActivity", screen());
        app.click("btn_right_select");
        // Publishing with no text is refused with a toast.
        assertEquals(string(R.string.empty_content), toast());

        app.type("ed_input", "新入手的两台机甲");
        // The longer wait covers the photo uploads and the publish request.
        app.click("btn_right_select").waitSeconds(3);
        assertEquals(string(R.string.publish_success), toast());
        assertEquals("MainActivity", screen());
        app.click("con_mine").waitSeconds(1).click("fl_avatar").waitSeconds(2);
        // The new post must be listed on the user's own profile.
        assertTrue(app.texts().toString(), app.texts().contains("新入手的两台机甲"));
    }

    @Test
    public void j49AnUnverifiedUserIsAskedToVerifyFirst() {
        signIn().click("ib_publish").waitSeconds(1);
        app.item("recycler_view", 0);
        app.click("btn_right_select").waitSeconds(1).click("btn_right_select").waitSeconds(1);
        app.type("ed_input", "没认证也想发");
        app.click("btn_right_select").waitSeconds(1);
        // The reminder toast appears and the screen stays open, so nothing is published.
        assertEquals(string(R.string.verified_reminder), toast());
        assertEquals("PhotoPreReleaseActivity", screen());
    }
}
