// Stand-in for the app's backend: the list items the replies are made of (book / audio cards with the field names
// the app's reply beans use), sort orders and paging.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Cards {
    private Cards() {
    }

    static final Comparator<Store.Book> BY_CLICKS = Comparator.comparingInt((Store.Book b) -> b.clickNum).reversed();
    static final Comparator<Store.Book> BY_SCORE = Comparator.comparingDouble((Store.Book b) -> b.score).reversed();
    static final Comparator<Store.Book> BY_UPDATE = Comparator.comparing((Store.Book b) -> b.updateTime).reversed();
    static final Comparator<Store.Book> BY_VOTES = Comparator.comparingInt((Store.Book b) -> b.voteNum).reversed();
    static final Comparator<Store.Book> BY_LOVE = Comparator.comparingInt((Store.Book b) -> b.loveNum).reversed();
    static final Comparator<Store.Book> BY_KEEP = Comparator.comparingInt((Store.Book b) -> b.keepNum).reversed();

    static List<Store.Book> sorted(List<Store.Book> books, Comparator<Store.Book> order) {
        List<Store.Book> l = new ArrayList<>(books);
        l.sort(order);
        return l;
    }

    /** Items of page `page` (from 1) with `num` per page; empty past the end. */
    static <T> List<T> page(List<T> all, int page, int num) {
        long from = (long) (Math.max(page, 1) - 1) * Math.max(num, 1);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        long to = Math.min(all.size(), from + Math.max(num, 1));
        return new ArrayList<>(all.subList((int) from, (int) to));
    }

    static <T> List<T> first(List<T> all, int n) {
        return page(all, 1, n);
    }

    static Store.Chapter lastChapter(Store.Book b) {
        return b.chapters.isEmpty() ? null : b.chapters.get(b.chapters.size() - 1);
    }

    /**
     * A book as the store lists show it: the union of the item fields of ChoiceBean, ChoiceMoreBean, EBookBean,
     * BigClassSecondBean, ... (each bean takes the fields it has). averageScore is a decimal number.
     */
    static JsonObject book(Store s, Store.Book b) {
        Store.Chapter last = lastChapter(b);
        Store.Author author = s.author(b.authorId);
        return Json.obj(
                "bookId", String.valueOf(b.bookId),
                "bookName", b.bookName,
                "bookAuthor", s.authorName(b),
                "authorName", s.authorName(b),
                "authorId", b.authorId,
                "image", author == null ? "" : author.image,
                "bookTypeCh", s.categoryName(b.category),
                "cover", b.cover,
                "remark", b.shortIntro,
                "commendDepict", b.shortIntro,
                "shortIntroduce", b.shortIntro,
                "longIntroduce", b.intro,
                "bookIntroduce", b.intro,
                "averageScore", b.score,
                "peopleNum", b.scorePeople,
                "peopleNumString", b.scorePeople + "人评分",
                "commendHref", "",
                "commendAddr", b.category,
                "audioId", b.audioId,
                "color", "",
                "friendCircle", "",
                "shareImg", "",
                "updateTime", b.updateTime,
                "showTime", b.updateTime,
                "articleId", last == null ? "" : String.valueOf(last.chapterId),
                "articleName", last == null ? "" : last.name,
                "type", 1);
    }

    /** The same card for beans whose averageScore is an int (ChoiceAllBean, ChoiceFreeBean). */
    static JsonObject bookIntScore(Store s, Store.Book b) {
        JsonObject o = book(s, b);
        o.addProperty("averageScore", Math.round(b.score));
        return o;
    }

    static List<JsonObject> books(Store s, List<Store.Book> books) {
        List<JsonObject> l = new ArrayList<>();
        for (Store.Book b : books) {
            l.add(book(s, b));
        }
        return l;
    }

    static List<JsonObject> booksIntScore(Store s, List<Store.Book> books) {
        List<JsonObject> l = new ArrayList<>();
        for (Store.Book b : books) {
            l.add(bookIntScore(s, b));
        }
        return l;
    }

    static String anchorName(Store s, Store.Audio a) {
        Store.Anchor anchor = s.anchor(a.anchorId);
        return anchor == null ? "" : anchor.nikeName;
    }
}
