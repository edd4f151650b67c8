// Stand-in for the app's backend: search: the hot words (seed "hotSearch", each a book title, author or audio title)
// and the search over the store's book titles, authors and audio titles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SearchControllers implements Area {
    /** SearchBean / HotSearchBean isBook: what a result opens. */
    static final int BOOK = 1;
    static final int AUTHOR = 2;
    static final int AUDIO = 3;

    @Override
    public void register(Registry r) {
        r.add("BookToSearchHandler", this::hot);
        r.add("BookSearchHandler", this::search);
    }

    private static JsonObject result(String typeName, Object typeId, int isBook) {
        return Json.obj("typeName", typeName, "typeId", String.valueOf(typeId), "isBook", isBook);
    }

    /** A hot word as the thing it names: a book title, an author, an audio title; null when it names none. */
    private static JsonObject resolve(Store s, String word) {
        for (Store.Book b : s.books()) {
            if (b.bookName.equals(word)) {
                return result(b.bookName, b.bookId, BOOK);
            }
        }
        for (Store.Author a : s.authors()) {
            if (a.authorName.equals(word)) {
                return result(a.authorName, a.authorId, AUTHOR);
            }
        }
        for (Store.Audio a : s.audios()) {
            if (a.audioName.equals(word)) {
                return result(a.audioName, a.audioId, AUDIO);
            }
        }
        return null;
    }

    /** 1025: no params -> List<HotSearchBean>. */
    Reply hot(Call c) {
        List<JsonObject> hot = new ArrayList<>();
        JsonElement words = c.store.section("hotSearch");
        for (JsonElement w : words == null ? new JsonArray() : words.getAsJsonArray()) {
            JsonObject o = resolve(c.store, w.getAsString());
            if (o != null) {
                hot.add(o);
            }
        }
        return Reply.ok(hot);
    }

    private static boolean matches(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word);
    }

    /** 1017: searchParam -> List<SearchBean>: books by title, authors by name, audio books by title; blank refused. */
    Reply search(Call c) {
        Store s = c.store;
        String word = c.p("searchParam").toLowerCase(Locale.ROOT);
        if (word.isEmpty()) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "请输入搜索内容");
        }
        List<JsonObject> found = new ArrayList<>();
        for (Store.Book b : Cards.sorted(s.books(), Cards.BY_CLICKS)) {
            if (matches(b.bookName, word)) {
                found.add(result(b.bookName, b.bookId, BOOK));
            }
        }
        for (Store.Author a : s.authors()) {
            if (matches(a.authorName, word)) {
                found.add(result(a.authorName, a.authorId, AUTHOR));
            }
        }
        for (Store.Audio a : s.audios()) {
            if (matches(a.audioName, word)) {
                found.add(result(a.audioName, a.audioId, AUDIO));
            }
        }
        return Reply.ok(found);
    }
}
