/*
 * Reacts to Nearby Messages broadcasts. When a beacon message is found, it fetches the news list
 * and posts a welcome notification from the first beacon entry. When a message is lost, it fetches
 * the user's last orders for the selected salon and posts a feedback prompt if there are any.
 * onReceive injects the dependencies and calls goAsync so the broadcast stays alive while the
 * Retrofit calls run. It passes the PendingResult to checkNews or checkOrder, whose callbacks
 * finish it on every outcome, and the session and salon are JSON strings in preferences, parsed
 * with Gson on each use.
 */
package de.mibetix.reservation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.gson.Gson;

import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.api.model.ListResponse;
import de.mibetix.reservation.api.model.NewsEntry;
import de.mibetix.reservation.api.model.PastAppointment;
import de.mibetix.reservation.api.model.Salon;
import de.mibetix.reservation.api.model.UserSession;
import de.mibetix.reservation.di.prefs.LongPreference;
import de.mibetix.reservation.di.prefs.StringPreference;
import de.mibetix.reservation.news.BeaconNewsActivity;
import de.mibetix.reservation.salons.BeaconTimestamp;
import de.mibetix.reservation.salons.SelectedSalon;
import de.mibetix.reservation.salons.Session;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeaconMessageReceiver extends BroadcastReceiver {

    @Inject
    MibetixServiceController backend;

    @Session
    @Inject
    StringPreference sessionPreference;

    @SelectedSalon
    @Inject
    StringPreference selectedSaloonSetting;

    /**
     * Set to the wall-clock time in milliseconds whenever a beacon message is found; this receiver
     * only writes it and never reads it.
     */
    @BeaconTimestamp
    @Inject
    LongPreference beaconTimestamp;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Injection has to come first because the listener callbacks below use backend and the
        // preferences; the system creates receivers itself, so these fields are filled here
        // instead of through a constructor.
        ReservationApp.get(context.getApplicationContext()).getComponent().inject(this);
        // goAsync lets onReceive return while the network calls run; the broadcast counts as
        // pending until finish is called on this result.
        final PendingResult result = goAsync();
        Nearby.getMessagesClient(context).handleIntent(intent, new MessageListener() {
            @Override
            public void onFound(Message message) {
                checkNews(context, result);
                // Written right after the request is queued, not after it completes, so the
                // sighting is recorded even when loading news fails.
                beaconTimestamp.set(System.currentTimeMillis());
            }

            @Override
            public void onLost(Message message) {
                checkOrder(context, result);
            }
        });
    }

    /**
     * Shows at most one notification, for the first entry that isBeaconEntry accepts; a failed
     * call, an error status, a null body or list, or no beacon entry all end without one.
     */
    private void checkNews(final Context context, final PendingResult result) {
        backend.loadNews().enqueue(new Callback<ListResponse<NewsEntry>>() {
            @Override
            public void onResponse(Call<ListResponse<NewsEntry>> call, Response<ListResponse<NewsEntry>> response) {
                if (response.isSuccessful()) {
                    ListResponse<NewsEntry> body = response.body();
                    if (body != null && body.childNodes != null) {
                        for (NewsEntry entry : body.childNodes) {
                            if (entry.isBeaconEntry()) {
                                showBeaconNewsNotification(context, entry.beaconMessage);
                                break;
                            }
                        }
                    }
                }
                // Reached on success and error responses alike, so the pending broadcast is
                // released whatever the body held.
                result.finish();
            }

            @Override
            public void onFailure(Call<ListResponse<NewsEntry>> call, Throwable t) {
                result.finish();
            }
        });
    }

    private void checkOrder(final Context context, final PendingResult result) {
        // Both values are read fresh from preferences; if either parse yields null, no request is
        // made and the pending result is finished at once so the broadcast is not left open.
        UserSession session = new Gson().fromJson(sessionPreference.get(), UserSession.class);
        Salon salon = new Gson().fromJson(selectedSaloonSetting.get(), Salon.class);
        if (session == null || salon == null) {
            result.finish();
            return;
        }
        backend.getLastOrders(session.session_id, salon.saloonNo).enqueue(new Callback<ListResponse<PastAppointment>>() {
            @Override
            public void onResponse(Call<ListResponse<PastAppointment>> call, Response<ListResponse<PastAppointment>> response) {
                if (response.isSuccessful()) {
                    ListResponse<PastAppointment> body = response.body();
                    // A prompt needs an HTTP success, a body whose isSuccess is true and a
                    // non-empty list; a single past appointment is enough.
                    if (body != null && body.isSuccess()) {
                        if (body.childNodes != null && !body.childNodes.isEmpty()) {
                            showFeedbackNotification(context);
                        }
                    }
                }
                result.finish();
            }

            @Override
            public void onFailure(Call<ListResponse<PastAppointment>> call, Throwable t) {
                result.finish();
            }
        });
    }

    /**
     * The title falls back to a generic salon phrase when no salon is stored, and the text falls
     * back to a fixed invitation when the entry carries no message.
     */
    private void showBeaconNewsNotification(Context context, String messageText) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext());

        Salon salon = new Gson().fromJson(selectedSaloonSetting.get(), Salon.class);
        String saloonName = "unserem Salon";
        if (salon != null) {
            saloonName = salon.saloonName;
        }
        builder.setContentTitle("Willkommen in " + saloonName)
                .setContentText(messageText == null ? "Schauen Sie sich unsere Angebote an." : messageText);

        builder.setSmallIcon(R.drawable.ic_icon_news);

        Intent mainIntent = new Intent(context, BeaconNewsActivity.class);
        // Request code 0 and no flags; tapping opens BeaconNewsActivity, and setAutoCancel below
        // removes the notification on that tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
        builder.setContentIntent(pendingIntent);

        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id means a later beacon notification replaces an earlier one instead of
        // stacking; feedback uses 1006, so one of each can be shown together.
        notificationManager.notify(1005, builder.build());
    }

    /**
     * Titles the prompt with the stored salon's name, or the word Feedback when none is stored,
     * and opens FeedbackActivity on tap under its own id.
     */
    private void showFeedbackNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext());

        Salon salon = new Gson().fromJson(selectedSaloonSetting.get(), Salon.class);
        String saloonName = "Feedback";
        if (salon != null) {
            saloonName = salon.saloonName;
        }
        builder.setContentTitle(saloonName)
                .setContentText("Bewerten Sie Ihren Besuch bei uns.");

        builder.setSmallIcon(R.drawable.ic_icon_termin);

        Intent mainIntent = new Intent(context, FeedbackActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
        builder.setContentIntent(pendingIntent);

        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1006, builder.build());
    }
}
