package message;

/**
 * A push payload (JSON): type "1" counts toward the primary badge, any other type toward the
 * secondary one; content is the notification text.
 */
public class PushMessage {
    public String type;
    public String content;
}
