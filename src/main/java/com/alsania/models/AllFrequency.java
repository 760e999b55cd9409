/*
 * Pairs a frequency id with its display name; FrequencyAdapter shows the name and tracks selection
 * by the id.
 */
package com.alsania.models;

public class AllFrequency {
    private final String frequencyId;
    private final String frequencyName;

    public AllFrequency(String frequencyId, String frequencyName) {
        this.frequencyId = frequencyId;
        this.frequencyName = frequencyName;
    }

    public String getFrequencyId() {
        return frequencyId;
    }

    public String getFrequencyName() {
        return frequencyName;
    }
}
