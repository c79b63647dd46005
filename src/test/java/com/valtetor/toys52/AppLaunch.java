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
 * stand-in and plays the steps file given as -Dapp.steps (click/tap/type/back/wait/shot lines), printing
 * the current activity and its visible texts after each step. Without steps: splash to the first
 * screen and a screenshot (-Dapp.screenshot). Its name keeps Surefire from running it with the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {
    @Test
    public void launch() throws Exception {
        AppDriver app = new AppDriver(AppDriver.startServer()).start();
        app.print();
        String steps = System.getProperty("app.steps", "");
        if (steps.isEmpty()) {
            app.waitSeconds(5).print();
            app.shot(System.getProperty("app.screenshot", "target/app-launch.png"));
            return;
        }
        List<String> lines = Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            System.out.println("[step] " + line.trim());
            switch (words[0]) {
                case "click": app.click(words[1]); break;
                case "tap": app.tap(line.trim().substring(4).trim()); break;
                case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
                case "back": app.back(); break;
                case "wait": app.waitSeconds(Double.parseDouble(words[1])); break;
                case "shot": app.shot(words[1]); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            app.print();
        }
    }
}
