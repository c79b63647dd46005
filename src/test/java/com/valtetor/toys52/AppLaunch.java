/*
 * Drives the app through a plain-text script of commands, one per line, and prints the screen
 * after each. launch() builds the driver, gives the phone photos and a back camera, and starts the
 * app. With no script it waits and takes a screenshot. Otherwise it dispatches each line to the
 * matching AppDriver call, with codes() filling in SMS and captcha placeholders from the server's
 * records. Any unknown command or malformed line throws, which ends the run as a failed test.
 */
package com.valtetor.toys52;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start command's body: launches the app from its launcher activity against the backend
 * stand-in and plays the steps file given as -Dapp.steps (click/tap/hold/item/page/pull/type/ime/scan/push/start/back/wait/shot lines), printing
 * the current activity and its visible texts after each step. Without steps: splash to the first
 * screen and a screenshot (-Dapp.screenshot). The phone's screen is the tests' (360×2400 dp, robolectric.properties). Its name keeps
 * Surefire from running it with the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = com.valtetor.toys52.jobs.PublishJobsTest.GalleryInsert.class)
public class AppLaunch {
    @Test
    public void launch() throws Exception {
        AppDriver app = new AppDriver(AppDriver.startServer());
        com.valtetor.toys52.jobs.PublishJobsTest.phone(); // the phone's gallery, with a few photos
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo()); // and a back camera
        app.start();
        app.print();
        // An empty value, the default, means no script, so only the splash-to-first-screen path
        // runs.
        String steps = System.getProperty("app.steps", "");
        if (steps.isEmpty()) {
            app.waitSeconds(5).print();
            app.shot(System.getProperty("app.screenshot", "target/app-launch.png"));
            return;
        }
        List<String> lines = Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            // The line splits into at most three parts: the command, its target, and the rest of
            // the line kept whole, so typed text may hold spaces. For "item rv_list 2 tv_like",
            // words[2] is "2 tv_like".
            String[] words = line.trim().split("\\s+", 3);
            // A blank line trims and splits to a single empty word, so it is skipped like a #
            // comment.
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            System.out.println("[step] " + line.trim());
            switch (words[0]) {
                case "click": app.click(words[1]); break;
                // Takes everything after "tap ", so a text with spaces stays one argument: "tap
                // 全部圈子" taps "全部圈子".
                case "tap": app.tap(line.trim().substring(4).trim()); break;
                // A type line without text types the empty string. Placeholders in the text are
                // replaced before typing.
                case "type": app.type(words[1], codes(app, words.length > 2 ? words[2] : "")); break;
                case "ime": app.ime(words[1]); break;
                case "hold": app.hold(words[1]); break;
                case "scan": app.scan(words[1], words[2]); break;
                // The first token of the rest is the row index, and an optional second token names
                // a child view in that row.
                case "item": app.item(words[1], Integer.parseInt(words[2].split("\\s+")[0]), childOf(words[2])); break;
                case "page": app.page(words[1], Integer.parseInt(words[2])); break;
                case "pull": app.pull(words[1]); break;
                case "push": app.push(words.length > 1 ? words[1] : ""); break;
                case "start": app.start(); break;
                case "back": app.back(); break;
                case "wait": app.waitSeconds(Double.parseDouble(words[1])); break;
                case "shot": app.shot(words[1]); break;
                // An unknown command throws, which fails the run, so AppMain exits with 1.
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            app.print();
        }
    }

    /** The user reads the codes the server sent: {sms:MOBILE} and {captcha:MOBILE} become them. */
    private static String codes(AppDriver app, String text) {
        // Each {sms:N} or {captcha:N} becomes the server's latest code for mobile N, or nothing
        // when there is none, and other text passes through unchanged; "{sms:13900000001}" becomes
        // that number's last SMS code.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{(sms|captcha):(\\d+)}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String code = m.group(1).equals("sms") ? app.server.lastSmsCode(m.group(2)) : app.server.lastCaptchaCode(m.group(2));
            m.appendReplacement(out, code == null ? "" : code);
        }
        return m.appendTail(out).toString();
    }

    /**
     * The rest "3 tv_like" gives {"tv_like"}, while "3" alone gives an empty array, so no child id
     * is passed.
     */
    private static String[] childOf(String rest) {
        String[] parts = rest.trim().split("\\s+");
        return parts.length > 1 ? new String[]{parts[1]} : new String[0];
    }
}
