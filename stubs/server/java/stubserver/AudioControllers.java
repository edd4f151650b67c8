// Stand-in for the app's backend: audio books (the audio home, categories, lists by kind, recent updates), anchors
// and their gifts, the audio book detail, the player's chapter (free chapters play, paid ones answer unpaid), audio
// purchases (always refused) and the audio VIP page (plans never bought), plus the chapters' audio files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AudioControllers implements Area {
    /** The audio kinds (Store.Audio.kind, the audio lists' `type`, PlayBean.audio.audioType) the audio home offers. */
    static final int BOOK = 1;
    static final int COURSE = 2;
    static final int DRAMA = 3;
    /** AnchorListActivity's `type` for the anchor list (AudioKindHandler). */
    static final int ANCHORS = 5;
    /** VoiceCoverActivity's `type` 2 (reverse_type): the catalog newest first. */
    static final int REVERSE = 2;
    /** Catalog isLock: 1 playable (free or bought), 2 locked (the app asks for a login before opening it). */
    static final int PLAYABLE = 1;
    static final int LOCKED = 2;
    /** PlayBean.type: 1 bought or free (plays audio.src), 2 sold as a whole (special dialog), 3 one paid chapter. */
    static final int PLAY = 1;
    static final int WHOLE = 2;
    static final int CHAPTER = 3;
    /** Book coins per yuan (PayAmountListsHandler's "1元=100阅币"). */
    static final int COINS_PER_YUAN = 100;

    @Override
    public void register(Registry r) {
        r.add("AudioHomeChangeHandler", this::home);
        r.add("AudioTypeHandler", this::types);
        r.add("ClickAudioTypeHandler", this::typeAudios);
        r.add("AudioKingHandler", this::kindAudios);
        r.add("AudioKindHandler", this::anchors);
        r.add("AudioLaterUpdateMoreHandler", this::recentUpdates);
        r.add("AudioAuthorPageHandler", this::anchorPage);
        r.add("GiveRecordAddHandler", this::giveLove);
        r.add("AudioHandler", this::audio);
        r.add("PlayHandler", this::play);
        r.add("AudioTakeHandler", this::take);
        r.add("AudioVipHandler", this::vip);
        r.add("AudioVipBuyRecordHandler", this::vipRecords);
    }

    // ---- helpers ----

    static String kindName(int kind) {
        switch (kind) {
            case BOOK:
                return "有声书";
            case COURSE:
                return "精品课";
            case DRAMA:
                return "有声剧";
            default:
                return "电台";
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as epoch milliseconds (the beans' long updateTime / createTime); 0 when unreadable. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A price in book coins as yuan ("0.05"). */
    static String yuan(int coins) {
        return String.format("%d.%02d", coins / COINS_PER_YUAN, coins % COINS_PER_YUAN);
    }

    static String shareUrl(Store s, Store.Audio a) {
        return s.baseUrl() + "/share/audio/" + a.audioId;
    }

    private static int chaptersPrice(Store.Audio a) {
        int sum = 0;
        for (Store.AudioChapter ch : a.chapters) {
            sum += ch.price;
        }
        return sum;
    }

    private static Store.AudioChapter last(Store.Audio a) {
        return a.chapters.isEmpty() ? null : a.chapters.get(a.chapters.size() - 1);
    }

    /** The audio book a chapter belongs to and the chapter; null when there is no such chapter. */
    private static Object[] locate(Store s, String chapterId) {
        for (Store.Audio a : s.audios()) {
            for (Store.AudioChapter ch : a.chapters) {
                if (String.valueOf(ch.chapterId).equals(chapterId)) {
                    return new Object[] {a, ch};
                }
            }
        }
        return null;
    }

    /** A chapter plays when it is free or the user bought it (or the whole audio book). */
    static boolean playable(Store s, Store.User u, Store.Audio a, Store.AudioChapter ch) {
        return !ch.vip || (u != null && s.isAudioChapterPaid(u.customerId, a.audioId, ch.chapterId));
    }

    private static List<Store.Audio> byPlays(List<Store.Audio> audios) {
        List<Store.Audio> l = new ArrayList<>(audios);
        l.sort(Comparator.comparingInt((Store.Audio a) -> a.playNum).reversed());
        return l;
    }

    private static List<Store.Audio> ofKind(Store s, int kind) {
        List<Store.Audio> l = new ArrayList<>();
        for (Store.Audio a : s.audios()) {
            if (a.kind == kind) {
                l.add(a);
            }
        }
        return l;
    }

    private static List<Store.Audio> ofAnchor(Store s, String authorId) {
        List<Store.Audio> l = new ArrayList<>();
        for (Store.Audio a : s.audios()) {
            if (a.anchorId.equals(authorId)) {
                l.add(a);
            }
        }
        return l;
    }

    private static List<JsonObject> anchorList(Store s, Store.Audio a) {
        Store.Anchor anchor = s.anchor(a.anchorId);
        List<JsonObject> l = new ArrayList<>();
        if (anchor != null) {
            l.add(Json.obj("authorId", anchor.authorId, "authorName", anchor.nikeName, "authorImg", anchor.image));
        }
        return l;
    }

    /** An audio card of the audio home (the item fields of VoiceBean's GuessYouLike / WeekSpecial / Course / ... beans). */
    private static JsonObject card(Store s, Store.Audio a) {
        return Json.obj(
                "audioId", String.valueOf(a.audioId),
                "audioName", a.audioName,
                "bookAuthor", Cards.anchorName(s, a),
                "cover", a.cover,
                "shortWord", a.intro,
                "introduce", a.intro,
                "commendDepict", a.intro,
                "tag", s.categoryName(a.category),
                "price", String.valueOf(chaptersPrice(a)),
                "specialPrice", String.valueOf(a.special ? a.specialPrice : chaptersPrice(a)),
                "playNum", a.playNum,
                "num", String.valueOf(a.chapters.size()),
                "nineFive", "N");
    }

    private static List<JsonObject> cards(Store s, List<Store.Audio> audios) {
        List<JsonObject> l = new ArrayList<>();
        for (Store.Audio a : audios) {
            l.add(card(s, a));
        }
        return l;
    }

    /** One audio book of the lists VoiceBookBean / AnchorPageBean.works show (both names of the id and the title). */
    private static JsonObject listItem(Store s, Store.Audio a) {
        return Json.obj(
                "bookId", a.audioId,
                "audioId", a.audioId,
                "bookName", a.audioName,
                "audioName", a.audioName,
                "cover", a.cover,
                "introduce", a.intro,
                "playNum", a.playNum,
                "nineFive", "N",
                "authorList", anchorList(s, a));
    }

    /** The categories of an anchor's works, as AnchorPageBean.author.tags ("a,b"). */
    private static String tags(Store s, List<Store.Audio> works) {
        Set<String> names = new LinkedHashSet<>();
        for (Store.Audio a : works) {
            names.add(s.categoryName(a.category));
        }
        return String.join(",", names);
    }

    // ---- the audio home and the lists ----

    /** 1150: appFormType, bannerType (6) -> VoiceBean: the audio home's sections. */
    Reply home(Call c) {
        Store s = c.store;
        JsonObject o = new JsonObject();
        o.add("banner", s.banners(c.p("bannerType").isEmpty() ? "6" : c.p("bannerType")));
        List<JsonObject> icons = new ArrayList<>();
        for (String name : new String[] {kindName(BOOK), kindName(DRAMA), kindName(COURSE), "主播"}) {
            icons.add(Json.obj("name", name, "type", name, "image", s.baseUrl() + "/img/icon_" + (icons.size() + 1) + ".png",
                    "sort", icons.size() + 1));
        }
        o.add("icon", Json.arr(icons));

        List<JsonObject> topLine = new ArrayList<>();
        List<JsonObject> later = new ArrayList<>();
        List<Store.Audio> newest = new ArrayList<>(s.audios());
        newest.sort(Comparator.comparing((Store.Audio a) -> a.updateTime).reversed());
        for (Store.Audio a : newest) {
            Store.AudioChapter ch = last(a);
            if (ch == null) {
                continue;
            }
            topLine.add(Json.obj("type", 1, "bookId", String.valueOf(a.audioId), "bookName", a.audioName,
                    "word", "《" + a.audioName + "》更新：" + ch.name, "commendHref", "", "commendDepict", a.intro));
            later.add(Json.obj("audioId", String.valueOf(a.audioId), "audioName", a.audioName, "image", a.cover,
                    "authorName", Cards.anchorName(s, a), "introduce", a.intro, "shortWord", a.intro,
                    "chapterId", String.valueOf(ch.chapterId), "chapterName", ch.name, "updateTime", ch.updateTime,
                    "isVip", ch.vip ? "Y" : "N"));
        }
        o.add("topLine", Json.arr(topLine));

        o.addProperty("guessYouLikeName", "猜你喜欢");
        o.add("guessYouLike", Json.arr(cards(s, s.audios())));
        List<Store.Audio> special = new ArrayList<>();
        for (Store.Audio a : s.audios()) {
            if (a.special) {
                special.add(a);
            }
        }
        if (!special.isEmpty()) {
            o.addProperty("weekSpecialName", "每周特惠");
            o.add("weekSpecial", Json.arr(cards(s, special)));
        }
        o.addProperty("audioJuName", kindName(DRAMA));
        o.add("audioJu", Json.arr(cards(s, ofKind(s, DRAMA))));
        o.addProperty("laterName", "正在追");
        o.add("later", Json.arr(later));

        List<JsonObject> types = new ArrayList<>();
        for (Store.Category k : s.categories()) {
            if (k.typeVal == StoreControllers.AUDIO_TYPE_VAL && types.size() < 3) {
                types.add(Json.obj("name", k.name, "typeVal", String.valueOf(kindOfGroup(k.group)), "bookType", k.code,
                        "cover", k.image, "audioId", ""));
            }
        }
        // the fourth tile opens every category (VoiceClassActivity)
        types.add(Json.obj("name", "全部分类", "typeVal", "", "bookType", "", "cover", s.baseUrl() + "/img/kind_all.png",
                "audioId", ""));
        o.addProperty("audioTypeName", "有声分类");
        o.add("audioType", Json.arr(types));

        List<JsonObject> bang = new ArrayList<>();
        for (Store.Audio a : byPlays(s.audios())) {
            bang.add(Json.obj("audioId", String.valueOf(a.audioId), "audioName", a.audioName, "cover", a.cover,
                    "shortWord", a.intro, "introduce", a.intro, "tag", s.categoryName(a.category), "playNum", a.playNum));
        }
        o.addProperty("renqiBangName", "人气榜单");
        o.add("renqiBangs", Json.arr(bang));

        List<JsonObject> anchors = new ArrayList<>();
        for (Store.Anchor anchor : s.anchors()) {
            anchors.add(Json.obj("authorId", anchor.authorId, "nikeName", anchor.nikeName, "image", anchor.image,
                    "num", anchor.fans));
        }
        o.addProperty("renQiAuthorName", "人气主播");
        o.add("renQiAuthor", Json.arr(anchors));

        o.addProperty("courseName", kindName(COURSE));
        o.add("course", Json.arr(cards(s, ofKind(s, COURSE))));
        return Reply.ok(o);
    }

    /** The audio kind of a category group ("有声书", "有声剧", "精品课"). */
    private static int kindOfGroup(String group) {
        for (int kind : new int[] {BOOK, DRAMA, COURSE}) {
            if (kindName(kind).equals(group)) {
                return kind;
            }
        }
        return BOOK;
    }

    /** 1153: codeValue (a kind; "" the first) -> VoiceClassBean {sixType: the kinds, kindType: that kind's categories}. */
    Reply types(Call c) {
        Store s = c.store;
        List<JsonObject> sixType = new ArrayList<>();
        for (int kind : new int[] {BOOK, DRAMA, COURSE}) {
            sixType.add(Json.obj("typeVal", String.valueOf(kind), "typeName", kindName(kind)));
        }
        int kind = c.pi("codeValue", BOOK);
        List<JsonObject> kindType = new ArrayList<>();
        for (Store.Category k : s.categories()) {
            if (k.typeVal == StoreControllers.AUDIO_TYPE_VAL && kindName(kind).equals(k.group)) {
                kindType.add(Json.obj("kindType", k.name, "bookType", k.code, "image", k.image, "isHot", k.hot ? "Y" : "N"));
            }
        }
        return Reply.ok(Json.obj("sixType", sixType, "kindType", kindType));
    }

    /** 1155: typeVal (a kind; "" any), bookType (a category code; "" any), page, num -> VoiceClassDetailBean {books}. */
    Reply typeAudios(Call c) {
        Store s = c.store;
        int kind = c.pi("typeVal", 0);
        String category = c.p("bookType");
        List<JsonObject> books = new ArrayList<>();
        for (Store.Audio a : byPlays(s.audios())) {
            if ((kind == 0 || a.kind == kind) && (category.isEmpty() || a.category.equals(category))) {
                books.add(Json.obj("bookId", a.audioId, "bookName", a.audioName, "cover", a.cover,
                        "bookIntroduce", a.intro, "bookAuthor", Cards.anchorName(s, a)));
            }
        }
        return Reply.ok(Json.obj("books", Cards.page(books, c.page(), c.pageSize(10))));
    }

    /** 1086 AudioKingHandler: type (a kind), page, num -> VoiceBookBean {audio}, most played first. */
    Reply kindAudios(Call c) {
        Store s = c.store;
        List<JsonObject> audio = new ArrayList<>();
        for (Store.Audio a : byPlays(ofKind(s, c.pi("type", BOOK)))) {
            audio.add(listItem(s, a));
        }
        return Reply.ok(Json.obj("audio", Cards.page(audio, c.page(), c.pageSize(10))));
    }

    /** 1086 AudioKindHandler: type (5 anchors), page, num -> AnchorListBean {audio: one row per anchor, bookId its id}. */
    Reply anchors(Call c) {
        Store s = c.store;
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Anchor anchor : s.anchors()) {
            int plays = 0;
            for (Store.Audio a : ofAnchor(s, anchor.authorId)) {
                plays += a.playNum;
            }
            rows.add(Json.obj("bookId", Integer.parseInt(anchor.authorId), "bookName", anchor.nikeName, "cover", anchor.image,
                    "introduce", anchor.intro, "playNum", plays,
                    "authorList", Collections.singletonList(Json.obj("authorId", anchor.authorId, "authorName", anchor.nikeName))));
        }
        return Reply.ok(Json.obj("audio", Cards.page(rows, c.page(), c.pageSize(10))));
    }

    /** 1095: page, num -> List<VoiceRecentUpdateBean>: every chapter, newest first. */
    Reply recentUpdates(Call c) {
        Store s = c.store;
        List<Object[]> chapters = new ArrayList<>();
        for (Store.Audio a : s.audios()) {
            for (Store.AudioChapter ch : a.chapters) {
                chapters.add(new Object[] {a, ch});
            }
        }
        chapters.sort(Comparator.comparingLong((Object[] x) -> millis(((Store.AudioChapter) x[1]).updateTime)).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Object[] x : chapters) {
            Store.Audio a = (Store.Audio) x[0];
            Store.AudioChapter ch = (Store.AudioChapter) x[1];
            rows.add(Json.obj("type", a.kind, "typeName", kindName(a.kind), "audioId", a.audioId, "chapterId", ch.chapterId,
                    "chapterName", a.audioName + " " + ch.name, "updateTime", millis(ch.updateTime), "playNum", ch.playNum,
                    "isVip", ch.vip ? "Y" : "N"));
        }
        return Reply.ok(Cards.page(rows, c.page(), c.pageSize(20)));
    }

    // ---- anchors ----

    /** 1085: authorId -> AnchorPageBean {author (nums: the charm value gifts raise), works}. */
    Reply anchorPage(Call c) {
        Store s = c.store;
        Store.Anchor anchor = s.anchor(c.p("authorId"));
        if (anchor == null) {
            return Reply.fail(Reply.REFUSED, "主播不存在");
        }
        List<Store.Audio> works = ofAnchor(s, anchor.authorId);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Audio a : byPlays(works)) {
            rows.add(listItem(s, a));
        }
        return Reply.ok(Json.obj(
                "author", Json.obj("authorId", Integer.parseInt(anchor.authorId), "authorName", anchor.nikeName,
                        "image", anchor.image, "introduce", anchor.intro, "nums", String.valueOf(anchor.fans),
                        "tags", tags(s, works)),
                "works", rows));
    }

    /**
     * 1151: customerId, authorId, num (hearts, 1 or more) -> VoteBean; login required; the anchor's charm value
     * (Store.Anchor.fans, shown as nums / num) rises by num.
     */
    Reply giveLove(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Store.Anchor anchor = s.anchor(c.p("authorId"));
        if (anchor == null) {
            return Reply.fail(Reply.REFUSED, "主播不存在");
        }
        int num = c.pi("num", 0);
        if (num < 1) {
            return Reply.fail(Reply.REFUSED, "请选择赠送数量");
        }
        anchor.fans += num;
        return Reply.ok("赠送成功", Json.obj("voteName", anchor.nikeName, "amount", String.valueOf(anchor.fans),
                "createTime", Comments.now(), "typeName", "爱心", "isVote", "Y", "timer", 0));
    }

    // ---- the audio book and its chapters ----

    /** Catalog rows (VoiceCoverBean.CatalogBean and PlayBean.CatalogBean) of an audio book for a user. */
    private static List<JsonObject> catalog(Store s, Store.User u, Store.Audio a) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.AudioChapter ch : a.chapters) {
            boolean open = playable(s, u, a, ch);
            rows.add(Json.obj("chapterId", ch.chapterId, "articleName", ch.name, "showTime", ch.showTime,
                    "updateTime", millis(ch.updateTime), "playNum", ch.playNum, "isLock", open ? PLAYABLE : LOCKED,
                    "vipName", !ch.vip ? "免费" : open ? "已购" : "付费"));
        }
        return rows;
    }

    /** 1078: audioId, type (1 catalog in order, 2 reversed), customerId -> VoiceCoverBean. */
    Reply audio(Call c) {
        Store s = c.store;
        Store.Audio a = s.audio(c.p("audioId"));
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "有声书不存在");
        }
        Store.User u = c.user();
        boolean bought = u != null && s.isAudioChapterPaid(u.customerId, a.audioId, 0);
        List<JsonObject> catalog = catalog(s, u, a);
        if (c.pi("type", 1) == REVERSE) {
            Collections.reverse(catalog);
        }
        List<JsonObject> recommend = new ArrayList<>();
        for (Store.Audio other : byPlays(s.audios())) {
            if (other.audioId != a.audioId) {
                recommend.add(Json.obj("bookId", other.audioId, "bookName", other.audioName, "cover", other.cover,
                        "introduce", other.intro, "tag", s.categoryName(other.category), "playNum", other.playNum,
                        "authorList", anchorList(s, other)));
            }
        }
        int keepers = 0;
        for (Store.User other : s.users()) {
            if (s.onShelf(other.customerId, a.kind, a.audioId)) {
                keepers++;
            }
        }
        Store.AudioChapter first = a.chapters.isEmpty() ? null : a.chapters.get(0);
        int price = a.special ? a.specialPrice : chaptersPrice(a);
        JsonObject audio = Json.obj(
                "audioId", a.audioId,
                "audioName", a.audioName,
                "biaoTi", a.audioName,
                "shareTitle", a.audioName,
                "shareCover", a.cover,
                "shareUrl", shareUrl(s, a),
                "friendInfo", a.intro,
                "cover", a.cover,
                "introduce", a.intro,
                "longIntroduce", "<p>" + a.intro + "</p>",
                "tag", s.categoryName(a.category),
                "playNum", a.playNum,
                "keepNum", keepers,
                "isKeep", u != null && s.onShelf(u.customerId, a.kind, a.audioId) ? ReaderControllers.IN_SHELF : ReaderControllers.ADD_SHELF,
                "isSpecial", a.special ? "Y" : "N",
                "specialPrice", String.valueOf(price),
                "originalPrice", "",
                "rmb", yuan(price),
                "audioType", a.special ? 2 : 1,
                "isRead", bought ? "Y" : "N",
                "isFinish", "N",
                "accountMoney", u == null ? 0 : u.accountMoney,
                "articleId", first == null ? 0 : first.chapterId,
                "bookId", a.bookId,
                "authorList", anchorList(s, a));
        return Reply.ok(Json.obj(
                "audio", audio,
                "catalogNum", a.chapters.size(),
                "catalog", catalog,
                "infomation", new JsonArray(),
                "recommend", Cards.first(recommend, 3),
                "comments", Cards.first(CommentControllers.items(s, s.comments().of(Comments.AUDIO, a.audioId, null), u), 10)));
    }

    /**
     * 1079: appFormType, chapterId, customerId -> PlayBean. A free or bought chapter is type 1 with its audio.src; a paid
     * one answers unpaid: type 3 with its price (type 2 with the whole price for an audio book sold whole), no src, or
     * 3015 when nobody is logged in.
     */
    Reply play(Call c) {
        Store s = c.store;
        Object[] found = locate(s, c.p("chapterId"));
        if (found == null) {
            return Reply.fail(Reply.REFUSED, "章节不存在");
        }
        Store.Audio a = (Store.Audio) found[0];
        Store.AudioChapter ch = (Store.AudioChapter) found[1];
        Store.User u = c.user();
        boolean open = playable(s, u, a, ch);
        if (!open && u == null) {
            return Reply.needLogin();
        }
        int type = open ? PLAY : a.special ? WHOLE : CHAPTER;
        int price = type == WHOLE ? a.specialPrice : ch.price;
        List<Comments.Comment> comments = s.comments().onChapter(a.audioId, String.valueOf(ch.chapterId));
        JsonObject audio = Json.obj(
                "src", open ? ch.src : "",
                "artId", String.valueOf(ch.chapterId),
                "audioId", String.valueOf(a.audioId),
                "audioName", a.audioName,
                "chapterName", ch.name,
                "author", Cards.anchorName(s, a),
                "image", a.cover,
                "playNum", ch.playNum,
                "showTime", ch.showTime,
                "createTime", millis(ch.updateTime),
                "audioType", a.kind,
                "isVip", ch.vip ? "Y" : "N",
                "price", price,
                "rechargeAmount", u == null ? 0 : u.accountMoney,
                "code", "",
                "shortIntroduce", a.intro,
                "longIntroduce", "",
                "longIntroduceUrl", "",
                "biaoTi", a.audioName,
                "shareTitle", a.audioName + " " + ch.name,
                "shareCover", a.cover,
                "shareUrl", shareUrl(s, a),
                "friendInfo", a.intro);
        return Reply.ok(Json.obj(
                "type", type,
                "audio", audio,
                "catalog", catalog(s, u, a),
                "commentCount", comments.size(),
                "comments", Cards.first(CommentControllers.items(s, comments, u), 10),
                "originalPrice", "",
                "rmb", yuan(price),
                "firstBtn", 0));
    }

    /**
     * 1080: customerId, chapterId, (audioId), appFormType, firstBtn -> PlayBean / VoiceCoverBean: buying a chapter or
     * the whole audio book with the balance. No purchase goes through here (answers unpaid).
     */
    Reply take(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Object[] found = locate(c.store, c.p("chapterId"));
        if (found == null) {
            return Reply.fail(Reply.REFUSED, "章节不存在");
        }
        Store.Audio a = (Store.Audio) found[0];
        int price = a.special ? a.specialPrice : ((Store.AudioChapter) found[1]).price;
        if (u.accountMoney < price) {
            return Reply.fail(Reply.REFUSED, "余额不足，请先充值");
        }
        return Reply.fail(Reply.REFUSED, "购买未成功，请稍后再试");
    }

    // ---- audio VIP ----

    /** 1172: customerId -> VoiceVipBean: the VIP plans (seed vipPlans); nobody holds the VIP here. */
    Reply vip(Call c) {
        Store s = c.store;
        JsonElement plans = s.section("vipPlans");
        return Reply.ok(Json.obj(
                "list", plans == null ? new JsonArray() : plans,
                "dayNum", "0",
                "jieYue", "0",
                "word", "开通畅听会员，会员专享有声书免费听",
                "luckDrawSts", "N",
                "biaoTi", "畅听会员",
                "shareTitle", "畅听会员免费领",
                "friendInfo", "开通畅听会员，会员专享有声书免费听",
                "shareCover", s.baseUrl() + "/img/vip_share.png",
                "shareUrl", s.baseUrl() + "/share/vip"));
    }

    /** 1173: customerId -> List<VoteBean>: the user's VIP purchases (none: no VIP payment is ever confirmed). */
    Reply vipRecords(Call c) {
        if (c.user() == null) {
            return Reply.needLogin();
        }
        return Reply.ok(new JsonArray());
    }

    // ---- audio files ----

    /** The audio file of a chapter (GET /audio/NAME, NAME the end of its src): one second of silence as WAV; null when none. */
    static byte[] audioFile(Store s, String name) {
        for (Store.Audio a : s.audios()) {
            for (Store.AudioChapter ch : a.chapters) {
                if (ch.src != null && ch.src.endsWith("/audio/" + name)) {
                    return silence(8000);
                }
            }
        }
        return null;
    }

    /** A mono 8-bit 8 kHz PCM WAV of the given number of silent samples. */
    private static byte[] silence(int samples) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8);
        header.put("data".getBytes()).putInt(samples);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header.array(), 0, 44);
        for (int i = 0; i < samples; i++) {
            out.write(128);
        }
        return out.toByteArray();
    }
}
