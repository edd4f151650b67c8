// Stand-in for the app's backend: the store tab computed from the store's books: the Selected, Original and Publish
// channels and their lists, the modern / ancient pages, categories (channels and kinds), rankings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StoreControllers implements Area {
    /** The listen-books channel of the category page (AllClassActivity's typeVal 55). */
    public static final int AUDIO_TYPE_VAL = 55;

    private static final long DAY = 24L * 3600 * 1000;

    @Override
    public void register(Registry r) {
        r.add("JingXuanChangeHandler", this::selected);
        r.add("JingXuanNowOlderHandler", this::modernAncient);
        r.add("JingXuanKindsMoreHandler", this::kindMore);
        r.add("JingXuanNewBookShelfHandler", this::newOnShelf);
        r.add("AllBookAndJingXuanChangeHandler", this::selectedFinished);
        r.add("FreeJingXuanChangeHandler", this::selectedFree);
        r.add("BigKindHandler", this::bigKind);
        r.add("ClickBigKindHandler", this::kindBooks);
        r.add("JxRankingsHandler", this::rankings);
        r.add("KindBannerHandler", this::kindBanner);
        r.add("OriginalChangeHandler", this::original);
        r.add("OriginalDuJiaHandler", this::originalExclusive);
        r.add("PublishChangeHandler", this::publish);
        r.add("PublishFindMoreHandler", this::publishMore);
        r.add("AuthorHomeHandler", this::authorHome);
        r.add("ModernHandler", this::modern);
        r.add("OlderHandler", this::ancient);
        r.add("AllBookAndFreeMoreHandler", this::finishedOrFreeMore);
        r.add("AllBookOriginalChangeHandler", this::originalFinished);
        r.add("FreeOriginalChangeHandler", this::originalFree);
    }

    private static List<Store.Book> where(List<Store.Book> books, java.util.function.Predicate<Store.Book> test) {
        List<Store.Book> l = new ArrayList<>();
        for (Store.Book b : books) {
            if (test.test(b)) {
                l.add(b);
            }
        }
        return l;
    }

    /** Book categories (not the listen-books ones) that have books among `books`, the favourites first. */
    private static List<Store.Category> kindsWithBooks(Store s, List<Store.Book> books, List<String> favourites) {
        List<Store.Category> l = new ArrayList<>();
        for (String name : favourites) {
            Store.Category k = s.category(name);
            if (k != null && !l.contains(k)) {
                l.add(k);
            }
        }
        for (Store.Category k : s.categories()) {
            if (!l.contains(k)) {
                l.add(k);
            }
        }
        List<Store.Category> withBooks = new ArrayList<>();
        for (Store.Category k : l) {
            if (k.typeVal != AUDIO_TYPE_VAL && !where(books, b -> b.category.equals(k.code)).isEmpty()) {
                withBooks.add(k);
            }
        }
        return withBooks;
    }

    private static List<String> favouritesOf(Call c) {
        Store.User u = c.user();
        if (u != null && !c.store.favourites("customer:" + u.customerId).isEmpty()) {
            return c.store.favourites("customer:" + u.customerId);
        }
        return c.store.favourites("udid:" + c.udid());
    }

    /** 1132: bannerType, page, num -> ChoiceBean. Page 1 holds every section; each page holds `num` category sections (commendKinds). */
    Reply selected(Call c) {
        Store s = c.store;
        List<Store.Book> all = s.books();
        JsonObject o = new JsonObject();
        o.add("commendKinds", commendKinds(c, all));
        if (c.page() > 1) {
            return Reply.ok(o);
        }
        o.add("banner", s.banners(c.p("bannerType").isEmpty() ? "1" : c.p("bannerType")));
        o.add("icon", Json.arr(Arrays.asList(
                icon(s, "分类"), icon(s, "排行"), icon(s, "全本"), icon(s, "免费"))));
        List<JsonObject> smallKinds = new ArrayList<>();
        for (Store.Book b : Cards.first(Cards.sorted(all, Cards.BY_LOVE), 3)) {
            JsonObject card = Cards.book(s, b);
            card.addProperty("remark", b.bookName);
            smallKinds.add(card);
        }
        if (smallKinds.size() == 3) {
            o.add("smallKinds", Json.arr(smallKinds));
        }
        if (!s.audios().isEmpty()) {
            Store.Audio a = s.audios().get(0);
            o.add("audio", Json.obj("audioId", String.valueOf(a.audioId), "audioName", a.audioName, "cover", a.cover,
                    "image", a.cover, "remark", "有声频道", "commendDepict", a.intro, "commendHref", "", "type", 5));
        }
        List<Store.Book> free = where(all, b -> b.free);
        if (!free.isEmpty()) {
            long now = System.currentTimeMillis();
            List<JsonObject> limit = new ArrayList<>();
            for (Store.Book b : Cards.first(Cards.sorted(free, Cards.BY_SCORE), 3)) {
                JsonObject card = Cards.book(s, b);
                card.addProperty("freePrice", "0");
                card.addProperty("bookPrice", String.valueOf(price(b)));
                limit.add(card);
            }
            o.add("limitAndTehui", Json.arr(Arrays.asList(Json.obj("limitName", "限时免费", "beginTime", now - DAY,
                    "endTime", now + 3 * DAY, "currentTime", now, "limit", limit))));
            o.addProperty("limitTimeName", "限时免费");
        }
        o.addProperty("dashenName", "大神力作");
        o.add("dashen", Json.arr(Cards.books(s, Cards.first(Cards.sorted(all, Cards.BY_CLICKS), 3))));
        o.addProperty("weightName", "重磅推荐");
        o.add("weight", Json.arr(Cards.books(s, Cards.first(Cards.sorted(all, Cards.BY_SCORE), 9))));
        o.addProperty("shelfOnName", "新书上架");
        o.add("shelfOn", Json.arr(Cards.books(s, Cards.first(Cards.sorted(all, Cards.BY_UPDATE), 7))));
        o.addProperty("nowName", "现代精选");
        o.add("now", Json.arr(Cards.books(s, Cards.sorted(where(all, b -> "modern".equals(b.era)), Cards.BY_SCORE))));
        o.addProperty("olderName", "古代精选");
        o.add("older", Json.arr(Cards.books(s, Cards.sorted(where(all, b -> "ancient".equals(b.era)), Cards.BY_SCORE))));
        o.addProperty("editorName", "主编推荐");
        o.add("editor", Json.arr(Cards.books(s, Cards.sorted(where(all, b -> b.commend), Cards.BY_SCORE))));
        return Reply.ok(o);
    }

    /** ChoiceBean.CommendKindsBean sections, one per category of `books` (favourites first), paged by page / num. */
    private static JsonArray commendKinds(Call c, List<Store.Book> books) {
        List<JsonObject> l = new ArrayList<>();
        for (Store.Category k : Cards.page(kindsWithBooks(c.store, books, favouritesOf(c)), c.page(), c.pageSize(1))) {
            l.add(Json.obj("commendAddr", k.code, "commendWords", k.name,
                    "list", Cards.books(c.store, Cards.sorted(where(books, b -> b.category.equals(k.code)), Cards.BY_SCORE))));
        }
        return Json.arr(l);
    }

    private static JsonObject icon(Store s, String name) {
        return Json.obj("name", name, "type", name, "image", s.baseUrl() + "/img/icon_" + Math.abs(name.hashCode()) + ".png");
    }

    private static int price(Store.Book b) {
        int sum = 0;
        for (Store.Chapter ch : b.chapters) {
            sum += ch.vip ? ch.price : 0;
        }
        return sum;
    }

    /** 1133: type 1 modern / 2 ancient -> ChoiceMoreBean. */
    Reply modernAncient(Call c) {
        Store s = c.store;
        String era = c.pi("type", 1) == 2 ? "ancient" : "modern";
        List<Store.Book> books = where(s.books(), b -> era.equals(b.era));
        return Reply.ok(Json.obj(
                "banner", s.banners("1"),
                "jiazuoName", "ancient".equals(era) ? "古代佳作" : "现代佳作",
                "jiazuo", Cards.books(s, Cards.sorted(books, Cards.BY_SCORE)),
                "bookNewName", "新书速递",
                "bookNew", Cards.books(s, Cards.sorted(books, Cards.BY_UPDATE))));
    }

    /** 1135: commendAddr (category), type (2 Selected: every book, 1 Original: that channel's) -> List<EBookBean>. */
    Reply kindMore(Call c) {
        String kind = c.p("commendAddr");
        boolean original = c.pi("type", 2) == 1;
        List<Store.Book> books = where(c.store.books(), b -> b.category.equals(kind) && (!original || b.bannerType == 9));
        return Reply.ok(Cards.books(c.store, Cards.sorted(books, Cards.BY_CLICKS)));
    }

    /** 1168: page, num, type (1 editor's picks, absent: newest) -> List<ChoiceBean.EditorUnderBean>. */
    Reply newOnShelf(Call c) {
        List<Store.Book> books = c.pi("type", 0) == 1
                ? Cards.sorted(where(c.store.books(), b -> b.commend), Cards.BY_SCORE)
                : Cards.sorted(c.store.books(), Cards.BY_UPDATE);
        return Reply.ok(Cards.books(c.store, Cards.page(books, c.page(), c.pageSize(10))));
    }

    private static final List<String> FINISHED_SECTIONS = Arrays.asList(
            "tianWen", "youXi", "kuaiChuan", "nueLian", "liJian", "changXiao", "duanPian", "guYan", "jingSong", "zhiChang");
    private static final List<String> FREE_SECTIONS = Arrays.asList(
            "dushi", "guDai", "xiaoYuan", "jingJi", "keHuan", "xuanAi");

    /** One named section per category of the given books: xName = category name, xType = category code, x = its books. */
    private static void sections(Store s, JsonObject o, List<String> keys, List<Store.Book> books) {
        Map<String, List<Store.Book>> byKind = new LinkedHashMap<>();
        for (Store.Category k : kindsWithBooks(s, books, new ArrayList<String>())) {
            byKind.put(k.code, Cards.sorted(where(books, b -> b.category.equals(k.code)), Cards.BY_SCORE));
        }
        int i = 0;
        for (Map.Entry<String, List<Store.Book>> e : byKind.entrySet()) {
            if (i >= keys.size()) {
                break;
            }
            String key = keys.get(i++);
            o.addProperty(key + "Name", s.categoryName(e.getKey()));
            o.addProperty(key + "Type", e.getKey());
            o.add(key, Json.arr(Cards.booksIntScore(s, e.getValue())));
        }
    }

    /** 1176: bannerType -> ChoiceAllBean (finished books by category). */
    Reply selectedFinished(Call c) {
        Store s = c.store;
        JsonObject o = Json.obj("banners", s.banners(c.p("bannerType")));
        sections(s, o, FINISHED_SECTIONS, where(s.books(), b -> b.finished));
        return Reply.ok(o);
    }

    /** 1177: bannerType -> ChoiceFreeBean (free books by category, limited-time free, good books). */
    Reply selectedFree(Call c) {
        return Reply.ok(freePage(c, Cards.sorted(where(c.store.books(), b -> b.free), Cards.BY_SCORE)));
    }

    /** A free page from the free books, best first: the banners of the asked bannerType, limited-time free, good books, by category. */
    private static JsonObject freePage(Call c, List<Store.Book> free) {
        Store s = c.store;
        JsonObject o = Json.obj("banners", s.banners(c.p("bannerType")));
        long now = System.currentTimeMillis();
        List<JsonObject> limit = new ArrayList<>();
        for (Store.Book b : Cards.first(free, 3)) {
            JsonObject card = Cards.bookIntScore(s, b);
            card.addProperty("freePrice", "0");
            card.addProperty("bookPrice", String.valueOf(price(b)));
            limit.add(card);
        }
        if (!limit.isEmpty()) {
            o.addProperty("limitTimeFreeName", "限时免费");
            o.add("limitTimeFree", Json.obj("limitName", "限时免费", "beginTime", now - DAY, "endTime", now + 3 * DAY,
                    "currentTime", now, "limit", limit));
        }
        o.addProperty("goodBookName", "免费好书");
        o.add("goodBook", Json.arr(Cards.booksIntScore(s, free)));
        sections(s, o, FREE_SECTIONS, free);
        return o;
    }

    /** 1005: codeValue (channel typeVal; empty = the first) -> AllClassBean {sixType (channels), kindType (its kinds)}. */
    Reply bigKind(Call c) {
        Store s = c.store;
        List<JsonObject> sixType = new ArrayList<>();
        int sort = 0;
        for (Store.Channel ch : s.channels()) {
            sixType.add(Json.obj("typeVal", ch.typeVal, "typeName", ch.typeName, "sort", ++sort));
        }
        int typeVal = c.pi("codeValue", s.channels().isEmpty() ? 0 : s.channels().get(0).typeVal);
        List<JsonObject> kindType = new ArrayList<>();
        if (typeVal == AUDIO_TYPE_VAL) {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            int i = 0;
            for (Store.Category k : s.categories()) {
                if (k.typeVal == AUDIO_TYPE_VAL) {
                    String group = k.group == null ? k.name : k.group;
                    groups.computeIfAbsent(group, g -> new ArrayList<>()).add(Json.obj(
                            "bookType", k.code, "kindType", k.name, "image", k.image, "isHot", k.hot ? "Y" : "N", "sort", ++i));
                }
            }
            int g = 0;
            for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
                kindType.add(Json.obj("name", e.getKey(), "kindType", e.getKey(), "bookType", "", "sort", ++g,
                        "image", "", "isHot", "N", "list", e.getValue()));
            }
        } else {
            int i = 0;
            for (Store.Category k : s.categories()) {
                if (k.typeVal == typeVal) {
                    kindType.add(Json.obj("bookType", k.code, "name", k.name, "kindType", k.name, "sort", ++i,
                            "image", k.image, "isHot", k.hot ? "Y" : "N", "list", new JsonArray()));
                }
            }
        }
        return Reply.ok(Json.obj("sixType", sixType, "kindType", kindType));
    }

    /** 1018: typeVal, bookType (category code), page, num -> BigClassSecondBean {books} (audio books for typeVal 55). */
    Reply kindBooks(Call c) {
        Store s = c.store;
        String kind = c.p("bookType");
        List<JsonObject> items = new ArrayList<>();
        if (c.pi("typeVal", 0) == AUDIO_TYPE_VAL) {
            for (Store.Audio a : s.audios()) {
                if (a.category.equals(kind)) {
                    items.add(Json.obj("bookId", a.audioId, "bookName", a.audioName, "bookAuthor", Cards.anchorName(s, a),
                            "bookIntroduce", a.intro, "cover", a.cover));
                }
            }
        } else {
            for (Store.Book b : Cards.sorted(where(s.books(), b -> b.category.equals(kind)), Cards.BY_CLICKS)) {
                items.add(Cards.book(s, b));
            }
        }
        return Reply.ok(Json.obj("books", Cards.page(items, c.page(), c.pageSize(10))));
    }

    private static final String[][] RANKINGS = {
            {"1", "人气榜"}, {"2", "推荐票榜"}, {"3", "评分榜"}, {"4", "新书榜"}, {"5", "完结榜"}};

    /** 1006: rankType (empty = the first), page, num -> RankingResponseBean {rankingsName, rankings}. */
    Reply rankings(Call c) {
        Store s = c.store;
        String type = c.p("rankType").isEmpty() ? RANKINGS[0][0] : c.p("rankType");
        List<JsonObject> names = new ArrayList<>();
        for (String[] r : RANKINGS) {
            names.add(Json.obj("rankingName", r[1], "rankingVal", r[0]));
        }
        List<Store.Book> books = s.books();
        Comparator<Store.Book> order;
        switch (type) {
            case "2":
                order = Cards.BY_VOTES;
                break;
            case "3":
                order = Cards.BY_SCORE;
                break;
            case "4":
                order = Cards.BY_UPDATE;
                break;
            case "5":
                books = where(books, b -> b.finished);
                order = Cards.BY_SCORE;
                break;
            default:
                order = Cards.BY_LOVE;
                break;
        }
        List<JsonObject> rankings = new ArrayList<>();
        for (Store.Book b : Cards.page(Cards.sorted(books, order), c.page(), c.pageSize(10))) {
            int words = 0;
            for (Store.Chapter ch : b.chapters) {
                for (String p : ch.text) {
                    words += p.length();
                }
            }
            JsonObject o = Json.obj("bookId", b.bookId, "bookName", b.bookName, "bookAuthor", s.authorName(b),
                    "bookTypeCh", s.categoryName(b.category), "cover", b.cover, "bookIntroduce", b.intro,
                    "clickNum", String.valueOf(b.clickNum), "keepNum", String.valueOf(b.keepNum), "wordNum", String.valueOf(words));
            // the list shows one figure: votes, else love, else score
            if ("1".equals(type)) {
                o.addProperty("loveNum", String.valueOf(b.loveNum));
            } else if ("2".equals(type)) {
                o.addProperty("voteNum", String.valueOf(b.voteNum));
            } else {
                o.addProperty("score", String.valueOf(b.score));
            }
            rankings.add(o);
        }
        return Reply.ok(Json.obj("rankingsName", names, "rankings", rankings));
    }

    /** 1001: bannerType -> List<BannerContentBean> (a channel's banners). */
    Reply kindBanner(Call c) {
        return Reply.ok(c.store.banners(c.p("bannerType")));
    }

    private static List<Store.Book> channel(Store s, int bannerType) {
        return where(s.books(), b -> b.bannerType == bannerType);
    }

    /** 1136: bannerType (9), page, num -> OriginalBmsgBean from the Original channel's books; pages after the first hold commendKinds only. */
    Reply original(Call c) {
        Store s = c.store;
        List<Store.Book> books = channel(s, 9);
        JsonObject o = new JsonObject();
        o.add("commendKinds", commendKinds(c, books));
        if (c.page() > 1) {
            return Reply.ok(o);
        }
        o.add("banner", s.banners(c.p("bannerType")));
        o.add("icon", Json.arr(Arrays.asList(icon(s, "分类"), icon(s, "排行"), icon(s, "全本"), icon(s, "免费"))));
        o.addProperty("monthBangName", "月度榜单");
        o.add("monthBang", Json.arr(Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_CLICKS), 10))));
        o.add("smallKinds", Json.arr(Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_LOVE), 4))));
        o.addProperty("editorName", "编辑力荐");
        o.add("editor", Json.arr(Cards.books(s, Cards.sorted(where(books, b -> b.commend), Cards.BY_SCORE))));
        o.addProperty("duJiaName", "独家首发");
        o.add("duJia", Json.arr(Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_SCORE), 6))));
        o.addProperty("todayUpdateName", "今日更新");
        o.add("todayUpdate", Json.arr(Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_UPDATE), 6))));
        return Reply.ok(o);
    }

    /** 1160: page, num -> List<EBookBean>, the Original channel's books by score. */
    Reply originalExclusive(Call c) {
        return Reply.ok(Cards.books(c.store, Cards.page(Cards.sorted(channel(c.store, 9), Cards.BY_SCORE), c.page(), c.pageSize(10))));
    }

    /** 1138: bannerType (2) -> PublishBean from the Publish channel's books and their authors. */
    Reply publish(Call c) {
        Store s = c.store;
        List<Store.Book> books = channel(s, 2);
        List<JsonObject> authors = new ArrayList<>();
        for (Store.Author a : s.authors()) {
            List<JsonObject> bookInfo = new ArrayList<>();
            for (Store.Book b : Cards.first(Cards.sorted(where(books, b -> b.authorId.equals(a.authorId)), Cards.BY_SCORE), 3)) {
                bookInfo.add(Json.obj("bookId", b.bookId, "bookName", b.bookName, "bookIntroduce", b.intro, "cover", b.cover));
            }
            if (!bookInfo.isEmpty()) {
                authors.add(Json.obj("customerId", Integer.parseInt(a.authorId), "authorName", a.authorName,
                        "authorIntroduce", a.introduce, "image", a.image, "bookInfo", bookInfo));
            }
        }
        return Reply.ok(Json.obj(
                "banner", s.banners(c.p("bannerType")),
                "icon", Arrays.asList(icon(s, "分类"), icon(s, "排行"), icon(s, "现代"), icon(s, "古代")),
                "weightName", "重磅推荐",
                "weight", Cards.books(s, Cards.sorted(books, Cards.BY_SCORE)),
                "dashenName", "名家名作",
                "dashen", Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_CLICKS), 3)),
                "findBookName", "发现好书",
                "findBook", Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_UPDATE), 6)),
                "editorName", "编辑推荐",
                "editor", Cards.books(s, Cards.sorted(where(books, b -> b.commend), Cards.BY_SCORE)),
                "author", authors));
    }

    /** 1152: page, num -> List<EBookBean>, the Publish channel's books, newest first. */
    Reply publishMore(Call c) {
        return Reply.ok(Cards.books(c.store, Cards.page(Cards.sorted(channel(c.store, 2), Cards.BY_UPDATE), c.page(), c.pageSize(10))));
    }

    /** 1024: authorId, page, num -> AuthorPageBean {authorInfo, works (paged)}. */
    Reply authorHome(Call c) {
        Store s = c.store;
        Store.Author a = s.author(c.p("authorId"));
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "作者不存在");
        }
        List<Store.Book> books = Cards.sorted(where(s.books(), b -> b.authorId.equals(a.authorId)), Cards.BY_UPDATE);
        int words = 0;
        String earliest = null;
        for (Store.Book b : books) {
            words += ReaderControllers.words(b);
            if (earliest == null || b.updateTime.compareTo(earliest) < 0) {
                earliest = b.updateTime;
            }
        }
        int days = 0;
        if (earliest != null) {
            try {
                long since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(earliest).getTime();
                days = (int) Math.max(1, (System.currentTimeMillis() - since) / DAY);
            } catch (java.text.ParseException e) {
                days = 1;
            }
        }
        List<JsonObject> works = new ArrayList<>();
        for (Store.Book b : Cards.page(books, c.page(), c.pageSize(10))) {
            works.add(Json.obj("bookId", String.valueOf(b.bookId), "bookName", b.bookName, "bookAuthor", a.authorName,
                    "bookIntroduce", b.intro, "averageScore", b.score, "cover", b.cover,
                    "bookTypeCh", s.categoryName(b.category), "longIntroduce", 0, "audioId", b.audioId));
        }
        return Reply.ok(Json.obj(
                "authorInfo", Json.obj("authorId", Integer.parseInt(a.authorId), "bookAuthor", a.authorName,
                        "authorIntroduce", a.introduce, "image", a.image, "bookCount", books.size(),
                        "worksDays", days, "wordNum", words),
                "works", works));
    }

    /** A card for a tile that jumps to its book (type 1, BannerUtils.BOOK_COVER): remark = the book's name. */
    private static JsonObject tile(Store s, Store.Book b) {
        JsonObject card = Cards.book(s, b);
        card.addProperty("remark", b.bookName);
        return card;
    }

    private static List<JsonObject> tiles(Store s, List<Store.Book> books) {
        List<JsonObject> l = new ArrayList<>();
        for (Store.Book b : books) {
            l.add(tile(s, b));
        }
        return l;
    }

    /**
     * 1015: bannerType -> ModernResponseBean, the store's modern books (the icon's channel gives the banners):
     * tiles by love, great works by clicks, points picks by votes, new talents by update time, one picture.
     */
    Reply modern(Call c) {
        Store s = c.store;
        List<Store.Book> books = where(s.books(), b -> "modern".equals(b.era));
        List<Store.Book> byScore = Cards.sorted(books, Cards.BY_SCORE);
        return Reply.ok(Json.obj(
                "banner", s.banners(c.p("bannerType")),
                "smallKinds", tiles(s, Cards.first(Cards.sorted(books, Cards.BY_LOVE), 4)),
                "dashenName", "大神力作",
                "dashen", Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_CLICKS), 6)),
                "integralWorksName", "积分精品",
                "integralWorks", Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_VOTES), 6)),
                "editorName", "潜力新人",
                "editor", Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_UPDATE), 6)),
                "information", byScore.isEmpty() ? new JsonObject() : tile(s, byScore.get(0))));
    }

    /**
     * 1016: bannerType -> AncientResponseBean, the store's ancient books (the icon's channel gives the banners):
     * three tiles by love, great works by clicks, editor's picks, weighty picks by score.
     */
    Reply ancient(Call c) {
        Store s = c.store;
        List<Store.Book> books = where(s.books(), b -> "ancient".equals(b.era));
        return Reply.ok(Json.obj(
                "banner", s.banners(c.p("bannerType")),
                "smallKinds", tiles(s, Cards.first(Cards.sorted(books, Cards.BY_LOVE), 3)),
                "dashenName", "大神力作",
                "dashen", Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_CLICKS), 6)),
                "editorName", "编辑推荐",
                "editor", Cards.books(s, Cards.sorted(where(books, b -> b.commend), Cards.BY_SCORE)),
                "weightName", "重磅推荐",
                "weight", Cards.books(s, Cards.first(Cards.sorted(books, Cards.BY_SCORE), 6))));
    }

    /**
     * 1178: original (1 the Original channel, 2 every book), free (1 free books, 2 finished books), bookType
     * (category), page, num -> List<FreeMoreBean>, by score: the "more" of a section of the full / free pages.
     */
    Reply finishedOrFreeMore(Call c) {
        Store s = c.store;
        boolean original = "1".equals(c.p(ORIGINAL));
        boolean free = "1".equals(c.p(FREE));
        String kind = c.p("bookType");
        List<Store.Book> books = where(original ? channel(s, 9) : s.books(),
                b -> b.category.equals(kind) && (free ? b.free : b.finished));
        return Reply.ok(Cards.books(s, Cards.page(Cards.sorted(books, Cards.BY_SCORE), c.page(), c.pageSize(10))));
    }

    /** The request names of 1178's channel and list (the app's Constant.PARAM_ORIGINAL / PARAM_FREE). */
    private static final String ORIGINAL = "original";
    private static final String FREE = "free";

    private static final List<String> ORIGINAL_FINISHED_SECTIONS = Arrays.asList(
            "guYan", "zhiChang", "tianWen", "jingSong", "youXi", "liJian", "changXiao");

    /** 1179: bannerType (9) -> OriginalAllBean, the Original channel's finished books by category. */
    Reply originalFinished(Call c) {
        Store s = c.store;
        List<Store.Book> finished = where(channel(s, 9), b -> b.finished);
        List<JsonObject> smallKinds = new ArrayList<>();
        for (Store.Book b : Cards.first(Cards.sorted(finished, Cards.BY_LOVE), 2)) {
            JsonObject card = Cards.bookIntScore(s, b);
            card.addProperty("remark", b.bookName);
            smallKinds.add(card);
        }
        JsonObject o = Json.obj("banners", s.banners(c.p("bannerType")), "smallKinds", smallKinds);
        sections(s, o, ORIGINAL_FINISHED_SECTIONS, finished);
        return Reply.ok(o);
    }

    /** 1180: bannerType (9) -> OriginalFreeBean, the Original channel's free books (limited-time free, good books, by category). */
    Reply originalFree(Call c) {
        List<Store.Book> free = Cards.sorted(where(channel(c.store, 9), b -> b.free), Cards.BY_SCORE);
        JsonObject o = freePage(c, free);
        if (o.has("limitTimeFree")) {
            o.add("xiaoYuanUnder", Json.arr(tiles(c.store, Cards.first(Cards.sorted(free, Cards.BY_LOVE), 1))));
        }
        return Reply.ok(o);
    }
}
