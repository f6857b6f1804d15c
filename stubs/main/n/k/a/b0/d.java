/*
 * Replacement of the Fetch2 download library's FetchImpl (not served): a small download manager.
 * Downloads live in a map by id (no persistence); each runs on a pool thread and reads its url over
 * HTTP (the configuration's n.k.b.e, OkHttp) straight into the request's file. Listener events and
 * result callbacks are posted to the main thread.
 */
package n.k.a.b0;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import n.k.a.a;
import n.k.a.f;
import n.k.a.i;
import n.k.a.j;
import n.k.a.k;
import n.k.a.m_2;
import n.k.a.p_2;
import n.k.a.u_2;
import n.k.a.v_2;
import n.k.a.x_2;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class d implements j {
    /** Wait before an automatic retry of a download that failed on I/O. */
    static final long RETRY_DELAY_MS = 3000;

    private final k config;
    private final Object lock = new Object();
    /**
     * Downloads live only in this map and are lost with the instance, unlike the library, which
     * keeps them in its database across restarts.
     */
    private final Map<Integer, n.k.a.y.d> downloads = new LinkedHashMap<>();
    private final Map<Integer, Job> jobs = new HashMap<>();
    private final Set<p_2> listeners = new LinkedHashSet<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(daemonThreads("fetch-download"));
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemonThreads("fetch-retry"));
    private final Handler ui = new Handler(Looper.getMainLooper());
    private boolean frozen;
    private boolean closed;

    public d(k configuration) {
        this.config = configuration;
    }

    // ---- enqueue -------------------------------------------------------------------------------

    /** enqueue(request, func, func2): ok gets the request, fail an n.k.a.i. */
    public void a(v_2 request, n.k.b.m_2 ok, n.k.b.m_2 fail) {
        i error = enqueue(request);
        if (error == null) {
            post(ok, request);
        } else {
            post(fail, error);
        }
        process();
    }

    /** enqueue(requests, func, func2): ok gets the requests accepted, fail the first error. */
    public void c(List<? extends v_2> requests, n.k.b.m_2 ok, n.k.b.m_2 fail) {
        List<v_2> accepted = new ArrayList<>();
        i firstError = null;
        for (v_2 request : requests) {
            i error = enqueue(request);
            if (error == null) {
                accepted.add(request);
            } else if (firstError == null) {
                firstError = error;
            }
        }
        post(ok, accepted);
        if (firstError != null) {
            post(fail, firstError);
        }
        process();
    }

    /**
     * A new request is added and queued. A known one (same url and file) is updated: a running or
     * queued download goes on, a stopped one is queued again, a completed one is reported completed
     * again while its file exists and downloaded again when it is gone.
     */
    private i enqueue(v_2 request) {
        n.k.a.y.d event;
        boolean added = false;
        boolean completed = false;
        synchronized (lock) {
            // A closed instance reports a failed enqueue here, whereas the library throws on any
            // call made after close.
            if (closed) {
                return i.REQUEST_NOT_SUCCESSFUL;
            }
            n.k.a.y.d info = downloads.get(request.l);
            if (info == null) {
                if (config.createFileOnEnqueue && !config.storageResolver.createFile(request.file)) {
                    return i.FILE_NOT_CREATED;
                }
                info = new n.k.a.y.d();
                info.b_3 = request.l;
                info.d = request.url;
                info.e = request.file;
                info.requestFile = request.file;
                info.n_4 = System.currentTimeMillis();
                info.k = x_2.QUEUED;
                downloads.put(info.b_3, info);
                added = true;
            } else if (info.k == x_2.COMPLETED) {
                if (!config.fileExistChecksEnabled || new File(info.e).exists()) {
                    completed = true;
                } else {
                    info.e = info.requestFile;
                    info.i = 0;
                    info.j = -1;
                    requeue(info);
                }
            } else if (info.k != x_2.QUEUED && info.k != x_2.DOWNLOADING) {
                requeue(info);
            } else {
                info = null;
            }
            if (info != null) {
                info.f = request.c;
                info.g = request.e;
                info.o = request.g;
                info.identifier = request.b_3;
            }
            event = info == null ? null : info.copy();
        }
        if (event != null) {
            if (completed) {
                emit(event, (l, dl) -> l.h(dl));
            } else {
                if (added) {
                    n.k.a.y.d addedCopy = event.copy();
                    addedCopy.k = x_2.ADDED;
                    emit(addedCopy, (l, dl) -> {
                        l.d(dl);
                        // A fresh empty group is passed, where the library passes the group with
                        // its downloads.
                        if (l instanceof a) {
                            ((a) l).b(dl.f, dl, new m_2());
                        }
                    });
                }
                emitQueued(event);
            }
        }
        return null;
    }

    private void requeue(n.k.a.y.d info) {
        info.k = x_2.QUEUED;
        info.l = i.NONE;
        info.autoRetryAttempts = 0;
        info.retryAt = 0;
    }

    // ---- pause / resume / cancel / remove, by id or by group -------------------------------------

    /**
     * A download id resumes that download when paused and retries it when failed or cancelled; a
     * group id pauses every download of the group. Unknown values are ignored.
     */
    @Override
    public void a(int value) {
        List<Integer> group = groupMembers(value);
        if (group.isEmpty()) {
            resume(Collections.singletonList(value));
        } else {
            pause(group);
        }
    }

    /** A download id pauses that download; a group id resumes every paused download of the group. */
    @Override
    public void b(int value) {
        List<Integer> group = groupMembers(value);
        if (group.isEmpty()) {
            pause(Collections.singletonList(value));
        } else {
            resume(group);
        }
    }

    /** A download id cancels that download; a group id removes every download of the group. */
    @Override
    public void c(int value) {
        List<Integer> group = groupMembers(value);
        if (group.isEmpty()) {
            cancel(value);
        } else {
            remove(group);
        }
    }

    private List<Integer> groupMembers(int groupId) {
        List<Integer> ids = new ArrayList<>();
        synchronized (lock) {
            for (n.k.a.y.d info : downloads.values()) {
                if (info.f == groupId) {
                    ids.add(info.b_3);
                }
            }
        }
        return ids;
    }

    private void pause(List<Integer> ids) {
        for (int id : ids) {
            n.k.a.y.d event = null;
            synchronized (lock) {
                n.k.a.y.d info = downloads.get(id);
                if (info != null && (info.k == x_2.QUEUED || info.k == x_2.DOWNLOADING)) {
                    stopJob(id);
                    info.k = x_2.PAUSED;
                    event = info.copy();
                }
            }
            if (event != null) {
                emit(event, (l, dl) -> l.a(dl));
            }
        }
        process();
    }

    private void resume(List<Integer> ids) {
        for (int id : ids) {
            n.k.a.y.d event = null;
            boolean retried = false;
            synchronized (lock) {
                n.k.a.y.d info = downloads.get(id);
                if (info != null && (info.k == x_2.PAUSED || info.k == x_2.FAILED || info.k == x_2.CANCELLED)) {
                    retried = info.k != x_2.PAUSED;
                    requeue(info);
                    event = info.copy();
                }
            }
            if (event != null) {
                if (retried) {
                    emitQueued(event);
                } else {
                    emit(event, (l, dl) -> l.b(dl));
                }
            }
        }
        process();
    }

    private void cancel(int id) {
        n.k.a.y.d event = null;
        synchronized (lock) {
            n.k.a.y.d info = downloads.get(id);
            if (info != null && info.k != x_2.COMPLETED && info.k != x_2.CANCELLED) {
                stopJob(id);
                info.k = x_2.CANCELLED;
                event = info.copy();
            }
        }
        if (event != null) {
            emit(event, (l, dl) -> l.c(dl));
        }
        process();
    }

    private void remove(List<Integer> ids) {
        for (int id : ids) {
            n.k.a.y.d event = null;
            synchronized (lock) {
                n.k.a.y.d info = downloads.remove(id);
                if (info != null) {
                    stopJob(id);
                    info.k = x_2.REMOVED;
                    event = info.copy();
                }
            }
            if (event != null) {
                emit(event, (l, dl) -> l.e(dl));
            }
        }
        process();
    }

    /** removeAll: every download leaves the manager (files stay). */
    public void a() {
        List<Integer> ids;
        synchronized (lock) {
            ids = new ArrayList<>(downloads.keySet());
        }
        remove(ids);
    }

    /** freeze: running downloads stop and go back to the queue; nothing starts until e(). */
    @Override
    public void d() {
        List<n.k.a.y.d> events = new ArrayList<>();
        synchronized (lock) {
            frozen = true;
            for (Integer id : new ArrayList<>(jobs.keySet())) {
                stopJob(id);
                n.k.a.y.d info = downloads.get(id);
                if (info != null && info.k == x_2.DOWNLOADING) {
                    info.k = x_2.QUEUED;
                    events.add(info.copy());
                }
            }
        }
        for (n.k.a.y.d event : events) {
            emitQueued(event);
        }
    }

    /** unfreeze: queued downloads start again. */
    public void e() {
        synchronized (lock) {
            frozen = false;
        }
        process();
    }

    // ---- queries -----------------------------------------------------------------------------

    /** getDownloads */
    @Override
    public void a(n.k.b.m_2<List<f>> callback) {
        post(callback, snapshot(null));
    }

    /** getDownloadsWithStatus */
    public void a(x_2 status, n.k.b.m_2 callback) {
        post(callback, snapshot(status));
    }

    /** hasActiveDownloads: whether any download is queued or running (or just added); starts what is queued. */
    public void a(boolean includeAddedDownloads, n.k.b.m_2 callback) {
        boolean active = false;
        synchronized (lock) {
            for (n.k.a.y.d info : downloads.values()) {
                if (info.k == x_2.QUEUED || info.k == x_2.DOWNLOADING
                        || (includeAddedDownloads && info.k == x_2.ADDED)) {
                    active = true;
                    break;
                }
            }
        }
        post(callback, active);
        process();
    }

    private List<f> snapshot(x_2 status) {
        List<f> list = new ArrayList<>();
        synchronized (lock) {
            for (n.k.a.y.d info : downloads.values()) {
                if (status == null || info.k == status) {
                    list.add(info.copy());
                }
            }
        }
        return list;
    }

    // ---- rename ----------------------------------------------------------------------------------

    /** renameCompletedDownloadFile: ok gets the updated download, fail an n.k.a.i. */
    public void a(int id, String newFileName, n.k.b.m_2 ok, n.k.b.m_2 fail) {
        i error = null;
        n.k.a.y.d result = null;
        synchronized (lock) {
            n.k.a.y.d info = downloads.get(id);
            if (info == null) {
                error = i.REQUEST_DOES_NOT_EXIST;
            } else if (info.k != x_2.COMPLETED) {
                error = i.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE;
            } else if (!config.storageResolver.renameFile(info.e, newFileName)) {
                error = i.FAILED_TO_RENAME_FILE;
            } else {
                info.e = newFileName;
                result = info.copy();
            }
        }
        if (error == null) {
            post(ok, result);
        } else {
            config.logger.d("rename of download " + id + " failed: " + error);
            post(fail, error);
        }
    }

    // ---- listeners -------------------------------------------------------------------------------

    /** addListener (a listener added twice is called once) */
    @Override
    public void a(p_2 listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    /** removeListener */
    @Override
    public void b(p_2 listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    private interface Event {
        void call(p_2 listener, n.k.a.y.d download);
    }

    /** Calls every listener with the download on the main thread. */
    private void emit(n.k.a.y.d download, Event event) {
        ui.post(() -> {
            List<p_2> current;
            synchronized (lock) {
                current = new ArrayList<>(listeners);
            }
            for (p_2 listener : current) {
                event.call(listener, download);
            }
        });
    }

    private void emitQueued(n.k.a.y.d download) {
        emit(download, (l, dl) -> {
            l.a(dl, false);
            // waitingOnNetwork is always false here, since no network type is ever checked; the
            // library reports true while a download waits for its network.
            if (l instanceof a) {
                ((a) l).a(dl.f, dl, false, new m_2());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void post(n.k.b.m_2 callback, Object result) {
        if (callback != null) {
            ui.post(() -> callback.a(result));
        }
    }

    // ---- the queue and the HTTP transfer ---------------------------------------------------------

    /** One running transfer; stop() ends it without touching the download's status. */
    private static final class Job {
        final int id;
        volatile boolean stopped;
        volatile Call call;

        Job(int id) {
            this.id = id;
        }

        void stop() {
            stopped = true;
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }
    }

    /** Must hold lock. */
    private void stopJob(int id) {
        Job job = jobs.remove(id);
        if (job != null) {
            job.stop();
        }
    }

    /** Starts queued downloads, highest priority first, then by creation time, up to the limit. */
    private void process() {
        List<Job> started = new ArrayList<>();
        long now = System.nanoTime();
        synchronized (lock) {
            if (frozen || closed) {
                return;
            }
            List<n.k.a.y.d> queued = new ArrayList<>();
            long nextRetry = Long.MAX_VALUE;
            for (n.k.a.y.d info : downloads.values()) {
                if (info.k == x_2.QUEUED && !jobs.containsKey(info.b_3)) {
                    if (info.retryAt - now > 0) {
                        nextRetry = Math.min(nextRetry, info.retryAt - now);
                    } else {
                        queued.add(info);
                    }
                }
            }
            Comparator<n.k.a.y.d> byCreation = (x, y) -> Long.compare(x.n_4, y.n_4);
            if (config.prioritySort == u_2.DESC) {
                byCreation = byCreation.reversed();
            }
            Comparator<n.k.a.y.d> byPriority = (x, y) -> y.g.compareTo(x.g);
            Collections.sort(queued, byPriority.thenComparing(byCreation));
            for (n.k.a.y.d info : queued) {
                if (jobs.size() >= config.concurrentLimit) {
                    break;
                }
                Job job = new Job(info.b_3);
                jobs.put(info.b_3, job);
                started.add(job);
            }
            if (nextRetry != Long.MAX_VALUE) {
                timer.schedule(this::process, nextRetry, TimeUnit.NANOSECONDS);
            }
        }
        for (Job job : started) {
            pool.execute(() -> transfer(job));
        }
    }

    private void transfer(Job job) {
        String url;
        File file;
        long from;
        synchronized (lock) {
            n.k.a.y.d info = downloads.get(job.id);
            if (info == null || job.stopped) {
                return;
            }
            info.k = x_2.DOWNLOADING;
            url = info.d;
            file = new File(info.e);
            // A resumed download goes on from what its file holds.
            from = info.i > 0 && file.length() > 0 ? Math.min(info.i, file.length()) : 0;
        }
        Call call;
        try {
            call = config.httpDownloader.a(url, from);
        } catch (RuntimeException ex) {
            finish(job, i.REQUEST_NOT_SUCCESSFUL, ex, false);
            return;
        }
        job.call = call;
        if (job.stopped) {
            call.cancel();
            return;
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                finish(job, response.code() == 404 ? i.HTTP_NOT_FOUND : i.REQUEST_NOT_SUCCESSFUL,
                        new IOException("HTTP " + response.code() + " for " + url), false);
                return;
            }
            boolean append = from > 0 && response.code() == 206;
            if (!append) {
                from = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            long total = length < 0 ? -1 : from + length;
            n.k.a.y.d started;
            synchronized (lock) {
                n.k.a.y.d info = downloads.get(job.id);
                if (job.stopped || info == null) {
                    return;
                }
                info.i = from;
                info.j = total;
                started = info.copy();
            }
            List<n.k.b.c> blocks = Collections.singletonList(new n.k.b.c());
            emit(started, (l, dl) -> {
                l.a(dl, blocks, 1);
                if (l instanceof a) {
                    ((a) l).a(dl.f, dl, blocks, 1, new m_2());
                }
            });
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            byte[] buffer = new byte[16 * 1024];
            long lastReport = System.nanoTime();
            long bytesSinceReport = 0;
            long intervalNanos = TimeUnit.MILLISECONDS.toNanos(config.progressReportingIntervalMillis);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    bytesSinceReport += read;
                    n.k.a.y.d progress = null;
                    long now = System.nanoTime();
                    synchronized (lock) {
                        n.k.a.y.d info = downloads.get(job.id);
                        if (job.stopped || info == null) {
                            return;
                        }
                        info.i += read;
                        if (now - lastReport >= intervalNanos) {
                            progress = info.copy();
                        }
                    }
                    if (progress != null) {
                        long speed = bytesSinceReport * 1_000_000_000L / Math.max(1, now - lastReport);
                        long eta = progress.j > 0 && speed > 0 ? (progress.j - progress.i) * 1000 / speed : -1;
                        emit(progress, (l, dl) -> l.a(dl, eta, speed));
                        lastReport = now;
                        bytesSinceReport = 0;
                    }
                }
            }
            n.k.a.y.d done;
            synchronized (lock) {
                n.k.a.y.d info = downloads.get(job.id);
                if (job.stopped || info == null) {
                    return;
                }
                jobs.remove(job.id);
                if (info.j < 0) {
                    info.j = info.i;
                }
                info.k = x_2.COMPLETED;
                done = info.copy();
            }
            config.logger.d("download " + job.id + " completed: " + done.e);
            emit(done, (l, dl) -> {
                l.h(dl);
                if (l instanceof a) {
                    ((a) l).c(dl.f, dl, new m_2());
                }
            });
            process();
        } catch (IOException | RuntimeException ex) {
            if (!job.stopped) {
                finish(job, i.UNKNOWN_IO_ERROR, ex, ex instanceof IOException);
            }
        }
    }

    /** A failed transfer: queued again after a delay while retries are left (I/O errors), else FAILED. */
    private void finish(Job job, i error, Throwable cause, boolean retryable) {
        n.k.a.y.d event;
        boolean retry = false;
        synchronized (lock) {
            n.k.a.y.d info = downloads.get(job.id);
            if (job.stopped || info == null) {
                return;
            }
            jobs.remove(job.id);
            if (retryable && info.autoRetryAttempts < config.maxAutoRetryAttempts) {
                info.autoRetryAttempts++;
                info.k = x_2.QUEUED;
                info.retryAt = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(RETRY_DELAY_MS);
                retry = true;
            } else {
                info.k = x_2.FAILED;
                info.l = error;
            }
            event = info.copy();
        }
        config.logger.d("download " + job.id + " failed (" + error + (retry ? ", retrying" : "") + "): " + cause);
        if (retry) {
            emitQueued(event);
        } else {
            emit(event, (l, dl) -> l.a(dl, error, cause));
        }
        process();
    }

    /** Stops every transfer; used when a new default configuration replaces this instance. */
    public void close() {
        synchronized (lock) {
            closed = true;
            for (Job job : jobs.values()) {
                job.stop();
            }
            jobs.clear();
            listeners.clear();
        }
        pool.shutdownNow();
        timer.shutdownNow();
    }

    private static ThreadFactory daemonThreads(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
