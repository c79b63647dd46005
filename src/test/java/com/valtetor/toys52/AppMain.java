/*
 * Runs AppLaunch once through JUnitCore and writes each failure's header and stack trace to
 * standard error. It then turns the result into the process exit code: 0 on success, 1 otherwise.
 */
package com.valtetor.toys52;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** `java -cp <test class path> com.valtetor.toys52.AppMain`: runs AppLaunch (Robolectric needs its JUnit runner). */
public final class AppMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLaunch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
