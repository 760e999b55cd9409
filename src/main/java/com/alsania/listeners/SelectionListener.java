/*
 * This callback is given a selection as text; FrequencyAdapter sends comma-joined frequency ids.
 */
package com.alsania.listeners;

public interface SelectionListener {
    void onClassSelected(String selection);
}
