package com.renteto.data.settings;

import java.io.Serializable;

/**
 * One kind of push the user can switch on or off, as listed by the push settings (Gson-mapped;
 * enable is 1 for on).
 */
public class PushType implements Serializable {
    public String type;
    public String group;
    public String title;
    public String description;
    public int enable;

    public String getType() {
        return type;
    }

    public String getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
