// Stand-in for the app's backend: the store's Movies channel (bannerType 4, the books with a film or series made or
// in the making) and its lists: past picks, great works, the adaptation ranking.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MoviesControllers implements Area {
    /** The Movies channel's bannerType (MoviesFragment asks with 4). */
    public static final int MOVIES = 4;

    @Override
    public void register(Registry r) {
        r.add("MoviesChangeHandler", this::channel);
        r.add("MoviesPastCommendHandler", this::pastPicks);
        r.add("MoviesDaShenHandler", this::greatWorks);
        r.add("MoviesBangMoreHandler", this::rankingMore);
    }

    private static List<Store.Book> moviesBooks(Store s) {
        List<Store.Book> l = new ArrayList<>();
        for (Store.Book b : s.books()) {
            if (b.bannerType == MOVIES) {
                l.add(b);
            }
        }
        return l;
    }

    /** A book card whose caption (commendDepict) is the book's name: the grids show only that. */
    private static JsonObject named(Store s, Store.Book b) {
        JsonObject card = Cards.book(s, b);
        card.addProperty("commendDepict", b.bookName);
        return card;
    }

    private static List<JsonObject> named(Store s, List<Store.Book> books) {
        List<JsonObject> l = new ArrayList<>();
        for (Store.Book b : books) {
            l.add(named(s, b));
        }
        return l;
    }

    /** MoviesBean.BangBean: a ranked book with its clicks and word count. */
    private static JsonObject bang(Store s, Store.Book b) {
        JsonObject o = named(s, b);
        o.addProperty("clickNum", String.valueOf(b.clickNum));
        o.addProperty("keepNum", String.valueOf(b.keepNum));
        o.addProperty("wordNum", String.valueOf(ReaderControllers.words(b)));
        return o;
    }

    private static List<JsonObject> bang(Store s, List<Store.Book> books) {
        List<JsonObject> l = new ArrayList<>();
        for (Store.Book b : books) {
            l.add(bang(s, b));
        }
        return l;
    }

    private static JsonObject more(Store s, String name, String href) {
        return Json.obj("bookName", name, "commendDepict", name, "commendHref", href, "bookId", "", "type", "3",
                "cover", s.baseUrl() + "/img/movies_more_" + Math.abs(name.hashCode()) + ".png");
    }

    /**
     * 1158: bannerType (4) -> MoviesBean from the channel's books: banner, signed works, news, works on screen,
     * area banner, the stars' custom area, strong picks, the adaptation ranking (first three) and the four "more" tiles
     * (past picks, web page, great works, the film companies' book list, by position).
     */
    Reply channel(Call c) {
        Store s = c.store;
        List<Store.Book> books = moviesBooks(s);
        List<JsonObject> news = new ArrayList<>();
        for (Store.Book b : Cards.sorted(books, Cards.BY_UPDATE)) {
            news.add(Json.obj("bookId", String.valueOf(b.bookId), "bookName", b.bookName, "cover", b.cover,
                    "commendDepict", "《" + b.bookName + "》" + b.shortIntro, "commendHref", "", "type", 1));
        }
        List<JsonObject> stars = new ArrayList<>();
        JsonElement seedStars = s.section("stars");
        if (seedStars != null) {
            for (JsonElement e : seedStars.getAsJsonArray()) {
                JsonObject st = e.getAsJsonObject();
                stars.add(Json.obj("starCustomerId", Integer.parseInt(Json.str(st, "starCustomerId")),
                        "realName", Json.str(st, "realName"), "image", Json.str(st, "image"), "commendHref", "", "type", 1));
            }
        }
        JsonObject o = Json.obj(
                "banner", s.banners(c.p("bannerType")),
                "signWorksName", "签约作品",
                "signWorks", named(s, Cards.sorted(books, Cards.BY_SCORE)),
                "signWorksMoreUrl", s.baseUrl() + "/page/movies/signWorks",
                "gongGaoName", "影视资讯",
                "gongGao", news,
                "bookMoviesName", "作家影视",
                "bookMovies", named(s, Cards.sorted(books, Cards.BY_KEEP)),
                "bookMoviesMoreUrl", s.baseUrl() + "/page/movies/bookMovies",
                "dingZhiAreaName", "定制专区",
                "dingZhiArea", stars,
                "qiangCommendName", "强力推荐",
                "qiangCommend", Cards.books(s, Cards.sorted(books, Cards.BY_VOTES)),
                "bangName", "影视改编榜",
                "bangRankType", "1",
                "bang", bang(s, Cards.first(Cards.sorted(books, Cards.BY_CLICKS), 3)),
                "moreName", "更多专区",
                "more", Arrays.asList(more(s, "往期推荐", ""), more(s, "影视合作", s.baseUrl() + "/page/movies/cooperation"),
                        more(s, "大神专区", ""), more(s, "影视书单", "")));
        if (!books.isEmpty()) {
            o.addProperty("areaBannerName", "热播专区");
            o.add("areaBanner", Json.arr(Cards.books(s, Cards.sorted(books, Cards.BY_LOVE))));
        }
        return Reply.ok(o);
    }

    /** 1161: appFormType (4) -> List<MovieAgoRecommendBean>, the channel's earlier picks, newest first. */
    Reply pastPicks(Call c) {
        Store s = c.store;
        List<JsonObject> l = new ArrayList<>();
        for (Store.Book b : Cards.sorted(moviesBooks(s), Cards.BY_UPDATE)) {
            l.add(Json.obj("bookId", String.valueOf(b.bookId), "bookName", b.bookName, "cover", b.cover,
                    "commendDepict", b.shortIntro, "commendHref", "", "type", 1));
        }
        return Reply.ok(l);
    }

    /** 1159: page, num -> List<VoiceClassDetailBean.BooksBean>, great works: every book by clicks. */
    Reply greatWorks(Call c) {
        Store s = c.store;
        List<JsonObject> l = new ArrayList<>();
        for (Store.Book b : Cards.page(Cards.sorted(s.books(), Cards.BY_CLICKS), c.page(), c.pageSize(10))) {
            l.add(Json.obj("bookId", b.bookId, "bookName", b.bookName, "bookAuthor", s.authorName(b),
                    "bookIntroduce", b.intro, "cover", b.cover));
        }
        return Reply.ok(l);
    }

    /** 1167: page, num -> List<MoviesBean.BangBean>, the adaptation ranking: the channel's books by clicks. */
    Reply rankingMore(Call c) {
        Store s = c.store;
        return Reply.ok(bang(s, Cards.page(Cards.sorted(moviesBooks(s), Cards.BY_CLICKS), c.page(), c.pageSize(10))));
    }
}
