/*
 * Fills the three injected fields of a ChoosePicturesFragment from Dagger providers. injectMembers
 * sets all three at once, while each static inject method sets one field from a given provider.
 */
package com.braretia.presentation.productregistration;

import com.evnotra.commons.model.Permission;
import com.braretia.analyzer.ProductRegistrationAnalyzer;
import com.braretia.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePicturesFragment_MembersInjector implements MembersInjector<ChoosePicturesFragment> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Permission.Builder> permissionBuilderProvider;
    private final Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider;

    /**
     * Keeps providers rather than values, so each injection asks them again; whether that yields a
     * fresh object depends on the provider's scope.
     */
    public ChoosePicturesFragment_MembersInjector(Provider<Navigator> navigatorProvider,
                                                  Provider<Permission.Builder> permissionBuilderProvider,
                                                  Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.permissionBuilderProvider = permissionBuilderProvider;
        this.productRegistrationAnalyzerProvider = productRegistrationAnalyzerProvider;
    }

    public static MembersInjector<ChoosePicturesFragment> create(Provider<Navigator> navigatorProvider,
                                                                 Provider<Permission.Builder> permissionBuilderProvider,
                                                                 Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider) {
        return new ChoosePicturesFragment_MembersInjector(navigatorProvider, permissionBuilderProvider, productRegistrationAnalyzerProvider);
    }

    @Override
    public void injectMembers(ChoosePicturesFragment instance) {
        // A null target fails here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields must be package-visible and non-final, since they are assigned directly here.
        instance.navigator = navigatorProvider.get();
        instance.permissionBuilder = permissionBuilderProvider.get();
        instance.productRegistrationAnalyzer = productRegistrationAnalyzerProvider.get();
    }

    /**
     * Sets only the navigator and leaves the other fields as they were.
     */
    public static void injectNavigator(ChoosePicturesFragment instance,
                                       Provider<Navigator> navigatorProvider) {
        instance.navigator = navigatorProvider.get();
    }

    /**
     * Sets only the permission builder. The fragment builds its Permission from it in onCreate, so
     * this must run before then.
     */
    public static void injectPermissionBuilder(ChoosePicturesFragment instance,
                                               Provider<Permission.Builder> permissionBuilderProvider) {
        instance.permissionBuilder = permissionBuilderProvider.get();
    }

    /**
     * Sets only the analyzer, which the fragment reads for the picture limit.
     */
    public static void injectProductRegistrationAnalyzer(
            ChoosePicturesFragment instance,
            Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider) {
        instance.productRegistrationAnalyzer = productRegistrationAnalyzerProvider.get();
    }
}
