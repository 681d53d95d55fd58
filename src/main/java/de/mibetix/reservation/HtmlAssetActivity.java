/*
 * Shows an HTML page in a WebView. The page is either a bundled asset named by the launch intent
 * or a privacy text fetched from the backend and filled in with the selected salon's details.
 * launch and launchForPrivacy build the intent with a title resource plus one of the two sources.
 * onCreate injects dependencies, sets the title and picks the source by which extra is present,
 * checking the asset first. Every close goes through finish, which adds a slide-down exit
 * animation.
 */
package de.mibetix.reservation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.api.model.Salon;
import de.mibetix.reservation.di.prefs.StringPreference;
import de.mibetix.reservation.salons.SelectedSalon;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HtmlAssetActivity extends AppCompatActivity {

    private static final String ARG_FILENAME = "filename";
    private static final String ARG_TITLE_RES = "title_res";
    private static final String ARG_PRIVACY_URL = "privacy_url";

    @Inject
    MibetixServiceController backend;

    @SelectedSalon
    @Inject
    StringPreference selectedSaloonSetting;

    /**
     * Returns without starting anything when activity is null.
     */
    public static void launch(Activity activity, int titleRes, String filename) {
        if (activity != null) {
            Intent intent = new Intent(activity, HtmlAssetActivity.class);
            intent.putExtra(ARG_FILENAME, filename);
            intent.putExtra(ARG_TITLE_RES, titleRes);
            activity.startActivity(intent);
        }
    }

    public static void launchForPrivacy(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, HtmlAssetActivity.class);
            String confirmUrl = activity.getString(R.string.confirm_url);
            // String.replace swaps every occurrence, so a confirm URL ending in service ends in
            // datenschutz.html instead, and any other occurrence of service in it changes too.
            intent.putExtra(ARG_PRIVACY_URL, confirmUrl.replace("service", "datenschutz.html"));
            intent.putExtra(ARG_TITLE_RES, R.string.privacy_agreement);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReservationApp.get(getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.licenses_activity);

        // Expects the intent to carry extras; both launch helpers always put the title resource.
        setTitle(getIntent().getExtras().getInt(ARG_TITLE_RES));

        final WebView webview = findViewById(R.id.webview);
        webview.setBackgroundColor(Color.TRANSPARENT);
        // When neither extra is present, the WebView is simply left empty.
        if (getIntent().getExtras().containsKey(ARG_FILENAME)) {
            webview.loadUrl("file:///android_asset/" + getIntent().getExtras().getString(ARG_FILENAME));
        } else if (getIntent().getExtras().containsKey(ARG_PRIVACY_URL)) {
            // The spinner appears only on the network path and is hidden once a successful
            // response arrives.
            findViewById(R.id.progress).setVisibility(View.VISIBLE);
            backend.getPrivacy(getIntent().getExtras().getString(ARG_PRIVACY_URL)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Salon salon = new Gson().fromJson(selectedSaloonSetting.get(), Salon.class);
                        findViewById(R.id.progress).setVisibility(View.GONE);
                        String text = response.body();
                        if (text != null && salon != null) {
                            // Fills the template from the stored salon, if one is selected; the
                            // city placeholder joins the postal code and city with a space, e.g.
                            // "12345" and "Town" give "12345 Town".
                            text = text.replace("%saloonName%", salon.saloonName);
                            text = text.replace("%saloonStreet%", salon.street);
                            text = text.replace("%saloonCity%", salon.postal_cd + " " + salon.city);
                            text = text.replace("%saloonPhone%", salon.phone);
                            text = text.replace("%saloonEmail%", salon.email);
                        }
                        // With no stored salon, the text is shown with its placeholders unchanged;
                        // loadData gets no MIME type or encoding.
                        webview.loadData(text, null, null);
                    } else {
                        // An unsuccessful response or a failed call closes the screen instead of
                        // leaving the spinner up.
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    finish();
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so back, the menu and both error paths all leave with the same
        // slide-down animation.
        overridePendingTransition(R.anim.noanim, R.anim.slide_down);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item closes the screen and is reported as handled.
        finish();
        return true;
    }
}
