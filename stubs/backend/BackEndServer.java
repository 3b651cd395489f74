/*
 * Stand-in for the game maker's back end, which can't be had here: one small HTTP server on the
 * JDK's com.sun.net.httpserver, for tests (in process, on a free port) and tries on this machine.
 * /switch answers mobdata's reporting switch, /report checks, keeps and prints mobdata reports,
 * /vipinfo plays a game server's VIP lookup and /order plays the billing service's order creation.
 * Start: BackEndServer PORT
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BackEndServer {

    /** How many '|'-joined fields each report type carries. */
    private static final Map<String, Integer> FIELD_COUNTS = Map.of("1", 20, "2", 12, "3", 19, "4", 24);

    /** Game ids whose switch is off. */
    public final Set<String> gamesOff = ConcurrentHashMap.newKeySet();
    /** Every report accepted, in the order it came. */
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    private final AtomicInteger orders = new AtomicInteger();
    private final HttpServer server;

    interface Part {
        JSONObject answer(JSONObject request, HttpExchange exchange) throws JSONException;
    }

    public BackEndServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        serve("/switch", (request, exchange) -> new JSONObject()
                .put("status", gamesOff.contains(request.optString("gameId")) ? 0 : 1).put("strategy", 0));
        serve("/report", (request, exchange) -> report(request));
        serve("/vipinfo", (request, exchange) -> vipInfo(request));
        serve("/order", this::order);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(String path, Part part) {
        server.createContext(path, exchange -> {
            int code = 200;
            String body;
            try {
                body = part.answer(new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)), exchange).toString();
            } catch (JSONException e) {
                code = 400;
                body = "bad request: " + e.getMessage();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static JSONObject result(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private JSONObject report(JSONObject report) throws JSONException {
        String type = report.getString("type");
        int fields = report.getString("content").split("\\|", -1).length;
        if (!Integer.valueOf(fields).equals(FIELD_COUNTS.get(type))) {
            return result(0, "report type " + type + " with " + fields + " fields");
        }
        reports.add(report);
        System.out.println("report " + report);
        return result(1, "ok");
    }

    private JSONObject vipInfo(JSONObject request) throws JSONException {
        String sid = request.optString("sid");
        if (sid.isEmpty()) {
            return new JSONObject().put("status", "YHHQVIP_001").put("msg", "not logged in");
        }
        return new JSONObject().put("status", "YHHQVIP_000").put("vipinfo",
                new JSONObject().put("serverId", request.optString("serverId")).put("vipLevel", 0));
    }

    private JSONObject order(JSONObject order, HttpExchange exchange) throws JSONException {
        String uid = order.optString("uid");
        int price = order.optInt("price");
        if (uid.isEmpty() || price <= 0) {
            return result(0, "an order needs uid and price");
        }
        String orderId = "order" + orders.incrementAndGet();
        String notifyUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/notify";
        String sign = md5(orderId + uid + price + order.optString("extend") + notifyUrl);
        return result(1, "ok").put("orderId", orderId).put("payToken", sign + "," + notifyUrl);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        BackEndServer server = new BackEndServer(Integer.parseInt(args[0]));
        System.out.println("back end on port " + server.port());
    }
}
