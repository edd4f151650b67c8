// Stand-in for the app's backend: the store's comment table: comments on books and audio books (or any other target a
// controller names by its kind), their replies, likes (once per user) and the users' scores of books.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Comments {
    /** Kinds of commented targets. */
    public static final String BOOK = "book";
    public static final String AUDIO = "audio";
    /** commentType of a short comment and of a book review (CommentActivity's commentString / bookCommentString). */
    public static final String COMMENT = "1";
    public static final String REVIEW = "3";

    public static final class Comment {
        public int commentId;
        public String kind;
        /** bookId, audioId, ... by kind. */
        public int targetId;
        /** The audio chapter an audio comment was written on; "" otherwise. */
        public String chapterId = "";
        public String commentType;
        public int customerId;
        public String content;
        public String updateTime;
        public boolean top;
        /** Likes the seed gave; likes of users come on top. */
        int seedLikes;
        long topAt;
        long at;
        final Set<Integer> likedBy = new HashSet<>();
        final List<CommentReply> replies = new ArrayList<>();
    }

    public static final class CommentReply {
        public int customerId;
        public String content;
        public String createTime;
        long at;
    }

    /** Pinned first (latest pin first), then newest first. */
    private static final Comparator<Comment> ORDER = new Comparator<Comment>() {
        @Override
        public int compare(Comment a, Comment b) {
            if (a.top != b.top) {
                return a.top ? -1 : 1;
            }
            if (a.top && a.topAt != b.topAt) {
                return Long.compare(b.topAt, a.topAt);
            }
            return NEWEST.compare(a, b);
        }
    };

    private static final Comparator<Comment> NEWEST = new Comparator<Comment>() {
        @Override
        public int compare(Comment a, Comment b) {
            if (a.at != b.at) {
                return Long.compare(b.at, a.at);
            }
            return Integer.compare(b.commentId, a.commentId);
        }
    };

    private final List<Comment> comments = new ArrayList<>();
    /** "customerId:bookId" -> score (0..10). */
    private final Map<String, Integer> scores = new HashMap<>();
    private int nextId = 6001;
    private long pins;

    /** The seed's comments: [{commentId, bookId, customerId, commentContent, score, isTop, saveNumber, updateTime}]. */
    Comments(JsonArray seed) {
        if (seed == null) {
            return;
        }
        for (JsonElement e : seed) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.commentId = Integer.parseInt(Json.str(o, "commentId"));
            c.kind = BOOK;
            c.targetId = Integer.parseInt(Json.str(o, "bookId"));
            c.commentType = Json.str(o, "commentType").isEmpty() ? COMMENT : Json.str(o, "commentType");
            c.customerId = Integer.parseInt(Json.str(o, "customerId"));
            c.content = Json.str(o, "commentContent");
            c.updateTime = Json.str(o, "updateTime");
            c.at = time(c.updateTime);
            c.top = "Y".equals(Json.str(o, "isTop"));
            c.topAt = c.top ? ++pins : 0;
            c.seedLikes = Json.str(o, "saveNumber").isEmpty() ? 0 : Integer.parseInt(Json.str(o, "saveNumber"));
            comments.add(c);
            nextId = Math.max(nextId, c.commentId + 1);
            int score = Json.str(o, "score").isEmpty() ? 0 : Integer.parseInt(Json.str(o, "score"));
            if (score > 0) {
                scores.put(c.customerId + ":" + c.targetId, score);
            }
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public synchronized Comment add(String kind, int targetId, String chapterId, String commentType, int customerId, String content) {
        Comment c = new Comment();
        c.commentId = nextId++;
        c.kind = kind;
        c.targetId = targetId;
        c.chapterId = chapterId == null ? "" : chapterId;
        c.commentType = commentType;
        c.customerId = customerId;
        c.content = content;
        c.updateTime = now();
        c.at = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    public synchronized Comment get(String commentId) {
        for (Comment c : comments) {
            if (String.valueOf(c.commentId).equals(commentId.trim())) {
                return c;
            }
        }
        return null;
    }

    /** Comments on one target, of one commentType (null: any), pinned first then newest first. */
    public synchronized List<Comment> of(String kind, int targetId, String commentType) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments) {
            if (c.kind.equals(kind) && c.targetId == targetId && (commentType == null || commentType.equals(c.commentType))) {
                l.add(c);
            }
        }
        l.sort(ORDER);
        return l;
    }

    /** Comments written on one audio chapter, pinned first then newest first. */
    public synchronized List<Comment> onChapter(int audioId, String chapterId) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : of(AUDIO, audioId, null)) {
            if (c.chapterId.equals(chapterId)) {
                l.add(c);
            }
        }
        return l;
    }

    /** Every comment of a kind, newest first. */
    public synchronized List<Comment> all(String kind) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments) {
            if (c.kind.equals(kind)) {
                l.add(c);
            }
        }
        l.sort(NEWEST);
        return l;
    }

    /** A user's comments of a kind and commentType (null: any), newest first. */
    public synchronized List<Comment> byUser(int customerId, String kind, String commentType) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : all(kind)) {
            if (c.customerId == customerId && (commentType == null || commentType.equals(c.commentType))) {
                l.add(c);
            }
        }
        return l;
    }

    /** A like of the user; false when the user had already liked the comment. */
    public synchronized boolean like(Comment c, int customerId) {
        return c.likedBy.add(customerId);
    }

    public synchronized boolean liked(Comment c, int customerId) {
        return c.likedBy.contains(customerId);
    }

    public synchronized int likes(Comment c) {
        return c.seedLikes + c.likedBy.size();
    }

    public synchronized void pin(Comment c) {
        c.top = true;
        c.topAt = ++pins;
    }

    public synchronized CommentReply reply(Comment c, int customerId, String content) {
        CommentReply r = new CommentReply();
        r.customerId = customerId;
        r.content = content;
        r.createTime = now();
        r.at = System.currentTimeMillis();
        c.replies.add(r);
        return r;
    }

    /** A comment's replies, newest first. */
    public synchronized List<CommentReply> replies(Comment c) {
        List<CommentReply> l = new ArrayList<>(c.replies);
        Collections.reverse(l);
        return l;
    }

    public synchronized boolean hasScored(int customerId, int bookId) {
        return scores.containsKey(customerId + ":" + bookId);
    }

    /** Records a user's score of a book (once); false when the user had already scored it. */
    public synchronized boolean score(int customerId, int bookId, int score) {
        if (hasScored(customerId, bookId)) {
            return false;
        }
        scores.put(customerId + ":" + bookId, score);
        return true;
    }
}
