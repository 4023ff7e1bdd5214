/*
 * Runs the app once the way the AppTest tests do, reusing their launch, waiting and category
 * tables, and reports each home category's cover and spinner state instead of asserting it.
 */
package com.lordano.aakash.dvminteriordesign;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the app in its host here, Robolectric. It launches the manifest's
 * launcher activity on the database that firestore.db names, lets the app's work finish and prints
 * what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Activity home = AppTest.launch();
        // Unlike the tests, nothing is asserted here: after at most ten seconds of waiting, it
        // reports whatever state the screen has reached.
        AppTest.waitFor(() -> AppTest.coversLoaded(home, AppTest.CATEGORIES));
        for (int i = 0; i < AppTest.CATEGORIES.length; i++) {
            View category = home.findViewById(AppTest.CATEGORIES[i]);
            boolean cover = ((ImageView) category.findViewById(AppTest.IMAGES[i])).getDrawable() != null;
            boolean spinner = category.findViewById(R.id.progressBar2).getVisibility() == View.VISIBLE;
            // Prints one line per category in CATEGORIES order; for example, a loaded kitchen
            // gives its button text followed by ": cover loaded, spinner hidden".
            System.out.println(((Button) category.findViewById(AppTest.BUTTONS[i])).getText()
                    + ": cover " + (cover ? "loaded" : "not loaded") + ", spinner " + (spinner ? "shown" : "hidden"));
        }
    }
}
