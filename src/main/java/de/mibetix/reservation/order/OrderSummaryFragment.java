/*
 * A fragment filled by ReservationComponent in onCreate; it shares its backend, bus and
 * SharedOrderItems instances with OrderBaseFragment.
 */
package de.mibetix.reservation.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import de.mibetix.reservation.ReservationApp;
import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.di.prefs.StringPreference;
import de.mibetix.reservation.salons.SelectedSalon;
import de.mibetix.reservation.salons.Session;

import javax.inject.Inject;

public class OrderSummaryFragment extends Fragment {

    @Inject
    MibetixServiceController backend;

    @Inject
    SharedOrderItems sharedOrderItems;

    @SelectedSalon
    @Inject
    StringPreference selectedSaloonSetting;

    @Inject
    Bus bus;

    /**
     * The name differs from sessionSetting in the other fragments, but InjectionTest shows this
     * field reads the same session key.
     */
    @Session
    @Inject
    StringPreference sessionPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields stay null until this call returns.
        ReservationApp.get(getContext()).getComponent().inject(this);
    }
}
