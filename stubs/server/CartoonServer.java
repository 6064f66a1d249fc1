package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the cartoon server, on loopback. POST /upload (multipart part "file") stores the
 * photo and answers {"code":0,"data":{"url":...}}; POST /task/commit (form url=..., type=...)
 * computes a picture from that photo and answers {"code":0,"data":{"resultUrl":...}}; GET
 * /result/<name> serves it. The picture is a square RGBA PNG: the photo posterised in a palette
 * that the type picks, with darkened edges, transparent where it matches the colour of the
 * photo's border (the background) and around it. Errors: an upload without a readable image and a commit of an unknown url answer
 * code 1; an unknown result is 404.
 * The same server stands in for the two-photo task server and the face-gene server. POST
 * /evvito/{commit,infer,process} (form real=url, model=url or empty, face, style, age, 0..100)
 * blends the model photo into the real one by style/200, in the middle half (the face) by face/200,
 * and shifts it towards grey for an age
 * over 50 or towards colour under it (infer: half size), answering data.resultUrl. POST
 * /facemix/gene (JSON {type, src, params}) shifts the photo's channel i%3 by the i-th number of
 * params and answers data.imgUrl and data.npyUrl (the params, kept as a file; as a later src it
 * stands for the same photo).
 * Run: java server.CartoonServer <folder> [port]; it prints its base URL.
 */
public class CartoonServer {
    private final HttpServer server;
    private final File root;
    private final Map<String, File> uploads = new HashMap<>();

    public CartoonServer(File root, int port) throws IOException {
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
        try {
            if (path.equals("/upload")) {
                byte[] photo = filePart(exchange);
                if (photo == null || ImageIO.read(new ByteArrayInputStream(photo)) == null) {
                    answer(exchange, 200, "{\"code\":1,\"msg\":\"no image\"}");
                    return;
                }
                String id = UUID.randomUUID().toString();
                File file = new File(root, id + ".img");
                Files.write(file.toPath(), photo);
                String ref = url() + "upload/" + id;
                synchronized (uploads) {
                    uploads.put(ref, file);
                }
                answer(exchange, 200, "{\"code\":0,\"data\":{\"url\":\"" + ref + "\"}}");
            } else if (path.equals("/task/commit")) {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                File photo;
                synchronized (uploads) {
                    photo = uploads.get(form.get("url"));
                }
                if (photo == null) {
                    answer(exchange, 200, "{\"code\":1,\"msg\":\"unknown url\"}");
                    return;
                }
                String name = UUID.randomUUID() + "_" + form.getOrDefault("type", "0") + ".png";
                ImageIO.write(cartoon(ImageIO.read(photo), Integer.parseInt(form.getOrDefault("type", "0"))), "png", new File(root, name));
                answer(exchange, 200, "{\"code\":0,\"data\":{\"resultUrl\":\"" + url() + "result/" + name + "\"}}");
            } else if (path.startsWith("/evvito/")) {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                File real, model;
                synchronized (uploads) {
                    real = uploads.get(form.get("real"));
                    model = uploads.get(form.getOrDefault("model", ""));
                }
                if (real == null) {
                    answer(exchange, 200, "{\"code\":1,\"msg\":\"unknown url\"}");
                    return;
                }
                String name = UUID.randomUUID() + ".jpg";
                BufferedImage out = morph(ImageIO.read(real), model == null ? null : ImageIO.read(model),
                        Integer.parseInt(form.getOrDefault("style", "0")), Integer.parseInt(form.getOrDefault("face", "0")),
                        Integer.parseInt(form.getOrDefault("age", "50")),
                        path.equals("/evvito/infer") ? 256 : 512);
                ImageIO.write(out, "jpg", new File(root, name));
                answer(exchange, 200, "{\"code\":0,\"data\":{\"resultUrl\":\"" + url() + "result/" + name + "\"}}");
            } else if (path.equals("/facemix/gene")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                java.util.regex.Matcher src = java.util.regex.Pattern.compile("\"src\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
                File photo = null;
                if (src.find()) {
                    synchronized (uploads) {
                        photo = uploads.get(src.group(1));
                    }
                }
                if (photo == null) {
                    answer(exchange, 200, "{\"code\":1,\"msg\":\"unknown src\"}");
                    return;
                }
                java.util.regex.Matcher params = java.util.regex.Pattern.compile("\"params\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
                String values = params.find() ? params.group(1) : "";
                String id = UUID.randomUUID().toString();
                ImageIO.write(gene(ImageIO.read(photo), values), "jpg", new File(root, id + ".jpg"));
                Files.write(new File(root, id + ".npy").toPath(), values.getBytes(StandardCharsets.UTF_8));
                synchronized (uploads) {
                    // A later request may name this gene file as its source: it edits the same photo.
                    uploads.put(url() + "result/" + id + ".npy", photo);
                }
                answer(exchange, 200, "{\"code\":0,\"data\":{\"imgUrl\":\"" + url() + "result/" + id + ".jpg\",\"npyUrl\":\""
                        + url() + "result/" + id + ".npy\"}}");
            } else if (path.startsWith("/result/") && new File(root, path.substring(8)).isFile()) {
                byte[] png = Files.readAllBytes(new File(root, path.substring(8)).toPath());
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
            } else {
                answer(exchange, 404, "{\"code\":404}");
            }
        } catch (Exception e) {
            answer(exchange, 500, "{\"code\":500}");
        }
    }

    /**
     * The photo fitted into a 512 square, posterised, edges darkened, background transparent. The
     * type picks the palette: each channel keeps 3 + type % 4 levels, so each style or head gives
     * its own picture.
     */
    static BufferedImage cartoon(BufferedImage photo, int type) {
        int levels = 3 + Math.floorMod(type, 4);
        int size = 512;
        float scale = (float) size / Math.max(photo.getWidth(), photo.getHeight());
        int w = Math.max(1, Math.round(photo.getWidth() * scale)), h = Math.max(1, Math.round(photo.getHeight() * scale));
        BufferedImage fitted = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = fitted.createGraphics();
        g.drawImage(photo, 0, 0, w, h, null);
        g.dispose();
        // The background colour is the mean of the border pixels.
        long r = 0, gr = 0, b = 0, n = 0;
        for (int x = 0; x < w; x++) {
            for (int y : new int[]{0, h - 1}) {
                int c = fitted.getRGB(x, y);
                r += c >> 16 & 255; gr += c >> 8 & 255; b += c & 255; n++;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x : new int[]{0, w - 1}) {
                int c = fitted.getRGB(x, y);
                r += c >> 16 & 255; gr += c >> 8 & 255; b += c & 255; n++;
            }
        }
        int[] bg = {(int) (r / n), (int) (gr / n), (int) (b / n)};
        BufferedImage out = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        int ox = (size - w) / 2, oy = (size - h) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = fitted.getRGB(x, y);
                int[] rgb = {c >> 16 & 255, c >> 8 & 255, c & 255};
                int dist = Math.abs(rgb[0] - bg[0]) + Math.abs(rgb[1] - bg[1]) + Math.abs(rgb[2] - bg[2]);
                if (dist < 60) {
                    continue;
                }
                int edge = Math.abs(luma(fitted, x + 1, y) - luma(fitted, x - 1, y))
                        + Math.abs(luma(fitted, x, y + 1) - luma(fitted, x, y - 1));
                float dark = edge > 48 ? 0.3f : 1f;
                int argb = 0xFF000000;
                for (int i = 0; i < 3; i++) {
                    int level = rgb[i] * levels / 256 * 255 / (levels - 1);
                    argb |= ((int) (level * dark)) << (16 - 8 * i);
                }
                out.setRGB(ox + x, oy + y, argb);
            }
        }
        return out;
    }

    /**
     * The real photo in a square of the given size, the model blended in by style/200 and, in the
     * middle half (the face), by face/200 instead; then greyed or coloured by age.
     */
    static BufferedImage morph(BufferedImage real, BufferedImage model, int style, int face, int age, int size) {
        BufferedImage out = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(real, 0, 0, size, size, null);
        if (model != null) {
            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, Math.max(0, Math.min(1, style / 200f))));
            g.drawImage(model, 0, 0, size, size, null);
            g.setClip(size / 4, size / 4, size / 2, size / 2);
            g.setComposite(java.awt.AlphaComposite.Src);
            g.drawImage(real, 0, 0, size, size, null);
            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, Math.max(0, Math.min(1, face / 200f))));
            g.drawImage(model, 0, 0, size, size, null);
        }
        g.dispose();
        float grey = (age - 50) / 50f;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int c = out.getRGB(x, y), l = luma(out, x, y), argb = 0;
                for (int i = 0; i < 3; i++) {
                    int v = c >> (16 - 8 * i) & 255;
                    argb |= Math.max(0, Math.min(255, Math.round(v + (l - v) * grey))) << (16 - 8 * i);
                }
                out.setRGB(x, y, argb);
            }
        }
        return out;
    }

    /** The photo in a 512 square, channel i%3 shifted by the i-th number found in values. */
    static BufferedImage gene(BufferedImage photo, String values) {
        int[] shift = new int[3];
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("-?\\d+").matcher(values);
        for (int i = 0; number.find(); i++) {
            shift[i % 3] += Integer.parseInt(number.group());
        }
        BufferedImage out = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(photo, 0, 0, 512, 512, null);
        g.dispose();
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                int c = out.getRGB(x, y), argb = 0;
                for (int i = 0; i < 3; i++) {
                    argb |= Math.max(0, Math.min(255, (c >> (16 - 8 * i) & 255) + shift[i])) << (16 - 8 * i);
                }
                out.setRGB(x, y, argb);
            }
        }
        return out;
    }

    private static int luma(BufferedImage image, int x, int y) {
        int c = image.getRGB(Math.max(0, Math.min(image.getWidth() - 1, x)), Math.max(0, Math.min(image.getHeight() - 1, y)));
        return ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (part < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1), start);
        return start < 4 || end < 0 ? null : java.util.Arrays.copyOfRange(body, start, end);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        CartoonServer server = new CartoonServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
    }
}
