/*
 * Starts a loopback HTTP server that appends each request's path, a space and its UTF-8 body to
 * the caller's list, answers 200 with no body, and sets the library's base-URL system property to
 * its address; callers stop the server and clear the property themselves.
 */
package app.session;

import com.instabug.library.network.NetworkManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A loopback server for the SDK stand-in's requests: keeps "path body" of each, answers 200. */
public final class SdkServer {

    private SdkServer() {
    }

    public static HttpServer start(List<String> received) throws IOException {
        // Port 0 asks the OS for a free port, which is read back from getAddress() when the
        // property is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }
}
