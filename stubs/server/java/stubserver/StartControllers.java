// Stand-in for the app's backend: the start path (update check, splash ad, category pick) and the store tab's
// floating activity image.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class StartControllers implements Area {
    @Override
    public void register(Registry r) {
        r.add("VersionUpdateHandler", this::versionUpdate);
        r.add("StarPageHandler", this::splashAds);
        r.add("StarKindHandler", this::categoryNames);
        r.add("StarKindAddHandler", this::saveCategories);
        r.add("ActivityHandler", this::activity);
    }

    /** 1113: SplashBean from the store's current version (num / numOur against the installed versionCode, isCompel 2 = forced). */
    Reply versionUpdate(Call c) {
        Store.Version v = c.store.version();
        return Reply.ok(Json.obj(
                "num", v.num,
                "numOur", v.numOur,
                "appVersion", v.appVersion,
                "title", v.title,
                "description", v.description,
                "urlLink", v.urlLink,
                "isCompel", v.isCompel,
                "isNewYear", v.isNewYear));
    }

    /** 1123: List<AdBean> (the splash ad). */
    Reply splashAds(Call c) {
        return Reply.ok(c.store.ads());
    }

    /** 1116: List<String>, the book category names to pick from. */
    Reply categoryNames(Call c) {
        List<String> names = new ArrayList<>();
        for (Store.Category k : c.store.categories()) {
            if (k.typeVal != StoreControllers.AUDIO_TYPE_VAL) {
                names.add(k.name);
            }
        }
        return Reply.ok(names);
    }

    /** 1117: bookType = comma-joined category names; kept for the device and, with a session, for the user. */
    Reply saveCategories(Call c) {
        List<String> picks = new ArrayList<>();
        for (String s : c.p("bookType").split(",")) {
            if (!s.trim().isEmpty()) {
                if (c.store.category(s.trim()) == null) {
                    return Reply.fail(Reply.REFUSED, "分类不存在: " + s.trim());
                }
                picks.add(s.trim());
            }
        }
        if (picks.isEmpty()) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "请至少选择一个分类");
        }
        c.store.setFavourites("udid:" + c.udid(), picks);
        Store.User u = c.user();
        if (u != null) {
            c.store.setFavourites("customer:" + u.customerId, picks);
        }
        return Reply.ok("提交成功", voteBean(String.join(",", picks)));
    }

    /** VoteBean for writes that answer with one: {voteName, amount, createTime, typeName, isVote, timer}. */
    static Object voteBean(String typeName) {
        return Json.obj("voteName", "", "amount", "", "createTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "typeName", typeName, "isVote", "", "timer", 0);
    }

    /** 1129: List<BannerContentBean> (floating activity image of the store tab). */
    Reply activity(Call c) {
        return Reply.ok(c.store.activities());
    }
}
