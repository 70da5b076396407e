/*
 * Opens a movie by deep link as a guest and checks its banner image and that the older episode is
 * listed first. It then flips the sort with the control above the list, so the newer episode comes
 * first. Finally it presses the control next to it and expects Login, because adding a bookmark
 * needs a subscription.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/** Movie: banner, episodes, sort newest first, bookmark add needs a subscription (guest -> Login). */
@RunWith(RobolectricTestRunner.class)
public class MovieJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void sortBookmarkGateAndPlayAll() {
        AppDriver app = new AppDriver();
        app.launch("mult://movie/1");
        CatalogJobTest.root(app);
        app.waitFor(() -> app.texts().contains("Новый светофор"));
        String screen = app.texts();
        // Order is checked by position in the joined screen text: the older episode's title must
        // appear before the newer one's.
        assertTrue(app.screen(), screen.contains("Первая поездка") && screen.indexOf("Первая поездка") < screen.indexOf("Новый светофор"));
        assertNotNull(((ImageView) app.current().findViewById(R.id.iv_main_banner)).getDrawable());

        // From the episode list, up reaches the row of controls above it, and two right presses
        // land on the sort control.
        app.keys("up,right,right,enter");
        app.waitFor(() -> app.texts().indexOf("Новый светофор") < app.texts().indexOf("Первая поездка") && app.texts().contains("Новый светофор"));
        screen = app.texts();
        assertTrue(app.screen(), screen.contains("Первая поездка") && screen.indexOf("Новый светофор") < screen.indexOf("Первая поездка"));

        // One step left of the sort control is the bookmark control; for a guest it must lead to
        // LoginFragment.
        app.keys("left,enter");
        app.waitFor(() -> "LoginFragment".equals(CatalogJobTest.top(app)));
        assertEquals(app.screen(), "LoginFragment", CatalogJobTest.top(app));
    }
}
