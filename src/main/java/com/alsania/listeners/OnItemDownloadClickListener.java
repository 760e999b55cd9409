/*
 * This callback is given a download's address and the file name to use.
 */
package com.alsania.listeners;

public interface OnItemDownloadClickListener {
    void onItemClick(String url, String fileName);
}
