package com.renteto.data.settings;

import java.io.Serializable;

/**
 * A topic offered for "For You" pushes (Gson-mapped; enable is 1 when selected).
 */
public class Interest implements Serializable {
    public String title;
    public int enable;

    public String getTitle() {
        return title;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
