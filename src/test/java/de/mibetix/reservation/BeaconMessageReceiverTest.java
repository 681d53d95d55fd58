/*
 * Sends Nearby found and lost intents to BeaconMessageReceiver while the backend server runs, then
 * checks the notifications recorded by Robolectric's NotificationManager shadow. A found intent
 * fetches the news and posts notification 1005, which opens BeaconNewsActivity. A lost intent
 * fetches the session's orders at the selected salon and posts notification 1006, which opens
 * FeedbackActivity. Each test stores its preferences and serves its JSON before delivering,
 * because the receiver reads both while it handles the intent.
 */
package de.mibetix.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.nearby.messages.MessagesClient;

import de.mibetix.reservation.news.BeaconNewsActivity;

import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeaconMessageReceiverTest extends BackendTestCase {

    private static final String SALON = "{\"saloonName\":\"Salon Schön\",\"saloonNo\":\"7\"}";

    /** Delivers a Nearby intent to the manifest's receiver; the future ends when it finishes. */
    private Future<?> deliver(String extra) {
        // An explicit intent, so only this receiver gets it; the extra key that is set decides
        // between found and lost handling.
        Intent intent = new Intent(app, BeaconMessageReceiver.class).putExtra(extra, new byte[] {1});
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast through the main looper, so idling it runs onReceive
        // before the receiver is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().stream()
                .map(wrapper -> wrapper.broadcastReceiver)
                .filter(BeaconMessageReceiver.class::isInstance).findFirst().get();
        // This future completes once the pending result is finished: right after onReceive, unless
        // the receiver keeps it open with goAsync for its backend call.
        return shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture();
    }

    /** Delivers a Nearby intent and waits until the receiver has finished its pending result. */
    private void receive(String extra) throws InterruptedException {
        // await polls up to 500 times, 10 ms apart, about five seconds in all, and idles the main
        // looper each time so the receiver's Retrofit callbacks can run.
        await(deliver(extra)::isDone);
    }

    private Notification notification(int id) {
        // Returns null when no notification with that id was posted, which the negative tests rely
        // on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void foundBeaconPostsWelcomeNews() throws Exception {
        store("selected_salon", SALON);
        // Only beacon entries count and the first one wins: the non-beacon first entry is skipped
        // and the third entry never shows.
        serve("news.json", "{\"childNodes\":[{\"beaconEntry\":false,\"beaconMessage\":\"Nein\"},"
                + "{\"beaconEntry\":true,\"beaconMessage\":\"Heute 10 % Rabatt\"},"
                + "{\"beaconEntry\":true,\"beaconMessage\":\"Zweite\"}]}");

        receive(MessagesClient.EXTRA_FOUND);

        Notification news = notification(1005);
        assertEquals("Willkommen in Salon Schön", news.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Heute 10 % Rabatt", news.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(BeaconNewsActivity.class.getName(), opens(news));
        // Zero is the fallback for a key that was never written, so a non-zero value proves the
        // receiver stored the timestamp.
        assertNotEquals(0L, PreferenceManager.getDefaultSharedPreferences(app).getLong("beacon_timestamp", 0L));
    }

    @Test
    public void foundBeaconFallsBackToDefaultsOrPostsNothing() throws Exception {
        // No salon is stored and the beacon entry has no message, so title and text fall back to
        // default texts.
        serve("news.json", "{\"childNodes\":[{\"beaconEntry\":true}]}");
        receive(MessagesClient.EXTRA_FOUND);
        Notification news = notification(1005);
        assertEquals("Willkommen in unserem Salon", news.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Schauen Sie sich unsere Angebote an.", news.extras.getString(Notification.EXTRA_TEXT));

        // Clears the first notification so that the null check below sees only the second
        // delivery.
        app.getSystemService(NotificationManager.class).cancelAll();
        serve("news.json", "{\"childNodes\":[{\"beaconEntry\":false,\"beaconMessage\":\"Nein\"}]}");
        receive(MessagesClient.EXTRA_FOUND);
        assertNull(notification(1005));
    }

    @Test
    public void lostBeaconAsksForFeedbackAfterPastOrders() throws Exception {
        store("session", "{\"session_id\":\"s-1\"}");
        store("selected_salon", SALON);
        // The server keeps only orders matching both query values, here s-1 and 7, so one order
        // comes back.
        serve("orders.json", "{\"success\":true,\"childNodes\":[{\"session_id\":\"s-1\",\"saloonNo\":\"7\"}]}");

        receive(MessagesClient.EXTRA_LOST);

        Notification feedback = notification(1006);
        assertEquals("Salon Schön", feedback.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bewerten Sie Ihren Besuch bei uns.", feedback.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(FeedbackActivity.class.getName(), opens(feedback));
    }

    @Test
    public void lostBeaconPostsNothingWithoutOrdersOrSuccessOrSession() throws Exception {
        store("selected_salon", SALON);
        store("session", "{\"session_id\":\"s-2\"}");
        // The request asks for session s-2, so the server filters out the s-1 order and the list
        // comes back empty.
        serve("orders.json", "{\"success\":true,\"childNodes\":[{\"session_id\":\"s-1\",\"saloonNo\":\"7\"}]}");
        receive(MessagesClient.EXTRA_LOST);

        // The order matches, but success is false, so nothing is posted either.
        serve("orders.json", "{\"success\":false,\"childNodes\":[{\"session_id\":\"s-2\",\"saloonNo\":\"7\"}]}");
        receive(MessagesClient.EXTRA_LOST);

        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("session").commit();
        serve("orders.json", "{\"success\":true,\"childNodes\":[{\"session_id\":\"s-2\",\"saloonNo\":\"7\"}]}");
        // Finished at delivery, before any answer could arrive: no request was sent.
        assertTrue(deliver(MessagesClient.EXTRA_LOST).isDone());

        // Checked once, after all three deliveries, which works because nothing cancelled
        // notifications in between.
        assertNull(notification(1006));
    }
}
