/*
 * Subscribes the device to the "marketing" messaging topic when the given identifier appears in a
 * comma-separated list read from RemoteConfig. It only ever subscribes and never unsubscribes.
 */
package com.braretia.infra;

import com.google.firebase.messaging.FirebaseMessaging;
import com.braretia.infra.remoteconfig.RemoteConfig;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class FirebaseTopicManager {

    private static final String TOPIC_MARKETING = "marketing";

    private final RemoteConfig remoteConfig;
    private final FirebaseMessaging firebaseMessaging;

    @Inject
    FirebaseTopicManager(final RemoteConfig remoteConfig, FirebaseMessaging firebaseMessaging) {
        this.remoteConfig = remoteConfig;
        this.firebaseMessaging = firebaseMessaging;
    }

    public void subscribeToFirebaseTopics(final String identifier) {
        // The split also removes whitespace around commas, e.g. "a, b ,c" gives [a, b, c].
        List<String> marketingTopicUsers = Arrays.asList(remoteConfig.getMarketingTopicUsers().split("\\s*,\\s*"));
        // The match is exact and case-sensitive, after trimming the identifier.
        if (marketingTopicUsers.contains(identifier.trim())) {
            firebaseMessaging.subscribeToTopic(TOPIC_MARKETING);
        }
    }
}
