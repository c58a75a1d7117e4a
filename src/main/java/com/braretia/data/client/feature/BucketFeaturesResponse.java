/*
 * Reply envelope whose result is null when the server omits it.
 */
package com.braretia.data.client.feature;

public class BucketFeaturesResponse {

    private BucketFeatureResult result;

    public BucketFeatureResult getResult() {
        return result;
    }
}
