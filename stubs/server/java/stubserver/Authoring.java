// Stand-in for the app's backend: the store's author-area tables: authors' profiles and bank accounts, their works'
// signing and welfare states, chapters not (or not yet) in a book (drafts, returned, timed), royalties and daily data.
// Published chapters are the books' own chapters (Store.Book.chapters), which the reader reads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Authoring {
    /** Signing states of a work (WorkListBean.type): apply, contract ready, signed, in review, refused. */
    public static final int SIGN_NONE = 0;
    public static final int SIGN_CONTRACT = 1;
    public static final int SIGN_SIGNED = 2;
    public static final int SIGN_REVIEW = 4;
    public static final int SIGN_REFUSED = 5;

    /** Welfare states (ApplyWelfareBean.contract / end / shelfAward): 1 may apply, 2 applied, 3 paid out. */
    public static final int WELFARE_OPEN = 1;
    public static final int WELFARE_APPLIED = 2;
    public static final int WELFARE_PAID = 3;

    /** Chapter states (sts), the tab types of DraftPublishBackChapterFragment. */
    public static final int RETURNED = 1;
    public static final int PUBLISHED = 2;
    public static final int TIMED = 3;
    public static final int DRAFT = 5;

    /** NewChapterBean.isSign of a work sold by chapter: its new chapters are VIP chapters. */
    public static final int VIP_WORK = 3;

    /** copywrite of a work written in the app (the work list shows its chapter tools). */
    public static final int WRITTEN_HERE = 3;

    /** An author's profile and bank account (AuthorBaseInfoBean); pen name and introduction are the Store.Author's. */
    public static final class Profile {
        public int customerId;
        public String realName = "";
        public String idCardNo = "";
        public int sex;
        public String authorQq = "";
        public String weixinNum = "";
        public String mobile = "";
        public String zipCode = "";
        public String email = "";
        public String authorAddress = "";
        public String bankName = "";
        public String bankBranchName = "";
        public String bankCardNo = "";
        public String securityNumber = "";
        public String accountName = "";
    }

    /** The author-side record of a book. */
    public static final class Work {
        public int bookId;
        /** codeValue of the responsible editor (options "editors"). */
        public String editor = "";
        public int type = SIGN_NONE;
        public int copywrite = WRITTEN_HERE;
        public int isSign = 1;
        public int contract = WELFARE_OPEN;
        public int end = WELFARE_OPEN;
        public int shelfAward = WELFARE_OPEN;
        public String maleRole = "";
        public String femaleRole = "";
        public String maleCharacter = "";
        public String femaleCharacter = "";
        public String boy = "";
        public String girl = "";
        public String yujiWordNum = "";
        public String story = "";
        public String personage = "";
        /** The signing application: bank codeValue, branch, card number, social insurance (有/无). */
        public String signBank = "";
        public String signBankBranch = "";
        public String signBankNo = "";
        public String shebao = "";
        /** File name of the contract under /files/, made on the first download. */
        public String contractFile;
    }

    /** A chapter outside its book: a draft, a chapter the editor returned, or one timed to publish. */
    public static final class Piece {
        public int chapterId;
        public int bookId;
        public int sts;
        /** Order label ("第六章"), given when the chapter is timed; "" for drafts and returned chapters. */
        public String chapterOrder = "";
        public String chapterName = "";
        public String content = "";
        public String message = "";
        public String returnReason = "";
        /** yyyy-MM-dd HH:mm:ss of a timed chapter. */
        public String showTime = "";
        public long createTime;
        /** Seed only: created this many days ago. */
        int daysAgo;
    }

    /** Royalties of one work in one month (yuan); the rewards of that month come on top (Wallet). */
    public static final class Royalty {
        public int bookId;
        public String month;
        public double dingyue;
        public double quanqin;
        public double tripartite;
        public double freezeQuanqin;
        public double contract;
        public double end;
        public double onTheShelf;
        int monthsAgo;
    }

    /** Reading data of one work on one day. */
    public static final class DayData {
        public int bookId;
        public String day;
        public int appNum;
        public int phoneNum;
        public int pCNum;
        public int h5Num;
        public int click;
        public int collectNum;
        public int reward;
        int daysAgo;
    }

    private final JsonObject options;
    private final Map<Integer, Profile> profiles = new LinkedHashMap<>();
    private final Map<Integer, Work> works = new LinkedHashMap<>();
    private final List<Piece> pieces = new ArrayList<>();
    /** Author's notes of published chapters, by chapterId. */
    private final Map<Integer, String> messages = new LinkedHashMap<>();
    private final List<Royalty> royalties;
    private final List<DayData> days;
    private int nextChapterId;

    Authoring(JsonObject seed, List<Store.Book> books) {
        Gson gson = new Gson();
        options = seed == null ? new JsonObject() : seed;
        for (Profile p : Authoring.<Profile>list(gson, options.get("profiles"), new TypeToken<List<Profile>>() { }.getType())) {
            profiles.put(p.customerId, p);
        }
        for (Work w : Authoring.<Work>list(gson, options.get("works"), new TypeToken<List<Work>>() { }.getType())) {
            works.put(w.bookId, w);
        }
        for (Store.Book b : books) {
            for (Store.Chapter ch : b.chapters) {
                nextChapterId = Math.max(nextChapterId, ch.chapterId + 1);
            }
        }
        long now = System.currentTimeMillis();
        for (Piece p : Authoring.<Piece>list(gson, options.get("chapters"), new TypeToken<List<Piece>>() { }.getType())) {
            p.chapterId = nextChapterId++;
            p.createTime = now - p.daysAgo * 24L * 3600 * 1000;
            pieces.add(p);
        }
        royalties = list(gson, options.get("royalties"), new TypeToken<List<Royalty>>() { }.getType());
        for (Royalty r : royalties) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -r.monthsAgo);
            r.month = new SimpleDateFormat("yyyy-MM").format(cal.getTime());
        }
        days = list(gson, options.get("data"), new TypeToken<List<DayData>>() { }.getType());
        for (DayData d : days) {
            d.day = new SimpleDateFormat("yyyy-MM-dd").format(now - d.daysAgo * 24L * 3600 * 1000);
        }
    }

    private static <T> List<T> list(Gson gson, JsonElement e, java.lang.reflect.Type type) {
        List<T> l = e == null ? null : gson.<List<T>>fromJson(e, type);
        return l == null ? new ArrayList<T>() : new ArrayList<>(l);
    }

    /** A fixed option list of the seed (banks, editors, maleRole, ..., timeTag, notices): [{codeName, codeValue}, ...]. */
    public JsonArray options(String name) {
        JsonElement e = options.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonObject banner() {
        JsonElement e = options.get("banner");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The codeName of an option's codeValue ("" when none). */
    public String optionName(String listName, String codeValue) {
        for (JsonElement e : options(listName)) {
            if (Json.str(e.getAsJsonObject(), "codeValue").equals(codeValue)) {
                return Json.str(e.getAsJsonObject(), "codeName");
            }
        }
        return "";
    }

    public synchronized Profile profile(int customerId) {
        return profiles.get(customerId);
    }

    public synchronized Profile newProfile(int customerId) {
        Profile p = new Profile();
        p.customerId = customerId;
        profiles.put(customerId, p);
        return p;
    }

    /** The author-side record of a book (made with the defaults for a book the seed names none for). */
    public synchronized Work work(int bookId) {
        Work w = works.get(bookId);
        if (w == null) {
            w = new Work();
            w.bookId = bookId;
            works.put(bookId, w);
        }
        return w;
    }

    public synchronized int newChapterId() {
        return nextChapterId++;
    }

    public synchronized Piece piece(int chapterId) {
        for (Piece p : pieces) {
            if (p.chapterId == chapterId) {
                return p;
            }
        }
        return null;
    }

    public synchronized void add(Piece p) {
        pieces.add(p);
    }

    public synchronized void remove(Piece p) {
        pieces.remove(p);
    }

    /** The pieces of one state in some books, newest first. */
    public synchronized List<Piece> pieces(List<Integer> bookIds, int sts) {
        List<Piece> l = new ArrayList<>();
        for (Piece p : pieces) {
            if (p.sts == sts && bookIds.contains(p.bookId)) {
                l.add(p);
            }
        }
        l.sort(Comparator.comparingLong((Piece p) -> p.createTime).thenComparingInt(p -> p.chapterId).reversed());
        return l;
    }

    public synchronized String message(int chapterId) {
        String m = messages.get(chapterId);
        return m == null ? "" : m;
    }

    public synchronized void setMessage(int chapterId, String message) {
        messages.put(chapterId, message);
    }

    public synchronized List<Royalty> royalties(int bookId) {
        List<Royalty> l = new ArrayList<>();
        for (Royalty r : royalties) {
            if (r.bookId == bookId) {
                l.add(r);
            }
        }
        return l;
    }

    /** The days of a work whose date starts with prefix (a month "yyyy-MM"), newest first. */
    public synchronized List<DayData> days(int bookId, String prefix) {
        List<DayData> l = new ArrayList<>();
        for (DayData d : days) {
            if (d.bookId == bookId && d.day.startsWith(prefix)) {
                l.add(d);
            }
        }
        l.sort((a, b) -> b.day.compareTo(a.day));
        return l;
    }
}
