/*
 * Stand-in for the model file host that catalogue.json's base points at (the setting
 * dalvevio.modeles points runs here): serves the files of a folder over HTTP on 127.0.0.1, whole
 * with 200, or from the offset that "Range: bytes=N-" asks with 206 and Content-Range; a missing
 * file gets 404 and an offset past the end 416.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;

public final class ModelFileHost {
    private final File folder;
    private final HttpServer server;

    /** Starts serving folder on the port (0 picks a free one). */
    public ModelFileHost(File folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::serve);
        this.server.start();
    }

    /** The base URL of the served folder, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long length = file.length();
            long start = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String from = range.substring("bytes=".length(), range.indexOf('-'));
                start = Long.parseLong(from);
                if (start >= length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
            }
            exchange.sendResponseHeaders(range != null ? 206 : 200, length - start);
            try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
                in.seek(start);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            exchange.close();
        }
    }
}
