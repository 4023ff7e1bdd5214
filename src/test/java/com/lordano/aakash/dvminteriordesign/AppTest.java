/*
 * Robolectric tests that drive the app from its manifest launcher, through the home screen's five
 * categories, and into the Allcat list. Firestore reads come from whichever JSON file the
 * firestore.db property names. launch, waitFor and coversLoaded are shared helpers that Start also
 * calls. Tests that point firestore.db at another file rely on restoreDatabase to put the original
 * path back after each test, so the order the tests run in does not matter. A category counts as
 * loaded when its progressBar2 leaves VISIBLE and its image holds a drawable.
 */
package com.lordano.aakash.dvminteriordesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Parallel tables: index i names the same category in every table, from 0 bathroom to 4
     * wardrobe. The tests below depend on this order; for example, stored = i >= 3 picks room and
     * wardrobe.
     */
    static final int[] CATEGORIES = {R.id.bathroom, R.id.kitchen, R.id.office, R.id.room, R.id.wardrobe};
    static final int[] IMAGES = {R.id.bimage, R.id.kimage, R.id.oimage, R.id.rimage, R.id.wimage};
    static final int[] BUTTONS = {R.id.Bathroom, R.id.Kitchen, R.id.Office, R.id.Room, R.id.Wardrobe};
    static final int[] WORDS = {R.string.bathroom, R.string.kitchen, R.string.office, R.string.room, R.string.wardrobe};
    /**
     * The values each category button is expected to put in the "window" extra of the Allcat
     * intent, in the same order as the tables above.
     */
    static final String[] WINDOWS = {"bathroom", "kitchen", "office", "room", "wardrobe"};
    /**
     * Read once when the class loads, before any test has changed the property.
     */
    private static final String SAMPLE_DB = System.getProperty("firestore.db");

    @After
    public void restoreDatabase() {
        // Runs after every test, so a temporary or missing database file set by one test never
        // carries over into the next.
        System.setProperty("firestore.db", SAMPLE_DB);
    }

    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent ties the test to whatever activity the
        // manifest declares, and the first test then checks that this is Lists.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist when this returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper, with Picasso's delayed results, until done holds or ten seconds pass. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop gives up silently at the deadline. Callers assert afterwards, so a timeout
        // shows up as a failed assertion rather than an exception here.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Advances the paused main looper's clock by 250 ms so posted and delayed UI messages
            // run. The sleep then gives background threads, such as image loading, time to hand
            // back results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
    }

    static boolean coversLoaded(Activity home, int... categories) {
        for (int category : categories) {
            // Each category layout contains its own progressBar2 with the same id, so the lookup
            // is scoped to the category view. A category counts as loaded once that spinner is no
            // longer VISIBLE, and with no categories given the method returns true.
            if (home.findViewById(category).findViewById(R.id.progressBar2).getVisibility() == View.VISIBLE) return false;
        }
        return true;
    }

    @Test
    public void launcherShowsTheFiveCategories() throws Exception {
        Activity home = launch();
        assertEquals(Lists.class, home.getClass());
        for (int i = 0; i < CATEGORIES.length; i++) {
            View category = home.findViewById(CATEGORIES[i]);
            assertNotNull(category.findViewById(IMAGES[i]));
            // Checked before any waiting, so every spinner is still expected to be showing.
            assertEquals(View.VISIBLE, category.findViewById(R.id.progressBar2).getVisibility());
            assertEquals(home.getString(WORDS[i]), ((Button) category.findViewById(BUTTONS[i])).getText().toString());
        }
    }

    @Test
    public void eachCategoryLoadsItsCoverAndHidesItsSpinner() throws Exception {
        Activity home = launch();
        // Waits for all five covers, so the default database file must give every category a
        // usable photourl for this test to pass.
        waitFor(() -> coversLoaded(home, CATEGORIES));
        for (int i = 0; i < CATEGORIES.length; i++) {
            View category = home.findViewById(CATEGORIES[i]);
            assertEquals(View.INVISIBLE, category.findViewById(R.id.progressBar2).getVisibility());
            assertNotNull(((ImageView) category.findViewById(IMAGES[i])).getDrawable());
        }
    }

    @Test
    public void emptyOrMissingPhotourlLeavesTheSpinnerAndLoadsNothing() throws Exception {
        File db = File.createTempFile("covers", ".json");
        db.deleteOnExit();
        String image = "file://" + new File("stubs/images/room.png").getAbsolutePath();
        // The front collection gets Bathroom with an empty photourl, Kitchen with no fields, no
        // Office document at all, and Room and Wardrobe pointing at one local image, so three
        // categories must never load.
        Files.write(db.toPath(), ("{\"front\": {\"Bathroom\": {\"photourl\": \"\"}, \"Kitchen\": {},"
                + " \"Room\": {\"photourl\": \"" + image + "\"}, \"Wardrobe\": {\"photourl\": \"" + image + "\"}}}").getBytes());
        System.setProperty("firestore.db", db.getPath());
        Activity home = launch();
        // Only room and wardrobe are awaited, because the other spinners stay visible and waiting
        // on them would always run the full ten seconds.
        waitFor(() -> coversLoaded(home, R.id.room, R.id.wardrobe));
        for (int i = 0; i < CATEGORIES.length; i++) {
            View category = home.findViewById(CATEGORIES[i]);
            // Index 3 is room and index 4 is wardrobe in CATEGORIES. For example, i = 2 (office,
            // which has no document) expects a visible spinner and no drawable.
            boolean stored = i >= 3;
            assertEquals(stored ? View.INVISIBLE : View.VISIBLE, category.findViewById(R.id.progressBar2).getVisibility());
            assertEquals(stored, ((ImageView) category.findViewById(IMAGES[i])).getDrawable() != null);
        }
    }

    @Test
    public void failedCoverFetchLeavesTheSpinnerAndLoadsNothing() throws Exception {
        // A file that does not exist makes FirebaseFirestore.read throw, so
        // DocumentReference.get() returns a failed task.
        System.setProperty("firestore.db", new File("no-such-db.json").getAbsolutePath());
        Activity home = launch();
        // One idle runs the failure callbacks; nothing is awaited because no cover can arrive.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < CATEGORIES.length; i++) {
            View category = home.findViewById(CATEGORIES[i]);
            assertEquals(View.VISIBLE, category.findViewById(R.id.progressBar2).getVisibility());
            assertNull(((ImageView) category.findViewById(IMAGES[i])).getDrawable());
        }
    }

    @Test
    public void leavingBeforeTheCoversArriveDoesNotCrash() {
        Robolectric.buildActivity(Lists.class).create().destroy();
        // Running the queued main-thread work after destroy delivers any pending results to a
        // destroyed activity; the test passes as long as that throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachButtonOpensItsCategoryList() throws Exception {
        Activity home = launch();
        for (int i = 0; i < CATEGORIES.length; i++) {
            home.findViewById(BUTTONS[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched to
            // its own intent.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(Allcat.class.getName(), started.getComponent().getClassName());
            assertEquals(WINDOWS[i], started.getStringExtra("window"));
        }
    }

    @Test
    public void allcatListsTheCollectionWhileStarted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Allcat.class).putExtra("window", "kitchen");
        ActivityController<Allcat> controller = Robolectric.buildActivity(Allcat.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.alldvm);
        // Two rows with both spinners hidden means both items were bound and their images loaded,
        // so the default database must hold exactly these two kitchen items.
        waitFor(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.progressBar2).getVisibility() != View.VISIBLE
                && list.getChildAt(1).findViewById(R.id.progressBar2).getVisibility() != View.VISIBLE);
        String[] names = {"Island kitchen", "L-shaped kitchen"};
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.listname)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.vatimage)).getDrawable());
            assertEquals(View.INVISIBLE, row.findViewById(R.id.progressBar2).getVisibility());
        }
        // After stop, the adapter is expected to hold no items, so the activity must stop
        // listening by then.
        controller.pause().stop();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
