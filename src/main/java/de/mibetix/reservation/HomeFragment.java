/*
 * A fragment whose settings, backend service and event bus are filled in by the app's
 * ReservationComponent when onCreate runs; until then every injected field is null.
 */
package de.mibetix.reservation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.di.prefs.BooleanPreference;
import de.mibetix.reservation.di.prefs.StringPreference;
import de.mibetix.reservation.salons.SelectedSalon;
import de.mibetix.reservation.salons.Session;

import javax.inject.Inject;

public class HomeFragment extends Fragment {

    @Session
    @Inject
    StringPreference sessionSetting;

    @Inject
    StringPreference salonsList;

    @SelectedSalon
    @Inject
    StringPreference selectedSaloonSetting;

    @Inject
    BooleanPreference showSpecialServices;

    @Inject
    MibetixServiceController backend;

    @Inject
    Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate, so the fields are set before any later lifecycle
        // step; getContext() is non-null here because onCreate follows attach.
        ReservationApp.get(getContext()).getComponent().inject(this);
    }
}
