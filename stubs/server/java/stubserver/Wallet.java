// Stand-in for the app's backend: the wallet part of the store (recharge amounts, reward props, recharge orders that
// are never paid, book-coin records and the rewards given to books). Balances themselves stay on Store.User.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class Wallet {
    /** Book-coin record types (ConsumeRecordHandler 1065 `type`): MoneyGetFragment asks 1, MoneyConsumeFragment 2. */
    public static final int INCOME = 1;
    public static final int SPENDING = 2;

    /** A recharge option (PayListBean.AliData / WeChatData): amount in yuan, ticket the book coins it buys. */
    public static final class PayAmount {
        public String amountId;
        public String amount;
        public String ticket;
        public String giveMoney;
        public String isHot;
    }

    /** A reward prop (RewardBean.PropsBean); earned props are handed out by sign-in / comments, not bought. */
    public static final class Prop {
        public int propsId;
        public String propsName;
        public int propsAmount;
        public String propsImgAddr;
        public String propsInfo;
        public boolean earned;
    }

    /** A recharge order made by AliPayHandler / WeChatPayHandler. No payment ever confirms one here. */
    public static final class Order {
        public String orderId;
        public int customerId;
        /** "支付宝" or "微信". */
        public String channel;
        public String amount;
        public String amountId;
        public long createTime;
    }

    /** One line of a user's book-coin records; a reward also names the book (or audio book) it went to. */
    public static final class Entry {
        public int customerId;
        public int type;
        public String typeName;
        public String propsName;
        public String image;
        /** A prop given to bookId (counts in that book's fan rank). */
        public boolean reward;
        /** The book or audio book the line is about; 0 when none. */
        public int bookId;
        public String bookName;
        public int number;
        public long amount;
        public long createTime;
    }

    private final List<PayAmount> payAmounts;
    private final List<Prop> props;
    private final List<Order> orders = new ArrayList<>();
    private final List<Entry> entries = new ArrayList<>();
    private int nextOrder = 1;

    Wallet(JsonArray props, JsonArray payAmounts) {
        Gson gson = new Gson();
        List<Prop> p = props == null ? null : gson.<List<Prop>>fromJson(props, new TypeToken<List<Prop>>() { }.getType());
        List<PayAmount> a = payAmounts == null ? null
                : gson.<List<PayAmount>>fromJson(payAmounts, new TypeToken<List<PayAmount>>() { }.getType());
        this.props = p == null ? new ArrayList<Prop>() : p;
        this.payAmounts = a == null ? new ArrayList<PayAmount>() : a;
    }

    public List<PayAmount> payAmounts() {
        return payAmounts;
    }

    public PayAmount payAmount(String amountId) {
        for (PayAmount a : payAmounts) {
            if (a.amountId.equals(amountId)) {
                return a;
            }
        }
        return null;
    }

    public List<Prop> props() {
        return props;
    }

    public Prop prop(String propsId) {
        for (Prop p : props) {
            if (String.valueOf(p.propsId).equals(propsId)) {
                return p;
            }
        }
        return null;
    }

    public synchronized Order addOrder(int customerId, String channel, String amount, String amountId) {
        Order o = new Order();
        o.createTime = System.currentTimeMillis();
        o.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + String.format("%04d", nextOrder++);
        o.customerId = customerId;
        o.channel = channel;
        o.amount = amount;
        o.amountId = amountId;
        orders.add(o);
        return o;
    }

    public synchronized Order order(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** A user's orders, newest first. */
    public synchronized List<Order> orders(int customerId) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) {
            if (o.customerId == customerId) {
                l.add(o);
            }
        }
        Collections.reverse(l);
        return l;
    }

    public synchronized void add(Entry e) {
        entries.add(e);
    }

    /** A user's records of one type, newest first. */
    public synchronized List<Entry> entries(int customerId, int type) {
        List<Entry> l = new ArrayList<>();
        for (Entry e : entries) {
            if (e.customerId == customerId && e.type == type) {
                l.add(e);
            }
        }
        Collections.reverse(l);
        return l;
    }

    /** Every reward given to a book or audio book, oldest first. */
    public synchronized List<Entry> rewards(int bookId) {
        List<Entry> l = new ArrayList<>();
        for (Entry e : entries) {
            if (e.reward && e.bookId == bookId) {
                l.add(e);
            }
        }
        return l;
    }
}
