package accountserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's account server (the paths of BaseUrlApi plus feedback), on this machine:
 * register, login with a token, user info, log-out, create order, the pay call-back that upgrades
 * the user by the months bought, and feedback. State lives in memory. Run standalone with
 * {@code main [port]} (8765 by default), or start it in-process with {@link #start(int)}.
 */
public class AccountServer {
    private static final long MONTH_MS = 30L * 24 * 60 * 60 * 1000;

    private static class User {
        String mobile;
        String password;
        int level;
        long expire;
    }

    private static class Order {
        User user;
        int months;
        boolean paid;
    }

    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<String> feedbacks = Collections.synchronizedList(new ArrayList<String>());

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("account server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Each feedback received, as "content | contact".
     */
    public List<String> feedbacks() {
        return feedbacks;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = form(exchange.getRequestBody());
        Map<String, Object> answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), p);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        String password = p.getOrDefault("password", "");
        User user = tokens.get(p.getOrDefault("token", ""));
        switch (path) {
            case "/api/user/register/account.json":
                if (mobile.isEmpty() || password.isEmpty()) {
                    return result(400, "手机号和密码不能为空", null);
                }
                if (users.containsKey(mobile)) {
                    return result(500, "该手机号已注册", null);
                }
                User created = new User();
                created.mobile = mobile;
                created.password = password;
                users.put(mobile, created);
                return result(200, "注册成功", null);
            case "/api/user/login/login.json":
                User found = users.get(mobile);
                if (found == null) {
                    return result(500, "用户不存在", null);
                }
                if (!found.password.equals(password)) {
                    return result(500, "密码错误", null);
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, found);
                Map<String, Object> data = userData(found);
                data.put("token", token);
                return result(200, "登录成功", data);
            case "/api/feedback/submit.json":
                if (p.getOrDefault("content", "").isEmpty()) {
                    return result(400, "反馈内容不能为空", null);
                }
                feedbacks.add(p.get("content") + " | " + p.getOrDefault("contact", ""));
                return result(200, "提交成功", null);
            case "/api/alipay/payMessCallBack.json":
                Order order = orders.get(p.getOrDefault("orderInfo", ""));
                if (order == null || order.paid || !"9000".equals(p.get("resultStatus"))) {
                    return result(500, "订单未支付", null);
                }
                order.paid = true;
                User buyer = order.user;
                buyer.expire = Math.max(buyer.expire, System.currentTimeMillis()) + order.months * MONTH_MS;
                buyer.level = Math.max(buyer.level, order.months >= 12 ? 3 : order.months >= 3 ? 2 : 1);
                return result(200, "支付成功", null);
            default:
                break;
        }
        if (user == null) {
            return result(401, "请重新登录", null);
        }
        switch (path) {
            case "/api/user/info/home.json":
                return result(200, "", userData(user));
            case "/api/user/login/loginOut.json":
                tokens.remove(p.get("token"));
                return result(200, "已退出", null);
            case "/api/payOrder/createAliOrder.json":
                Order order = new Order();
                order.user = user;
                order.months = Integer.parseInt(p.getOrDefault("month", "0"));
                if (order.months <= 0) {
                    return result(400, "会员时长有误", null);
                }
                String orderInfo = "order_" + (orders.size() + 1) + "_" + p.getOrDefault("money", "");
                orders.put(orderInfo, order);
                Map<String, Object> data = new HashMap<>();
                data.put("orderInfo", orderInfo);
                return result(200, "", data);
            default:
                return result(404, "没有这个接口", null);
        }
    }

    private static Map<String, Object> userData(User user) {
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", user.mobile);
        data.put("userLevel", user.expire > System.currentTimeMillis() ? user.level : 0);
        data.put("expireDate", String.valueOf(user.expire));
        return data;
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
