package com.parse;

/**
 * Parse keeps static state for the JVM; each Robolectric test starts the application, and with
 * it Parse, again.
 */
public class ParseTestReset {
    public static void reset() {
        // Runs after each test, so the next application start can initialize Parse again.
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
