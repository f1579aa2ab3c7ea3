/*
 * Holds a web content view's load, stay time, heights, read-more and cache state, plus a derived
 * reading progress.
 */
package com.renteto.trackevent.bean;

import androidx.annotation.Keep;

@Keep
public class WebContentParams {
    public boolean isLoadSuccess = false;
    public long stayTime = 0L;

    public int initHeight = -1;
    public int quiteHeight = -1;
    public int maxScrollHeight = -1;
    public boolean isReadMore = false;
    public boolean hasReadMore = false;
    public double progress = 0;
    public boolean isUseCache = false;

    /**
     * Progress is maxScrollHeight / quiteHeight capped at 1, e.g. 600/800 gives 0.75; it stays 0
     * while either height is zero or -1.
     */
    public void calculatedProgress() {
        if (quiteHeight > 0 && maxScrollHeight > 0) {
            progress = (double) maxScrollHeight / quiteHeight;
            progress = progress > 1 ? 1 : progress;
        } else {
            progress = 0;
        }
    }

}
