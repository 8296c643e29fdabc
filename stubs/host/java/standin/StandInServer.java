/*
 * Stand-in for the app's remote servers (trending video list, online stickers, in-house ads and
 * their click and view tracking), for runs and tests: one small HTTP server on 127.0.0.1 that
 * serves the files of a folder, one sub-folder per host name (stubs/www/<host>/<path>), and
 * answers every POST with 200, logging its form to stdout and to target/stand-in-posts.log.
 * pointHttpsHere() sends the code's own https URLs to it (https://host/path?query opens
 * http://127.0.0.1:<port>/host/path?query), so the main code keeps its URLs; http stays with the
 * JDK.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class StandInServer {
    /**
     * Starts the server once per JVM and points https at it; each call sets the folder it serves.
     * State lives in system properties, as each Robolectric sandbox loads this class anew.
     */
    public static synchronized void start(File folder) throws IOException {
        System.setProperty("standin.root", folder.getAbsolutePath());
        if (System.getProperty("standin.port") == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
            System.setProperty("standin.port", String.valueOf(server.getAddress().getPort()));
        }
        pointHttpsHere();
    }

    /** The POST log: one line "host/path form" for each POST, in arrival order. */
    public static File posts() {
        return new File("target/stand-in-posts.log");
    }

    static void handle(HttpExchange exchange) throws IOException {
        File root = new File(System.getProperty("standin.root"));
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        byte[] body;
        int status = 200;
        if (exchange.getRequestMethod().equals("POST")) {
            try (InputStream in = exchange.getRequestBody()) {
                String form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Files.write(posts().toPath(), (path.substring(1) + " " + URLDecoder.decode(form, "UTF-8") + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                System.out.println("stand-in server: POST " + path + " " + form);
            }
            body = "OK".getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(root, path);
            if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            } else {
                status = 404;
                body = ("no file " + path).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** The JVM takes one URL handler factory for good: it is installed once and reads the port each time. */
    static void pointHttpsHere() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http://127.0.0.1:" + System.getProperty("standin.port") + "/" + url.getHost() + url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Installed earlier in this JVM (another sandbox of the same run).
        }
    }
}
