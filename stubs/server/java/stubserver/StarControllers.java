// Stand-in for the app's backend: the star area: stars, the books readers want a star to play and the votes for them
// (one per user, star and day), the stars' topics and the comments on them (table: Stars; comments in Comments).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class StarControllers implements Area {
    /** How many past topics the star area lists under its current one (HotTalkActivity lists them all). */
    private static final int OLD_TOPICS_SHOWN = 5;

    @Override
    public void register(Registry r) {
        r.add("StarAreaHandler", this::area);
        r.add("StarCommentAddHandler", this::comment);
        r.add("VoteHandler", this::vote);
        r.add("StarOldTopicHandler", this::oldTopics);
        r.add("ThisTopicCommentListHandler", this::topicComments);
        r.add("StarRoleListHandler", this::roleList);
        r.add("StarListHandler", this::starList);
        r.add("StarIndexHandler", this::index);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static int id(String starCustomerId) {
        return Integer.parseInt(starCustomerId);
    }

    private static String representativeWorks(Stars.Star star) {
        StringBuilder sb = new StringBuilder();
        for (Stars.Work w : star.works) {
            sb.append("《").append(w.worksName).append("》");
        }
        return sb.toString();
    }

    /** The books readers want the star to play (StarBean.BooksBean / StarPageBean.Book); vote "投票" while the viewer may vote. */
    private static List<JsonObject> roleBooks(Store s, Stars.Star star, Store.User viewer) {
        boolean voted = viewer != null && s.stars().hasVoted(viewer.customerId, star.starCustomerId, today());
        List<JsonObject> l = new ArrayList<>();
        for (Stars.Role r : s.stars().roles(star.starCustomerId)) {
            Store.Book b = s.book(r.bookId);
            if (b == null) {
                continue;
            }
            l.add(Json.obj(
                    "bookId", b.bookId,
                    "bookName", b.bookName,
                    "cover", b.cover,
                    "role", r.role,
                    "roleName", r.roleName,
                    "voteNum", r.voteNum,
                    "vote", voted ? "已投票" : "投票"));
        }
        return l;
    }

    /** The star's themes (StarBean.ThemListsBean / StarPageBean.ThemeBean): its role books, each opening the book (type 1). */
    private static List<JsonObject> themes(Store s, Stars.Star star) {
        List<JsonObject> l = new ArrayList<>();
        for (Stars.Role r : s.stars().roles(star.starCustomerId)) {
            Store.Book b = s.book(r.bookId);
            if (b != null) {
                l.add(Json.obj("cover", b.cover, "type", 1, "url", "", "starCustomerId", id(star.starCustomerId),
                        "commendHref", String.valueOf(b.bookId)));
            }
        }
        return l;
    }

    private static JsonObject topic(Stars.Topic t) {
        return Json.obj("topicId", Long.parseLong(t.topicId), "topic", t.title);
    }

    /** ThisTalkBean (also read as StarBean by the star area): the topic and one page of its comments. */
    private static JsonObject topicPage(Call c, Stars.Topic t) {
        Store s = c.store;
        List<Comments.Comment> list = s.comments().of(Stars.TOPIC, Integer.parseInt(t.topicId), null);
        return Json.obj(
                "topic", topic(t),
                "comment", Cards.page(CommentControllers.items(s, list, c.user()), c.page(), c.pageSize(10)));
    }

    // ---- the star area ----

    /** 1052: customerId, starCustomerId ("" = the first star) -> StarBean. */
    Reply area(Call c) {
        Store s = c.store;
        Stars t = s.stars();
        List<Stars.Star> all = t.all();
        Stars.Star star = c.p("starCustomerId").isEmpty() ? (all.isEmpty() ? null : all.get(0)) : t.star(c.p("starCustomerId"));
        if (star == null) {
            return Reply.fail(Reply.REFUSED, "明星不存在");
        }
        Store.User viewer = c.user();
        List<Stars.Topic> topics = t.topicsOf(star.starCustomerId);
        Stars.Topic current = topics.isEmpty() ? null : topics.get(0);
        List<JsonObject> oldTopics = new ArrayList<>();
        for (Stars.Topic old : Cards.first(topics.subList(Math.min(1, topics.size()), topics.size()), OLD_TOPICS_SHOWN)) {
            oldTopics.add(topic(old));
        }
        List<JsonObject> starInfoList = new ArrayList<>();
        for (Stars.Star each : all) {
            starInfoList.add(Json.obj("cover", each.image, "starCustomerId", id(each.starCustomerId)));
        }
        List<String> worksNames = new ArrayList<>();
        for (Stars.Work w : star.works) {
            worksNames.add(w.worksName);
        }
        List<Comments.Comment> comments = current == null ? new ArrayList<Comments.Comment>()
                : s.comments().of(Stars.TOPIC, Integer.parseInt(current.topicId), null);
        return Reply.ok(Json.obj(
                "banner", t.banners(),
                "starInfo", Json.obj(
                        "bigImgAddr", star.bigImgAddr,
                        "realName", star.realName,
                        "starCustomerId", id(star.starCustomerId),
                        "birthDay", star.birthDay,
                        "constellation", star.constellation,
                        "professional", star.professional),
                "starInfoList", starInfoList,
                "worksNames", worksNames,
                "books", roleBooks(s, star, viewer),
                "themLists", themes(s, star),
                "topic", current == null ? null : topic(current),
                "comment", CommentControllers.items(s, comments, viewer),
                "oldTopic", oldTopics));
    }

    /** 1060: customerId, topicId, commentContent -> the topic and its first page of comments (ThisTalkBean / StarBean). */
    Reply comment(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Stars.Topic t = s.stars().topic(c.p("topicId"));
        if (t == null) {
            return Reply.fail(Reply.REFUSED, "话题不存在");
        }
        String content = c.p("commentContent");
        if (content.isEmpty()) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "评论内容不能为空");
        }
        s.comments().add(Stars.TOPIC, Integer.parseInt(t.topicId), "", Comments.COMMENT, u.customerId, content);
        return Reply.ok("评论成功", Json.obj(
                "topic", topic(t),
                "comment", Cards.first(CommentControllers.items(s,
                        s.comments().of(Stars.TOPIC, Integer.parseInt(t.topicId), null), u), 10)));
    }

    /**
     * 1053: customerId, bookId, sts, starId -> VoteBean (amount = the book's votes for that star). A user has one vote
     * per star and day; a second one that day is refused.
     */
    Reply vote(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Stars.Star star = s.stars().star(c.p("starId"));
        Stars.Role role = star == null ? null : s.stars().role(star.starCustomerId, c.pi("bookId", 0));
        if (role == null) {
            return Reply.fail(Reply.REFUSED, "没有这个投票作品");
        }
        if (!s.stars().vote(u.customerId, role, today())) {
            return Reply.fail(Reply.REFUSED, "给此明星投票今日已达上限，可给其他明星投票哦");
        }
        return Reply.ok("投票成功", Json.obj("voteName", star.realName, "amount", String.valueOf(role.voteNum),
                "createTime", Comments.now(), "typeName", "vote", "isVote", "Y", "timer", 0));
    }

    // ---- topics ----

    /** 1061: page, num -> HotTalkBean: the stars' past topics, newest first (increment_id counts from 1). */
    Reply oldTopics(Call c) {
        List<Stars.Topic> past = c.store.stars().pastTopics();
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < past.size(); i++) {
            Stars.Topic t = past.get(i);
            l.add(Json.obj("topic", t.title, "topic_id", Long.parseLong(t.topicId), "increment_id", i + 1));
        }
        return Reply.ok(Json.obj("lsit", Cards.page(l, c.page(), c.pageSize(10))));
    }

    /** 1081: customerId, hotTopicId, page, num -> ThisTalkBean. */
    Reply topicComments(Call c) {
        Stars.Topic t = c.store.stars().topic(c.p("hotTopicId"));
        if (t == null) {
            return Reply.fail(Reply.REFUSED, "话题不存在");
        }
        return Reply.ok(topicPage(c, t));
    }

    // ---- stars ----

    /** 1056: starCustomerId, page, num -> MostExpectRoleWorkBean: the books readers want the star to play, most votes first. */
    Reply roleList(Call c) {
        Store s = c.store;
        Stars.Star star = s.stars().star(c.p("starCustomerId"));
        if (star == null) {
            return Reply.fail(Reply.REFUSED, "明星不存在");
        }
        List<JsonObject> books = new ArrayList<>();
        for (Stars.Role r : s.stars().roles(star.starCustomerId)) {
            Store.Book b = s.book(r.bookId);
            if (b != null) {
                books.add(Json.obj("bookId", b.bookId, "bookName", b.bookName, "cover", b.cover,
                        "bookAuthor", s.authorName(b), "role", r.role, "roleName", r.roleName,
                        "voteNum", r.voteNum, "tags", b.tags));
            }
        }
        return Reply.ok(Json.obj(
                "starInfo", Json.obj("realName", star.realName, "starCustomerId", id(star.starCustomerId)),
                "books", Cards.page(books, c.page(), c.pageSize(10))));
    }

    /** 1055: page, num -> List<StarListBean>. */
    Reply starList(Call c) {
        List<JsonObject> l = new ArrayList<>();
        for (Stars.Star star : c.store.stars().all()) {
            l.add(Json.obj(
                    "starCustomerId", id(star.starCustomerId),
                    "bigImgAddr", star.bigImgAddr,
                    "realName", star.realName,
                    "birthDay", star.birthDay,
                    "constellation", star.constellation,
                    "professional", star.professional,
                    "weiboLink", star.weiboLink,
                    "representativeWorks", representativeWorks(star)));
        }
        return Reply.ok(Cards.page(l, c.page(), c.pageSize(10)));
    }

    /** 1057: starCustomerId -> StarPageBean; the vote labels are the signed-in viewer's (by the session code). */
    Reply index(Call c) {
        Store s = c.store;
        Stars.Star star = s.stars().star(c.p("starCustomerId"));
        if (star == null) {
            return Reply.fail(Reply.REFUSED, "明星不存在");
        }
        List<JsonObject> works = new ArrayList<>();
        for (Stars.Work w : star.works) {
            works.add(Json.obj("cover", w.cover, "worksName", w.worksName));
        }
        return Reply.ok(Json.obj(
                "starInfo", Json.obj(
                        "bigImgAddr", star.bigImgAddr,
                        "realName", star.realName,
                        "starCustomerId", id(star.starCustomerId),
                        "weiboLink", star.weiboLink,
                        "pinYin", star.pinYin,
                        "representativeWorks", representativeWorks(star),
                        "starProfile", star.introduce),
                "themeWord", "知书",
                "books", roleBooks(s, star, c.user()),
                "works", works,
                "theme", themes(s, star)));
    }
}
