/*
 * Body for the notify_ac call, holding the user id and a message id under "userid" and "msgid".
 */
package app.media.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyRequest {

    @Expose
    @SerializedName("userid")
    public String userId;

    @Expose
    @SerializedName("msgid")
    public String messageId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
