/*
 * Launches HtmlAssetActivity through its static launch methods from a FeedbackActivity, then
 * builds the activity from the intent that the launch recorded. launch shows a bundled asset page
 * under a given title. launchForPrivacy fetches datenschutz.html from the backend server, fills
 * its placeholders from the stored selected salon, and finishes the screen when the page or the
 * connection fails.
 */
package de.mibetix.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlAssetActivityTest extends BackendTestCase {

    /**
     * postal_cd and city end up joined in one placeholder, for example 12345 Musterstadt in the
     * expected page below.
     */
    private static final String SALON = "{\"saloonName\":\"Salon Schön\",\"street\":\"Hauptstr. 1\","
            + "\"postal_cd\":\"12345\",\"city\":\"Musterstadt\",\"phone\":\"0123 456\","
            + "\"email\":\"info@salon.example\",\"saloonNo\":\"7\"}";

    private final Activity caller = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

    /**
     * Takes the intent the last launch recorded on caller and runs a new activity through create,
     * start and resume.
     */
    private HtmlAssetActivity started() {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(HtmlAssetActivity.class, intent).setup().get();
    }

    @Test
    public void launchShowsBundledPageWithTitle() {
        // The title comes from the string resource, app_name here, which reads Salon.
        HtmlAssetActivity.launch(caller, R.string.app_name, "licenses.html");
        HtmlAssetActivity activity = started();

        assertEquals("Salon", activity.getTitle().toString());
        WebView webview = activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/licenses.html", shadowOf(webview).getLastLoadedUrl());

        // These calls pass only if both methods return without throwing when the caller is null.
        HtmlAssetActivity.launch(null, R.string.app_name, "licenses.html");
        HtmlAssetActivity.launchForPrivacy(null);
    }

    @Test
    public void privacyPageIsFilledFromSelectedSalon() throws Exception {
        serve("datenschutz.html", "<p>%saloonName%, %saloonStreet%, %saloonCity%, %saloonPhone%, %saloonEmail%</p>");
        store("selected_salon", SALON);
        HtmlAssetActivity.launchForPrivacy(caller);
        // Only created: the main looper doesn't run the answer's callback before the check.
        HtmlAssetActivity activity = Robolectric.buildActivity(HtmlAssetActivity.class,
                shadowOf(caller).getNextStartedActivity()).create().get();
        // The progress view shows while the request is pending.
        View progress = activity.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // GONE marks that the answer's callback has run on the main looper.
        await(() -> progress.getVisibility() == View.GONE);
        WebView webview = activity.findViewById(R.id.webview);
        // Each %...% placeholder is replaced by the matching salon field.
        assertEquals("<p>Salon Schön, Hauptstr. 1, 12345 Musterstadt, 0123 456, info@salon.example</p>",
                shadowOf(webview).getLastLoadData().data);
        assertEquals("Datenschutzerklärung", activity.getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyPageWithoutSelectedSalonIsShownUnfilled() throws Exception {
        serve("datenschutz.html", "<p>%saloonName%</p>");
        HtmlAssetActivity.launchForPrivacy(caller);
        HtmlAssetActivity activity = started();
        WebView webview = activity.findViewById(R.id.webview);

        // Without a stored salon, the page arrives with its placeholders untouched.
        await(() -> shadowOf(webview).getLastLoadData() != null);
        assertEquals("<p>%saloonName%</p>", shadowOf(webview).getLastLoadData().data);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyErrorsCloseTheScreen() throws Exception {
        // Nothing is served, so the server answers 404 and the screen finishes.
        HtmlAssetActivity.launchForPrivacy(caller);
        HtmlAssetActivity missingPage = started();
        await(missingPage::isFinishing);

        // With the server stopped, the request fails to connect, which also finishes the screen.
        stopBackend();
        HtmlAssetActivity.launchForPrivacy(caller);
        HtmlAssetActivity noNetwork = started();
        await(noNetwork::isFinishing);
    }

    @Test
    public void upItemClosesWithSlideDown() {
        HtmlAssetActivity.launch(caller, R.string.app_name, "licenses.html");
        HtmlAssetActivity activity = started();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // A true result means onOptionsItemSelected handled the home item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        // Finishing with these pending transitions keeps the screen below still and slides this
        // one down.
        assertEquals(R.anim.noanim, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_down, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
