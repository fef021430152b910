/* Stand-in for the IDE host: UpdateMessage, the message an Observer receives. */
package oracle.ide.model;

public class UpdateMessage {
    private final int mMessageId;

    public UpdateMessage(int messageId) {
        mMessageId = messageId;
    }

    public int getMessageID() {
        return mMessageId;
    }
}
