package app.media.db.entity;

import n.d.d.u.a;
import n.d.d.u.c;

/**
 * Body for BusTvApi.notifyAc, carrying the user id and the message id.
 */
public class NotifyRequest {

    @a
    @c("userid")
    public String userId;

    @a
    @c("msgid")
    public String messageId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
