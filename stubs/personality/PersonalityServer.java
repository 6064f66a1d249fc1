package personality;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the personality server, on loopback. POST /upload stores a photo and answers its
 * URL; POST /process?real=URL&model=URL answers the URL of a zip of 24 frames (0.jpg..23.jpg) that
 * cross-fade the real photo into the model photo; POST /report answers {"text": ...} worked out
 * from the uploaded photo's brightness and warmth; GET /files/NAME serves what it stored.
 * The app reaches it through the system property personality.url.
 */
public class PersonalityServer {
    private static final int FRAMES = 24;
    private final HttpServer server;
    private final File dir;
    private final AtomicInteger next = new AtomicInteger();

    public PersonalityServer(File dir, int port) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, ending with a slash. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/upload")) {
                File file = new File(dir, next.incrementAndGet() + ".jpg");
                Files.write(file.toPath(), exchange.getRequestBody().readAllBytes());
                answer(exchange, 200, url() + "files/" + file.getName());
            } else if (path.equals("/process")) {
                answer(exchange, 200, url() + "files/" + process(exchange.getRequestURI().getRawQuery()));
            } else if (path.equals("/report")) {
                answer(exchange, 200, report(ImageIO.read(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))));
            } else if (path.startsWith("/files/")) {
                File file = new File(dir, path.substring("/files/".length()));
                if (!file.isFile()) {
                    answer(exchange, 404, "not found");
                    return;
                }
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                answer(exchange, 404, "not found");
            }
        } catch (Exception e) {
            answer(exchange, 500, String.valueOf(e));
        }
    }

    /** Cross-fades the real photo into the model photo, at the model's size, and zips the frames. */
    private String process(String query) throws IOException {
        String real = null;
        String model = null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name());
            if (kv[0].equals("real")) {
                real = value;
            } else if (kv[0].equals("model")) {
                model = value;
            }
        }
        BufferedImage from = ImageIO.read(new File(dir, real.substring(real.lastIndexOf('/') + 1)));
        BufferedImage to = ImageIO.read(new File(dir, model.substring(model.lastIndexOf('/') + 1)));
        int w = to.getWidth();
        int h = to.getHeight();
        File zip = new File(dir, next.incrementAndGet() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            for (int i = 0; i < FRAMES; i++) {
                BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = frame.createGraphics();
                g.drawImage(from, 0, 0, w, h, null);
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, i / (float) (FRAMES - 1)));
                g.drawImage(to, 0, 0, w, h, null);
                g.dispose();
                ByteArrayOutputStream jpg = new ByteArrayOutputStream();
                ImageIO.write(frame, "jpg", jpg);
                out.putNextEntry(new ZipEntry(i + ".jpg"));
                out.write(jpg.toByteArray());
                out.closeEntry();
            }
        }
        return zip.getName();
    }

    /** A short reading of the photo: how bright and how warm its colours are. */
    private static String report(BufferedImage image) {
        long r = 0, g = 0, b = 0;
        int n = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        int brightness = (int) ((r + g + b) * 100 / (3L * 255 * n));
        String mood = r > b ? "warm" : "cool";
        return "{\"text\":\"Brightness " + brightness + "%, " + mood + " colours: "
                + (brightness >= 50 ? "open and outgoing" : "calm and reflective") + ".\"}";
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PersonalityServer server = new PersonalityServer(new File(args.length > 0 ? args[0] : "target/personality-server"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
    }
}
