/*
 * Declares an ActivityScope graph for FeedbackWebViewActivity that adds FeedbackModule bindings to
 * those Talk7Component exposes through its no-argument methods.
 */
package com.braretia.internal.di.components;

import com.braretia.internal.di.modules.FeedbackModule;
import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.presentation.activity.FeedbackWebViewActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = Talk7Component.class, modules = FeedbackModule.class)
public interface FeedbackComponent {
    void inject(FeedbackWebViewActivity activity);
}
