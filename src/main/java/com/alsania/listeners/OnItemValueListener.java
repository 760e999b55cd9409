/*
 * This callback is given the id of a tapped item; ExamNameAdapter passes an exam id.
 */
package com.alsania.listeners;

public interface OnItemValueListener {
    void onItemValueClick(String id);
}
