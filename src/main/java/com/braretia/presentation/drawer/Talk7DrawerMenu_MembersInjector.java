/*
 * Fills each @Inject field of a Talk7DrawerMenu from a matching javax.inject Provider. The
 * constructor, or create, stores one provider per field. injectMembers then calls get on every
 * provider and assigns all results in one pass, while each static inject method sets a single
 * field from the provider it is given. The fields are assigned directly, which works because they
 * are package-private or protected and this class is in the same package.
 */
package com.braretia.presentation.drawer;

import android.content.Context;

import com.braretia.analyzer.InstallmentAnalyzer;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesFeatures;
import com.braretia.utils.SharedPreferencesProductSuggest;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Talk7DrawerMenu_MembersInjector implements MembersInjector<Talk7DrawerMenu> {

    /**
     * One provider per injected field; whether get returns a new or a shared object depends on the
     * binding behind the provider.
     */
    private final Provider<Navigator> navigatorProvider;
    private final Provider<SharedPreferencesAuthentication>
            sharedPreferencesAuthenticationProvider;
    private final Provider<SharedPreferencesProductSuggest>
            sharedPreferencesProductSuggestProvider;
    private final Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider;
    /**
     * Supplies the Context the menu uses to read string resources without going through its
     * activity.
     */
    private final Provider<Context> applicationContextProvider;
    private final Provider<TrackerManager> trackerManagerProvider;
    private final Provider<TrackerWidget> trackerWidgetProvider;
    private final Provider<InstallmentAnalyzer> installmentAnalyzerProvider;


    /**
     * Parameters follow the field order of Talk7DrawerMenu. Each provider is stored as given and
     * is not called until injection.
     */
    public Talk7DrawerMenu_MembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
            Provider<SharedPreferencesProductSuggest> sharedPreferencesProductSuggestProvider,
            Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider,
            Provider<Context> applicationContextProvider,
            Provider<TrackerManager> trackerManagerProvider,
            Provider<TrackerWidget> trackerWidgetProvider,
            Provider<InstallmentAnalyzer> installmentAnalyzerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
        this.sharedPreferencesProductSuggestProvider = sharedPreferencesProductSuggestProvider;
        this.sharedPreferencesFeaturesProvider = sharedPreferencesFeaturesProvider;
        this.applicationContextProvider = applicationContextProvider;
        this.trackerManagerProvider = trackerManagerProvider;
        this.trackerWidgetProvider = trackerWidgetProvider;
        this.installmentAnalyzerProvider = installmentAnalyzerProvider;
    }

    /**
     * Static factory with the same result as the constructor, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<Talk7DrawerMenu> create(
            Provider<Navigator> navigatorProvider,
            Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
            Provider<SharedPreferencesProductSuggest> sharedPreferencesProductSuggestProvider,
            Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider,
            Provider<Context> applicationContextProvider,
            Provider<TrackerManager> trackerManagerProvider,
            Provider<TrackerWidget> trackerWidgetProvider,
            Provider<InstallmentAnalyzer> installmentAnalyzerProvider) {
        return new Talk7DrawerMenu_MembersInjector(
                navigatorProvider,
                sharedPreferencesAuthenticationProvider,
                sharedPreferencesProductSuggestProvider,
                sharedPreferencesFeaturesProvider,
                applicationContextProvider,
                trackerManagerProvider,
                trackerWidgetProvider, installmentAnalyzerProvider);
    }

    @Override
    public void injectMembers(Talk7DrawerMenu instance) {
        // A null target throws a NullPointerException with an explicit message before any provider
        // is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is called once per injectMembers call, so injecting the same menu twice
        // replaces every field with new results from get.
        instance.navigator = navigatorProvider.get();
        instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
        instance.sharedPreferencesProductSuggest = sharedPreferencesProductSuggestProvider.get();
        instance.sharedPreferencesFeatures = sharedPreferencesFeaturesProvider.get();
        instance.applicationContext = applicationContextProvider.get();
        // trackerManager is protected rather than private, so this class in the same package can
        // still assign it. Making any of these fields private would break these assignments.
        instance.trackerManager = trackerManagerProvider.get();
        instance.trackerWidget = trackerWidgetProvider.get();
        instance.installmentAnalyzer = installmentAnalyzerProvider.get();
    }

    /**
     * Sets only the navigator field and leaves the others unchanged, and unlike injectMembers it
     * does not check the instance for null.
     */
    public static void injectNavigator(
            Talk7DrawerMenu instance, Provider<Navigator> navigatorProvider) {
        instance.navigator = navigatorProvider.get();
    }

    public static void injectSharedPreferencesAuthentication(
            Talk7DrawerMenu instance,
            Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
        instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
    }

    public static void injectSharedPreferencesProductSuggest(
            Talk7DrawerMenu instance,
            Provider<SharedPreferencesProductSuggest> sharedPreferencesProductSuggestProvider) {
        instance.sharedPreferencesProductSuggest = sharedPreferencesProductSuggestProvider.get();
    }

    public static void injectSharedPreferencesFeatures(
            Talk7DrawerMenu instance,
            Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider) {
        instance.sharedPreferencesFeatures = sharedPreferencesFeaturesProvider.get();
    }

    public static void injectApplicationContext(
            Talk7DrawerMenu instance, Provider<Context> applicationContextProvider) {
        instance.applicationContext = applicationContextProvider.get();
    }

    public static void injectTrackerManager(
            Talk7DrawerMenu instance, Provider<TrackerManager> trackerManagerProvider) {
        instance.trackerManager = trackerManagerProvider.get();
    }

    public static void injectTrackerWidget(
            Talk7DrawerMenu instance, Provider<TrackerWidget> trackerWidgetProvider) {
        instance.trackerWidget = trackerWidgetProvider.get();
    }

    /**
     * Follows the same pattern as the other single-field methods: one get call, one assignment, no
     * null check.
     */
    public static void injectInstallmentAnalyzer(Talk7DrawerMenu instance,
            Provider<InstallmentAnalyzer> installmentAnalyzerProvider) {
        instance.installmentAnalyzer = installmentAnalyzerProvider.get();
    }
}
