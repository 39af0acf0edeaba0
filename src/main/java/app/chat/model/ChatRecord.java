package app.chat.model;

/**
 * One chat message as MessageAdapter shows it. chat_id, message_id and seen are taken but not kept.
 */
public class ChatRecord {
    public String mediaUrl;
    public String message;
    public String messageType;
    public long timestamp;
    public String thumbMediaUrl;
    public String from;

    public ChatRecord(String chatId, String mediaUrl, String message, String messageId, String messageType,
                      long time, boolean seen, String thumbMediaUrl, String from) {
        this.mediaUrl = mediaUrl;
        this.message = message;
        this.messageType = messageType;
        this.timestamp = time;
        this.thumbMediaUrl = thumbMediaUrl;
        this.from = from;
    }
}
