/*
 * Sends an incoming deep link to the first handler that claims it. Building an instance does all
 * the work: the constructor stores the intent and context, has the application component fill in
 * the navigator, then calls loadActivity. Only http or https links whose host is the marketplace
 * domain or one of its subdomains get through. Each handler then checks the full link text for its
 * own marker, and the list order decides which one wins.
 */
package com.braretia.infra.intent.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.braretia.infra.intent.deeplink.evaluation.ChangePasswordEvaluation;
import com.braretia.infra.intent.deeplink.evaluation.ConfirmEmailEvaluation;
import com.braretia.infra.intent.deeplink.evaluation.FeedBackEvaluation;
import com.braretia.infra.intent.deeplink.evaluation.OrderDetailEvaluation;
import com.braretia.infra.intent.deeplink.evaluation.OrderListEvaluation;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.webview.url.Evaluation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppIndexingManager {

    @Inject
    Navigator navigator;

    private Intent intent;

    private Context context;

    public AppIndexingManager(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
        // Must run before loadActivity, because three handlers are given the navigator and would
        // otherwise receive null.
        Talk7Application.getApplication().getComponent().inject(this);
        loadActivity();
    }

    public void loadActivity() {
        // Only the marketplace's own links are followed: most of them open their page in the app's
        // web view.
        Uri link = intent.getData();
        String host = link == null ? null : link.getHost();
        // The host must equal the domain or end with a dot plus the domain:
        // "shop.marketplace.example" passes, while "notmarketplace.example" fails both tests.
        if (host == null || !("https".equals(link.getScheme()) || "http".equals(link.getScheme()))
                || !(host.equals("marketplace.example") || host.endsWith(".marketplace.example"))) {
            return;
        }

        // Order sets priority: a link that contains both the order-details and the feedback
        // markers opens order details.
        List<Evaluation> evaluationList = new ArrayList<>();

        evaluationList.add(new OrderDetailEvaluation(intent.getDataString(), context));
        evaluationList.add(new OrderListEvaluation(intent.getDataString(), context, navigator));
        evaluationList.add(new ChangePasswordEvaluation(intent.getDataString(), context, navigator));
        evaluationList.add(new ConfirmEmailEvaluation(intent.getDataString(), context, navigator));
        evaluationList.add(new FeedBackEvaluation(intent.getDataString(), context));

        for (Evaluation evaluation : evaluationList) {
          // The loop stops at the first match and ignores the result of isExecuted; a link that
          // matches no handler does nothing.
          if(evaluation.evaluate()){
              evaluation.isExecuted();
              break;
          }
        }
    }
}
