package notification;

/**
 * The kinds of notification. NotificationView picks a background for each kind; the text color is
 * shared.
 */
public enum NotificationType {
    ERROR, SUCCESS, WARNING, INFO
}
