/*
 * Fills the dependency fields of an OrderBaseFragment from six javax.inject providers, following
 * Dagger's MembersInjector contract. The providers are fixed at construction, through the
 * constructor or create, and injectMembers pulls one value from each and writes it straight into
 * the fragment's fields. Because of those direct writes, the fields must be visible from this
 * package. The static inject methods set one field from a provider the caller passes in, and use
 * no stored state.
 */
package de.mibetix.reservation.order;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.di.prefs.StringPreference;

import javax.inject.Provider;

public final class OrderBaseFragment_MembersInjector implements MembersInjector<OrderBaseFragment> {
  /**
   * Providers are only asked for values when injection runs, so one injector can be reused on many
   * fragments.
   */
  private final Provider<SharedOrderItems> sharedOrderItemsProvider;

  private final Provider<StringPreference> selectedSaloonSettingProvider;

  private final Provider<MibetixServiceController> backendProvider;

  private final Provider<StringPreference> sessionSettingProvider;

  private final Provider<StringPreference> salonsListProvider;

  private final Provider<Bus> busProvider;

  /**
   * Three parameters share the type Provider<StringPreference>, so position alone decides which
   * preference lands in which field. Swapping two still compiles but mixes up the selected saloon,
   * session and salon list values.
   */
  public OrderBaseFragment_MembersInjector(Provider<SharedOrderItems> sharedOrderItemsProvider,
      Provider<StringPreference> selectedSaloonSettingProvider,
      Provider<MibetixServiceController> backendProvider,
      Provider<StringPreference> sessionSettingProvider,
      Provider<StringPreference> salonsListProvider, Provider<Bus> busProvider) {
    this.sharedOrderItemsProvider = sharedOrderItemsProvider;
    this.selectedSaloonSettingProvider = selectedSaloonSettingProvider;
    this.backendProvider = backendProvider;
    this.sessionSettingProvider = sessionSettingProvider;
    this.salonsListProvider = salonsListProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<OrderBaseFragment> create(
      Provider<SharedOrderItems> sharedOrderItemsProvider,
      Provider<StringPreference> selectedSaloonSettingProvider,
      Provider<MibetixServiceController> backendProvider,
      Provider<StringPreference> sessionSettingProvider,
      Provider<StringPreference> salonsListProvider, Provider<Bus> busProvider) {
    return new OrderBaseFragment_MembersInjector(sharedOrderItemsProvider, selectedSaloonSettingProvider, backendProvider, sessionSettingProvider, salonsListProvider, busProvider);
  }

  @Override
  public void injectMembers(OrderBaseFragment instance) {
    // A null fragment fails here with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order. If a provider throws partway, the fields above it are
    // already set and those below keep their old values.
    instance.sharedOrderItems = sharedOrderItemsProvider.get();
    instance.selectedSaloonSetting = selectedSaloonSettingProvider.get();
    instance.backend = backendProvider.get();
    instance.sessionSetting = sessionSettingProvider.get();
    instance.salonsList = salonsListProvider.get();
    instance.bus = busProvider.get();
  }
  
  /**
   * Static single-field variant with no null check. With a null instance, get() still runs before
   * the field write throws a NullPointerException.
   */
  public static void injectSharedOrderItems(OrderBaseFragment instance,
      Provider<SharedOrderItems> sharedOrderItemsProvider) {
    instance.sharedOrderItems = sharedOrderItemsProvider.get();
  }
  
  public static void injectSelectedSaloonSetting(OrderBaseFragment instance,
      Provider<StringPreference> selectedSaloonSettingProvider) {
    instance.selectedSaloonSetting = selectedSaloonSettingProvider.get();
  }
  
  public static void injectBackend(OrderBaseFragment instance,
      Provider<MibetixServiceController> backendProvider) {
    instance.backend = backendProvider.get();
  }
  
  public static void injectSessionSetting(OrderBaseFragment instance,
      Provider<StringPreference> sessionSettingProvider) {
    instance.sessionSetting = sessionSettingProvider.get();
  }
  
  public static void injectSalonsList(OrderBaseFragment instance,
      Provider<StringPreference> salonsListProvider) {
    instance.salonsList = salonsListProvider.get();
  }
  
  public static void injectBus(OrderBaseFragment instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
