// Stand-in for the app's backend: book detail, catalog, chapter text with the paywall (always unpaid unless a test
// hook marked a purchase), purchase attempts (always refused) and the reading-time report.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ReaderControllers implements Area {
    /** Text of BookHandler's isKeep; the app compares it with R.string.alreadyInShelf. */
    public static final String IN_SHELF = "已在书架";
    public static final String ADD_SHELF = "加入书架";

    @Override
    public void register(Registry r) {
        r.add("BookHandler", this::bookCover);
        r.add("CatalogHandler", this::catalog);
        r.add("ReadHandler", this::read);
        r.add("ConfirmReadHandler", this::confirmRead);
        r.add("TimerRecordHandler", this::timerRecord);
    }

    static boolean unlocked(Store s, Store.User u, Store.Book b, Store.Chapter ch) {
        return !ch.vip || (u != null && s.isChapterPaid(u.customerId, b.bookId, ch.chapterId));
    }

    static int words(Store.Chapter ch) {
        int n = 0;
        for (String p : ch.text) {
            n += p.length();
        }
        return n;
    }

    static int words(Store.Book b) {
        int n = 0;
        for (Store.Chapter ch : b.chapters) {
            n += words(ch);
        }
        return n;
    }

    /** Chapter text as the reader pages it: paragraphs indented with two full-width spaces, CRLF between them. */
    static String content(Store.Chapter ch) {
        StringBuilder sb = new StringBuilder();
        for (String p : ch.text) {
            if (sb.length() > 0) {
                sb.append("\r\n");
            }
            sb.append("\u3000\u3000").append(p);
        }
        return sb.toString();
    }

    static String shareUrl(Store s, Store.Book b) {
        return s.baseUrl() + "/share/book/" + b.bookId;
    }

    /** CatalogContentBean (and CatalogBean.data): {articles[articleName, bookId, chapterId, isLock 1/2, isVip N/Y], total, isFinish}. */
    static JsonObject catalog(Store s, Store.User u, Store.Book b, int page, int num) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Chapter ch : Cards.page(b.chapters, page, num)) {
            rows.add(Json.obj("articleName", ch.name, "bookId", b.bookId, "chapterId", ch.chapterId,
                    "isLock", unlocked(s, u, b, ch) ? 1 : 2, "isVip", ch.vip ? "Y" : "N"));
        }
        return Json.obj("articles", rows, "total", b.chapters.size(), "isFinish", b.finished ? 1 : 0);
    }

    /** 1021: customerId, bookId -> BookCoverBean. */
    Reply bookCover(Call c) {
        Store s = c.store;
        Store.Book b = s.book(c.p("bookId"));
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        Store.User u = c.user();
        Store.Author author = s.author(b.authorId);
        Store.Chapter first = b.chapters.isEmpty() ? null : b.chapters.get(0);
        Store.Chapter last = Cards.lastChapter(b);
        List<Store.Book> byClicks = Cards.sorted(s.books(), Cards.BY_CLICKS);
        int bookCount = 0;
        for (Store.Book other : s.books()) {
            if (other.authorId.equals(b.authorId)) {
                bookCount++;
            }
        }
        JsonObject book = Json.obj(
                "bookId", String.valueOf(b.bookId),
                "bookName", b.bookName,
                "bookIntroduce", b.intro,
                "cover", b.cover,
                "bookTypeCh", s.categoryName(b.category),
                "sort", first == null ? 0 : 1,
                "articleId", first == null ? 0 : first.chapterId,
                "articleName", last == null ? "" : last.name,
                "articleContent", first == null ? "" : content(first),
                "articleUpdateTime", last == null ? b.updateTime : last.updateTime,
                "articleIdNew", last == null ? "" : String.valueOf(last.chapterId),
                "biaoTi", b.bookName,
                "shareTitle", b.bookName,
                "shareUrl", shareUrl(s, b),
                "shareCover", b.cover,
                "friendInfo", b.shortIntro,
                "isRead", "开始阅读",
                "isKeep", u != null && s.onShelf(u.customerId, Store.SHELF_BOOKS, b.bookId) ? IN_SHELF : ADD_SHELF,
                "clickNum", b.clickNum,
                "ranking", String.valueOf(byClicks.indexOf(b) + 1),
                "wordK", String.format("%.1f千字", words(b) / 1000.0),
                "wordNum", words(b),
                "voteNum", b.voteNum,
                "voteNumTotal", b.voteNum,
                "keepNum", b.keepNum,
                "rmb", b.special ? b.specialPrice / 100.0 : 0,
                "integral", 0,
                "filmAdaptation", b.bannerType == 4 ? 1 : 0,
                "isSign", 1,
                "accountMoney", u == null ? 0 : u.accountMoney,
                "isPublish", b.bannerType == 2 ? 1 : 0,
                "signType", "",
                "site", "",
                "sites", "",
                "isSpecial", b.special ? "Y" : "N",
                "specialPrice", String.valueOf(b.specialPrice),
                "scorePeopleNum", b.scorePeople,
                "averageScore", b.score,
                "bookCount", bookCount,
                "image", author == null ? "" : author.image,
                "isFinish", b.finished ? "完结" : "连载",
                "authorName", author == null ? "" : author.authorName,
                "authorIntroduce", author == null ? "" : author.introduce,
                "authorId", b.authorId,
                "audioId", b.audioId);
        List<JsonObject> comments = CommentControllers.items(s, s.comments().of(Comments.BOOK, b.bookId, null), u);
        List<JsonObject> stars = new ArrayList<>();
        JsonArray seedStars = s.section("stars") == null ? new JsonArray() : s.section("stars").getAsJsonArray();
        for (int i = 0; i < seedStars.size(); i++) {
            JsonObject st = seedStars.get(i).getAsJsonObject();
            stars.add(Json.obj("starId", Json.str(st, "starCustomerId"), "realName", Json.str(st, "realName"),
                    "sex", st.get("sex"), "num", Json.str(st, "num"), "image", Json.str(st, "image")));
        }
        List<JsonObject> others = new ArrayList<>();
        for (Store.Book other : Cards.sorted(s.books(), Cards.BY_SCORE)) {
            if (other != b && (other.authorId.equals(b.authorId) || other.category.equals(b.category))) {
                others.add(Json.obj("bookId", other.bookId, "bookName", other.bookName, "bookAuthor", s.authorName(other),
                        "cover", other.cover, "bookTypeCh", s.categoryName(other.category)));
            }
        }
        return Reply.ok(Json.obj(
                "book", book,
                "comments", comments,
                "bookComments", comments,
                "commentsNum", String.valueOf(comments.size()),
                "fans", WalletControllers.coverFans(s, b.bookId),
                "star", stars,
                "otherBook", others,
                "tags", b.tags,
                "bookCommendChecked", false,
                "commendChecked", true));
    }

    /** 1022: bookId, customerId, page, num -> CatalogContentBean (paid chapters locked unless bought). */
    Reply catalog(Call c) {
        Store.Book b = c.store.book(c.p("bookId"));
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        return Reply.ok(catalog(c.store, c.user(), b, c.page(), c.pageSize(20)));
    }

    /**
     * 1026 (also the catalog's read-info check): customerId, bookId, chapterId -> ReadBookLoadNextChapterContentBean.
     * Free or bought chapters: 200 with the text. Paid: 3015 without login, 3018 for a whole-book sale,
     * else 3019 with chapterPrice / totalPrice / rechargeAmount.
     */
    Reply read(Call c) {
        Store s = c.store;
        Store.Book b = s.book(c.p("bookId"));
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        int index = -1;
        for (int i = 0; i < b.chapters.size(); i++) {
            if (String.valueOf(b.chapters.get(i).chapterId).equals(c.p("chapterId"))) {
                index = i;
            }
        }
        if (index < 0) {
            return Reply.fail(Reply.REFUSED, "章节不存在");
        }
        Store.Chapter ch = b.chapters.get(index);
        Store.User u = c.user();
        Store.Chapter pre = index > 0 ? b.chapters.get(index - 1) : null;
        Store.Chapter next = index + 1 < b.chapters.size() ? b.chapters.get(index + 1) : null;
        JsonObject bookPart = Json.obj("cover", b.cover, "bookName", b.bookName, "bookId", b.bookId);
        JsonObject chapter = Json.obj(
                "bookName", b.bookName,
                "bookAuthor", s.authorName(b),
                "bookId", b.bookId,
                "cover", b.cover,
                "articleId", ch.chapterId,
                "articleName", ch.name,
                "sort", index + 1,
                "price", ch.vip ? ch.price : 0,
                "isVip", ch.vip ? "Y" : "N",
                "nextVip", next == null ? "" : (next.vip ? "Y" : "N"),
                "preArticleId", pre == null ? "" : String.valueOf(pre.chapterId),
                "nextArticleId", next == null ? "" : String.valueOf(next.chapterId),
                "updateTime", ch.updateTime,
                "wordNum", words(ch),
                "bookWordNum", String.valueOf(words(b)),
                "signType", "",
                "biaoTi", b.bookName,
                "shareTitle", b.bookName + " " + ch.name,
                "shareUrl", shareUrl(s, b),
                "shareCover", b.cover,
                "friendInfo", b.shortIntro);
        if (unlocked(s, u, b, ch)) {
            chapter.addProperty("articleContent", content(ch));
            return Reply.ok(Json.obj("book", bookPart, "chapter", chapter, "articleName", ch.name,
                    "chapterPrice", "0", "totalPrice", "0", "rechargeAmount", u == null ? "0" : String.valueOf(u.accountMoney),
                    "vipNumber", "0", "firstBtn", "0", "specialPrice", String.valueOf(b.specialPrice)));
        }
        if (u == null) {
            return Reply.needLogin();
        }
        String balance = String.valueOf(u.accountMoney);
        if (b.special) {
            return Reply.fail(Reply.PAID_BOOK, "本书为整本购买，请购买后阅读", Json.obj("book", bookPart, "chapter", chapter,
                    "articleName", ch.name, "rechargeAmount", balance, "specialPrice", String.valueOf(b.specialPrice)));
        }
        int total = 0;
        int count = 0;
        for (int i = index; i < b.chapters.size(); i++) {
            Store.Chapter later = b.chapters.get(i);
            if (!unlocked(s, u, b, later)) {
                total += later.price;
                count++;
            }
        }
        return Reply.fail(Reply.PAID_CHAPTER, "尊敬的读者，收费章节会进行扣费，请购买后阅读", Json.obj("book", bookPart, "chapter", chapter,
                "articleName", ch.name, "chapterPrice", String.valueOf(ch.price), "totalPrice", String.valueOf(total),
                "rechargeAmount", balance, "vipNumber", String.valueOf(count), "firstBtn", "0", "specialPrice", "0"));
    }

    /**
     * 1029: customerId, bookId, chapterId, firstBtn, takeType -> VoteBean: buying chapters / the whole book with the
     * balance. No purchase goes through here (answers unpaid, never 3018-3020).
     */
    Reply confirmRead(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Store.Book b = c.store.book(c.p("bookId"));
        long price = 0;
        if (b != null && b.special) {
            price = b.specialPrice;
        } else if (b != null) {
            for (Store.Chapter ch : b.chapters) {
                if (String.valueOf(ch.chapterId).equals(c.p("chapterId"))) {
                    price = ch.price;
                }
            }
        }
        if (u.accountMoney < price) {
            return Reply.fail(Reply.REFUSED, "余额不足，请先充值");
        }
        return Reply.fail(Reply.REFUSED, "购买未成功，请稍后再试");
    }

    /** 1137: type, customerId, bookId, articleId, startTime, endTime (ms) -> VoteBean; the seconds add to the user's reading time. */
    Reply timerRecord(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        long start;
        long end;
        try {
            start = Long.parseLong(c.p("startTime"));
            end = Long.parseLong(c.p("endTime"));
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.REFUSED, "阅读时间有误");
        }
        if (end > start) {
            c.store.addReadSeconds(u.customerId, (end - start) / 1000);
        }
        return Reply.ok(StartControllers.voteBean("reading"));
    }
}
