/*
 * Maps a path or URL to the first PathNavigationRule that claims it, or to a WebViewRule when none
 * does. The input is first made into an absolute URI, and a fresh rule set is built around it.
 * Each rule is then asked corresponds() in array order, and the caller invokes resolve() on the
 * rule returned.
 */
package com.braretia.presentation.navigation;

import com.braretia.infra.Talk7Domain;

import java.net.URI;

import javax.inject.Inject;

public class PathNavigationResolver {
    private final Talk7Domain talk7Domain;

    @Inject
    public PathNavigationResolver(Talk7Domain talk7Domain) {
        this.talk7Domain = talk7Domain;
    }

    public PathNavigationRule correspondsToARule(String pathOrUrl) {
        if (pathOrUrl.startsWith("/")) {
            pathOrUrl = this.talk7Domain.getUrlWithHttpsProtocol() + pathOrUrl.substring(1);
        } else if (pathOrUrl.startsWith("www")) {
            pathOrUrl = "https://" + pathOrUrl;
        }
        // URI.create throws IllegalArgumentException for strings that are not valid URIs, such as
        // ones containing spaces.
        URI uri = URI.create(pathOrUrl);
        for (PathNavigationRule rule : rules(uri)) {
            if (rule.corresponds()) {
                return rule;
            }
        }
        return new WebViewRule(uri);
    }

    private PathNavigationRule[] rules(URI uri) {
        // Order is priority, because earlier rules win when several match; new rule objects are
        // created for every lookup.
        PathNavigationRule[] pathNavigationRuleArr = new PathNavigationRule[15];
        pathNavigationRuleArr[0] = new HomeRule(uri);
        pathNavigationRuleArr[1] = new FeedbackRule(uri);
        pathNavigationRuleArr[2] = new ConversationRule(uri);
        pathNavigationRuleArr[3] = new DirectSaleRule(uri);
        pathNavigationRuleArr[4] = new MessageListRule(uri);
        pathNavigationRuleArr[5] = new OrderDetailsRule(uri);
        pathNavigationRuleArr[6] = new ModerationRule(uri);
        pathNavigationRuleArr[7] = new ActivityDetailsRule(uri);
        pathNavigationRuleArr[8] = new ProductRule(uri);
        pathNavigationRuleArr[9] = new ProductRegistrationRule(uri);
        pathNavigationRuleArr[10] = new ProductListRule(uri);
        pathNavigationRuleArr[11] = new ShippingRule(uri);
        pathNavigationRuleArr[12] = new ChooseAdvertisementRule(uri);
        pathNavigationRuleArr[13] = new ExternalLinkRule(uri);
        pathNavigationRuleArr[14] = new Elo7HomeRule(uri);
        return pathNavigationRuleArr;
    }
}
