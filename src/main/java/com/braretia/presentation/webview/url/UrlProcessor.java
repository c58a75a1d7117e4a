/*
 * Decides how the app handles one URL by running a fixed, ordered list of rules and letting the
 * first matching rule act. isProcessed returns that rule's result, or false when no rule matches.
 */
package com.braretia.presentation.webview.url;

import android.app.Activity;

import com.braretia.presentation.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

public final class UrlProcessor {

    private final String url;
    private final Activity activity;
    private final Navigator navigator;

    public UrlProcessor(String url, Activity activity, Navigator navigator) {
        this.url = url;
        this.activity = activity;
        this.navigator = navigator;
    }

    /**
     * A fresh list is built on each call, so every call reruns HomeEvaluation's injection; nothing
     * is cached between calls.
     */
    private boolean process() {
        List<Evaluation> evaluations = new ArrayList<>();
        evaluations.add(new HomeEvaluation(url, activity));
        evaluations.add(new ProductEvaluation(url, activity, navigator));
        evaluations.add(new OrderEvaluation(url, activity, navigator));
        evaluations.add(new ShippingEvaluation(url, activity, navigator));
        evaluations.add(new PlpEvaluation(url, activity, navigator));
        evaluations.add(new MyAccountOrdersEvaluation(url, activity, navigator));
        evaluations.add(new LoginEvaluation(url, activity));
        evaluations.add(new ChooseAdvertisementEvaluation(url, activity, navigator));
        evaluations.add(new ExternalLinkEvaluation(url, activity));

        for (Evaluation evaluation : evaluations) {
            if (evaluation.evaluate()) {
                // Only one rule ever acts; the rules after it are not even evaluated.
                return evaluation.isExecuted();
            }
        }
        return false;
    }

    public boolean isProcessed() {
       return this.process();
    }
}
