package com.braretia;

import android.app.Activity;
import android.content.Intent;

import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test): starts the replacement server, then launches the app as
 * Android's launcher does on Robolectric (Talk7Application from the manifest, SplashActivity with
 * the MAIN/LAUNCHER intent), opens each activity the app starts and prints it, and the screen the
 * app ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Marketplace.start();
        Activity screen = Host.launch();
        System.out.println("app opened " + screen.getClass().getName());
        for (Intent intent; (intent = Host.nextStarted(5000)) != null; ) {
            Activity next = Host.open(intent);
            if (next == null) {
                System.out.println("app asked for " + intent + " (outside the app)");
                continue;
            }
            System.out.println("app opened " + next.getClass().getName());
            if (!next.isFinishing() || screen.isFinishing()) {
                screen = next;
            }
        }
        Host.settle(500);
        System.out.println("app ends on " + screen.getClass().getName()
                + (screen.getTitle() != null ? " \"" + screen.getTitle() + "\"" : ""));
    }
}
