/*
 * Mutable holder for one web page view's identity (url, domain, view type, source, doc id) and its
 * load and reading metrics. Numeric fields start at -1 to mean not yet recorded, flags start
 * false, and useCacheCnt starts at 0.
 */
package com.renteto.web.monitor;

import androidx.annotation.Keep;

@Keep
public class MonitorReportInfo {
    public String url;
    public String domain;
    public String viewType;
    public String source;

    public boolean isReadMore = false;
    public boolean isUseCache = false;
    public int useCacheCnt = 0;
    public long content_staytime = -1;
    public int content_init_height = -1;
    public int content_quit_height = -1;
    public int max_scroll_height = -1;
    public long markUrlStart = -1;
    public long start_load_time = -1;

    /**
     * The _web and _quick fields are separate from start_load_time and also start at -1.
     */
    public long start_load_time_web = -1;

    public long start_load_time_quick = -1;

    public long ttfb = -1;
    public long ttdd = -1;
    public long tthe = -1;
    public long fcp_time = -1;
    public long fp_time = -1;
    public long dom_ready_time = -1;
    public long page_load_time = -1;
    public int status_code = -1;
    /**
     * A double, unlike the other metrics, so it can hold a fractional progress value.
     */
    public double load_progress = -1;
    public long user_wait_time = -1;

    public long user_wait_time_old_web = -1;

    public long user_wait_time_old_quick = -1;

    /**
     * Stays false until a successful load is recorded.
     */
    public boolean is_load_success = false;

    public boolean is_load_success_old = false;

    public long stay_time = -1;
    public long npx_time = -1;
    public long progress_time = -1;

    public String docId;
}
