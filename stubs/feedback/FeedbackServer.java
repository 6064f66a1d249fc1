package feedback;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the feedback and refund service (both of its hosts): an HTTP server on loopback
 * that takes the app's multipart POSTs (a "data" part holding Base64 JSON, or an image "file"
 * part), keeps what is sent in memory per token, and answers {"code":0,"msg":"","data":...}.
 * Chat messages sent are kept and listed back; refund orders are kept and listed in the
 * progress list as waiting; uploaded images are kept and served back under /img/.
 * The preset questions, canned replies, keywords and refund reasons are its own small data.
 * Run: java feedback.FeedbackServer [port]; it prints its base URL.
 */
public class FeedbackServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final HttpServer server;
    private final Map<String, ArrayNode> messages = new HashMap<>();
    private final Map<String, ArrayNode> refunds = new HashMap<>();
    private final List<byte[]> images = new ArrayList<>();
    private long nextId = 1;

    public FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            int index = Integer.parseInt(path.substring(5).replace(".png", ""));
            send(exchange, index < images.size() ? images.get(index) : null);
            return;
        }
        Map<String, byte[]> parts = parseMultipart(exchange);
        Object data;
        try {
            if (path.equals("/guest/upload/img")) {
                images.add(parts.get("file"));
                data = url() + "/img/" + (images.size() - 1) + ".png";
            } else {
                JsonNode req = JSON.readTree(Base64.getDecoder().decode(new String(parts.get("data"), StandardCharsets.UTF_8)));
                data = answer(path, req);
            }
        } catch (Exception e) {
            data = null;
        }
        ObjectNode reply = JSON.createObjectNode();
        reply.put("code", data == null ? 1 : 0);
        reply.put("msg", data == null ? "bad request" : "");
        reply.putPOJO("data", data);
        send(exchange, JSON.writeValueAsBytes(reply));
    }

    private Object answer(String path, JsonNode req) {
        String token = req.path("token").asText("");
        switch (path) {
            case "/guest/list/kw": {
                ArrayNode list = JSON.createArrayNode();
                list.addObject().put("keyword", "退款").put("reply", "退款请在退款页面提交申请，我们会在3个工作日内处理。");
                list.addObject().put("keyword", "refund").put("reply", "Please apply for a refund on the refund page; we answer within 3 working days.");
                return list;
            }
            case "/guest/list/auto/reply": {
                ObjectNode out = JSON.createObjectNode();
                out.putArray("rList").addObject().put("rid", 1).put("cContent", "您好，请问有什么可以帮您？")
                        .put("eContent", "Hello, how can we help you?").put("rOrder", 1);
                ArrayNode questions = out.putArray("qList");
                ArrayNode replies = out.putArray("qtrList");
                String[][] preset = {
                        {"如何保存图片？", "How do I save a picture?", "在结果页点击保存，图片会存入相册。", "Tap Save on the result page; the picture goes to your album."},
                        {"处理失败怎么办？", "What if processing fails?", "请检查网络后重试，或换一张清晰的正脸照片。", "Check the network and retry, or use a clear front-facing photo."}};
                for (int i = 0; i < preset.length; i++) {
                    questions.addObject().put("qid", i + 1).put("cQues", preset[i][0]).put("eQues", preset[i][1]).put("hasReply", 1);
                    replies.addObject().put("qtrId", i + 1).put("quesId", i + 1).put("cnReply", preset[i][2])
                            .put("gpReply", preset[i][3]).put("gpReplyCn", preset[i][2]);
                }
                return out;
            }
            case "/guest/c/msg": {
                long id = nextId++;
                ObjectNode msg = list(messages, token).addObject();
                msg.put("msgId", id).put("content", req.path("content").asText()).put("qid", req.path("qid").asLong(-1))
                        .put("sendTime", System.currentTimeMillis()).put("uid", 1).put("senderId", 1);
                return id;
            }
            case "/guest/list/msg": {
                long after = req.path("msgId").asLong(0);
                ArrayNode list = JSON.createArrayNode();
                for (JsonNode msg : list(messages, token)) {
                    if (msg.path("msgId").asLong() > after) {
                        list.add(msg);
                    }
                }
                ObjectNode out = JSON.createObjectNode();
                out.set("list", list);
                out.put("lastReplyMsgId", 0);
                return out;
            }
            case "/guest/list/refund/reason": {
                ObjectNode out = JSON.createObjectNode();
                out.putArray("reasons").addObject().put("reason", "误操作购买");
                return out;
            }
            case "/guest/c/refund/order": {
                ObjectNode item = list(refunds, token).insertObject(0);
                ObjectNode refund = item.putObject("refund");
                for (String key : new String[]{"refundReason", "refundReasonDetail", "wxorderNum", "wxid"}) {
                    refund.put(key, req.path(key).asText());
                }
                refund.put("wxorderMoney", req.path("wxorderMoney").floatValue());
                refund.set("dealPics", req.path("dealPics"));
                refund.set("otherPics", req.path("otherPics"));
                item.putArray("refundProgressList").addObject().put("progressStatus", 0)
                        .put("shortText", "待审核").put("gmtCreate", System.currentTimeMillis());
                return "req-" + nextId++;
            }
            case "/guest/list/refund/progress": {
                ObjectNode out = JSON.createObjectNode();
                out.set("list", list(refunds, token));
                return out;
            }
            default:
                return null;
        }
    }

    private static ArrayNode list(Map<String, ArrayNode> store, String token) {
        return store.computeIfAbsent(token, t -> JSON.createArrayNode());
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> parseMultipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4, part.length() - 2);
            parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }
}
