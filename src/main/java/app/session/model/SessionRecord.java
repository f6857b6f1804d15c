/*
 * Immutable record of one finished session's start and finish times in ms.
 */
package app.session.model;

import java.util.UUID;

/**
 * A finished session waiting for sync: when it started and finished, under its own id.
 */
public class SessionRecord {

    /**
     * A fresh random id per instance, so records with equal times stay distinct; the sync removes
     * stored records by this id.
     */
    public final String id = UUID.randomUUID().toString();
    public final long startedAt;
    public final long finishedAt;

    public SessionRecord(long startedAt, long finishedAt) {
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
    }

}
