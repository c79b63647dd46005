/* Stand-in for JPush (cn.jpush.android.api.NotificationMessage), written from this app's callers. */
package cn.jpush.android.api;

/** A notification as handed to JPushMessageReceiver: its text and its extras (a JSON string). */
public class NotificationMessage {
    public String notificationContent;
    public String notificationExtras;
}
