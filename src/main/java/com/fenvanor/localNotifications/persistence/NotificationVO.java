package com.fenvanor.localNotifications.persistence;

/**
 * A very simple Value-Object for holding the notification data.
 */
public class NotificationVO {
    public int id;
    public String packageName;

    public String title;
    public String textContent;
    /**
     * A long, so values past the int maximum 2147483647 still fit.
     */
    public long ms;
    public int smallIconColor;

    public String payload;
}
