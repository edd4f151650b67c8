// Stand-in for the app's backend: the in-memory store, seeded at start from stubserver/seed.json.
// Controllers read and change it; the public methods marked "test hook" are for tests only (nothing in the app reaches them).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    public static final String SEED = "/stubserver/seed.json";

    /** Shelf tabs (BookShelfFragment): 0 e-books, 1 audio books, 3 audio dramas, 2 courses; an audio's kind is its tab. */
    public static final int SHELF_BOOKS = 0;

    public static final class Version {
        public int num;
        public int numOur;
        public String appVersion;
        public String title;
        public String description;
        public String urlLink;
        public int isCompel;
        public int isNewYear;
    }

    public static final class Channel {
        public int typeVal;
        public String typeName;
    }

    public static final class Category {
        public String code;
        public String name;
        public int typeVal;
        public String group;
        public String image;
        public boolean hot;
    }

    public static final class Author {
        public String authorId;
        public String authorName;
        public String image;
        public String introduce;
    }

    public static final class Chapter {
        public int chapterId;
        public String name;
        public boolean vip;
        public int price;
        public List<String> text;
        public String updateTime;
    }

    public static final class Book {
        public int bookId;
        public String bookName;
        public String authorId;
        public String category;
        /** Store channel tab the book belongs to: 9 original, 2 publish, 4 movies (Selected shows every book). */
        public int bannerType;
        /** "modern" or "ancient" (the Selected channel's modern / ancient lists). */
        public String era;
        public String cover;
        public String intro;
        public String shortIntro;
        public boolean finished;
        public double score;
        public int scorePeople;
        public int clickNum;
        public int keepNum;
        public int voteNum;
        public int loveNum;
        public String updateTime;
        /** Editor's pick (shelf header, Selected editor list). */
        public boolean commend;
        /** Free book (free lists). */
        public boolean free;
        /** Sold as a whole book at specialPrice. */
        public boolean special;
        public int specialPrice;
        public int audioId;
        public List<String> tags = new ArrayList<>();
        public List<Chapter> chapters = new ArrayList<>();
    }

    public static final class AudioChapter {
        public int chapterId;
        public String name;
        public boolean vip;
        public int price;
        public String src;
        public String showTime;
        public int playNum;
        public String updateTime;
    }

    public static final class Audio {
        public int audioId;
        public String audioName;
        /** 1 audio book, 3 audio drama, 2 course (= its shelf tab). */
        public int kind;
        public String category;
        public String anchorId;
        public int bookId;
        public String cover;
        public String intro;
        public boolean special;
        public int specialPrice;
        public int playNum;
        public String updateTime;
        public List<AudioChapter> chapters = new ArrayList<>();
    }

    public static final class Anchor {
        public String authorId;
        public String nikeName;
        public String image;
        public String intro;
        public int fans;
    }

    public static final class User {
        public int customerId;
        public String mobile;
        /** Plain in the seed; only pwdMd5 is compared. */
        public String password;
        public String pwdMd5;
        public String nikeName;
        public String imgAddr;
        public int sex;
        public int vip;
        public int growthValue;
        public long accountMoney;
        public int rechargeAmount;
        public int giveMoney;
        public int matiMoney;
        public String birthday;
        public String education;
        public String autograph;
        public boolean author;
        /** The pen name (authors[].authorId) an author user writes under; null for readers. */
        public String authorId;
        public boolean moviesCompany;
        public int isGive;
        public String realName;
        public String idNumber;
        /** Real-name state (RealNameAuthBean.type): 0 none, 2 passed. */
        public int realNameType;
        /** Third-party account key ("type:openId") for ThirdLoginHandler users. */
        public String thirdKey;
        /** The current session code; null when logged out. */
        public String session;
    }

    public static final class ShelfEntry {
        public final int id;
        public final int type;
        public final long addedAt;

        ShelfEntry(int id, int type, long addedAt) {
            this.id = id;
            this.type = type;
            this.addedAt = addedAt;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    private final JsonObject seed;

    private Version version;
    private final List<Channel> channels;
    private final List<Category> categories;
    private final List<Author> authors;
    private final List<Book> books;
    private final List<Audio> audios;
    private final List<Anchor> anchors;
    private final List<User> users;
    private final JsonArray ads;
    private final JsonArray activities;
    private final JsonObject banners;
    private final Comments comments;
    private final Wallet wallet;
    private final Stars stars;
    private final FilmCompanies filmCompanies = new FilmCompanies();
    private final Authoring authoring;

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<String>> favourites = new HashMap<>();
    private final Map<Integer, List<ShelfEntry>> shelves = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<Integer, Long> readSeconds = new HashMap<>();
    private final Map<Integer, Integer> shares = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();
    private final Set<String> signIns = new HashSet<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private List<String> lastFavourites = new ArrayList<>();
    private int nextCustomerId;
    private long clock;

    public Store(String baseUrl) {
        this.baseUrl = baseUrl;
        this.seed = new JsonParser().parse(readSeed().replace("{base}", baseUrl)).getAsJsonObject();
        version = gson.fromJson(seed.get("version"), Version.class);
        channels = list("channels", new TypeToken<List<Channel>>() { }.getType());
        categories = list("categories", new TypeToken<List<Category>>() { }.getType());
        authors = list("authors", new TypeToken<List<Author>>() { }.getType());
        books = list("books", new TypeToken<List<Book>>() { }.getType());
        audios = list("audios", new TypeToken<List<Audio>>() { }.getType());
        anchors = list("anchors", new TypeToken<List<Anchor>>() { }.getType());
        users = list("users", new TypeToken<List<User>>() { }.getType());
        ads = seed.getAsJsonArray("ads");
        activities = seed.getAsJsonArray("activities");
        banners = seed.getAsJsonObject("banners");
        comments = new Comments(seed.getAsJsonArray("comments"));
        wallet = new Wallet(seed.getAsJsonArray("props"), seed.getAsJsonArray("payAmounts"));
        stars = new Stars(seed, comments);
        authoring = new Authoring(seed.getAsJsonObject("authorArea"), books);
        nextCustomerId = 10001;
        for (User u : users) {
            u.pwdMd5 = md5(u.password);
            u.session = null;
            nextCustomerId = Math.max(nextCustomerId, u.customerId + 1);
        }
        for (Book b : books) {
            for (Chapter c : b.chapters) {
                if (c.updateTime == null) {
                    c.updateTime = b.updateTime;
                }
            }
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("seed data missing: " + SEED);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> List<T> list(String key, java.lang.reflect.Type type) {
        List<T> l = gson.fromJson(seed.get(key), type);
        return l == null ? new ArrayList<T>() : new ArrayList<>(l);
    }

    /** MD5 as the app's MD5Utils.md5 makes it: 32 lower-case hex digits, "" for empty input. */
    public static String md5(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** A seed section by name (stars, topics, comments, props, payAmounts, hotSearch, headImages, educations, ...). */
    public synchronized JsonElement section(String name) {
        return seed.get(name);
    }

    /** A monotonic stamp for "added at" ordering. */
    synchronized long tick() {
        return ++clock;
    }

    // ---- catalogue ----

    public synchronized Version version() {
        return version;
    }

    public List<Channel> channels() {
        return channels;
    }

    public List<Category> categories() {
        return categories;
    }

    public Category category(String codeOrName) {
        for (Category c : categories) {
            if (c.code.equals(codeOrName) || c.name.equals(codeOrName)) {
                return c;
            }
        }
        return null;
    }

    public String categoryName(String code) {
        Category c = category(code);
        return c == null ? "" : c.name;
    }

    public List<Author> authors() {
        return authors;
    }

    public Author author(String authorId) {
        for (Author a : authors) {
            if (a.authorId.equals(authorId)) {
                return a;
            }
        }
        return null;
    }

    public String authorName(Book b) {
        Author a = author(b.authorId);
        return a == null ? "" : a.authorName;
    }

    public List<Book> books() {
        return books;
    }

    public Book book(int bookId) {
        for (Book b : books) {
            if (b.bookId == bookId) {
                return b;
            }
        }
        return null;
    }

    public Book book(String bookId) {
        try {
            return book(Integer.parseInt(bookId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<Audio> audios() {
        return audios;
    }

    public Audio audio(int audioId) {
        for (Audio a : audios) {
            if (a.audioId == audioId) {
                return a;
            }
        }
        return null;
    }

    public Audio audio(String audioId) {
        try {
            return audio(Integer.parseInt(audioId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<Anchor> anchors() {
        return anchors;
    }

    public Anchor anchor(String authorId) {
        for (Anchor a : anchors) {
            if (a.authorId.equals(authorId)) {
                return a;
            }
        }
        return null;
    }

    public JsonArray ads() {
        return ads;
    }

    public JsonArray activities() {
        return activities;
    }

    /** Comments, replies, likes and scores (CommentControllers). */
    public Comments comments() {
        return comments;
    }

    /** Recharge amounts, reward props, orders, book-coin records and rewards (WalletControllers). */
    public Wallet wallet() {
        return wallet;
    }

    /** Stars, the roles readers want them to play with their votes, and their topics (StarControllers). */
    public Stars stars() {
        return stars;
    }

    /** Users registered as film companies and the messages they leave (MovieCompanyControllers). */
    public FilmCompanies filmCompanies() {
        return filmCompanies;
    }

    /** Authors' profiles, their works' signing and welfare, drafts, returned and timed chapters, royalties, data (AuthorControllers). */
    public Authoring authoring() {
        return authoring;
    }

    /** Banners of a store channel (bannerType 1 Selected, 2 Publish, 4 Movies, 6 Audio, 9 Original). */
    public JsonArray banners(String bannerType) {
        JsonArray a = banners.getAsJsonArray(bannerType);
        return a == null ? new JsonArray() : a;
    }

    // ---- users and sessions ----

    public synchronized List<User> users() {
        return users;
    }

    public synchronized User user(int customerId) {
        for (User u : users) {
            if (u.customerId == customerId) {
                return u;
            }
        }
        return null;
    }

    public synchronized User user(String customerId) {
        try {
            return user(Integer.parseInt(customerId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByThirdKey(String thirdKey) {
        for (User u : users) {
            if (thirdKey.equals(u.thirdKey)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userBySession(String checkCode) {
        if (checkCode == null || checkCode.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (checkCode.equals(u.session)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User createUser(String mobile, String pwdMd5, String nikeName) {
        User u = new User();
        u.customerId = nextCustomerId++;
        u.mobile = mobile;
        u.pwdMd5 = pwdMd5;
        u.nikeName = nikeName;
        u.imgAddr = baseUrl + "/img/head_1.png";
        u.birthday = "";
        u.education = "";
        u.autograph = "";
        users.add(u);
        return u;
    }

    /** A new session for the user; any earlier session of that user stops being valid (3001 there). */
    public synchronized String newSession(User u) {
        u.session = UUID.randomUUID().toString().replace("-", "");
        return u.session;
    }

    public synchronized void endSession(User u) {
        u.session = null;
    }

    public synchronized String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** True when code is the one last sent to mobile; a matching code is used up. */
    public synchronized boolean takeSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    /** Favourite categories, kept per device ("udid:...") and per user ("customer:..."). */
    public synchronized void setFavourites(String key, List<String> names) {
        favourites.put(key, new ArrayList<>(names));
        lastFavourites = new ArrayList<>(names);
    }

    public synchronized List<String> favourites(String key) {
        List<String> l = favourites.get(key);
        return l == null ? Collections.<String>emptyList() : new ArrayList<>(l);
    }

    // ---- shelves, purchases, reading time ----

    public synchronized List<ShelfEntry> shelf(int customerId) {
        List<ShelfEntry> l = shelves.get(customerId);
        if (l == null) {
            l = new ArrayList<>();
            shelves.put(customerId, l);
        }
        return l;
    }

    public synchronized boolean onShelf(int customerId, int type, int id) {
        for (ShelfEntry e : shelf(customerId)) {
            if (e.type == type && e.id == id) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addToShelf(int customerId, int type, int id) {
        if (!onShelf(customerId, type, id)) {
            shelf(customerId).add(new ShelfEntry(id, type, tick()));
        }
    }

    public synchronized void removeFromShelf(int customerId, int type, int id) {
        List<ShelfEntry> l = shelf(customerId);
        for (int i = l.size() - 1; i >= 0; i--) {
            if (l.get(i).type == type && l.get(i).id == id) {
                l.remove(i);
            }
        }
    }

    public synchronized boolean isChapterPaid(int customerId, int bookId, int chapterId) {
        return paid.contains("chapter:" + customerId + ":" + bookId + ":" + chapterId);
    }

    public synchronized boolean isAudioChapterPaid(int customerId, int audioId, int chapterId) {
        return paid.contains("audio:" + customerId + ":" + audioId) || paid.contains("audioChapter:" + customerId + ":" + audioId + ":" + chapterId);
    }

    public synchronized void addReadSeconds(int customerId, long seconds) {
        Long s = readSeconds.get(customerId);
        readSeconds.put(customerId, (s == null ? 0 : s) + seconds);
    }

    public synchronized long readSeconds(int customerId) {
        Long s = readSeconds.get(customerId);
        return s == null ? 0 : s;
    }

    /** Shares reported by a user (ShareHandler). */
    public synchronized void addShare(int customerId) {
        Integer n = shares.get(customerId);
        shares.put(customerId, (n == null ? 0 : n) + 1);
    }

    public synchronized int shares(int customerId) {
        Integer n = shares.get(customerId);
        return n == null ? 0 : n;
    }

    /** Claimed task rewards, by key (day tasks carry the date in their key). */
    public synchronized boolean isClaimed(String key) {
        return claimed.contains(key);
    }

    public synchronized void claim(String key) {
        claimed.add(key);
    }

    /** The day's sign-in on the web sign-in page; false when the user had already signed in that day. */
    public synchronized boolean signIn(int customerId, String day) {
        return signIns.add(day + ":" + customerId);
    }

    public synchronized boolean signedIn(int customerId, String day) {
        return signIns.contains(day + ":" + customerId);
    }

    // ---- uploaded files ----

    /** Keeps an uploaded file and returns its name under /files/. */
    public synchronized String putUpload(String fileName, byte[] bytes) {
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && dot >= fileName.length() - 6) {
            ext = fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = "upload" + (uploads.size() + 1) + ext;
        uploads.put(name, bytes);
        return name;
    }

    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---- test hooks (plain methods; nothing in the app can call them) ----

    /** Test hook: the SMS code last sent to this phone (null when none). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Test hook: the user's current session code (null when logged out). */
    public synchronized String checkCode(int customerId) {
        User u = user(customerId);
        return u == null ? null : u.session;
    }

    /** Test hook: the user logs in on another device; the old session then answers 3001. Returns the new code. */
    public synchronized String loginElsewhere(int customerId) {
        return newSession(user(customerId));
    }

    /** Test hook: favourite categories stored for a user (StarKindAddHandler with a session). */
    public synchronized List<String> favouritesOfUser(int customerId) {
        return favourites("customer:" + customerId);
    }

    /** Test hook: the favourite categories most recently stored (by any device or user). */
    public synchronized List<String> latestFavourites() {
        return new ArrayList<>(lastFavourites);
    }

    /** Test hook: the server's current version; num above the installed versionCode offers an update, isCompel 2 forces it. */
    public synchronized void setVersion(int num, String appVersion, int isCompel) {
        version.num = num;
        version.numOur = num;
        version.appVersion = appVersion;
        version.isCompel = isCompel;
    }

    /** Test hook: a forced update to version num. */
    public synchronized void setForcedUpdate(int num) {
        setVersion(num, "9.9." + num, 2);
    }

    /** Test hook: set a user's balance (book coins). */
    public synchronized void setBalance(int customerId, long amount) {
        user(customerId).accountMoney = amount;
    }

    /** Test hook: one chapter of a book counts as bought by the user. */
    public synchronized void markPaid(int customerId, int bookId, int chapterId) {
        paid.add("chapter:" + customerId + ":" + bookId + ":" + chapterId);
    }

    /** Test hook: one audio chapter (or, with chapterId 0, the whole audio book) counts as bought. */
    public synchronized void markAudioPaid(int customerId, int audioId, int chapterId) {
        paid.add(chapterId == 0 ? "audio:" + customerId + ":" + audioId : "audioChapter:" + customerId + ":" + audioId + ":" + chapterId);
    }

    /** Test hook: the ids on a user's shelf tab (0 books, 1 audio books, 3 dramas, 2 courses), newest first. */
    public synchronized List<Integer> shelfIds(int customerId, int type) {
        List<Integer> ids = new ArrayList<>();
        List<ShelfEntry> l = shelf(customerId);
        for (int i = l.size() - 1; i >= 0; i--) {
            if (l.get(i).type == type) {
                ids.add(l.get(i).id);
            }
        }
        return ids;
    }
}
