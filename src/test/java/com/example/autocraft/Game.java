/*
 * Drives the example as a separate Java process on one game directory. play writes the commands to
 * its input, closes it, and returns every printed line. Because each play call starts a new
 * process, only what the example writes under dir carries from one call to the next. has then
 * checks expected lines as an ordered subsequence of that output.
 */
package com.example.autocraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/** Starts the README's example, as a player does, on one game directory, and types commands into it. */
final class Game {
    /**
     * Click positions on the 640x360 screen. List rows are 24 pixels apart, from y 160; the rest
     * hit the search field, amount field, All, Last and Locks.
     */
    static final String ROW_1 = "200 160";
    static final String ROW_2 = "200 184";
    static final String ROW_3 = "200 208";
    static final String SEARCH = "click 200 100";
    static final String AMOUNT = "click 370 100";
    static final String ALL = "click 420 100";
    static final String LAST = "click 340 125";
    static final String LOCKS = "click 400 125";
    static final String OPEN = "key 82";
    static final String ESCAPE = "key 256";

    private final Path dir;

    Game(Path dir) {
        this.dir = dir;
    }

    /** What the example printed for these commands. */
    List<String> play(String... commands) throws Exception {
        // The same JVM and classpath as the tests. stderr is merged into the output, so log lines
        // appear among the printed ones.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "host.AutoCraftExample", dir.toString()).redirectErrorStream(true).start();
        // Closing the stream is what ends the example's read loop and lets the process exit.
        try (OutputStream input = process.getOutputStream()) {
            input.write(String.join("\n", commands).getBytes(StandardCharsets.UTF_8));
        }
        List<String> output = Arrays.asList(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n"));
        // A non-zero exit fails with the whole output as the message.
        assertEquals(0, process.waitFor(), String.join("\n", output));
        return output;
    }

    /** The lines are all there, in this order. */
    static void has(List<String> output, String... lines) {
        int from = 0;
        for (String line : lines) {
            // Searching restarts just past the previous match, so a line expected twice must be
            // printed twice.
            int at = output.subList(from, output.size()).indexOf(line);
            assertTrue(at >= 0, "no \"" + line + "\" after line " + from + " in:\n" + String.join("\n", output));
            from += at + 1;
        }
    }
}
