// Stand-in for the app's backend: the task centre (daily and one-time tasks computed from the user's state in the
// store, reward claims), the share report that counts for a task, and the web sign-in page the app opens.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TaskControllers implements Area {
    /** Task states (TaskCenterBean stsCode): 0 to do, 2 reward ready, 1 reward taken. */
    static final int TO_DO = 0;
    static final int DONE = 1;
    static final int READY = 2;

    @Override
    public void register(Registry r) {
        r.add("TaskHandler", this::tasks);
        r.add("TaskTakeHandler", this::take);
        r.add("ShareHandler", this::share);
    }

    private static final class Task {
        final String ids;
        final int type;
        final boolean daily;
        final String name;
        final String desc;
        final int ticket;
        final boolean done;

        Task(String ids, int type, boolean daily, String name, String desc, int ticket, boolean done) {
            this.ids = ids;
            this.type = type;
            this.daily = daily;
            this.name = name;
            this.desc = desc;
            this.ticket = ticket;
            this.done = done;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Daily tasks (ticket = growth value): 2 sign in (on the web sign-in page), 3 read 30 minutes, 4 share once,
     * 10 recharge. One-time tasks (ticket = book coins): 7 complete the profile, 12 first recharge.
     * Recharges never complete here (payments answer unpaid).
     */
    private static List<Task> tasksOf(Store s, Store.User u) {
        List<Task> l = new ArrayList<>();
        l.add(new Task("d2", 2, true, "每日签到", "在签到页签到", 5, s.signedIn(u.customerId, today())));
        l.add(new Task("d3", 3, true, "阅读30分钟", "累计阅读满30分钟", 10, s.readSeconds(u.customerId) >= 1800));
        l.add(new Task("d4", 4, true, "分享一次", "分享任意书籍", 5, s.shares(u.customerId) > 0));
        l.add(new Task("d10", 10, true, "充值任意金额", "充值后可领取", 20, false));
        boolean profile = u.birthday != null && !u.birthday.isEmpty() && u.education != null && !u.education.isEmpty()
                && u.autograph != null && !u.autograph.isEmpty();
        l.add(new Task("o7", 7, false, "完善个人资料", "填写生日、学历和签名", 50, profile));
        l.add(new Task("o12", 12, false, "首次充值", "首次充值后可领取", 100, false));
        return l;
    }

    private static String claimKey(Store.User u, Task t) {
        return (t.daily ? today() + ":" : "") + u.customerId + ":" + t.ids;
    }

    private static int state(Store s, Store.User u, Task t) {
        if (s.isClaimed(claimKey(u, t))) {
            return DONE;
        }
        return t.done ? READY : TO_DO;
    }

    /** 1121: customerId -> TaskCenterBean {dayTask, oneTask}. */
    Reply tasks(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<JsonObject> day = new ArrayList<>();
        List<JsonObject> once = new ArrayList<>();
        for (Task t : tasksOf(c.store, u)) {
            int state = state(c.store, u, t);
            JsonObject o = Json.obj("ids", t.ids, "type", t.type, "name", t.name, "desc", t.desc, "ticket", t.ticket,
                    "stsCode", state, "sts", state == DONE ? "已领取" : state == READY ? "领取" : "去完成");
            (t.daily ? day : once).add(o);
        }
        return Reply.ok(Json.obj("dayTask", day, "oneTask", once));
    }

    /**
     * 1122: customerId, ids, type -> VoteBean; a finished task's reward (growth value daily, book coins once; book
     * coins are recorded as income in the wallet's records).
     */
    Reply take(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        for (Task t : tasksOf(c.store, u)) {
            if (t.ids.equals(c.p("ids"))) {
                int state = state(c.store, u, t);
                if (state == DONE) {
                    return Reply.fail(Reply.REFUSED, "奖励已领取");
                }
                if (state == TO_DO) {
                    return Reply.fail(Reply.REFUSED, "任务未完成");
                }
                c.store.claim(claimKey(u, t));
                if (t.daily) {
                    u.growthValue += t.ticket;
                    return Reply.ok("领取成功，成长值+" + t.ticket, StartControllers.voteBean(t.name));
                }
                u.giveMoney += t.ticket;
                Wallet.Entry e = new Wallet.Entry();
                e.customerId = u.customerId;
                e.type = Wallet.INCOME;
                e.typeName = "任务奖励";
                e.propsName = t.name;
                e.image = "";
                e.bookName = "";
                e.amount = t.ticket;
                e.createTime = System.currentTimeMillis();
                c.store.wallet().add(e);
                return Reply.ok("领取成功，获得" + t.ticket + "书币", StartControllers.voteBean(t.name));
            }
        }
        return Reply.fail(Reply.REFUSED, "任务不存在");
    }

    /** 1120: customerId -> VoteBean; counts a share. */
    Reply share(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        c.store.addShare(u.customerId);
        return Reply.ok("分享成功", StartControllers.voteBean("share"));
    }

    /**
     * The sign-in page (/user/signInApp/&lt;customerId&gt;, opened in the app's WebView): GET shows today's state with
     * a sign-in button, POST (the button) signs the user in for today.
     */
    static String signInPage(Store s, String customerId, boolean submit) {
        Store.User u = s.user(customerId);
        String body;
        if (u == null) {
            body = "<p>请先登录</p>";
        } else if (submit) {
            body = s.signIn(u.customerId, today()) ? "<p>签到成功</p>" : "<p>今日已签到</p>";
        } else if (s.signedIn(u.customerId, today())) {
            body = "<p>今日已签到</p>";
        } else {
            body = "<form method=\"post\"><button type=\"submit\">签到</button></form>";
        }
        String name = u == null ? "" : u.nikeName.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>签到</title></head><body><h1>每日签到</h1>"
                + (name.isEmpty() ? "" : "<p>" + name + "</p>") + body + "</body></html>";
    }
}
