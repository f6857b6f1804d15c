/* Replacement of the Fetch2 download library's Fetch interface (not served), with its companion a_4 holding the default instance. */
package n.k.a;

import java.util.List;

public interface j {
    Impl a_4 = new Impl();

    /** id → resume (paused) or retry (failed/cancelled); group id → pause the group. See n.k.a.b0.d. */
    void a(int value);

    /** id → pause; group id → resume the group. */
    void b(int value);

    /** id → cancel; group id → remove the group. */
    void c(int value);

    /** freeze: stop starting and running downloads until e() */
    void d();

    /** getDownloads: all downloads, on the main thread */
    void a(n.k.b.m_2<List<f>> callback);

    /** addListener */
    void a(p_2 listener);

    /** removeListener */
    void b(p_2 listener);

    /** The companion: the default configuration and the default instance built from it. */
    final class Impl {
        private k configuration;
        private n.k.a.b0.d instance;

        /** getInstance: the default instance, created on first use from the configuration set. */
        public synchronized j a() {
            if (configuration == null) {
                // Throws IllegalStateException here, where the library throws its own
                // FetchException.
                throw new IllegalStateException("Global Fetch Configuration not set");
            }
            if (instance == null) {
                instance = new n.k.a.b0.d(configuration);
            }
            return instance;
        }

        /** setDefaultInstanceConfiguration: a new configuration closes the instance built from the old one. */
        public synchronized void a(k configuration) {
            this.configuration = configuration;
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }
}
