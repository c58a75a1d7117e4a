/*
 * Activity-scoped Dagger module that keeps the feedback view given to its constructor. Each
 * request for ShareJavascriptInterface builds a new one bound to that same view.
 */
package com.braretia.internal.di.modules;

import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.presentation.activity.FeedbackView;
import com.braretia.presentation.webview.ShareJavascriptInterface;

import dagger.Module;
import dagger.Provides;

@ActivityScope
@Module
public class FeedbackModule {

    private final FeedbackView feedbackView;

    public FeedbackModule(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Provides
    public ShareJavascriptInterface provideShareJavascriptInterface() {
        // Unscoped, so two injection points get two interfaces, both wrapping the one stored
        // feedbackView.
        return new ShareJavascriptInterface(feedbackView);
    }

}
