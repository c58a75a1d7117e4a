/*
 * Maps each feature name from the reply's features object to its on/off flag.
 */
package com.braretia.data.client.feature;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BucketFeatureResult {

    @SerializedName("features")
    private Map<String, Boolean> features;

    public Map<String, Boolean> getFeatures() {
        return features;
    }
}
