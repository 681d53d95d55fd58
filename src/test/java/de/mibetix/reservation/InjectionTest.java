/*
 * Checks ReservationComponent's wiring through real fragment lifecycles. It stores three string
 * settings, adds each injected fragment type to an activity so that their onCreate calls inject,
 * then reads the fields by reflection. Each string field must read its own key's value, and
 * backend, bus and order items must be the very same objects across fragments.
 */
package de.mibetix.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import de.mibetix.reservation.di.prefs.StringPreference;
import de.mibetix.reservation.order.OrderBaseFragment;
import de.mibetix.reservation.order.OrderSummaryFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    private static Object field(Object instance, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the instance's own class and throws NoSuchFieldException
        // once a field is renamed.
        Field field = instance.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(instance);
    }

    private static String setting(Object instance, String name) throws ReflectiveOperationException {
        return ((StringPreference) field(instance, name)).get();
    }

    @Test
    public void componentFillsEveryFieldFromItsOwnBinding() throws Exception {
        // Robolectric has to use the manifest's application class; otherwise the cast in
        // ReservationApp.get fails in onCreate.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ReservationApp);
        // commit writes synchronously, so the values exist before any fragment reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("session", "the session")
                .putString("salons", "the salons")
                .putString("selected_salon", "the salon")
                .commit();
        FragmentActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        OrderBaseFragment base = new OrderBaseFragment();
        OrderSummaryFragment summary = new OrderSummaryFragment();
        // commitNow runs each fragment's onCreate, and with it the injection, before the checks
        // below.
        activity.getSupportFragmentManager().beginTransaction()
                .add(home, "home").add(base, "base").add(summary, "summary").commitNow();

        // Distinct values per key expose swapped providers, for example salonsList returning the
        // salon.
        for (Fragment fragment : new Fragment[] {home, base}) {
            assertEquals("the session", setting(fragment, "sessionSetting"));
            assertEquals("the salons", setting(fragment, "salonsList"));
            assertEquals("the salon", setting(fragment, "selectedSaloonSetting"));
            assertSame(field(fragment, "backend"), field(summary, "backend"));
            assertSame(field(fragment, "bus"), field(summary, "bus"));
        }
        // The summary's session field has another name but must read the same key.
        assertEquals("the session", setting(summary, "sessionPreference"));
        assertEquals("the salon", setting(summary, "selectedSaloonSetting"));
        assertNotNull(field(summary, "backend"));
        assertNotNull(field(summary, "bus"));
        assertNotNull(field(summary, "sharedOrderItems"));
        assertSame(field(base, "sharedOrderItems"), field(summary, "sharedOrderItems"));
        // BooleanPreference has no getter, so only the field's presence can be checked.
        assertNotNull(field(home, "showSpecialServices"));
    }
}
