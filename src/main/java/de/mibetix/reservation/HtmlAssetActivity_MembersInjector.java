/*
 * Dagger members injector for HtmlAssetActivity: injectMembers fills the backend controller and
 * the selected-salon preference from stored providers, which the activity reads in onCreate and
 * its callbacks, and the static helpers set one field each.
 */
package de.mibetix.reservation;

import dagger.MembersInjector;

import de.mibetix.reservation.api.MibetixServiceController;
import de.mibetix.reservation.di.prefs.StringPreference;

import javax.inject.Provider;

public final class HtmlAssetActivity_MembersInjector
    implements MembersInjector<HtmlAssetActivity> {
  private final Provider<MibetixServiceController> backendProvider;

  private final Provider<StringPreference> selectedSaloonSettingProvider;

  /**
   * Providers are stored instead of values, so each injection asks them again.
   */
  public HtmlAssetActivity_MembersInjector(
      Provider<MibetixServiceController> backendProvider,
      Provider<StringPreference> selectedSaloonSettingProvider) {
    this.backendProvider = backendProvider;
    this.selectedSaloonSettingProvider = selectedSaloonSettingProvider;
  }

  public static MembersInjector<HtmlAssetActivity> create(
      Provider<MibetixServiceController> backendProvider,
      Provider<StringPreference> selectedSaloonSettingProvider) {
    return new HtmlAssetActivity_MembersInjector(backendProvider, selectedSaloonSettingProvider);
  }

  @Override
  public void injectMembers(HtmlAssetActivity instance) {
    // A null target fails immediately with a descriptive exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.backend = backendProvider.get();
    instance.selectedSaloonSetting = selectedSaloonSettingProvider.get();
  }

  public static void injectBackend(
      HtmlAssetActivity instance, Provider<MibetixServiceController> backendProvider) {
    instance.backend = backendProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers skip the null check.
   */
  public static void injectSelectedSaloonSetting(
      HtmlAssetActivity instance, Provider<StringPreference> selectedSaloonSettingProvider) {
    instance.selectedSaloonSetting = selectedSaloonSettingProvider.get();
  }
}
