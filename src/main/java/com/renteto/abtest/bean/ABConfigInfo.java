/*
 * Holds A/B test configuration that Gson fills from JSON: a bucket list, feature config and user
 * feature lists, and two string maps read from the keys config and exp. Gson populates the fields
 * through the no-argument constructor, and only the two v3 maps can be replaced afterwards through
 * setters.
 */
package com.renteto.abtest.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class ABConfigInfo {
    /**
     * Has no SerializedName, so by default Gson matches it to the JSON key spelled like the field.
     */
    private List<String> buckets;
    @SerializedName(value = "feature_configs")
    private Map<String, String> featureConfigs;
    @SerializedName(value = "user_features")
    private List<String> userFeatures;
    @SerializedName(value = "config")
    private Map<String, String> v3Configs;
    @SerializedName(value = "exp")
    private Map<String, String> v3ExpConfigs;

    public ABConfigInfo() {}

    public List<String> getBuckets() {
        return buckets;
    }

    public Map<String, String> getFeatureConfigs() {
        return featureConfigs;
    }

    public List<String> getUserFeatures() {
        return userFeatures;
    }

    public Map<String, String> getV3Configs() {
        return v3Configs;
    }

    public Map<String, String> getV3ExpConfigs() {
        return v3ExpConfigs;
    }

    public void setV3Configs(Map<String, String> v3Configs) {
        this.v3Configs = v3Configs;
    }

    public void setV3ExpConfigs(Map<String, String> v3ExpConfigs) {
        this.v3ExpConfigs = v3ExpConfigs;
    }
}
