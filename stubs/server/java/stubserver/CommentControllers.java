// Stand-in for the app's backend: comments and book reviews on books and audio books, replies, likes (once per user),
// pinning by the book's author, scores, the review tab's feed and the user's own comments (table: Comments).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CommentControllers implements Area {
    @Override
    public void register(Registry r) {
        r.add("CommentAreaHandler", this::area);
        r.add("CommentIsScoreHandler", this::isScore);
        r.add("CommentAddHandler", this::add);
        r.add("CommentAddChangeHandler", this::addWithScore);
        r.add("CommentTopHandler", this::top);
        r.add("FabulousHandler", this::like);
        r.add("CommentReplyListHandler", this::replies);
        r.add("CommentReplyHandler", this::reply);
        r.add("BookFriendCircleHandler", this::friendCircle);
        r.add("MyCommentHandler", this::mine);
        r.add("AudioCommentAreaHandler", this::audioArea);
        r.add("AudioCommentAddHandler", this::audioAdd);
        r.add("BookScoreHandler", this::bookScore);
    }

    // ---- items (also for other areas that list comments: book cover, player, star area) ----

    /** One comment as CommentBean.CommentsBean / PlayBean.CommentsBean show it; isFabulous for the viewer (may be null). */
    public static JsonObject item(Store s, Comments.Comment c, Store.User viewer) {
        Store.User writer = s.user(c.customerId);
        return Json.obj(
                "commentId", c.commentId,
                "bookId", c.targetId,
                "commentContent", c.content,
                "commentType", c.commentType,
                "propsImage", "",
                "isTop", c.top ? "Y" : "N",
                "isFabulous", viewer != null && s.comments().liked(c, viewer.customerId) ? 1 : 0,
                "nikeName", writer == null ? "" : writer.nikeName,
                "image", writer == null ? "" : writer.imgAddr,
                "vip", writer == null ? 0 : writer.vip,
                "isMonthUser", "N",
                "isOpen", 0,
                "updateTime", c.updateTime,
                "replayNum", c.replies.size(),
                "saveNumber", s.comments().likes(c));
    }

    public static List<JsonObject> items(Store s, List<Comments.Comment> list, Store.User viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (Comments.Comment c : list) {
            l.add(item(s, c, viewer));
        }
        return l;
    }

    /** VoteBean, the answer of the writes sent through requesVote; amount carries a count where there is one. */
    private static JsonObject voteBean(String typeName, String amount) {
        return Json.obj("voteName", "", "amount", amount, "createTime", Comments.now(),
                "typeName", typeName, "isVote", "Y", "timer", 0);
    }

    private static boolean isAuthorOf(Store.User u, Store.Book b) {
        return u != null && u.author && b.authorId.equals(u.authorId);
    }

    /** CommentBean of a book's comments of one commentType: book header, counts, the viewer's isScore, one page. */
    private static JsonObject bookComments(Call c, Store.Book b, String commentType) {
        Store s = c.store;
        Store.User viewer = c.user();
        Comments t = s.comments();
        return Json.obj(
                "book", Json.obj(
                        "bookId", b.bookId,
                        "bookName", b.bookName,
                        "bookAuthor", s.authorName(b),
                        "commentNum", t.of(Comments.BOOK, b.bookId, null).size(),
                        "cover", b.cover,
                        "readNum", b.clickNum,
                        "authorId", b.authorId,
                        "authorIsTop", isAuthorOf(viewer, b) ? "Y" : "N"),
                "commentsNum", String.valueOf(t.of(Comments.BOOK, b.bookId, Comments.COMMENT).size()),
                "bookCommentsNum", String.valueOf(t.of(Comments.BOOK, b.bookId, Comments.REVIEW).size()),
                "commendChecked", !Comments.REVIEW.equals(commentType),
                "bookCommendChecked", Comments.REVIEW.equals(commentType),
                "isScore", viewer != null && t.hasScored(viewer.customerId, b.bookId) ? 1 : 2,
                "comments", Cards.page(items(s, t.of(Comments.BOOK, b.bookId, commentType), viewer), c.page(), c.pageSize(10)));
    }

    private static String commentType(Call c) {
        return Comments.REVIEW.equals(c.p("commentType")) ? Comments.REVIEW : Comments.COMMENT;
    }

    // ---- books ----

    /** 1023: bookId, customerId, commentType (1 comments, 3 reviews), page, num -> CommentBean. */
    Reply area(Call c) {
        Store.Book b = c.store.book(c.p("bookId"));
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        return Reply.ok(bookComments(c, b, commentType(c)));
    }

    /** 1157: customerId, bookId -> CommentBean with isScore: 2 the user may still score the book, 1 already scored. */
    Reply isScore(Call c) {
        if (c.user() == null) {
            return Reply.needLogin();
        }
        Store.Book b = c.store.book(c.p("bookId"));
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        return Reply.ok(bookComments(c, b, Comments.COMMENT));
    }

    /** A new book comment of the signed-in user, or the refusal; content must not be blank. */
    private static Object writeBookComment(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Store.Book b = c.store.book(c.p("bookId"));
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        String content = c.p("commentContent");
        if (content.isEmpty()) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "评论内容不能为空");
        }
        return c.store.comments().add(Comments.BOOK, b.bookId, "", commentType(c), u.customerId, content);
    }

    /** 1031: bookId, customerId, commentType, commentContent -> CommentBean (that list, first page). */
    Reply add(Call c) {
        Object written = writeBookComment(c);
        if (written instanceof Reply) {
            return (Reply) written;
        }
        Comments.Comment cm = (Comments.Comment) written;
        return Reply.ok("评论成功", bookComments(c, c.store.book(cm.targetId), cm.commentType));
    }

    /** 1156: customerId, bookId, commentType, commentContent, scoreStarNum ("" = none, else 2..10) -> VoteBean. */
    Reply addWithScore(Call c) {
        Object written = writeBookComment(c);
        if (written instanceof Reply) {
            return (Reply) written;
        }
        Comments.Comment cm = (Comments.Comment) written;
        int score = c.pi("scoreStarNum", 0);
        if (score > 0) {
            score(c.store, c.store.book(cm.targetId), cm.customerId, Math.min(score, 10));
        }
        return Reply.ok("评论成功", voteBean("comment", ""));
    }

    /** A user's first score of a book joins the book's average (0..10); later ones are not counted. */
    private static boolean score(Store s, Store.Book b, int customerId, int score) {
        if (!s.comments().score(customerId, b.bookId, score)) {
            return false;
        }
        b.score = Math.round((b.score * b.scorePeople + score) * 10.0 / (b.scorePeople + 1)) / 10.0;
        b.scorePeople++;
        return true;
    }

    /** 1035: customerId, scoreStarNum, bookId -> VoteBean (no screen calls it). */
    Reply bookScore(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Store.Book b = c.store.book(c.p("bookId"));
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "书籍不存在");
        }
        int score = c.pi("scoreStarNum", 0);
        if (score <= 0) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "请选择评分");
        }
        if (!score(c.store, b, u.customerId, Math.min(score, 10))) {
            return Reply.fail(Reply.REFUSED, "您已经评过分了");
        }
        return Reply.ok("评分成功", voteBean("score", String.valueOf(score)));
    }

    /** 1130: bookId, customerId, commentId -> VoteBean; only the book's author pins, a pinned comment lists first. */
    Reply top(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Store.Book b = c.store.book(c.p("bookId"));
        Comments.Comment cm = c.store.comments().get(c.p("commentId"));
        if (b == null || cm == null || !Comments.BOOK.equals(cm.kind) || cm.targetId != b.bookId) {
            return Reply.fail(Reply.REFUSED, "评论不存在");
        }
        if (!isAuthorOf(u, b)) {
            return Reply.fail(Reply.REFUSED, "只有本书作者可以置顶评论");
        }
        c.store.comments().pin(cm);
        return Reply.ok("置顶成功", voteBean("top", ""));
    }

    /** 1038: customerId, commentId, type -> VoteBean (amount = likes); a user likes a comment once. */
    Reply like(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Comments.Comment cm = c.store.comments().get(c.p("commentId"));
        if (cm == null) {
            return Reply.fail(Reply.REFUSED, "评论不存在");
        }
        if (!c.store.comments().like(cm, u.customerId)) {
            return Reply.fail(Reply.REFUSED, "您已经赞过了");
        }
        return Reply.ok("点赞成功", voteBean("like", String.valueOf(c.store.comments().likes(cm))));
    }

    // ---- replies ----

    /** CommentReplyBean: the comment and one page of its replies, newest first. */
    private static JsonObject replyPage(Call c, Comments.Comment cm) {
        Store s = c.store;
        Store.User writer = s.user(cm.customerId);
        List<JsonObject> list = new ArrayList<>();
        for (Comments.CommentReply r : s.comments().replies(cm)) {
            Store.User who = s.user(r.customerId);
            list.add(Json.obj(
                    "replyContent", r.content,
                    "createTime", r.createTime,
                    "image", who == null ? "" : who.imgAddr,
                    "nikeName", who == null ? "" : who.nikeName,
                    "commentId", cm.commentId,
                    "isTop", "N",
                    "vip", who == null ? 0 : who.vip,
                    "saveNumber", 0));
        }
        return Json.obj(
                "comment", Json.obj(
                        "commentContent", cm.content,
                        "image", writer == null ? "" : writer.imgAddr,
                        "nikeName", writer == null ? "" : writer.nikeName,
                        "commentId", cm.commentId,
                        "isTop", cm.top ? "Y" : "N",
                        "commentType", cm.commentType,
                        "vip", writer == null ? 0 : writer.vip),
                "list", Cards.page(list, c.page(), c.pageSize(10)));
    }

    /** 1036: customerId, commentId, page, num -> CommentReplyBean. */
    Reply replies(Call c) {
        Comments.Comment cm = c.store.comments().get(c.p("commentId"));
        if (cm == null) {
            return Reply.fail(Reply.REFUSED, "评论不存在");
        }
        return Reply.ok(replyPage(c, cm));
    }

    /** 1037: customerId, commentId, replyContent -> CommentReplyBean (first page, the new reply on top). */
    Reply reply(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Comments.Comment cm = c.store.comments().get(c.p("commentId"));
        if (cm == null) {
            return Reply.fail(Reply.REFUSED, "评论不存在");
        }
        String content = c.p("replyContent");
        if (content.isEmpty()) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "回复内容不能为空");
        }
        c.store.comments().reply(cm, u.customerId, content);
        return Reply.ok("回复成功", replyPage(c, cm));
    }

    // ---- the review tab and my comments ----

    /** 1050: customerId, page, num -> BookReviewBean: every book comment with its book, newest first. */
    Reply friendCircle(Call c) {
        Store s = c.store;
        Store.User viewer = c.user();
        List<JsonObject> feed = new ArrayList<>();
        for (Comments.Comment cm : s.comments().all(Comments.BOOK)) {
            Store.Book b = s.book(cm.targetId);
            if (b == null) {
                continue;
            }
            JsonObject o = item(s, cm, viewer);
            o.addProperty("bookId", String.valueOf(b.bookId));
            o.addProperty("customerId", cm.customerId);
            o.addProperty("bookName", b.bookName);
            o.addProperty("bookAuthor", s.authorName(b));
            o.addProperty("bookIntroduce", b.shortIntro);
            o.addProperty("cover", b.cover);
            feed.add(o);
        }
        return Reply.ok(Json.obj("bookFriend", Cards.page(feed, c.page(), c.pageSize(10))));
    }

    /** 1051: customerId, commentType (1 comments, 3 reviews), page, num -> MyCommentBean; login required. */
    Reply mine(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (Comments.Comment cm : s.comments().byUser(u.customerId, Comments.BOOK, commentType(c))) {
            Store.Book b = s.book(cm.targetId);
            mine.add(Json.obj(
                    "bookAuthor", b == null ? "" : s.authorName(b),
                    "bookId", cm.targetId,
                    "bookName", b == null ? "" : b.bookName,
                    "commentId", cm.commentId,
                    "commentType", cm.commentType,
                    "commentContent", cm.content,
                    "updateTime", cm.updateTime));
        }
        return Reply.ok(Json.obj("myComments", Cards.page(mine, c.page(), c.pageSize(10))));
    }

    // ---- audio books ----

    /** The audio book a chapter belongs to; null when none. */
    private static Store.Audio audioOfChapter(Store s, String chapterId) {
        for (Store.Audio a : s.audios()) {
            for (Store.AudioChapter ch : a.chapters) {
                if (String.valueOf(ch.chapterId).equals(chapterId)) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * 1083: audioId, type, page, num -> CommentBean. type 1: the audio book's comments (audioId is the audio book);
     * type 2: the comments on one chapter (audioId carries the chapter id, as CommentActivity sends it).
     */
    Reply audioArea(Call c) {
        Store s = c.store;
        boolean chapter = "2".equals(c.p("type"));
        Store.Audio a = chapter ? audioOfChapter(s, c.p("audioId")) : s.audio(c.p("audioId"));
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "有声书不存在");
        }
        List<Comments.Comment> list = chapter ? s.comments().onChapter(a.audioId, c.p("audioId"))
                : s.comments().of(Comments.AUDIO, a.audioId, null);
        return Reply.ok(Json.obj(
                "book", Json.obj(
                        "bookId", a.audioId,
                        "bookName", a.audioName,
                        "bookAuthor", Cards.anchorName(s, a),
                        "commentNum", s.comments().of(Comments.AUDIO, a.audioId, null).size(),
                        "cover", a.cover,
                        "readNum", a.playNum,
                        "authorId", a.anchorId,
                        "authorIsTop", "N"),
                "commentsNum", String.valueOf(list.size()),
                "bookCommentsNum", "0",
                "commendChecked", true,
                "bookCommendChecked", false,
                "isScore", 1,
                "comments", Cards.page(items(s, list, c.user()), c.page(), c.pageSize(10))));
    }

    /** 1082: audioId, audioName, type, chapterId, customerId, commentContent -> PlayBean (commentCount, comments). */
    Reply audioAdd(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Store.Audio a = s.audio(c.p("audioId"));
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "有声书不存在");
        }
        String content = c.p("commentContent");
        if (content.isEmpty()) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "评论内容不能为空");
        }
        s.comments().add(Comments.AUDIO, a.audioId, c.p("chapterId"), c.p("type").isEmpty() ? Comments.COMMENT : c.p("type"),
                u.customerId, content);
        List<Comments.Comment> list = s.comments().of(Comments.AUDIO, a.audioId, null);
        return Reply.ok("评论成功", Json.obj(
                "commentCount", list.size(),
                "comments", Cards.first(items(s, list, u), 10)));
    }
}
