/*
 * Fills the five dependency fields of an OrderSummaryFragment from javax.inject providers,
 * following Dagger's MembersInjector contract. Providers are stored once, by the constructor or
 * create, and injectMembers reads one value from each on every call and assigns it directly. The
 * static inject methods set one field from a provider the caller passes in, without using stored
 * state.
 */
package de.mibetix.reservation.order;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.di.prefs.StringPreference;

import javax.inject.Provider;

public final class OrderSummaryFragment_MembersInjector implements MembersInjector<OrderSummaryFragment> {
  /**
   * Stored providers are only queried inside injectMembers, so one injector instance can inject
   * any number of fragments.
   */
  private final Provider<MibetixServiceController> backendProvider;

  private final Provider<SharedOrderItems> sharedOrderItemsProvider;

  private final Provider<StringPreference> selectedSaloonSettingProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StringPreference> sessionPreferenceProvider;

  /**
   * Both StringPreference providers have the same type, so only argument position separates the
   * selected-saloon setting from the session preference. Swapping them still compiles.
   */
  public OrderSummaryFragment_MembersInjector(
      Provider<MibetixServiceController> backendProvider,
      Provider<SharedOrderItems> sharedOrderItemsProvider,
      Provider<StringPreference> selectedSaloonSettingProvider, Provider<Bus> busProvider,
      Provider<StringPreference> sessionPreferenceProvider) {
    this.backendProvider = backendProvider;
    this.sharedOrderItemsProvider = sharedOrderItemsProvider;
    this.selectedSaloonSettingProvider = selectedSaloonSettingProvider;
    this.busProvider = busProvider;
    this.sessionPreferenceProvider = sessionPreferenceProvider;
  }

  public static MembersInjector<OrderSummaryFragment> create(
      Provider<MibetixServiceController> backendProvider,
      Provider<SharedOrderItems> sharedOrderItemsProvider,
      Provider<StringPreference> selectedSaloonSettingProvider, Provider<Bus> busProvider,
      Provider<StringPreference> sessionPreferenceProvider) {
    return new OrderSummaryFragment_MembersInjector(backendProvider, sharedOrderItemsProvider, selectedSaloonSettingProvider, busProvider, sessionPreferenceProvider);
  }

  @Override
  public void injectMembers(OrderSummaryFragment instance) {
    // Fails fast with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows this order. If a provider throws, earlier fields keep their new values
    // and later ones are left untouched.
    instance.backend = backendProvider.get();
    instance.sharedOrderItems = sharedOrderItemsProvider.get();
    instance.selectedSaloonSetting = selectedSaloonSettingProvider.get();
    instance.bus = busProvider.get();
    instance.sessionPreference = sessionPreferenceProvider.get();
  }
  
  public static void injectBackend(OrderSummaryFragment instance,
      Provider<MibetixServiceController> backendProvider) {
    instance.backend = backendProvider.get();
  }
  
  public static void injectSharedOrderItems(OrderSummaryFragment instance,
      Provider<SharedOrderItems> sharedOrderItemsProvider) {
    instance.sharedOrderItems = sharedOrderItemsProvider.get();
  }
  
  public static void injectSelectedSaloonSetting(OrderSummaryFragment instance,
      Provider<StringPreference> selectedSaloonSettingProvider) {
    instance.selectedSaloonSetting = selectedSaloonSettingProvider.get();
  }
  
  public static void injectBus(OrderSummaryFragment instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
  
  /**
   * Like the other static setters, this skips the null check. With a null instance, get() still
   * runs before the field write throws a NullPointerException.
   */
  public static void injectSessionPreference(OrderSummaryFragment instance,
      Provider<StringPreference> sessionPreferenceProvider) {
    instance.sessionPreference = sessionPreferenceProvider.get();
  }
}
