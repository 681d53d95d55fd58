/*
 * Builds each shared object once, in the constructor, from the default SharedPreferences and the
 * base_url resource, then fills the fields of the screens that call an inject method from their
 * own onCreate. ReservationApp keeps a single instance, so every screen it injects sees the same
 * settings wrappers, backend service, bus and order items. The constructor has to finish before
 * any inject call, which holds as long as ReservationApp.onCreate runs first.
 */
package de.mibetix.reservation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.di.prefs.BooleanPreference;
import de.mibetix.reservation.di.prefs.LongPreference;
import de.mibetix.reservation.di.prefs.StringPreference;
import de.mibetix.reservation.order.OrderBaseFragment;
import de.mibetix.reservation.order.OrderBaseFragment_MembersInjector;
import de.mibetix.reservation.order.OrderSummaryFragment;
import de.mibetix.reservation.order.OrderSummaryFragment_MembersInjector;
import de.mibetix.reservation.order.SharedOrderItems;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's component, written by hand in the style Dagger generates: every binding is one shared
 * instance, handed to the member injectors through providers.
 */
public final class ReservationComponent {

  private final Provider<StringPreference> sessionSettingProvider;

  private final Provider<StringPreference> salonsListProvider;

  private final Provider<StringPreference> selectedSaloonSettingProvider;

  private final Provider<BooleanPreference> showSpecialServicesProvider;

  private final Provider<LongPreference> beaconTimestampProvider;

  private final Provider<MibetixServiceController> backendProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SharedOrderItems> sharedOrderItemsProvider;

  private final MembersInjector<HtmlAssetActivity> htmlAssetActivityMembersInjector;

  private final MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private final MembersInjector<OrderBaseFragment> orderBaseFragmentMembersInjector;

  private final MembersInjector<OrderSummaryFragment> orderSummaryFragmentMembersInjector;

  ReservationComponent(Context context) {
    // These are the default preferences, the same file the tests write through PreferenceManager,
    // so values stored there are what the wrappers below read.
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // Each wrapper holds only its key, so renaming a key here leaves values already stored under
    // the old key unread; the tests store under session, salons, selected_salon and
    // beacon_timestamp.
    StringPreference sessionSetting = new StringPreference(preferences, "session");
    StringPreference salonsList = new StringPreference(preferences, "salons");
    StringPreference selectedSaloonSetting = new StringPreference(preferences, "selected_salon");
    BooleanPreference showSpecialServices = new BooleanPreference(preferences, "show_special_services");
    LongPreference beaconTimestamp = new LongPreference(preferences, "beacon_timestamp");
    // Retrofit runs each enqueued call's callback through this executor, so results arrive on the
    // main thread, where views and the bus may be touched.
    Handler mainThread = new Handler(Looper.getMainLooper());
    // Converter order matters: Gson accepts any type, so the scalars factory comes first and hands
    // String replies such as the privacy page over as plain text. Retrofit rejects a base_url that
    // does not end in a slash, and relative paths like news resolve against it.
    MibetixServiceController backend = new Retrofit.Builder()
        .baseUrl(context.getString(R.string.base_url))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(mainThread::post)
        .build()
        .create(MibetixServiceController.class);
    // Otto's default bus enforces the main thread, so register and post must happen there, which
    // the main-thread callbacks above allow.
    Bus bus = new Bus();
    SharedOrderItems sharedOrderItems = new SharedOrderItems();

    // Each provider returns the one captured instance on every get, which is what makes the fields
    // of different screens the same object.
    this.sessionSettingProvider = () -> sessionSetting;
    this.salonsListProvider = () -> salonsList;
    this.selectedSaloonSettingProvider = () -> selectedSaloonSetting;
    this.showSpecialServicesProvider = () -> showSpecialServices;
    this.beaconTimestampProvider = () -> beaconTimestamp;
    this.backendProvider = () -> backend;
    this.busProvider = () -> bus;
    this.sharedOrderItemsProvider = () -> sharedOrderItems;

    // Arguments are matched by position, and several are Provider<StringPreference>, so swapping
    // two of them still compiles but fills the wrong field; InjectionTest checks each field
    // against its own key.
    this.htmlAssetActivityMembersInjector =
        HtmlAssetActivity_MembersInjector.create(backendProvider, selectedSaloonSettingProvider);
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            sessionSettingProvider,
            salonsListProvider,
            selectedSaloonSettingProvider,
            showSpecialServicesProvider,
            backendProvider,
            busProvider);
    this.orderBaseFragmentMembersInjector =
        OrderBaseFragment_MembersInjector.create(
            sharedOrderItemsProvider,
            selectedSaloonSettingProvider,
            backendProvider,
            sessionSettingProvider,
            salonsListProvider,
            busProvider);
    this.orderSummaryFragmentMembersInjector =
        OrderSummaryFragment_MembersInjector.create(
            backendProvider,
            sharedOrderItemsProvider,
            selectedSaloonSettingProvider,
            busProvider,
            sessionSettingProvider);
  }

  public void inject(HtmlAssetActivity activity) {
    htmlAssetActivityMembersInjector.injectMembers(activity);
  }

  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public void inject(OrderBaseFragment fragment) {
    orderBaseFragmentMembersInjector.injectMembers(fragment);
  }

  public void inject(OrderSummaryFragment fragment) {
    orderSummaryFragmentMembersInjector.injectMembers(fragment);
  }

  /** BeaconMessageReceiver has no member injector of its own: its fields are set here. */
  public void inject(BeaconMessageReceiver receiver) {
    // The fields are assigned directly, so they must stay visible from this package.
    receiver.backend = backendProvider.get();
    receiver.sessionPreference = sessionSettingProvider.get();
    receiver.selectedSaloonSetting = selectedSaloonSettingProvider.get();
    receiver.beaconTimestamp = beaconTimestampProvider.get();
  }
}
