/* Replacement of the Fetch2 download library's Downloader (fetch2core; not served): the HTTP client the download manager reads files with, here OkHttp 4. */
package n.k.b;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetch2's Downloader is generic, with execute, disconnect and more; this only builds an OkHttp
 * Call.
 */
public interface e {
    /** Prepares a GET of url from byte offset from (a Range header when from > 0); the caller executes or cancels it. */
    Call a(String url, long from);

    /** The default downloader: one shared OkHttp client. */
    final class Default implements e {
        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        @Override
        public Call a(String url, long from) {
            Request.Builder request = new Request.Builder().url(url);
            if (from > 0) {
                request.header("Range", "bytes=" + from + "-");
            }
            return client.newCall(request.build());
        }
    }
}
