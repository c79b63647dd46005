/*
 * Drives the app's activities, services and screen from a JVM test so that a scenario runs as it
 * would on a phone. Tests call startServer, build a driver, then call start. Each action method
 * works on the top window and ends in settle, which loops step. Each step fires due Rx timers on
 * the shared TestScheduler, drains the main looper, runs started services and turns each recorded
 * activity start into a push onto the controller stack. finishTop pops a finishing activity and
 * uses the requests map to hand its result to the activity that asked for it. The stack, the clock
 * and requests are shared by all methods, and current() is the top of the stack.
 */
package com.valtetor.toys52;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import server.BackendServer;

/**
 * Plays the phone's part for the app under Robolectric: starts the backend stand-in, launches the
 * manifest's launcher activity, starts every activity the app asks for (extras, results, back),
 * runs the main looper and the phone's time (Rx timers run only while the driver waits), and taps,
 * types and reads the screen by view id names, as a finger would: only shown views of the window on top.
 */
public class AppDriver {
    /**
     * The server passed in, normally the one startServer returned; public so tests can reach it.
     */
    public final BackendServer server;
    /**
     * Activity controllers with the top at the head, since push and peek work there; every
     * lifecycle move goes through these controllers.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Virtual clock for Rx computation work; only waitSeconds moves it, and step fires whatever is
     * due.
     */
    private final io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();

    /**
     * One per class loader, so each Robolectric sandbox keeps its own server and reuses it across
     * its tests.
     */
    private static BackendServer running;

    /**
     * The backend stand-in on a loopback port, its seed state restored; the app's base URL setting
     * points at it. Call before the app's first request.
     */
    public static synchronized BackendServer startServer() {
        // The first call starts the server; later calls reset the running one to its seed state
        // instead of starting another, so every test sees the same starting data.
        if (running == null) {
            running = BackendServer.start(0);
        } else {
            running.reset();
        }
        // Each Robolectric sandbox (e.g. a test in another graphics mode) has its own server: point the app at this one.
        System.setProperty("toys.api.base", running.baseUrl());
        return running;
    }

    public AppDriver(BackendServer server) {
        this.server = server;
        // Must run before the app touches any of these singletons, or it would pick up the
        // previous test's objects.
        resetSingletons();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // One phone for the whole run: its storage is where the app's image folder was fixed at its first start.
        File storage = new File(com.valtetor.toys52.common.utils.Constants.APP_IMAGE);
        while (!storage.getName().equals("external-files")) storage = storage.getParentFile();
        // Walks up from the image folder to the folder named external-files and makes that the
        // external storage root, so storage paths resolve to where the image folder already lies.
        // The image path must contain such a folder.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // Every Rx computation scheduler, the default for timer, interval and delay, becomes the
        // test clock, so such waits pass only as waitSeconds advances it.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    /**
     * Robolectric makes a new application and new app files for every test, but the app's own
     * singletons live on in the class loader: start each test from a fresh install.
     */
    private static void resetSingletons() {
        // These field names must match the app's classes exactly; if one is renamed,
        // ReflectionHelpers throws and every driver fails at construction.
        ReflectionHelpers.setStaticField(com.valtetor.toys52.data.DataCenter.class, "instance", null);
        ReflectionHelpers.setStaticField(com.valtetor.toys52.data.db.DBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.valtetor.toys52.data.cache.CacheLoader.class, "instance", null);
        ReflectionHelpers.setStaticField(com.valtetor.toys52.common.rx.RxBus.class, "instance", null);
        ReflectionHelpers.setStaticField(com.valtetor.toys52.common.utils.InitUtils.class, "mIsInit", false);
        // The app's own activity list is emptied too, so activities from the previous test are no
        // longer counted there.
        List<?> stack = ReflectionHelpers.getField(com.valtetor.toys52.common.utils.AppActivityManager.getAppManager(), "activityStack");
        stack.clear();
    }

    /**
     * The application Robolectric made for the current test; it is a different object in each
     * test.
     */
    public Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the launcher activity, the app's open screens closed first (files and settings kept), and runs until the screen settles. */
    public AppDriver start() {
        // Resolves the same intent a home screen would use, so the first screen is whichever
        // activity the manifest marks as launcher.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        // Only the top is resumed, so only it is paused and stopped; the rest are already stopped
        // and are just destroyed, top first.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        while (!stack.isEmpty()) stack.pop().destroy();
        // Pending results point at activities that were just destroyed, so they are dropped.
        requests.clear();
        launch(intent);
        return settle();
    }

    /**
     * Null once the last activity has finished; many methods here use current() unchecked and so
     * need an open screen.
     */
    public Activity current() {
        ActivityController<? extends Activity> top = stack.peek();
        return top == null ? null : top.get();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            // Only explicit intents reach here, because step fills in the class of implicit ones
            // first; the class must be on the test class path.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (bringBack(type, intent)) return;
            Activity previous = current();
            // The old top is paused and stopped before the new one is set up (create, start,
            // resume, visible), so only one activity is resumed at a time.
            if (previous != null) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A singleTask activity already in the stack is brought back, as Android does: the ones above it
     * go, and it gets the intent through onNewIntent.
     */
    private boolean bringBack(Class<? extends Activity> type, Intent intent) throws ClassNotFoundException {
        // Iteration runs from the top down and the last match is kept, so with two instances of a
        // class the lower one is chosen.
        ActivityController<? extends Activity> existing = null;
        for (ActivityController<? extends Activity> c : stack) if (c.get().getClass() == type) existing = c;
        try {
            // Any launch mode other than singleTask falls through to a fresh instance on top.
            if (existing == null || app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // Rethrown as the checked exception that launch already handles, which turns it into
            // an IllegalStateException.
            throw new ClassNotFoundException(type.getName(), e);
        }
        // Pops everything above the existing instance, top first; e.g. with B on top of A on top
        // of Main, and Main singleTask, above becomes [B, A].
        List<ActivityController<? extends Activity>> above = new ArrayList<>();
        while (stack.peek() != existing) above.add(stack.pop());
        // Only the topmost of these is resumed, so only it needs pausing; the others were stopped
        // when they were covered.
        if (!above.isEmpty()) above.get(0).pause();
        // Restart, then onNewIntent, then resume, so the activity sees the new intent before it
        // shows again.
        existing.restart().newIntent(intent).resume();
        // The old top is stopped before it is destroyed; the ones below it were already stopped,
        // so they are only destroyed.
        for (ActivityController<? extends Activity> c : above) (c == above.get(0) ? c.stop() : c).destroy();
        return true;
    }

    /** Runs the main looper and lets background work finish for the given time, following the app; the phone's clock moves on as much. */
    public AppDriver waitSeconds(double seconds) {
        // The deadline comes from wall time, with seconds turned into milliseconds and truncated;
        // e.g. 0.5 gives 500 ms.
        long last = System.currentTimeMillis(), end = last + (long) (seconds * 1000);
        // At least one pass runs, even for zero or negative seconds.
        do {
            step();
            // A real sleep gives the app's background threads and the loopback server time to work
            // between passes.
            sleep(20);
            // The Rx clock moves by the real time just passed, so an app timer of 2 s fires after
            // about 2 s of waiting; advanceTimeBy also runs the actions that fall due.
            clock.advanceTimeBy(System.currentTimeMillis() - last, java.util.concurrent.TimeUnit.MILLISECONDS);
            last = System.currentTimeMillis();
        } while (last < end);
        // A last step handles anything the final clock move set off.
        return step();
    }

    /** Runs until nothing changes for a short while (requests answered, activities started). */
    public AppDriver settle() {
        // A fixed half second; work that takes longer, such as a delayed Rx timer, needs
        // waitSeconds with a longer time.
        return waitSeconds(0.5);
    }

    private AppDriver step() {
        // At most 50 rounds per call, each handling one started activity or one finished top, so a
        // start loop cannot hang the test; leftover work waits for the next step.
        for (int i = 0; i < 50; i++) {
            // Due Rx actions run first, so whatever they post to the main looper is drained in the
            // same round.
            clock.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            Activity top = current();
            if (top == null) return this;
            // Starts from any context of the app land in one queue, and each round reads one start
            // from it.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // A start for result also appears in the top activity's own queue. If it matches
                // this intent (same action, data, type, class and categories; extras are not
                // compared), it is consumed there and its request code is kept.
                ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
                Integer requestCode = null;
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(top).getNextStartedActivityForResult();
                    requestCode = forResult.requestCode;
                }
                // An intent without a class is resolved the way Android resolves it. Anything
                // outside this app's package is answered by answerFromPhone or only logged.
                if (next.getComponent() == null) {
                    android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(next, 0);
                    if (info == null || !app().getPackageName().equals(info.activityInfo.packageName)) {
                        if (requestCode != null && requestCode >= 0) answerFromPhone(requestCode, next); // a code below 0 wants no result
                        else System.out.println("[phone] no screen for " + next.getAction() + " " + next.getDataString());
                        continue;
                    }
                    // Made explicit so launch can load the class.
                    next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                }
                launch(next);
                // Keyed by the new activity, so finishTop can send that activity's result back to
                // top with this code.
                if (requestCode != null) requests.put(current(), new Object[]{top, requestCode});
                continue;
            }
            // The top has called finish(): pop it and loop again, since the activity below may now
            // start or finish something too.
            if (top.isFinishing()) {
                finishTop();
                continue;
            }
            // Iterates over a copy because the stack changes inside the loop.
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) { // finished below the top: it goes without showing
                    stack.remove(c);
                    c.destroy();
                }
            }
            // Nothing new was started and nothing is finishing, so the screen is stable for this
            // pass.
            return this;
        }
        return this;
    }

    /**
     * Start id passed to each onStartCommand, counting from 1 across all services of this driver.
     */
    private int serviceStarts;

    /** Runs the services the app started, as the system would. */
    @SuppressWarnings("unchecked")
    private void runServices() {
        Intent intent;
        // Each started intent builds a new service instance, created and given one start command;
        // a service started by another service is picked up by the same loop.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, ++serviceStarts);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The phone's own screens that the app asks for by action, played as their user would, in Android's
     * order (the requester pauses and stops, gets the result, restarts and resumes): the gallery picker
     * hands back its first photo, the camera (a device) writes a plain shot where the app asked and, as
     * camera apps do, returns OK with no data, and the crop screen cuts the given picture to the asked
     * aspect and size and writes it to "output".
     */
    private static final Intent NO_DATA = new Intent();

    /**
     * Runs while the requester is still on top of the stack. Null data means the user backed out
     * (RESULT_CANCELED), NO_DATA means OK with a null intent, and any other intent means OK with
     * that intent.
     */
    private void answerFromPhone(int requestCode, Intent request) {
        Intent data = null;
        try {
            data = phoneScreen(request);
        } catch (java.io.IOException e) {
            // A failed write is logged and treated as a cancel instead of failing the test.
            System.out.println("[phone] " + request.getAction() + " failed: " + e);
        }
        ActivityController<? extends Activity> requester = stack.peek();
        requester.pause().stop();
        // onActivityResult is protected on Activity, hence the reflective call; it comes between
        // stop and restart, in the order Android uses.
        ReflectionHelpers.callInstanceMethod(Activity.class, requester.get(), "onActivityResult",
                ClassParameter.from(int.class, requestCode), ClassParameter.from(int.class, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK),
                ClassParameter.from(Intent.class, data == NO_DATA ? null : data));
        requester.restart().resume();
    }

    private Intent phoneScreen(Intent request) throws java.io.IOException {
        android.content.ContentResolver resolver = app().getContentResolver();
        // String.valueOf turns a null action into the text null, which matches no case and ends as
        // a cancel.
        switch (String.valueOf(request.getAction())) {
            case Intent.ACTION_PICK:
                // Reads the phone's media store rows; with no photo there, the picker is
                // cancelled.
                try (android.database.Cursor photos = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, null, null, null)) {
                    if (photos == null || !photos.moveToFirst()) return null;
                    return new Intent().setData(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos.getLong(0)));
                }
            case MediaStore.ACTION_IMAGE_CAPTURE:
                // The shot is a 640×480 bitmap of one solid colour, saved as JPEG.
                Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                shot.eraseColor(0xFF8D6E63);
                // A request without EXTRA_OUTPUT makes write throw, which answerFromPhone turns
                // into a cancel.
                write(shot, request.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Bitmap.CompressFormat.JPEG);
                return NO_DATA;
            case "com.android.camera.action.CROP":
                Bitmap picture;
                try (java.io.InputStream in = resolver.openInputStream(request.getData())) {
                    picture = android.graphics.BitmapFactory.decodeStream(in);
                }
                // An unreadable image cancels the crop.
                if (picture == null) return null;
                int aspectX = request.getIntExtra("aspectX", 0), aspectY = request.getIntExtra("aspectY", 0);
                int width = picture.getWidth(), height = picture.getHeight();
                // Cuts the largest centred area of the requested aspect. E.g. 640×480 with aspectX
                // 16 and aspectY 9: width = min(640, 480·16/9 = 853) = 640, height = 640·9/16 =
                // 360, cut from y = 60. A missing or zero aspect keeps the whole picture.
                if (aspectX > 0 && aspectY > 0) {
                    width = Math.min(width, height * aspectX / aspectY);
                    height = width * aspectY / aspectX;
                }
                Bitmap cut = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
                // outputX and outputY default to the cut size, so a request without them keeps the
                // cut unscaled.
                cut = Bitmap.createScaledBitmap(cut, request.getIntExtra("outputX", width), request.getIntExtra("outputY", height), true);
                String format = request.getStringExtra("outputFormat");
                // outputFormat must be a CompressFormat name such as PNG or JPEG; if it is absent,
                // JPEG is used.
                write(cut, request.getParcelableExtra("output"), format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format));
                // Returns an empty intent, so the app gets RESULT_OK with non-null data and reads
                // the picture from its output uri.
                return new Intent();
            default:
                return null;
        }
    }

    private void write(Bitmap bitmap, android.net.Uri uri, Bitmap.CompressFormat format) throws java.io.IOException {
        if (uri == null) throw new java.io.IOException("no output uri");
        // For file uris the folder is created first, since the stream cannot be opened without it;
        // content uris are left to their provider.
        if ("file".equals(uri.getScheme())) new File(uri.getPath()).getParentFile().mkdirs();
        try (java.io.OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            // Quality 90 applies to JPEG; PNG ignores it.
            bitmap.compress(format, 90, out);
        }
    }

    /**
     * Maps a launched activity to {requester activity, request code}; step fills it, and finishTop
     * or start empties it.
     */
    private final java.util.Map<Activity, Object[]> requests = new java.util.HashMap<>();

    /** Back to the activity below, in Android's order: pause, result, resume below, then stop and destroy. */
    private void finishTop() {
        // The finished activity leaves the stack first, so below is the new top when it gets the
        // result.
        ActivityController<? extends Activity> top = stack.pop();
        Activity finished = top.get();
        ShadowActivity shadow = shadowOf(finished);
        top.pause();
        Object[] request = requests.remove(finished);
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            // The result goes back only when the requester is the activity now on top; otherwise
            // the result is dropped along with its entry.
            if (request != null && request[0] == below.get()) {
                ReflectionHelpers.callInstanceMethod(Activity.class, below.get(), "onActivityResult",
                        ClassParameter.from(int.class, request[1]), ClassParameter.from(int.class, shadow.getResultCode()),
                        ClassParameter.from(Intent.class, shadow.getResultIntent()));
            }
            // With nothing below, no activity resumes and current() stays null from here on.
            below.restart().resume();
        }
        top.stop().destroy();
    }

    /**
     * Closes the topmost thing, as Back would: the popup first, then the newest dialog, and only
     * then the activity, whose onBackPressed may finish it for step to handle.
     */
    public AppDriver back() {
        android.widget.PopupWindow popup = popup();
        List<Dialog> dialogs = dialogs();
        if (popup != null) popup.dismiss();
        else if (!dialogs.isEmpty()) dialogs.get(dialogs.size() - 1).cancel();
        else current().onBackPressed();
        return settle();
    }

    public View find(String idName) {
        // getIdentifier gives 0 for a name that is not an id resource of the app.
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view id " + idName);
        View view = null;
        // Windows are searched topmost first and the first hit wins; unlike reach, hidden views
        // and lower windows count.
        for (View window : windows()) if (view == null) view = window.findViewById(id);
        if (view == null) throw new IllegalStateException("no view " + idName + " on " + current().getClass().getSimpleName());
        return view;
    }

    /** A view a finger reaches: shown, in the window on top (a showing popup or dialog, else the screen). */
    private View reach(String idName) {
        // Only the topmost window is searched, and invisible branches are skipped on the way down,
        // so a hidden view with the same id cannot hide a shown one.
        View view = shown(windows().get(0), app().getResources().getIdentifier(idName, "id", app().getPackageName()));
        // isShown also requires the view to be attached to a visible window.
        if (view == null || !view.isShown()) throw new IllegalStateException("no shown view " + idName + " on top of " + current().getClass().getSimpleName());
        return view;
    }

    private static View shown(View view, int id) {
        // Searches depth-first in layout order; a view that is GONE or INVISIBLE hides its whole
        // branch.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks a view; one neither listening nor clickable (e.g. a banner) is touched at its middle, reaching the view under the finger. */
    public AppDriver click(String idName) {
        View view = reach(idName);
        // performClick returns false when no listener ran. A clickable view without a listener is
        // left alone, while any other view gets a down and up at its centre, which its children
        // may take.
        if (!view.performClick() && !view.isClickable()) {
            long now = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Coordinates are in the view's own space; e.g. a 1080×300 banner is touched at
                // (540, 150).
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            }
        }
        return settle();
    }

    /** Taps the shown text equal to the given words, else the first that contains them, in the window on top, where a finger would: its nearest clickable view. */
    public AppDriver tap(String words) {
        View root = windows().get(0);
        // Exact matches are tried over the whole window first; e.g. tap("Buy") hits a button
        // reading Buy even when a Buy now line comes earlier in layout order.
        for (boolean exact : new boolean[]{true, false}) {
            View view = findText(root, words, exact);
            // A link inside the text is clicked directly, since a span is not a view and has no
            // clickable parent to walk to.
            android.text.style.ClickableSpan link = link(view, words);
            if (link != null) {
                link.onClick(view);
                return settle();
            }
            while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            // The walk goes from the text up to its first clickable ancestor, the text itself
            // included, e.g. from a row's TextView to the row. If none is found, this pass fails.
            if (view != null) {
                view.performClick();
                return settle();
            }
        }
        // The message lists every shown text, so a failing test shows what was on the screen.
        throw new IllegalStateException("no tappable text " + words + " on " + current().getClass().getSimpleName() + " " + texts());
    }

    /** The link (a clickable span) of a text view under the given words, if any. */
    private static android.text.style.ClickableSpan link(View view, String words) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof android.text.Spanned)) return null;
        android.text.Spanned text = (android.text.Spanned) ((TextView) view).getText();
        // With an exact match at is 0; in the contains pass it is the first occurrence. Spans that
        // overlap the range count.
        int at = text.toString().indexOf(words);
        android.text.style.ClickableSpan[] links = text.getSpans(at, at + words.length(), android.text.style.ClickableSpan.class);
        return links.length == 0 ? null : links[0];
    }

    private static View findText(View view, String words, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only TextViews and their subclasses, such as buttons and fields, have text; other views
        // are just searched through.
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (text != null && (exact ? text.equals(words) : text.contains(words))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), words, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a row of a list (adapter position, headers count), scrolled to it first, or a child view of that row. */
    public AppDriver item(String listId, int position, String... childId) {
        // Only AdapterView and RecyclerView are handled; any other view type fails on the cast
        // below.
        View found = reach(listId);
        if (found instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) found;
            // Selection plus relayout bring the row into the laid-out children before it is
            // clicked.
            list.setSelection(position);
            relayout(list);
            // Children exist only for visible rows, so the index counts from the first visible
            // one; e.g. position 12 with row 10 shown first is child 2.
            list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
            return settle();
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) found;
        list.scrollToPosition(position);
        relayout(list);
        // Null when the scroll did not lay out that row, e.g. for a position past the adapter's
        // end.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new IllegalStateException("no row " + position + " in " + listId + " of " + list.getAdapter().getItemCount());
        View row = holder.itemView;
        // Only the first child id is used; an unknown name gives 0, and then the whole row is
        // clicked.
        int id = childId.length == 0 ? 0 : app().getResources().getIdentifier(childId[0], "id", app().getPackageName());
        (id == 0 ? row : row.findViewById(id)).performClick();
        return settle();
    }

    /** Lays a view out again in its place, as the next frame would. */
    private static void relayout(View view) {
        // Keeps the same size and place, measured EXACTLY, so only the children are laid out again
        // after a scroll or selection change.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** A pager, or the pager in a banner, swiped to page n (the swipe over). */
    public AppDriver page(String idName, int n) {
        View shown = reach(idName), view = shown;
        // The id may name the pager itself or a view whose direct children include one; deeper
        // nesting is not searched. setCurrentItem without smooth scrolling jumps straight to the
        // final page.
        for (int i = 0; !(view instanceof androidx.viewpager.widget.ViewPager); i++) {
            if (!(shown instanceof ViewGroup) || i >= ((ViewGroup) shown).getChildCount()) throw new IllegalArgumentException("no pager at " + idName);
            view = ((ViewGroup) shown).getChildAt(i);
        }
        ((androidx.viewpager.widget.ViewPager) view).setCurrentItem(n, false);
        return settle();
    }

    /**
     * A list pulled down to refresh: its refresh layout (the view or one around it) refreshes as on a pull;
     * a pull-zoom page is pulled by a finger, 400 dp down from its top.
     */
    public AppDriver pull(String idName) {
        View view = reach(idName);
        // Walks up from the view to the nearest refresh layout; a pull-zoom view met on the way is
        // dragged instead.
        while (!(view instanceof com.scwang.smartrefresh.layout.api.RefreshLayout)) {
            if (view instanceof com.valtetor.toys52.ui.widgets.PullScrollView) {
                // 40 dp per move, in pixels; e.g. density 2 gives 80 px.
                float step = 40 * view.getResources().getDisplayMetrics().density;
                for (int i = 0; i <= 11; i++) {
                    // Event 0 is the down; events 1 to 10 each move 40 dp further, reaching 400
                    // dp; event 11 lifts at 400 dp. Event times advance 16 ms each, like frames.
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    MotionEvent event = MotionEvent.obtain(0, i * 16, action, view.getWidth() / 2f, step * Math.min(i, 10), 0);
                    view.dispatchTouchEvent(event);
                    event.recycle();
                }
                return settle();
            }
            if (!(view.getParent() instanceof View)) throw new IllegalArgumentException("no refresh layout at " + idName);
            view = (View) view.getParent();
        }
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) view).autoRefresh();
        return settle();
    }

    /** A push notification with the given address (none if empty) tapped: the push service's broadcast to the manifest's receivers. */
    public AppDriver push(String uri) {
        // The category and package limit delivery to this app's receivers.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app().getPackageName()).setPackage(app().getPackageName());
        // The extra is JSON: {"uri": "..."} built by Gson, so the address is escaped, or {} when
        // there is no address.
        intent.putExtra("cn.jpush.android.EXTRA", uri.isEmpty() ? "{}" : new com.google.gson.Gson().toJson(java.util.Collections.singletonMap("uri", uri)));
        app().sendBroadcast(intent);
        // Waits a full second, twice settle's time, giving the receiver's work longer to finish.
        return waitSeconds(1);
    }

    /**
     * The phone's camera held over a picture of a QR code (a png, e.g. a screenshot of another phone
     * showing one): while the scanner is spotting, its decoder (zxing) reads the code and the scanner
     * view hands its text to its delegate.
     */
    public AppDriver scan(String scannerId, String png) throws Exception {
        // The picture is read with the JVM's own image classes, not Android's, so any PNG on the
        // test machine can be used.
        java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new File(png));
        int width = picture.getWidth(), height = picture.getHeight();
        int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
        // Decoding throws zxing's NotFoundException when the picture holds no readable code, and
        // the test fails there.
        String text = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(width, height, pixels)))).getText();
        // Uses find, not reach, so the scanner is found in any window, shown or not.
        View scanner = find(scannerId);
        cn.bingoogolapple.qrcode.core.QRCodeView.Delegate delegate = ReflectionHelpers.getField(scanner, "delegate");
        // The text reaches the delegate only while spotting is true; otherwise it is dropped and
        // the screen stays as it was.
        if (ReflectionHelpers.<Boolean>getField(scanner, "spotting")) delegate.onScanQRCodeSuccess(text);
        return settle();
    }

    /** A long press on a view. */
    public AppDriver hold(String idName) {
        // Only a shown view in the top window can be held; its long-click listeners run at once,
        // with no press timing.
        reach(idName).performLongClick();
        return settle();
    }

    /**
     * Replaces the field's whole text at once, so text watchers see a single change; the field is
     * found in any window, shown or not.
     */
    public AppDriver type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        return settle();
    }

    /** Presses the keyboard's action key (search, send, done) while the text field is focused. */
    public AppDriver ime(String idName) {
        EditText field = (EditText) find(idName);
        // The mask drops the flags from imeOptions and leaves the action code; e.g. actionSearch
        // with flagNoExtractUi gives IME_ACTION_SEARCH.
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        return settle();
    }

    /** The current screen's windows, topmost first: its showing popup, its dialogs (newest first), its own. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        android.widget.PopupWindow popup = popup();
        if (popup != null) windows.add(popup.getContentView());
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) windows.add(dialogs.get(i).getWindow().getDecorView());
        // The activity's own window is always last, so the list is never empty while current() is
        // set.
        windows.add(current().getWindow().getDecorView());
        return windows;
    }

    private android.widget.PopupWindow popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Robolectric keeps only the latest popup, so a popup is ignored once it is hidden or when
        // it belongs to another activity.
        return popup != null && popup.isShowing() && shownBy(popup.getContentView().getContext()) ? popup : null;
    }

    /** Whether a window's context is the current activity's. */
    private boolean shownBy(Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) context = ((android.content.ContextWrapper) context).getBaseContext();
        // Wrappers such as theme contexts are peeled off until an activity or an unwrappable base
        // is reached, and that is compared with the current activity by identity.
        return context == current();
    }

    /** The showing dialogs of the current activity: its dialog fragments', oldest first, then the latest plain one it shows. */
    private List<Dialog> dialogs() {
        List<Dialog> found = new ArrayList<>();
        Activity top = current();
        if (top instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    if (dialog != null && dialog.isShowing()) found.add(dialog);
                }
            }
        }
        // Only the latest plain dialog is known, so older plain dialogs still showing beneath it
        // are not listed.
        Dialog plain = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Skipped when it is a fragment's dialog that is already listed, or when another activity
        // shows it.
        if (plain != null && plain.isShowing() && !found.contains(plain) && shownBy(plain.getContext())) found.add(plain);
        return found;
    }

    /** Every visible text on the current screen, then its dialogs and popup, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        List<View> windows = windows();
        // Goes from the bottom window up, so the screen's texts come before those of its dialogs
        // and popup.
        for (int i = windows.size() - 1; i >= 0; i--) collect(windows.get(i), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible and gone branches are left out, empty texts are skipped, and fields give their
        // typed text, not their hint.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private android.widget.Toast shownToast;

    /**
     * A null current() means the last activity has finished.
     */
    public void print() {
        if (current() == null) {
            System.out.println("[app] no activity: the app has left");
            return;
        }
        System.out.println("[app] " + current().getClass().getSimpleName() + ": " + texts());
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Each toast is printed once; the same toast object is not printed again on later calls.
        if (toast != null && toast != shownToast) System.out.println("[app] toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shownToast = toast;
    }

    /** Saves the screen as shown: the activity, then each showing dialog and popup over it at its window's place, dimming behind if it asks. */
    public AppDriver shot(String path) throws Exception {
        List<View> windows = windows();
        // The activity's window is the base, and it is last in windows().
        View decor = windows.get(windows.size() - 1);
        // At least 1×1, because a window not yet laid out has size 0 and a bitmap cannot be empty.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Draws over the base from the lowest dialog up to the popup, each window dimming what is
        // already drawn when it asks to.
        for (int i = windows.size() - 2; i >= 0; i--) {
            View root = windows.get(i).getRootView();
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
            // A dimAmount of 0.6 gives alpha 153: a black layer over everything drawn so far.
            if ((params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(android.graphics.Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            android.graphics.Rect at = new android.graphics.Rect();
            // Places the window inside the screen by its gravity and offsets; e.g. a centred
            // dialog 900 px wide on a 1080 px screen starts at x = 90.
            android.view.Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        File out = new File(path);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[app] screenshot " + out.getAbsolutePath());
        return this;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller; the wait loop goes on regardless.
            Thread.currentThread().interrupt();
        }
    }
}
