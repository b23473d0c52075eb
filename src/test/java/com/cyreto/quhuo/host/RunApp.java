package com.cyreto.quhuo.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start command: `mvn -q test -Dtest=RunApp [-Dsteps=FILE]`. Starts the app in its
 * host and plays the steps file, one step a line (see README). Not a test: surefire's default
 * pattern leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        HostServices.startCommandSettings();
        AppHost host = new AppHost();
        try {
            host.launch();
            host.report("start");
            String steps = System.getProperty("steps", "");
            if (!steps.isEmpty()) {
                for (String line : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
                    if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
                    host.step(line);
                    host.report(line.trim());
                }
            }
        } finally {
            host.close();
        }
    }
}
