/*
 * Stand-in for the app's backend, which can't be had (see README): a small in-memory HTTP server
 * on 127.0.0.1 that serves the "app/..." paths the app calls, plus img/<name>.png pictures.
 * Every answer is {"code","message","data"}: "0" success, "401" not logged in, "451" phone not
 * registered, "1000" no box to open, "1" any other failure. The SMS service's stand-in is the
 * console: each code sent is printed there. Payment stays unpaid until a payment notice arrives;
 * only tests send one, through paymentNotice.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    /** The whole in-memory state; tests may change it (e.g. version, coins, stock, order status). */
    public final State state = new State();
    private final State s = state;
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();

    interface Api { Object call(Call c); }

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    static Fail fail(String message) { return new Fail("1", message); }

    /** One request: its params and the user of its token. */
    class Call {
        final Map<String, String> params;
        final String token;
        Call(Map<String, String> params, String token) { this.params = params; this.token = token; }

        String p(String key) { String v = params.get(key); return v == null ? "" : v.trim(); }

        int num(String key, int def) {
            if (p(key).isEmpty()) return def;
            try { return Integer.parseInt(p(key)); } catch (NumberFormatException e) { throw fail("参数错误：" + key); }
        }

        String phone(String key) {
            if (!p(key).matches("\\d{11}")) throw fail("手机号码格式错误");
            return p(key);
        }

        State.User user() {
            String id = token == null ? null : s.tokens.get(token);
            if (id == null || !s.users.containsKey(id)) throw new Fail("401", "请先登录");
            return s.users.get(id);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        accounts();
        catalog();
        boxes();
        warehouse();
        orders();
        addresses();
        info();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** Port: the first argument, else the system property backend.port, else 8088. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8088);
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** Test hook, the payment provider's notice: marks an unpaid order paid. */
    public boolean paymentNotice(String orderId) {
        synchronized (s) {
            State.Order o = s.orders.get(orderId);
            if (o == null || !o.status.equals("1")) return false;
            o.status = "3";
            if (!o.boxId.isEmpty()) {
                o.left = o.count;
                add(s.users.get(o.userId).boxes, o.boxId, o.count);
            }
            o.traces.add(new String[]{State.now(), o.boxId.isEmpty() ? "订单已支付，等待发货" : "订单已支付"});
            return true;
        }
    }

    /** Test hook: the last SMS code sent to the phone (also printed on the console), or null. */
    public String lastCode(String phone) {
        synchronized (s) { return s.sent.get(phone); }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", picture(path.substring(4, path.length() - 4)));
                return;
            }
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            JSONObject answer = new JSONObject(true);
            Api api = routes.get(path);
            int status = 200;
            if (api == null) {
                status = 404;
                answer.put("code", "1"); answer.put("message", "接口不存在"); answer.put("data", null);
            } else {
                try {
                    Object data;
                    synchronized (s) { data = api.call(new Call(params, ex.getRequestHeaders().getFirst("token"))); }
                    answer.put("code", "0"); answer.put("message", "成功"); answer.put("data", data);
                } catch (Fail f) {
                    answer.put("code", f.code); answer.put("message", f.getMessage()); answer.put("data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer.put("code", "1"); answer.put("message", "服务器错误"); answer.put("data", null);
                }
            }
            send(ex, status, "application/json; charset=UTF-8",
                    JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** A small solid-colour PNG, its colour derived from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String img(String name) { return baseUrl() + "img/" + name + ".png"; }

    private void route(String path, Api api) { routes.put(path, api); }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    /** {totalCount, data} for one page (pageNo from 1, pageSize default 10). */
    static JSONObject page(List<JSONObject> all, Call c) {
        int size = Math.max(1, c.num("pageSize", 10)), from = (Math.max(1, c.num("pageNo", 1)) - 1) * size;
        JSONArray data = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) data.add(all.get(i));
        return obj("totalCount", all.size(), "data", data);
    }

    static int held(Map<String, Integer> holdings, String id) {
        Integer n = holdings.get(id);
        return n == null ? 0 : n;
    }

    static void add(Map<String, Integer> holdings, String id, int count) {
        int n = held(holdings, id) + count;
        if (n > 0) holdings.put(id, n); else holdings.remove(id);
    }

    static void take(Map<String, Integer> holdings, String id, int count, String shortage) {
        if (count < 1) throw fail("数量最少为1");
        if (held(holdings, id) < count) throw fail(shortage);
        add(holdings, id, -count);
    }

    static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts ----

    private JSONObject userJson(State.User u, String token) {
        JSONObject o = obj("id", u.id, "phone", u.phone, "loginName", u.phone, "userName", u.userName,
                "status", u.status, "createDate", u.createDate, "updateDate", u.updateDate);
        if (token != null) o.put("token", token);
        for (State.Address a : s.addresses.values()) {
            if (a.userId.equals(u.id) && a.isDefault == 1) o.put("userAddressVo", addressJson(a));
        }
        return o;
    }

    private JSONObject login(State.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.id);
        return userJson(u, token);
    }

    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.codes.get(phone))) throw fail("验证码错误");
        s.codes.remove(phone);
    }

    private static String password(Call c) {
        String p = c.p("password");
        if (!p.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,20}")) throw fail("密码必须包含数字和字母");
        return p;
    }

    private void accounts() {
        // type "1" registration, "2" code login, "3" password reset
        route("app/login/send/code", c -> {
            String phone = c.phone("phone"), type = c.p("type");
            boolean known = s.userByPhone(phone) != null;
            if (type.equals("2") && !known) throw new Fail("451", "该手机号未注册");
            if (type.equals("3") && !known) throw fail("该手机号未注册");
            if (type.equals("1") && known) throw fail("该手机号已注册");
            if (!type.matches("[123]")) throw fail("验证码类型错误");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.codes.put(phone, code);
            s.sent.put(phone, code);
            System.out.println("[SMS stand-in] " + phone + " 验证码 " + code);
            return "验证码已发送";
        });
        route("app/login/auth/code", c -> {
            String phone = c.phone("loginName");
            useCode(phone, c.p("code"));
            State.User u = s.userByPhone(phone);
            if (u != null) return login(u);
            s.verified.add(phone);
            throw new Fail("451", "该手机号未注册");
        });
        route("app/login/register", c -> {
            String phone = c.phone("loginName");
            if (s.userByPhone(phone) != null) throw fail("该手机号已注册");
            if (!s.verified.contains(phone)) throw fail("请先验证手机号");
            State.User u = s.user(phone, password(c));
            s.verified.remove(phone);
            return login(u);
        });
        route("app/login/auth/pwd", c -> {
            State.User u = s.userByPhone(c.p("loginName"));
            if (u == null || !u.password.equals(c.p("password"))) throw fail("账号或密码错误");
            return login(u);
        });
        route("app/login/update/pwd", c -> {
            String phone = c.phone("loginName");
            State.User u = s.userByPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            String password = password(c);
            useCode(phone, c.p("code"));
            u.password = password;
            u.updateDate = State.now();
            return "密码修改成功";
        });
        route("app/login/cancel/account", c -> {
            State.User u = c.user();
            u.status = 2;
            u.updateDate = State.now();
            return "账号注销申请成功，等待管理员审核";
        });
        route("app/login/get/user/info", c -> userJson(c.user(), null));
    }

    // ---- catalog ----

    private String fragmentName(String id) {
        State.Fragment f = s.fragments.get(id);
        return f == null ? "" : f.name;
    }

    private JSONObject goodsJson(State.Goods g) {
        return obj("id", g.id, "name", g.name, "icon", img("goods" + g.id), "priceCash", g.priceCash.toPlainString(),
                "priceFb", g.priceFb == 0 ? "" : String.valueOf(g.priceFb),
                "priceFragment", g.priceFragment == 0 ? "" : String.valueOf(g.priceFragment),
                "fragmentIdName", fragmentName(g.fragmentId), "sales", String.valueOf(g.sales));
    }

    private int adds(State.Sku sku) {
        int sum = 0;
        for (State.AttrKey k : s.goods.get(sku.goodsId).attrs) for (State.AttrVal v : k.values) if (sku.valueIds.contains(v.id)) sum += v.add;
        return sum;
    }

    private BigDecimal cash(State.Sku sku) { return s.goods.get(sku.goodsId).priceCash.add(new BigDecimal(adds(sku))); }

    /** Coins for one piece: 10 coins a yuan on top of the goods' coin price; 0 = not for coins. */
    private int coins(State.Sku sku) {
        State.Goods g = s.goods.get(sku.goodsId);
        return g.priceFb == 0 ? 0 : g.priceFb + adds(sku) * 10;
    }

    private JSONObject skuJson(State.Sku sku) {
        State.Goods g = s.goods.get(sku.goodsId);
        List<String> names = new ArrayList<>();
        for (State.AttrKey k : g.attrs) for (State.AttrVal v : k.values) if (sku.valueIds.contains(v.id)) names.add(v.value);
        JSONObject o = goodsJson(g);
        o.put("id", sku.id);
        o.put("goodId", g.id);
        o.put("attrPath", String.join(",", names));
        o.put("count", String.valueOf(sku.stock));
        o.put("priceCash", cash(sku).toPlainString());
        o.put("priceFb", coins(sku) == 0 ? "" : String.valueOf(coins(sku)));
        return o;
    }

    private List<State.Kind> children(String pid) {
        List<State.Kind> list = new ArrayList<>();
        for (State.Kind k : s.kinds.values()) if (k.pid.equals(pid)) list.add(k);
        return list;
    }

    private JSONObject kindJson(State.Kind k) { return obj("id", k.id, "name", k.name, "icon", img("kind" + k.id)); }

    private boolean inKind(State.Goods g, String typeId) {
        for (State.Kind k = s.kinds.get(g.typeId); k != null; k = s.kinds.get(k.pid)) if (k.id.equals(typeId)) return true;
        return typeId.isEmpty();
    }

    private void catalog() {
        route("app/mall/get/banner/list", c -> {
            JSONArray list = new JSONArray();
            for (String name : s.banners) list.add(img(name));
            return list;
        });
        // the top kinds, then the root kind last: the app opens the whole kind list from the last cell
        route("app/mall/get/one/type/list", c -> {
            JSONArray list = new JSONArray();
            State.Kind root = children("0").get(0);
            for (State.Kind k : children(root.id)) list.add(kindJson(k));
            list.add(kindJson(root));
            return list;
        });
        route("app/mall/get/type/list", c -> {
            JSONArray list = new JSONArray();
            for (State.Kind k : children(children("0").get(0).id)) {
                JSONArray subs = new JSONArray();
                for (State.Kind sub : children(k.id)) subs.add(kindJson(sub));
                JSONObject o = kindJson(k);
                o.put("sunTypes", subs);
                list.add(o);
            }
            return list;
        });
        route("app/mall/get/hot/goods/list", c -> {
            List<State.Goods> list = new ArrayList<>(s.goods.values());
            list.sort(Comparator.comparingInt((State.Goods g) -> g.sales).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (State.Goods g : list) rows.add(goodsJson(g));
            return page(rows, c);
        });
        // sort "2" price ascending, "3" price descending, else as stored
        route("app/mall/get/goods/page", c -> {
            List<State.Goods> list = new ArrayList<>();
            for (State.Goods g : s.goods.values()) if (inKind(g, c.p("typeId")) && g.name.contains(c.p("goodsName"))) list.add(g);
            if (c.p("sort").equals("2")) list.sort(Comparator.comparing((State.Goods g) -> g.priceCash));
            if (c.p("sort").equals("3")) list.sort(Comparator.comparing((State.Goods g) -> g.priceCash).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (State.Goods g : list) rows.add(goodsJson(g));
            return page(rows, c);
        });
        route("app/mall/get/goods/details", c -> {
            State.Goods g = s.goods.get(c.p("goodsId"));
            if (g == null) throw fail("商品不存在");
            JSONObject o = goodsJson(g);
            int stock = 0;
            for (State.Sku sku : s.skus.values()) if (sku.goodsId.equals(g.id)) stock += sku.stock;
            o.put("count", String.valueOf(stock));
            o.put("details", "<p>" + g.desc + "</p><img src=\"" + img("goods" + g.id + "_detail") + "\"/>");
            JSONArray banners = new JSONArray();
            banners.add(obj("picture", img("goods" + g.id), "goodId", g.id));
            banners.add(obj("picture", img("goods" + g.id + "_side"), "goodId", g.id));
            o.put("goodsBannerVos", banners);
            JSONArray keys = new JSONArray();
            for (State.AttrKey k : g.attrs) {
                JSONArray values = new JSONArray();
                for (State.AttrVal v : k.values) {
                    values.add(obj("id", v.id, "attrValue", v.value, "attrKeyId", k.id, "goodId", g.id, "status", "1"));
                }
                keys.add(obj("id", k.id, "attrName", k.name, "goodsId", g.id, "goodsAttrValVos", values));
            }
            o.put("goodsAttrKeyVos", keys);
            return o;
        });
        // attr: one checked value id per attribute key, comma-joined
        route("app/mall/get/goods/attr/price", c -> {
            List<String> ids = new ArrayList<>();
            for (String id : c.p("attr").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            for (State.Sku sku : s.skus.values()) {
                if (sku.valueIds.size() == ids.size() && sku.valueIds.containsAll(ids)) return skuJson(sku);
            }
            throw fail("商品规格不存在");
        });
    }

    // ---- boxes ----

    private String prizeName(State.Prize p) {
        if (p.type.equals("1")) return s.goods.get(p.refId).name;
        if (p.type.equals("2")) return fragmentName(p.refId) + "×" + p.amount;
        return p.amount + "摩币";
    }

    private String prizeIcon(State.Prize p) {
        return img(p.type.equals("1") ? "goods" + p.refId : p.type.equals("2") ? "fragment" + p.refId : "coin");
    }

    private JSONObject boxJson(State.Box b) {
        JSONArray icons = new JSONArray();
        for (State.Tier t : b.tiers) for (State.Prize p : t.prizes) icons.add(prizeIcon(p));
        return obj("id", b.id, "name", b.name, "icon", img("box" + b.id), "price", b.price.toPlainString(), "goodsIcons", icons);
    }

    private State.Box box(String id) {
        State.Box b = s.boxes.get(id);
        if (b == null) throw fail("摩盒不存在");
        return b;
    }

    /** Takes one held box (from the given order, else from the oldest order of that box with boxes left) and opens it. */
    private JSONObject open(State.User u, State.Box b, State.Order order) {
        if (held(u.boxes, b.id) < 1 || order != null && order.left < 1) throw new Fail("1000", "您的摩盒不足");
        add(u.boxes, b.id, -1);
        if (order == null) {
            for (State.Order o : s.orders.values()) {
                if (o.userId.equals(u.id) && o.boxId.equals(b.id) && o.left > 0) { order = o; break; }
            }
        }
        if (order != null) order.left--;
        int total = 0;
        for (State.Tier t : b.tiers) total += t.percent;
        int roll = s.random.nextInt(total);
        State.Tier tier = b.tiers.get(b.tiers.size() - 1);
        for (State.Tier t : b.tiers) {
            if (roll < t.percent) { tier = t; break; }
            roll -= t.percent;
        }
        State.Prize p = tier.prizes.get(s.random.nextInt(tier.prizes.size()));
        if (p.type.equals("1")) add(u.goods, p.refId, 1);
        else if (p.type.equals("2")) add(u.fragments, p.refId, p.amount);
        else u.coins += p.amount;
        return obj("type", p.type, "goodsId", p.refId, "icon", prizeIcon(p), "message", "恭喜获得 " + prizeName(p),
                "prizeRank", tier.rank, "count", String.valueOf(p.amount));
    }

    private void boxes() {
        route("app/index/get/box/list", c -> {
            JSONArray list = new JSONArray();
            for (State.Box b : s.boxes.values()) list.add(boxJson(b));
            return list;
        });
        route("app/index/get/box/detail", c -> {
            JSONArray list = new JSONArray();
            for (State.Tier t : box(c.p("boxId")).tiers) {
                JSONArray goods = new JSONArray();
                for (State.Prize p : t.prizes) {
                    goods.add(obj("id", p.refId, "name", prizeName(p), "icon", prizeIcon(p), "detailsType", Integer.parseInt(p.type)));
                }
                list.add(obj("prizeRank", t.rank, "prizeRankIcon", img("rank" + t.rank), "percent", String.valueOf(t.percent),
                        "showProbability", "1", "goodsVos", goods));
            }
            return list;
        });
        route("app/index/get/rule/detail", c -> s.texts.get("rule"));
        route("app/index/save/box/order", c -> {
            State.User u = c.user();
            State.Box b = box(c.p("boxId"));
            int count = c.num("count", 1);
            if (count < 1) throw fail("购买数量最少为1");
            State.Order o = s.order(u, State.now());
            o.boxId = b.id; o.count = count; o.status = "1"; o.price = b.price.multiply(new BigDecimal(count)).toPlainString();
            o.traces.add(new String[]{o.createDate, "订单已提交"});
            return obj("id", o.id, "orderNo", o.orderNo, "boxId", b.id, "count", String.valueOf(count), "orderPrice", o.price);
        });
        route("app/index/get/order/box", c -> {
            State.User u = c.user();
            State.Order o = s.orders.get(c.p("orderId"));
            if (o == null || !o.userId.equals(u.id) || o.boxId.isEmpty()) throw fail("订单不存在");
            return open(u, box(o.boxId), o);
        });
        route("app/center/get/user/box", c -> open(c.user(), box(c.p("boxId")), null));
    }

    // ---- warehouse ----

    private JSONObject holding(String id, String name, int count, String icon, int csFb) {
        return obj("id", id, "name", name, "count", String.valueOf(count), "icon", icon, "csFb", String.valueOf(csFb));
    }

    private State.Fragment fragment(String id) {
        State.Fragment f = s.fragments.get(id);
        if (f == null) throw fail("碎片不存在");
        return f;
    }

    private void warehouse() {
        route("app/index/get/count", c -> {
            State.User u = c.user();
            int boxes = 0, fragments = 0, goods = 0;
            for (int n : u.boxes.values()) boxes += n;
            for (int n : u.fragments.values()) fragments += n;
            for (int n : u.goods.values()) goods += n;
            return obj("boxCount", boxes, "fbCount", u.coins, "fragmentCount", fragments, "goodsCount", goods);
        });
        route("app/center/get/goods/page", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : c.user().goods.entrySet()) {
                State.Goods g = s.goods.get(e.getKey());
                rows.add(holding(g.id, g.name, e.getValue(), img("goods" + g.id), g.csFb));
            }
            return page(rows, c);
        });
        route("app/center/get/fragment/page", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : c.user().fragments.entrySet()) {
                State.Fragment f = s.fragments.get(e.getKey());
                rows.add(holding(f.id, f.name, e.getValue(), img("fragment" + f.id), f.csFb));
            }
            return page(rows, c);
        });
        route("app/center/get/box/page", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : c.user().boxes.entrySet()) {
                JSONObject o = boxJson(s.boxes.get(e.getKey()));
                o.put("count", String.valueOf(e.getValue()));
                rows.add(o);
            }
            return page(rows, c);
        });
        route("app/trans/save/goods/fb", c -> {
            State.User u = c.user();
            State.Goods g = s.goods.get(c.p("goodsId"));
            if (g == null) throw fail("商品不存在");
            int count = c.num("count", 1);
            take(u.goods, g.id, count, "持有数量不足");
            u.coins += g.csFb * count;
            return obj("goodsId", g.id, "count", String.valueOf(count), "fbCount", u.coins);
        });
        route("app/trans/save/fragment/fb", c -> {
            State.User u = c.user();
            State.Fragment f = fragment(c.p("fragmentId"));
            int count = c.num("count", 1);
            take(u.fragments, f.id, count, "持有数量不足");
            u.coins += f.csFb * count;
            return obj("fragmentId", f.id, "count", String.valueOf(count), "fbCount", u.coins);
        });
        route("app/trans/get/fragment/page", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (State.Fragment f : s.fragments.values()) {
                rows.add(obj("id", f.id, "name", f.name, "icon", img("fragment" + f.id), "priceFb", String.valueOf(f.priceFb),
                        "count", String.valueOf(f.stock), "status", 1));
            }
            return page(rows, c);
        });
        route("app/trans/save/fb/fragment", c -> {
            State.User u = c.user();
            State.Fragment f = fragment(c.p("fragmentId"));
            int count = c.num("count", 1);
            if (count < 1) throw fail("购买数量最少为1");
            if (f.stock < count) throw fail("库存不足");
            if (u.coins < f.priceFb * count) throw fail("摩币余额不足");
            u.coins -= f.priceFb * count;
            f.stock -= count;
            add(u.fragments, f.id, count);
            return obj("fragmentId", f.id, "count", String.valueOf(count), "fbCount", u.coins);
        });
        route("app/trans/save/fragment/trans", c -> {
            State.User u = c.user();
            State.Fragment f = fragment(c.p("fragmentId"));
            State.User to = s.userByPhone(c.phone("phone"));
            if (to == null) throw fail("对方手机号未注册");
            if (to == u) throw fail("不能赠送给自己");
            int count = c.num("count", 1);
            take(u.fragments, f.id, count, "持有数量不足");
            add(to.fragments, f.id, count);
            return obj("fragmentId", f.id, "count", String.valueOf(count), "phone", to.phone);
        });
    }

    // ---- orders ----

    private State.Order ownOrder(Call c) {
        State.User u = c.user();
        State.Order o = s.orders.get(c.p("orderId"));
        if (o == null || !o.userId.equals(u.id)) throw fail("订单不存在");
        return o;
    }

    /** type "1" extract from the warehouse, "2" fragments, "3" cash (unpaid until the payment notice), "4" coins. */
    private void orders() {
        route("app/mall/save/goods/order", c -> {
            State.User u = c.user();
            State.Sku sku = s.skus.get(c.p("skuId"));
            if (sku == null) throw fail("商品规格不存在");
            State.Goods g = s.goods.get(sku.goodsId);
            int count = c.num("count", 1);
            if (count < 1) throw fail("购买数量最少为1");
            State.Address a = s.addresses.get(c.p("addressId"));
            if (a == null || !a.userId.equals(u.id)) throw fail("请选择收货地址");
            if (sku.stock < count) throw fail("库存不足");
            String type = c.p("type"), price, status = "3", station = "订单已支付，等待发货";
            if (type.equals("1")) {
                take(u.goods, g.id, count, "仓库中该商品数量不足");
                price = "0";
                station = "商品已从仓库提取，等待发货";
            } else if (type.equals("2")) {
                if (g.priceFragment == 0) throw fail("该商品不支持碎片兑换");
                take(u.fragments, g.fragmentId, g.priceFragment * count, "碎片数量不足");
                price = String.valueOf(g.priceFragment * count);
            } else if (type.equals("3")) {
                price = cash(sku).multiply(new BigDecimal(count)).toPlainString();
                status = "1";
            } else if (type.equals("4")) {
                if (coins(sku) == 0) throw fail("该商品不支持摩币支付");
                if (u.coins < coins(sku) * count) throw fail("摩币余额不足");
                u.coins -= coins(sku) * count;
                price = String.valueOf(coins(sku) * count);
            } else {
                throw fail("支付方式错误");
            }
            sku.stock -= count;
            g.sales += count;
            State.Order o = s.order(u, State.now());
            o.skuId = sku.id; o.goodsId = g.id; o.addressId = a.id; o.payType = type; o.count = count; o.price = price; o.status = status;
            o.traces.add(new String[]{o.createDate, "订单已提交"});
            if (status.equals("3")) o.traces.add(new String[]{o.createDate, station});
            return obj("id", o.id, "orderNo", o.orderNo, "orderPrice", price, "orderStatus", status);
        });
        // orderStatus "0" or empty: all goods orders, newest first
        route("app/center/get/order/list", c -> {
            State.User u = c.user();
            String status = c.p("orderStatus");
            List<JSONObject> rows = new ArrayList<>();
            for (State.Order o : s.orders.values()) {
                if (!o.userId.equals(u.id) || o.goodsId.isEmpty() || !(status.isEmpty() || status.equals("0") || status.equals(o.status))) continue;
                rows.add(0, obj("id", o.id, "orderNo", o.orderNo, "orderStatus", o.status, "createDate", o.createDate,
                        "count", String.valueOf(o.count), "orderPrice", o.price, "payType", o.payType,
                        "goodsName", s.goods.get(o.goodsId).name, "goodsIcon", img("goods" + o.goodsId)));
            }
            return page(rows, c);
        });
        route("app/center/get/order/kd", c -> {
            State.Order o = ownOrder(c);
            JSONArray traces = new JSONArray();
            for (String[] t : o.traces) traces.add(0, obj("AcceptStation", t[1], "AcceptTime", t[0]));
            return obj("ShipperCode", o.shipperCode, "LogisticCode", o.logisticCode, "Traces", traces);
        });
        // what the payment SDKs are handed: payType "1" an order string, "2" the keys of a WeChat pay request
        route("app/pay/order/pay", c -> {
            State.Order o = ownOrder(c);
            if (!o.status.equals("1")) throw fail("订单无需支付");
            String subject = o.boxId.isEmpty() ? s.goods.get(o.goodsId).name : s.boxes.get(o.boxId).name;
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            if (c.p("payType").equals("1")) {
                try {
                    String info = "out_trade_no=" + o.orderNo + "&total_amount=" + o.price + "&subject="
                            + URLEncoder.encode(subject, "UTF-8") + "&nonce=" + nonce + "&timestamp=" + time;
                    return info + "&sign=" + digest("SHA-256", info);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (c.p("payType").equals("2")) {
                JSONObject w = obj("appid", s.texts.get("wxAppId"), "noncestr", nonce, "packages", "Sign=WXPay",
                        "partnerid", s.texts.get("wxPartnerId"), "prepayid", "wx" + o.orderNo, "timestamp", time);
                StringBuilder signed = new StringBuilder();
                // WeChat's pay request signs these fields under the name package, in name order,
                // with the merchant's API key appended before the MD5. The text built here lists
                // packages and appends no key.
                for (String key : w.keySet()) signed.append(key).append('=').append(w.getString(key)).append('&');
                w.put("sign", digest("MD5", signed.toString()).toUpperCase());
                return w;
            }
            throw fail("不支持的支付方式");
        });
    }

    // ---- addresses ----

    private JSONObject addressJson(State.Address a) {
        return obj("id", a.id, "contacts", a.contacts, "phone", a.phone, "address", a.address,
                "provinceName", a.provinceName, "cityName", a.cityName, "areaName", a.areaName,
                "provinceCode", a.provinceCode, "cityCode", a.cityCode, "areaCode", a.areaCode, "isDefault", a.isDefault);
    }

    private State.Region region(String key, String value) {
        for (State.Region r : s.regions) if ((key.equals("id") ? r.id : r.code).equals(value)) return r;
        return null;
    }

    /** Fills the address from the request; the area's code gives the city and the province. */
    private State.Address fill(State.Address a, State.User u, Call c) {
        if (c.p("contacts").isEmpty()) throw fail("收货人姓名不能为空！");
        if (c.p("phone").isEmpty()) throw fail("收货人电话不能为空！");
        State.Region area = region("code", c.p("areaCode").isEmpty() ? a.areaCode : c.p("areaCode"));
        State.Region city = area == null ? null : region("id", area.pid);
        State.Region province = city == null ? null : region("id", city.pid);
        if (province == null) throw fail("收货人所在地区不能为空！");
        if (c.p("address").isEmpty()) throw fail("收货人详细地址不能为空！");
        a.areaCode = area.code; a.areaName = area.name; a.cityCode = city.code; a.cityName = city.name;
        a.provinceCode = province.code; a.provinceName = province.name;
        a.contacts = c.p("contacts"); a.phone = c.p("phone"); a.address = c.p("address"); a.userId = u.id;
        if (c.p("isDefault").equals("1")) {
            for (State.Address other : s.addresses.values()) if (other.userId.equals(u.id)) other.isDefault = 2;
        }
        a.isDefault = c.p("isDefault").equals("1") ? 1 : 2;
        return a;
    }

    private State.Address ownAddress(State.User u, String id) {
        State.Address a = s.addresses.get(id);
        if (a == null || !a.userId.equals(u.id)) throw fail("地址不存在");
        return a;
    }

    private void addresses() {
        // the default address first
        route("app/center/get/address/page", c -> {
            State.User u = c.user();
            List<JSONObject> rows = new ArrayList<>();
            for (State.Address a : s.addresses.values()) {
                if (a.userId.equals(u.id)) rows.add(a.isDefault == 1 ? 0 : rows.size(), addressJson(a));
            }
            return page(rows, c);
        });
        route("app/center/add/address", c -> {
            State.Address a = fill(new State.Address(), c.user(), c);
            a.id = s.next();
            s.addresses.put(a.id, a);
            return addressJson(a);
        });
        route("app/center/edit/address", c -> {
            State.User u = c.user();
            return addressJson(fill(ownAddress(u, c.p("id")), u, c));
        });
        route("app/center/delete/address", c -> {
            State.User u = c.user();
            s.addresses.remove(ownAddress(u, c.p("addressId").isEmpty() ? c.p("id") : c.p("addressId")).id);
            return "删除成功";
        });
        // pid "0": provinces; else the children of the region with that id
        route("app/center/get/region/list", c -> {
            JSONArray list = new JSONArray();
            for (State.Region r : s.regions) if (r.pid.equals(c.p("pid"))) list.add(obj("id", r.id, "code", r.code, "name", r.name));
            return list;
        });
    }

    // ---- config, version, notice, FAQ, customer service ----

    private void info() {
        route("app/login/get/config", c -> obj("yhAgreement", s.texts.get("yhAgreement"), "ysAgreement", s.texts.get("ysAgreement")));
        route("app/login/get/check/version", c -> {
            if (!c.p("appType").equals("android")) throw fail("不支持的应用类型");
            return new JSONObject(new LinkedHashMap<String, Object>(s.version));
        });
        route("app/login/get/article", c -> obj("content", img(s.texts.get("notice"))));
        route("app/center/get/problem/list", c -> {
            JSONArray list = new JSONArray();
            for (String[] f : s.faqs) list.add(obj("problem", f[0], "answer", f[1]));
            return list;
        });
        route("app/center/get/customer/details", c -> obj("phone", s.texts.get("phone"), "serviceTime", s.texts.get("serviceTime"),
                "wechat", s.texts.get("wechat"), "cancellation", s.texts.get("cancellation")));
    }
}
