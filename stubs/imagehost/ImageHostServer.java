package imagehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Stand-in for the image host that result screens put a picture on before a link share, on
 * loopback. POST /upload (the picture as the body) keeps the file and answers
 * {"code":0,"data":{"url":...,"innerUrl":...}}; both links serve the file back (GET /i/<id>,
 * GET /inner/<id>). An empty body answers code 1; an unknown file is 404.
 * Run: java imagehost.ImageHostServer <folder> [port]; it prints its base URL.
 */
public class ImageHostServer {
    private final HttpServer server;
    private final File root;

    public ImageHostServer(File root, int port) throws IOException {
        this.root = root;
        root.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/upload")) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length == 0) {
                answer(exchange, 200, "application/json", "{\"code\":1}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String id = UUID.randomUUID().toString();
            Files.write(new File(root, id).toPath(), body);
            String json = "{\"code\":0,\"data\":{\"url\":\"" + url() + "i/" + id + "\",\"innerUrl\":\"" + url() + "inner/" + id + "\"}}";
            answer(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = path.startsWith("/i/") ? path.substring(3) : path.startsWith("/inner/") ? path.substring(7) : "";
        File file = new File(root, id);
        if (!id.isEmpty() && !id.contains("/") && file.isFile()) {
            answer(exchange, 200, "image/*", Files.readAllBytes(file.toPath()));
        } else {
            answer(exchange, 404, "application/json", "{\"code\":404}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ImageHostServer host = new ImageHostServer(new File(args.length > 0 ? args[0] : "target/image-host"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(host.url());
    }
}
