/*
 * Holds an icon name and a flag for whether that icon's new-item dot should show, so main bar
 * state can travel as one object; ICON_MY_MESSAGE is the only icon name defined here.
 */
package com.garvator.bluesharktv.listener.entity;

public class OnEventMainBar {

    /** 消息 */
    public final static String ICON_MY_MESSAGE = "my_message";

    private String iconName;
    private boolean isNewDotShow;

    public OnEventMainBar(String iconName, boolean isNewDotShow) {
        this.iconName = iconName;
        this.isNewDotShow = isNewDotShow;
    }

    public String getIconName() {
        // A null name reads back as an empty string, so callers can compare it without a null
        // check.
        return iconName == null ? "" : iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public boolean isNewDotShow() {
        return isNewDotShow;
    }

    public void setNewDotShow(boolean isNewDotShow) {
        this.isNewDotShow = isNewDotShow;
    }
}
