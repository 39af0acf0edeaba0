package app.chat.model;

/**
 * One chat message as MessageAdapter shows it. The field names do not match their contents:
 * sender holds media_url, receiver the text, message the type, imagePath the thumbnail url and
 * thumbPath the sender id. chat_id, message_id and seen are taken but not kept.
 */
public class ChatRecord {
    public String sender;
    public String receiver;
    public String message;
    public long timestamp;
    public String imagePath;
    public String thumbPath;

    public ChatRecord(String chat_id, String media_url, String message, String message_id, String message_type,
                      long time, boolean seen, String thumb_media_url, String from) {
        this.sender = media_url;
        this.receiver = message;
        this.message = message_type;
        this.timestamp = time;
        this.imagePath = thumb_media_url;
        this.thumbPath = from;
    }
}
