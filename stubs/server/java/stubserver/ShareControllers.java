// Stand-in for the app's backend: the share poster (PosterActivity's ShareImageHandler) of a book or an audio book.
// The share report itself (ShareHandler) counts toward the daily share task and lives in TaskControllers.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ShareControllers implements Area {
    /** PosterActivity's bookAudioType: 1 e-book, 2 audio book. */
    static final String EBOOK = "1";
    static final String AUDIO = "2";
    /** The line beside the poster's QR code. */
    static final String SCAN_WORD = "长按识别二维码，马上阅读";
    /** The sharer shown on a poster asked for without a login. */
    static final String GUEST_NAME = "书友";

    @Override
    public void register(Registry r) {
        r.add("ShareImageHandler", this::poster);
    }

    /**
     * 1131: customerId (may be empty), bookAudioType, bookId, chapterId -> PosterBean {image, word, bookName,
     * nikeName, userImg, timer, shareMessage, shareUrl, commendInfo}: the book's picture and link, the sharer;
     * shareMessage names the chapter when one of the book's chapters is given, else it stays empty.
     */
    Reply poster(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        String name;
        String image;
        String intro;
        String shareUrl;
        String chapterName = "";
        String doing;
        if (AUDIO.equals(c.p("bookAudioType"))) {
            Store.Audio a = s.audio(c.p("bookId"));
            if (a == null) {
                return Reply.fail(Reply.REFUSED, "有声书不存在");
            }
            name = a.audioName;
            image = a.cover;
            intro = a.intro;
            shareUrl = AudioControllers.shareUrl(s, a);
            doing = "我正在听";
            for (Store.AudioChapter ch : a.chapters) {
                if (String.valueOf(ch.chapterId).equals(c.p("chapterId"))) {
                    chapterName = ch.name;
                }
            }
        } else if (EBOOK.equals(c.p("bookAudioType"))) {
            Store.Book b = s.book(c.p("bookId"));
            if (b == null) {
                return Reply.fail(Reply.REFUSED, "书籍不存在");
            }
            name = b.bookName;
            image = b.cover;
            intro = b.shortIntro;
            shareUrl = ReaderControllers.shareUrl(s, b);
            doing = "我正在读";
            for (Store.Chapter ch : b.chapters) {
                if (String.valueOf(ch.chapterId).equals(c.p("chapterId"))) {
                    chapterName = ch.name;
                }
            }
        } else {
            return Reply.fail(Reply.REFUSED, "类型不存在");
        }
        return Reply.ok(Json.obj(
                "image", image,
                "word", SCAN_WORD,
                "bookName", name,
                "nikeName", u == null ? GUEST_NAME : u.nikeName,
                "userImg", u == null ? "" : u.imgAddr,
                "timer", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                "shareMessage", chapterName.isEmpty() ? "" : doing + "《" + name + "》" + chapterName,
                "shareUrl", shareUrl,
                "commendInfo", intro));
    }
}
