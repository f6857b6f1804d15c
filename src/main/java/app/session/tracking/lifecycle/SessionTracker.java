/*
 * Static session bounds kept with a single running flag; every method is synchronized on the
 * class.
 */
package app.session.tracking.lifecycle;

import app.session.model.SessionRecord;
import app.session.sync.SessionsStore;

import com.instabug.library.settings.SettingsManager;

/**
 * Marks where sessions begin and end: the start time goes to the settings (where the recorded API calls
 * read it), and each finished session is put in the sessions store for the next sync.
 */
public final class SessionTracker {

    private static boolean running;

    private SessionTracker() {
    }

    public static synchronized void onSessionStarted() {
        SettingsManager.getInstance().setSessionStartedAt(System.currentTimeMillis());
        // A second start before a finish only overwrites the start time; the next finish still
        // produces one record.
        running = true;
    }

    /**
     * A finish with no session running records nothing.
     */
    public static synchronized void onSessionFinished() {
        if (running) {
            running = false;
            // The start time is read back from the settings, so the record uses whatever start was
            // last stored there.
            SessionsStore.add(new SessionRecord(SettingsManager.getInstance().getSessionStartedAt(),
                    System.currentTimeMillis()));
        }
    }

}
