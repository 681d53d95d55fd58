/*
 * Dagger members injector for HomeFragment. It keeps one Provider per injected field, and
 * injectMembers writes six fields on the fragment from them: session, salon list, selected salon,
 * special-services flag, backend controller and event bus. create is a static factory that returns
 * the same object the constructor builds. The static inject methods each set a single field, for
 * callers that need only one.
 */
package de.mibetix.reservation;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.di.prefs.BooleanPreference;
import de.mibetix.reservation.di.prefs.StringPreference;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<StringPreference> sessionSettingProvider;

  private final Provider<StringPreference> salonsListProvider;

  private final Provider<StringPreference> selectedSaloonSettingProvider;

  private final Provider<BooleanPreference> showSpecialServicesProvider;

  private final Provider<MibetixServiceController> backendProvider;

  private final Provider<Bus> busProvider;

  /**
   * Providers are kept instead of their values, so every injection fetches again; whether that
   * yields the same instance each time depends on how each provider is scoped.
   */
  public HomeFragment_MembersInjector(
      Provider<StringPreference> sessionSettingProvider,
      Provider<StringPreference> salonsListProvider,
      Provider<StringPreference> selectedSaloonSettingProvider,
      Provider<BooleanPreference> showSpecialServicesProvider,
      Provider<MibetixServiceController> backendProvider,
      Provider<Bus> busProvider) {
    this.sessionSettingProvider = sessionSettingProvider;
    this.salonsListProvider = salonsListProvider;
    this.selectedSaloonSettingProvider = selectedSaloonSettingProvider;
    this.showSpecialServicesProvider = showSpecialServicesProvider;
    this.backendProvider = backendProvider;
    this.busProvider = busProvider;
  }

  /**
   * Takes the providers in the constructor's order; swapping the three StringPreference arguments
   * would still compile but wire the wrong preference into each field.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<StringPreference> sessionSettingProvider,
      Provider<StringPreference> salonsListProvider,
      Provider<StringPreference> selectedSaloonSettingProvider,
      Provider<BooleanPreference> showSpecialServicesProvider,
      Provider<MibetixServiceController> backendProvider,
      Provider<Bus> busProvider) {
    return new HomeFragment_MembersInjector(
        sessionSettingProvider,
        salonsListProvider,
        selectedSaloonSettingProvider,
        showSpecialServicesProvider,
        backendProvider,
        busProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Rejects a null target at once with a descriptive exception instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the fields directly, which requires them to be non-private and this class to share
    // HomeFragment's package.
    instance.sessionSetting = sessionSettingProvider.get();
    instance.salonsList = salonsListProvider.get();
    instance.selectedSaloonSetting = selectedSaloonSettingProvider.get();
    instance.showSpecialServices = showSpecialServicesProvider.get();
    instance.backend = backendProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * Each static helper sets one field from its provider without the null check that injectMembers
   * makes.
   */
  public static void injectSessionSetting(
      HomeFragment instance, Provider<StringPreference> sessionSettingProvider) {
    instance.sessionSetting = sessionSettingProvider.get();
  }

  public static void injectSalonsList(
      HomeFragment instance, Provider<StringPreference> salonsListProvider) {
    instance.salonsList = salonsListProvider.get();
  }

  public static void injectSelectedSaloonSetting(
      HomeFragment instance, Provider<StringPreference> selectedSaloonSettingProvider) {
    instance.selectedSaloonSetting = selectedSaloonSettingProvider.get();
  }

  public static void injectShowSpecialServices(
      HomeFragment instance, Provider<BooleanPreference> showSpecialServicesProvider) {
    instance.showSpecialServices = showSpecialServicesProvider.get();
  }

  public static void injectBackend(
      HomeFragment instance, Provider<MibetixServiceController> backendProvider) {
    instance.backend = backendProvider.get();
  }

  public static void injectBus(HomeFragment instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
