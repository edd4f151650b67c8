// Stand-in for the app's backend: the wallet (recharge amounts, Alipay / WeChat Pay orders that are never paid, the
// pay result that stays pending, recharge and book-coin records) and rewarding a book with props (fan rank).
package stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WalletControllers implements Area {
    /** PayResultHandler: the payment is not confirmed (PayListActivity toasts it, VoiceVipActivity asks again). */
    public static final int PAY_PENDING = 3033;
    /** RewardActivity's reward type for an audio book (2 is a book). */
    public static final int REWARD_AUDIO = 7;
    /** FansBean.propsImgAddr containing this makes FansFragment show the coin icon beside totalNum (coins given). */
    static final String COINS = "银票";
    static final String PAY_WORD = "1元=100阅币，赠送的阅币随充值一同到账。";

    @Override
    public void register(Registry r) {
        r.add("PayAmountListsHandler", this::payAmounts);
        r.add("AliPayHandler", this::aliPay);
        r.add("WeChatPayHandler", this::weChatPay);
        r.add("PayResultHandler", this::payResult);
        r.add("RechargeRecordHandler", this::rechargeRecords);
        r.add("ConsumeRecordHandler", this::consumeRecord);
        r.add("RewardPageHandler", this::rewardPage);
    }

    private static String time(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private static boolean positiveAmount(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 1067: customerId, type (0: both channels) -> PayListBean; the same amounts for Alipay and WeChat Pay. */
    Reply payAmounts(Call c) {
        List<JsonObject> amounts = new ArrayList<>();
        for (Wallet.PayAmount a : c.store.wallet().payAmounts()) {
            amounts.add(Json.obj("amountId", a.amountId, "amount", a.amount, "ticket", a.ticket,
                    "giveMoney", a.giveMoney, "isHot", a.isHot));
        }
        return Reply.ok(Json.obj("aliWord", PAY_WORD, "weChatWord", PAY_WORD,
                "aliAmountList", amounts, "wechatAmountList", amounts));
    }

    /** An order for the amount the app sends; refused without login or amount. */
    private static Object newOrder(Call c, String channel) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        if (!positiveAmount(c.p("amount")) || c.p("amountId").isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请选择充值金额");
        }
        return c.store.wallet().addOrder(u.customerId, channel, c.p("amount"), c.p("amountId"));
    }

    /** 1066: customerId, amount, amountId, appFormType, rechargeDrainage -> AlipayBean {orderId, orderInfo for the SDK}. */
    Reply aliPay(Call c) {
        Object o = newOrder(c, "支付宝");
        if (o instanceof Reply) {
            return (Reply) o;
        }
        Wallet.Order order = (Wallet.Order) o;
        String orderInfo = "out_trade_no=" + order.orderId + "&total_amount=" + order.amount + "&subject=阅币充值";
        return Reply.ok(Json.obj("orderId", order.orderId, "orderInfo", orderInfo));
    }

    /** 1068: customerId, amount, amountId, appFormType, ip, rechargeDrainage -> WeChatBean (the PayReq fields). */
    Reply weChatPay(Call c) {
        Object o = newOrder(c, "微信");
        if (o instanceof Reply) {
            return (Reply) o;
        }
        Wallet.Order order = (Wallet.Order) o;
        return Reply.ok(Json.obj(
                "orderId", order.orderId,
                "partnerid", "stub-partner",
                "prepayid", "wx" + order.orderId,
                "packageValue", "Sign=WXPay",
                "noncestr", Store.md5(order.orderId).substring(0, 16),
                "timestamp", String.valueOf(order.createTime / 1000),
                "sign", Store.md5("wx" + order.orderId).toUpperCase()));
    }

    /** 1069: customerId, amount, orderId -> AlipayBean; never 200: no payment is ever confirmed, so 3033 pending. */
    Reply payResult(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Wallet.Order order = c.store.wallet().order(c.p("orderId"));
        if (order == null || order.customerId != u.customerId) {
            return Reply.fail(Reply.REFUSED, "订单不存在");
        }
        return Reply.fail(PAY_PENDING, "订单未支付");
    }

    /** 1063: customerId, page, num -> RechargeRecordBean {record}; every order, none paid. */
    Reply rechargeRecords(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Wallet.Order o : c.store.wallet().orders(u.customerId)) {
            Wallet.PayAmount a = c.store.wallet().payAmount(o.amountId);
            rows.add(Json.obj("rechargeId", o.orderId, "rechargeType", o.channel + "充值", "amount", o.amount,
                    "sts", "未支付", "factGet", "0", "giveAmount", a == null ? "0" : a.giveMoney, "createTime", o.createTime));
        }
        return Reply.ok(Json.obj("record", Cards.page(rows, c.page(), c.pageSize(10))));
    }

    /** ConsumeRecordHandler: 1033 gives a prop, 1065 lists records. */
    Reply consumeRecord(Call c) {
        return "1033".equals(c.num) ? give(c) : records(c);
    }

    /** 1065: customerId, type (1 income, 2 spending), time (yyyy-MM; empty: all), page, num -> RewardConsumBean. */
    Reply records(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String month = c.p("time");
        if (!month.isEmpty()) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
                f.setLenient(false);
                month = f.format(f.parse(month));
            } catch (ParseException e) {
                return Reply.fail(Reply.REFUSED, "时间格式有误");
            }
        }
        int type = c.pi("type", Wallet.SPENDING) == Wallet.INCOME ? Wallet.INCOME : Wallet.SPENDING;
        List<JsonObject> rows = new ArrayList<>();
        for (Wallet.Entry e : c.store.wallet().entries(u.customerId, type)) {
            if (month.isEmpty() || month.equals(time(e.createTime, "yyyy-MM"))) {
                rows.add(Json.obj("typeName", e.typeName, "propsName", e.propsName, "bookName", e.bookName,
                        "articleId", "", "image", e.image, "amount", e.amount, "createTime", e.createTime));
            }
        }
        return Reply.ok(Json.obj("record", Cards.page(rows, c.page(), c.pageSize(10))));
    }

    /** The rewarded book or audio book: {id, name, cover}; type 7 names an audio book. */
    private static String[] target(Store s, String bookId, int rewardType) {
        if (rewardType == REWARD_AUDIO) {
            Store.Audio a = s.audio(bookId);
            return a == null ? null : new String[] {String.valueOf(a.audioId), a.audioName, a.cover};
        }
        Store.Book b = s.book(bookId);
        if (b != null) {
            return new String[] {String.valueOf(b.bookId), b.bookName, b.cover};
        }
        Store.Audio a = s.audio(bookId);
        return a == null ? null : new String[] {String.valueOf(a.audioId), a.audioName, a.cover};
    }

    /**
     * 1033: customerId, bookId, propId, appFormType, number, articleId, type (2 book, 7 audio book) -> RewardBean.
     * A bought prop costs its price times number from the balance; too little balance is refused (the reward
     * screen's recharge button leads on). Earned props are not held by anyone here.
     */
    Reply give(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String[] book = target(s, c.p("bookId"), c.pi("type", 2));
        if (book == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        Wallet.Prop prop = s.wallet().prop(c.p("propId"));
        if (prop == null) {
            return Reply.fail(Reply.REFUSED, "道具不存在");
        }
        int number = c.pi("number", 0);
        if (number < 1) {
            return Reply.fail(Reply.REFUSED, "请选择打赏数量");
        }
        if (prop.earned) {
            return Reply.fail(Reply.REFUSED, "道具数量不足");
        }
        long cost = (long) prop.propsAmount * number;
        if (u.accountMoney < cost) {
            return Reply.fail(Reply.REFUSED, "余额不足，请先充值");
        }
        u.accountMoney -= cost;
        Wallet.Entry e = new Wallet.Entry();
        e.customerId = u.customerId;
        e.type = Wallet.SPENDING;
        e.typeName = "打赏";
        e.propsName = prop.propsName + "×" + number;
        e.image = prop.propsImgAddr;
        e.reward = true;
        e.bookId = Integer.parseInt(book[0]);
        e.bookName = book[1];
        e.number = number;
        e.amount = cost;
        e.createTime = System.currentTimeMillis();
        s.wallet().add(e);
        return Reply.ok("打赏成功", rewardBean(c, u, book, 1, 1, 12));
    }

    /** 1030: customerId, bookId, page, num, type (1 props: PropFragment, 2 fan rank: FansFragment) -> RewardBean. */
    Reply rewardPage(Call c) {
        String[] book = target(c.store, c.p("bookId"), 0);
        if (book == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        return Reply.ok(rewardBean(c, c.user(), book, c.pi("type", 1), c.page(), c.pageSize(12)));
    }

    /** RewardBean: the book, the user's balances, one page of props (type 1) or of the fan rank (type 2). */
    private static JsonObject rewardBean(Call c, Store.User u, String[] book, int type, int page, int num) {
        Store s = c.store;
        List<JsonObject> props = new ArrayList<>();
        List<JsonObject> fans = new ArrayList<>();
        if (type == 2) {
            fans = Cards.page(fanRank(s, Integer.parseInt(book[0])), page, num);
        } else {
            for (Wallet.Prop p : Cards.page(s.wallet().props(), page, num)) {
                props.add(Json.obj("propsId", p.propsId, "propsName", p.propsName, "propsAmount", p.propsAmount,
                        "propsNumber", 0, "propsImgAddr", p.propsImgAddr, "propsInfo", p.propsInfo));
            }
        }
        return Json.obj(
                "bookId", Integer.parseInt(book[0]),
                "cover", book[2],
                "accountMoney", u == null ? 0 : u.accountMoney,
                "rechargeAmount", u == null ? 0 : u.rechargeAmount,
                "giveMoney", u == null ? 0 : u.giveMoney,
                "props", props,
                "fans", fans);
    }

    /** The top three of the fan rank as the book cover shows them (BookCoverBean.Fans {nikeName, image, orders}). */
    static List<JsonObject> coverFans(Store s, int bookId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fan : Cards.first(fanRank(s, bookId), 3)) {
            rows.add(Json.obj("nikeName", fan.get("nikeName"), "image", fan.get("image"), "orders", String.valueOf(rows.size() + 1)));
        }
        return rows;
    }

    /** FansBean rows: one per user who rewarded the book, most coins first; totalNum is the coins given. */
    private static List<JsonObject> fanRank(Store s, int bookId) {
        Map<Integer, long[]> byUser = new LinkedHashMap<>();
        for (Wallet.Entry e : s.wallet().rewards(bookId)) {
            long[] sum = byUser.get(e.customerId);
            if (sum == null) {
                sum = new long[2];
                byUser.put(e.customerId, sum);
            }
            sum[0] += e.amount;
            sum[1] = e.createTime;
        }
        List<Map.Entry<Integer, long[]>> ranked = new ArrayList<>(byUser.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, long[]> r : ranked) {
            Store.User fan = s.user(r.getKey());
            rows.add(Json.obj("nikeName", fan == null ? "" : fan.nikeName, "image", fan == null ? "" : fan.imgAddr,
                    "totalNum", r.getValue()[0], "propsImgAddr", COINS,
                    "updateTime", time(r.getValue()[1], "yyyy-MM-dd HH:mm")));
        }
        return rows;
    }
}
