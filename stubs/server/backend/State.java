/*
 * Stand-in for the app's backend, which can't be had (see README): its in-memory state and the
 * seed data it starts with. BackendServer answers every path from this state and the request.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class State {

    public static class Kind { public String id, pid, name; }

    public static class Fragment { public String id, name; public int priceFb, csFb, stock; }

    public static class AttrVal { public String id, keyId, value; public int add; }

    public static class AttrKey { public String id, name; public List<AttrVal> values = new ArrayList<>(); }

    /** One attribute combination of a goods: its own stock; prices are the goods' plus the values' adds. */
    public static class Sku { public String id, goodsId; public List<String> valueIds = new ArrayList<>(); public int stock; }

    /** priceFb 0: not sold for coins; priceFragment 0: not sold for fragments. */
    public static class Goods {
        public String id, typeId, name, fragmentId = "", desc;
        public BigDecimal priceCash;
        public int priceFb, priceFragment, csFb, sales;
        public List<AttrKey> attrs = new ArrayList<>();
    }

    /** type "1" goods (refId = goods id), "2" fragments (refId, amount), "3" coins (amount). */
    public static class Prize { public String type, refId = ""; public int amount = 1; }

    public static class Tier { public String rank; public int percent; public List<Prize> prizes = new ArrayList<>(); }

    public static class Box { public String id, name; public BigDecimal price; public List<Tier> tiers = new ArrayList<>(); }

    public static class Region { public String id, pid, code, name; }

    public static class Address {
        public String id, userId, contacts, phone, address, provinceCode, cityCode, areaCode, provinceName, cityName, areaName;
        public int isDefault = 2;
    }

    /** status 1 normal, 2 cancellation requested. goods/fragments/boxes: id to count held. */
    public static class User {
        public String id, phone, password, userName, createDate, updateDate;
        public int status = 1, coins;
        public Map<String, Integer> goods = new LinkedHashMap<>(), fragments = new LinkedHashMap<>(), boxes = new LinkedHashMap<>();
    }

    /**
     * A box order (boxId set; left = boxes of it not opened yet) or a goods order (skuId set).
     * status "1" unpaid, "2" cancelled, "3" paid / waiting for delivery, "4" shipped, "5" done.
     * traces: {time, station}, oldest first.
     */
    public static class Order {
        public String id, orderNo, userId, boxId = "", skuId = "", goodsId = "", addressId = "", payType = "", price, status, createDate;
        public String shipperCode = "", logisticCode = "";
        public int count, left;
        public List<String[]> traces = new ArrayList<>();
    }

    public final Map<String, Kind> kinds = new LinkedHashMap<>();
    public final Map<String, Fragment> fragments = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final Map<String, Sku> skus = new LinkedHashMap<>();
    public final Map<String, Box> boxes = new LinkedHashMap<>();
    public final List<Region> regions = new ArrayList<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Address> addresses = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** token to user id; codes: phone to the code that is still valid; sent: phone to the last code sent. */
    public final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), sent = new HashMap<>();
    /** Phones whose code was checked while not registered: they may register once. */
    public final Set<String> verified = new HashSet<>();
    /** Picture names (img/<name>.png) of the mall banner; texts by key; FAQ rows {problem, answer}. */
    public final List<String> banners = new ArrayList<>();
    public final Map<String, String> texts = new HashMap<>();
    public final List<String[]> faqs = new ArrayList<>();
    /** The check/version answer for appType "android"; a test may set a newer versionCode and updateStatus. */
    public final JSONObject version = new JSONObject(true);
    public Random random = new Random();
    private int seq = 100;

    public State() {
        kind("1", "0", "全部分类");
        kind("2", "1", "潮玩手办"); kind("5", "2", "盲盒手办"); kind("6", "2", "可动人偶");
        kind("3", "1", "数码配件"); kind("7", "3", "耳机"); kind("8", "3", "手机壳");
        kind("4", "1", "生活周边"); kind("9", "4", "抱枕"); kind("10", "4", "水杯");

        fragment("1", "星光碎片", 10, 5, 500);
        fragment("2", "月影碎片", 20, 10, 300);
        fragment("3", "日耀碎片", 50, 25, 100);

        // id, kind, name, cash, coins, fragments of fragment, sell price, sales, stock of each combination, attributes
        goods("1", "5", "星空宇航员手办", "99", 990, 0, "", 500, 120, 5, "颜色:银白,星空蓝+20|尺寸:标准,加大+50");
        goods("2", "5", "森林精灵手办", "69", 690, 0, "", 300, 80, 5, "款式:晨露,夜光+10");
        goods("3", "6", "机甲战士人偶", "199", 0, 30, "3", 900, 45, 3, "涂装:赤红,钢灰");
        goods("4", "7", "无线蓝牙耳机", "159", 1590, 0, "", 700, 200, 10, "颜色:白色,黑色|版本:标准版,降噪版+60");
        goods("5", "8", "卡通手机壳", "29", 0, 10, "1", 100, 300, 20, "机型:6.1英寸,6.7英寸+5");
        goods("6", "9", "柔软猫咪抱枕", "49", 490, 0, "", 200, 60, 8, "尺寸:40cm,60cm+20");
        goods("7", "10", "保温随行杯", "39", 0, 8, "2", 150, 90, 12, "容量:350ml,500ml+10");
        goods("8", "5", "限定星球手办", "299", 2990, 0, "", 1500, 10, 1, "版本:限定版");

        // rank:percent:prizes (gN goods, fNxM M fragments N, cM M coins)
        box("1", "星空摩盒", "59", "S:5:g8,g1|A:15:g3,g4|B:30:g2,g6|C:50:g5,g7,f1x5,f2x3,c100");
        box("2", "萌宠摩盒", "29", "A:10:g6|B:40:g5,g7|C:50:f1x2,c50");

        region("1", "0", "110000", "北京市"); region("2", "1", "110100", "北京市");
        region("3", "2", "110101", "东城区"); region("4", "2", "110105", "朝阳区");
        region("5", "0", "440000", "广东省"); region("6", "5", "440100", "广州市");
        region("7", "6", "440106", "天河区"); region("8", "6", "440104", "越秀区");
        region("9", "5", "440300", "深圳市"); region("10", "9", "440305", "南山区");
        region("11", "9", "440304", "福田区");

        banners.addAll(Arrays.asList("banner1", "banner2", "banner3"));
        texts.put("yhAgreement", "<h3>用户协议</h3><p>欢迎使用摩盒。注册即表示您同意遵守本协议及平台规则。</p>");
        texts.put("ysAgreement", "<h3>隐私政策</h3><p>我们仅为提供服务收集手机号码与收货地址，不会向第三方出售您的信息。</p>");
        texts.put("rule", "<h3>摩盒规则</h3><p>每个摩盒开出一件奖品：商品、碎片或摩币，概率见盒内预览。商品与碎片存入仓库，可提取、出售或兑换。</p>");
        texts.put("notice", "notice");
        texts.put("phone", "400-000-0000");
        texts.put("serviceTime", "9:00-18:00");
        texts.put("wechat", "mohe_service");
        texts.put("cancellation", "注销账号需管理员审核，审核通过后账号内的资产将被清空。");
        texts.put("wxAppId", "wx0000000000000000");
        texts.put("wxPartnerId", "1000000001");
        faqs.add(new String[]{"摩盒开出的商品在哪里？", "开出的商品和碎片存入“我的仓库”，可以提取发货或出售换摩币。"});
        faqs.add(new String[]{"碎片有什么用？", "碎片可兑换对应商品，也可以赠送给好友或出售。"});
        faqs.add(new String[]{"多久发货？", "提取或购买后 48 小时内发货，可在订单中查看物流。"});
        version.put("versionCode", 1); version.put("versionName", "1.0"); version.put("updateStatus", 0);
        version.put("modifyContent", ""); version.put("downloadUrl", ""); version.put("apkSize", ""); version.put("apkMd5", "");

        User u = user("13800138000", "abc12345");
        u.coins = 1000;
        u.goods.put("1", 1); u.goods.put("5", 2);
        u.fragments.put("1", 20); u.fragments.put("3", 30);
        u.boxes.put("1", 2);
        Address a = new Address();
        a.id = next(); a.userId = u.id; a.contacts = "张三"; a.phone = "13800138000"; a.address = "天河路1号";
        a.provinceCode = "440000"; a.provinceName = "广东省"; a.cityCode = "440100"; a.cityName = "广州市";
        a.areaCode = "440106"; a.areaName = "天河区"; a.isDefault = 1;
        addresses.put(a.id, a);
        Order o = order(u, "2021-06-01 10:00:00");
        o.skuId = skus.values().stream().filter(s -> s.goodsId.equals("4")).findFirst().get().id;
        o.goodsId = "4"; o.addressId = a.id; o.payType = "3"; o.count = 1; o.price = "159"; o.status = "4";
        o.shipperCode = "SF"; o.logisticCode = "SF1000000001";
        o.traces.add(new String[]{"2021-06-01 10:00:00", "订单已提交"});
        o.traces.add(new String[]{"2021-06-01 10:05:00", "订单已支付，等待发货"});
        o.traces.add(new String[]{"2021-06-02 09:30:00", "快件已从广州天河营业点发出"});
        user("13900139000", "abc12345");
    }

    public String next() { return String.valueOf(++seq); }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User user(String phone, String password) {
        User u = new User();
        u.id = next(); u.phone = phone; u.password = password; u.userName = "用户" + phone.substring(phone.length() - 4);
        u.createDate = u.updateDate = now();
        users.put(u.id, u);
        return u;
    }

    public Order order(User u, String date) {
        Order o = new Order();
        o.id = next(); o.userId = u.id; o.createDate = date;
        o.orderNo = "MH" + date.replaceAll("\\D", "") + o.id;
        orders.put(o.id, o);
        return o;
    }

    private void kind(String id, String pid, String name) {
        Kind k = new Kind(); k.id = id; k.pid = pid; k.name = name; kinds.put(id, k);
    }

    private void fragment(String id, String name, int priceFb, int csFb, int stock) {
        Fragment f = new Fragment(); f.id = id; f.name = name; f.priceFb = priceFb; f.csFb = csFb; f.stock = stock;
        fragments.put(id, f);
    }

    private void goods(String id, String typeId, String name, String cash, int fb, int fragment, String fragmentId,
                       int csFb, int sales, int stock, String attrs) {
        Goods g = new Goods();
        g.id = id; g.typeId = typeId; g.name = name; g.priceCash = new BigDecimal(cash); g.priceFb = fb;
        g.priceFragment = fragment; g.fragmentId = fragmentId; g.csFb = csFb; g.sales = sales;
        g.desc = name + "，正品保证，收到后七天内可申请售后。";
        for (String keyText : attrs.split("\\|")) {
            AttrKey k = new AttrKey();
            k.id = next(); k.name = keyText.split(":")[0];
            for (String valText : keyText.split(":")[1].split(",")) {
                AttrVal v = new AttrVal();
                String[] parts = valText.split("\\+");
                v.id = next(); v.keyId = k.id; v.value = parts[0]; v.add = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                k.values.add(v);
            }
            g.attrs.add(k);
        }
        goods.put(id, g);
        List<List<String>> combos = new ArrayList<>();
        combos.add(new ArrayList<String>());
        for (AttrKey k : g.attrs) {
            List<List<String>> longer = new ArrayList<>();
            for (List<String> c : combos) for (AttrVal v : k.values) {
                List<String> l = new ArrayList<>(c); l.add(v.id); longer.add(l);
            }
            combos = longer;
        }
        for (List<String> c : combos) {
            Sku s = new Sku(); s.id = next(); s.goodsId = id; s.valueIds = c; s.stock = stock;
            skus.put(s.id, s);
        }
    }

    private void box(String id, String name, String price, String tiers) {
        Box b = new Box(); b.id = id; b.name = name; b.price = new BigDecimal(price);
        for (String tierText : tiers.split("\\|")) {
            String[] parts = tierText.split(":");
            Tier t = new Tier(); t.rank = parts[0]; t.percent = Integer.parseInt(parts[1]);
            for (String prizeText : parts[2].split(",")) {
                Prize p = new Prize();
                p.type = prizeText.startsWith("g") ? "1" : prizeText.startsWith("f") ? "2" : "3";
                String[] ref = prizeText.substring(1).split("x");
                if (p.type.equals("3")) p.amount = Integer.parseInt(ref[0]);
                else { p.refId = ref[0]; if (ref.length > 1) p.amount = Integer.parseInt(ref[1]); }
                t.prizes.add(p);
            }
            b.tiers.add(t);
        }
        boxes.put(id, b);
    }

    private void region(String id, String pid, String code, String name) {
        Region r = new Region(); r.id = id; r.pid = pid; r.code = code; r.name = name; regions.add(r);
    }
}
