/*
 * Wraps the notifications reply: ExtraData pairs an unread count with the list of Notifications,
 * both read from JSON by Gson and returned unchanged by the getters.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.Notifications;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResNotifications {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResNotifications(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public class ExtraData {

        /**
         * Count arrives as text; callers must parse it, and it is neither computed from nor
         * checked against the size of the list below.
         */
        @SerializedName("UnreadCount")
        private String unreadCount;
        /**
         * Null when the reply lacks "NotificationList"; an empty JSON array gives an empty list
         * instead.
         */
        @SerializedName("NotificationList")
        private ArrayList<Notifications> notificationArrayList;

        public ExtraData(String unreadCount, ArrayList<Notifications> notificationArrayList) {
            this.unreadCount = unreadCount;
            this.notificationArrayList = notificationArrayList;
        }

        public ArrayList<Notifications> getNotificationArrayList() {
            return notificationArrayList;
        }

        public String getUnreadCount() {
            return unreadCount;
        }

        public void setNotificationArrayList(ArrayList<Notifications> notificationArrayList) {
            this.notificationArrayList = notificationArrayList;
        }

        public void setUnreadCount(String unreadCount) {
            this.unreadCount = unreadCount;
        }

    }

}
