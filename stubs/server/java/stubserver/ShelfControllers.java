// Stand-in for the app's backend: each user's bookshelf (four tabs: 0 e-books, 1 audio books, 3 audio dramas,
// 2 courses) with its header (user, reading time, recommended book).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ShelfControllers implements Area {
    @Override
    public void register(Registry r) {
        r.add("BookShelfHandler", this::shelf);
        r.add("BookShelfAddHandler", this::add);
        r.add("BookShelfDeleteHandler", this::delete);
    }

    /** BookShelfBean.BookShelfInfoBean of a book. */
    private static JsonObject bookItem(Store s, Store.Book b) {
        Store.Chapter first = b.chapters.isEmpty() ? null : b.chapters.get(0);
        return Json.obj(
                "bookId", String.valueOf(b.bookId),
                "articleId", first == null ? "" : String.valueOf(first.chapterId),
                "bookName", b.bookName,
                "cover", b.cover,
                "bookAuthor", s.authorName(b),
                "bookTypeCh", s.categoryName(b.category),
                "averageScore", String.valueOf(b.score),
                "isCommend", b.commend ? "1" : "0",
                "isUpdate", 0,
                "isSelected", false,
                "site", "",
                "sites", "",
                "biaoTi", b.bookName,
                "friendInfo", b.shortIntro,
                "shareTitle", b.bookName,
                "shareUrl", ReaderControllers.shareUrl(s, b),
                "shareCover", b.cover);
    }

    /** The same item for an audio book; articleId is the chapter the player opens. */
    private static JsonObject audioItem(Store s, Store.Audio a) {
        String firstChapter = a.chapters.isEmpty() ? "" : String.valueOf(a.chapters.get(0).chapterId);
        return Json.obj(
                "bookId", String.valueOf(a.audioId),
                "articleId", firstChapter,
                "bookName", a.audioName,
                "cover", a.cover,
                "bookAuthor", Cards.anchorName(s, a),
                "bookTypeCh", s.categoryName(a.category),
                "averageScore", "",
                "isCommend", "0",
                "isUpdate", 0,
                "isSelected", false,
                "site", "",
                "sites", "",
                "biaoTi", a.audioName,
                "friendInfo", a.intro,
                "shareTitle", a.audioName,
                "shareUrl", s.baseUrl() + "/share/audio/" + a.audioId,
                "shareCover", a.cover);
    }

    /** 1019: customerId, type (tab), page, num -> BookShelfBean; login required. */
    Reply shelf(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        int type = c.pi("type", Store.SHELF_BOOKS);
        List<JsonObject> items = new ArrayList<>();
        for (int id : s.shelfIds(u.customerId, type)) {
            if (type == Store.SHELF_BOOKS) {
                Store.Book b = s.book(id);
                if (b != null) {
                    items.add(bookItem(s, b));
                }
            } else {
                Store.Audio a = s.audio(id);
                if (a != null) {
                    items.add(audioItem(s, a));
                }
            }
        }
        List<JsonObject> banners = new ArrayList<>();
        for (Store.Book b : Cards.sorted(s.books(), Cards.BY_SCORE)) {
            if (b.commend && !s.onShelf(u.customerId, Store.SHELF_BOOKS, b.bookId)) {
                banners.add(Json.obj("bookId", String.valueOf(b.bookId), "bookName", b.bookName, "cover", b.cover,
                        "commendDepict", b.shortIntro, "commendHref", "", "type", 1));
                break;
            }
        }
        return Reply.ok(Json.obj(
                "customer", Json.obj("customerId", String.valueOf(u.customerId), "vip", u.vip, "imgAddr", u.imgAddr,
                        "growthValue", String.valueOf(u.growthValue), "nikeName", u.nikeName),
                "readTimer", "已阅读" + (s.readSeconds(u.customerId) / 60) + "分钟",
                "signType", s.signedIn(u.customerId, TaskControllers.today()) ? 1 : 0,
                "bookShelf", Cards.page(items, c.page(), c.pageSize(Integer.MAX_VALUE)),
                "banner", new JsonArray(),
                "banners", banners));
    }

    /** 1027: customerId, bookId (a book or an audio book) -> CatalogContentBean; login required. */
    Reply add(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Store.Book b = s.book(c.p("bookId"));
        if (b != null) {
            s.addToShelf(u.customerId, Store.SHELF_BOOKS, b.bookId);
            return Reply.ok("已加入书架", ReaderControllers.catalog(s, u, b, 1, Integer.MAX_VALUE));
        }
        Store.Audio a = s.audio(c.p("bookId"));
        if (a != null) {
            s.addToShelf(u.customerId, a.kind, a.audioId);
            return Reply.ok("已加入书架", Json.obj("articles", new JsonArray(), "total", a.chapters.size(), "isFinish", 0));
        }
        return Reply.fail(Reply.REFUSED, "书籍不存在");
    }

    /** 1020: customerId, bookIds (a JSON array of shelf items, each with bookId), type (tab) -> CatalogContentBean. */
    Reply delete(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        // The app sends bookIds as a JSON array of its shelf items, not as a string holding one.
        JsonElement ids = c.raw("bookIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "请选择要删除的书籍");
        }
        int type = c.pi("type", Store.SHELF_BOOKS);
        for (JsonElement item : ids.getAsJsonArray()) {
            String id = item.isJsonObject() ? Json.str(item.getAsJsonObject(), "bookId") : item.getAsString();
            try {
                s.removeFromShelf(u.customerId, type, Integer.parseInt(id.trim()));
            } catch (NumberFormatException ignored) {
                // not a shelf id: nothing to remove
            }
        }
        return Reply.ok("删除成功", Json.obj("articles", new JsonArray(), "total", 0, "isFinish", 0));
    }
}
