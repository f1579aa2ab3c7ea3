/*
 * Groups what is tracked for a document click: the News item, content and article parameters, load
 * timings, cache and video flags, reason, channel number and push context, with no logic.
 */
package com.renteto.trackevent.bean;

import androidx.annotation.Keep;

import com.renteto.data.News;
import com.renteto.web.monitor.MonitorReportInfo;

@Keep
public class ClickDocParams {
    public News doc;
    public WebContentParams contentParams;
    public boolean isPageLoadSuccessful;
    public long pageLoadDuration;
    public long timeElapsed;
    public String reason;
    public long jsLoadDuration;
    public int chnNumber;
    public boolean isJumpToVideo;
    public boolean isUseCache;
    public long quickLoadDuration;
    public ArticleParams articleParams;
    public MonitorReportInfo webMonitorParams;
    public String pushReqContext;
}
