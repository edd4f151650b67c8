// Stand-in for the app's backend: the author area: author home, profile and bank account, signing and welfare
// applications, contracts, works, new and edited chapters, drafts, returned and timed chapters, royalties and data
// (tables: Authoring; published chapters go into the books' chapters, which the reader reads).
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class AuthorControllers implements Area {
    /** Operation types of the chapter commits (NewChapterActivity saveType / publishType / timePublishType). */
    static final int SAVE = 1;
    static final int PUBLISH = 2;
    static final int TIME_PUBLISH = 3;
    /** Price of a new VIP chapter when its book has no VIP chapter yet (book coins). */
    static final int VIP_PRICE = 10;

    private static final String[] SIGN_NAMES = {"未签约", "待签合同", "已签约", "已签约", "审核中", "未通过"};
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    @Override
    public void register(Registry r) {
        add(r, "AuthorMainHandler", forAuthor(this::main));
        add(r, "BasicInfoHandler", this::basicInfo);
        add(r, "BasicInfoAddOrUpdateHandler", this::saveBasicInfo);
        add(r, "BanksHandler", this::banks);
        add(r, "ApplySignHandler", forOwnWork(this::applySign));
        add(r, "ApplySignAddHandler", forOwnWork(this::applySignAdd));
        add(r, "BookListsHandler", forAuthor(this::works));
        add(r, "ApplyWelfareHandler", forOwnWork(this::welfare));
        add(r, "ApplyWelfareAddHandler", forOwnWork(this::welfareAdd));
        add(r, "DownloadContractHandler", forOwnWork(this::contract));
        add(r, "CreateBookHandler", forAuthor(this::newWorkForm));
        add(r, "CreateBookAddHandler", forAuthor(this::newWork));
        add(r, "CreateChapterHandler", forOwnWork(this::newChapterForm));
        add(r, "CreateChapterAddHandler", forOwnWork(this::newChapter));
        add(r, "CreateChapterDraftAddHandler", forOwnWork(this::newDraft));
        add(r, "EditChapterHandler", forAuthor(this::editChapter));
        add(r, "EditChapterAddHandler", forAuthor(this::saveChapter));
        add(r, "CurrentTimeHandler", this::currentTime);
        add(r, "ChapterListHandler", forAuthor(this::chapterList));
        add(r, "DeleteDraftHandler", forAuthor(this::deleteDraft));
        add(r, "GaoFeeAndDatasListHandler", forAuthor(this::workRows));
        add(r, "GaofeeDetailHandler", forOwnWork(this::royaltyDetail));
        add(r, "WorksDataHandler", forOwnWork(this::monthData));
        add(r, "WorksDataDetailsHandler", forOwnWork(this::dayData));
    }

    /** Every author controller first publishes the timed chapters whose time has come. */
    private static void add(Registry r, String name, Controller controller) {
        r.add(name, c -> {
            releaseDue(c.store);
            return controller.handle(c);
        });
    }

    /** A controller that serves only an author (the signed-in user). */
    private interface AuthorController {
        Reply handle(Call c, Store.User u);
    }

    /** A controller that serves only an author's own work (the param bookId). */
    private interface WorkController {
        Reply handle(Call c, Store.User u, Store.Book b);
    }

    private static Controller forAuthor(AuthorController controller) {
        return c -> {
            Store.User u = author(c);
            return u == null ? notAuthor(c) : controller.handle(c, u);
        };
    }

    private static Controller forOwnWork(WorkController controller) {
        return forAuthor((c, u) -> {
            Store.Book b = ownBook(c, u);
            return b == null ? noWork() : controller.handle(c, u, b);
        });
    }

    // ---- helpers ----

    private static String now() {
        return Comments.now();
    }

    private static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The signed-in user when an author; null otherwise. */
    private static Store.User author(Call c) {
        Store.User u = c.user();
        return u != null && u.author && u.authorId != null ? u : null;
    }

    private static Reply notAuthor(Call c) {
        return c.user() == null ? Reply.needLogin() : Reply.fail(Reply.REFUSED, "您还不是作者，请先填写作者信息");
    }

    /** The author's books, newest first. */
    private static List<Store.Book> books(Store s, Store.User u) {
        List<Store.Book> l = new ArrayList<>();
        for (Store.Book b : s.books()) {
            if (u.authorId.equals(b.authorId)) {
                l.add(b);
            }
        }
        l.sort(Comparator.comparingInt((Store.Book b) -> b.bookId).reversed());
        return l;
    }

    private static List<Integer> bookIds(Store s, Store.User u) {
        List<Integer> ids = new ArrayList<>();
        for (Store.Book b : books(s, u)) {
            ids.add(b.bookId);
        }
        return ids;
    }

    /** The param bookId when it is one of the author's books; null otherwise. */
    private static Store.Book ownBook(Call c, Store.User u) {
        Store.Book b = c.store.book(c.p("bookId"));
        return b != null && u.authorId.equals(b.authorId) ? b : null;
    }

    private static Reply noWork() {
        return Reply.fail(Reply.REFUSED, "作品不存在");
    }

    /** Paragraphs of a chapter's text as the store keeps them: one per line, without the indent, blank lines dropped. */
    static List<String> paragraphs(String content) {
        List<String> l = new ArrayList<>();
        for (String line : content.split("\r\n|\r|\n")) {
            String p = line.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!p.isEmpty()) {
                l.add(p);
            }
        }
        return l;
    }

    /** Characters other than white space, as the app counts a chapter's words. */
    static int words(String content) {
        return content.replaceAll("\\s", "").length();
    }

    /** "第六章" (or "第6章" when the book's chapters are numbered in digits). */
    static String orderLabel(int n, boolean digits) {
        if (digits || n >= 10000) {
            return "第" + n + "章";
        }
        return "第" + chinese(n) + "章";
    }

    static String chinese(int n) {
        if (n < 10) {
            return DIGITS[n];
        }
        if (n < 20) {
            return "十" + (n % 10 == 0 ? "" : DIGITS[n % 10]);
        }
        String s = String.valueOf(n);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int digit = s.charAt(i) - '0';
            if (digit == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            sb.append(DIGITS[digit]).append(UNITS[s.length() - 1 - i]);
        }
        return sb.toString();
    }

    private static boolean digitStyle(String label) {
        return label != null && label.matches("^第\\d+章.*");
    }

    /** The order label the next chapter of a book gets; an empty book takes the style of `asked` (the author's pick). */
    private static String nextOrder(Store s, Store.Book b, String asked) {
        int timed = s.authoring().pieces(Arrays.asList(b.bookId), Authoring.TIMED).size();
        boolean digits = b.chapters.isEmpty() ? digitStyle(asked) : digitStyle(b.chapters.get(0).name);
        return orderLabel(b.chapters.size() + timed + 1, digits);
    }

    /** A chapter's full name: its order label (if any), a space, its title. */
    private static String fullName(String order, String name) {
        return order.isEmpty() ? name : order + " " + name;
    }

    /** A published chapter's name split into its order label and its title. */
    private static String[] splitName(String name) {
        int space = name.indexOf(' ');
        if (space > 0 && name.substring(0, space).matches("^第.+章$")) {
            return new String[]{name.substring(0, space), name.substring(space + 1).trim()};
        }
        return new String[]{"", name};
    }

    private static String note(String message) {
        return "null".equals(message) ? "" : message;
    }

    /** The app's rules for a chapter's title and text; null when they hold. */
    private static Reply refusedChapter(String name, String content) {
        if (name.isEmpty() || name.length() > 15) {
            return Reply.fail(Reply.REFUSED, "章节名最多15个字");
        }
        if (content.trim().isEmpty() || "null".equals(content)) {
            return Reply.fail(Reply.REFUSED, "章节内容不能为空");
        }
        return null;
    }

    /** A timed chapter's time; refused unless later than now. */
    private static Reply refusedTime(String showTime) {
        long at = millis(showTime);
        if (at <= System.currentTimeMillis()) {
            return Reply.fail(Reply.REFUSED, "发布的时间必须大于当前时间");
        }
        return null;
    }

    /** Appends a chapter to its book (the reader's catalog and text); VIP chapters in a work sold by chapter. */
    private static Store.Chapter publish(Store s, Store.Book b, int chapterId, String order, String name, String content, String message) {
        Authoring.Work w = s.authoring().work(b.bookId);
        Store.Chapter ch = new Store.Chapter();
        ch.chapterId = chapterId;
        ch.name = fullName(order, name);
        ch.vip = w.isSign == Authoring.VIP_WORK;
        ch.price = ch.vip ? vipPrice(b) : 0;
        ch.text = paragraphs(content);
        ch.updateTime = now();
        b.chapters.add(ch);
        b.updateTime = ch.updateTime;
        s.authoring().setMessage(chapterId, note(message));
        return ch;
    }

    private static int vipPrice(Store.Book b) {
        for (int i = b.chapters.size() - 1; i >= 0; i--) {
            if (b.chapters.get(i).vip) {
                return b.chapters.get(i).price;
            }
        }
        return VIP_PRICE;
    }

    /** Timed chapters whose time has come go into their books, earliest first. */
    static void releaseDue(Store s) {
        List<Integer> all = new ArrayList<>();
        for (Store.Book b : s.books()) {
            all.add(b.bookId);
        }
        List<Authoring.Piece> due = new ArrayList<>();
        for (Authoring.Piece p : s.authoring().pieces(all, Authoring.TIMED)) {
            if (millis(p.showTime) <= System.currentTimeMillis()) {
                due.add(p);
            }
        }
        due.sort(Comparator.comparing((Authoring.Piece p) -> p.showTime).thenComparingInt(p -> p.chapterId));
        for (Authoring.Piece p : due) {
            Store.Book b = s.book(p.bookId);
            publish(s, b, p.chapterId, p.chapterOrder, p.chapterName, p.content, p.message);
            s.authoring().remove(p);
        }
    }

    private static Store.Chapter chapter(Store.Book b, int chapterId) {
        for (Store.Chapter ch : b.chapters) {
            if (ch.chapterId == chapterId) {
                return ch;
            }
        }
        return null;
    }

    private static String join(List<String> paragraphs) {
        return String.join("\n", paragraphs);
    }

    // ---- author home, profile, bank ----

    /** AuthorAreaBean: returned / draft counts, banner, notices. */
    private static JsonObject area(Store s, Store.User u) {
        List<Integer> ids = bookIds(s, u);
        return Json.obj(
                "tuiGao", s.authoring().pieces(ids, Authoring.RETURNED).size(),
                "caoGao", s.authoring().pieces(ids, Authoring.DRAFT).size(),
                "banner", s.authoring().banner(),
                "gonggao", s.authoring().options("notices"));
    }

    /** The user's author profile; an empty one is made when there is none yet. */
    private static Authoring.Profile profile(Store s, Store.User u) {
        Authoring.Profile p = s.authoring().profile(u.customerId);
        return p != null ? p : s.authoring().newProfile(u.customerId);
    }

    /** 1098: customerId -> AuthorAreaBean. */
    Reply main(Call c, Store.User u) {
        return Reply.ok(area(c.store, u));
    }

    /** 1088: customerId -> AuthorBaseInfoBean; an empty one (no authorName) for a user who is not an author yet. */
    Reply basicInfo(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        Store.User a = author(c);
        if (a == null) {
            return Reply.ok(new JsonObject());
        }
        Store.Author pen = c.store.author(a.authorId);
        Authoring.Profile p = profile(c.store, a);
        return Reply.ok(Json.obj(
                "authorName", pen == null ? "" : pen.authorName,
                "authorIntroduce", pen == null ? "" : pen.introduce,
                "realName", p.realName,
                "idCardNo", p.idCardNo,
                "sex", p.sex,
                "authorQq", p.authorQq,
                "weixinNum", p.weixinNum,
                "mobile", p.mobile,
                "zipCode", p.zipCode,
                "email", p.email,
                "authorAddress", p.authorAddress,
                "bankName", p.bankName,
                "bankBranchName", p.bankBranchName,
                "bankCardNo", p.bankCardNo,
                "securityNumber", p.securityNumber,
                "accountName", p.accountName));
    }

    /**
     * 1087: type (1 a new author, 2 an update), customerId, authorName, realName, idCardNo, sex, authorQq, weixinNum,
     * mobile, zipCode, email, authorAddress, authorIntroduce, bankName, bankBranchName, bankCardNo, securityNumber,
     * accountName -> AuthorAreaBean. A new author gets a pen name (Store.Author) and the author flag.
     */
    Reply saveBasicInfo(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        if (c.p("authorName").isEmpty() || c.p("realName").isEmpty() || c.p("idCardNo").isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请填写笔名、真实姓名和身份证号");
        }
        Store.Author pen = author(c) == null ? null : s.author(u.authorId);
        if (pen == null) {
            pen = new Store.Author();
            int id = 0;
            for (Store.Author other : s.authors()) {
                try {
                    id = Math.max(id, Integer.parseInt(other.authorId));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers don't count
                }
            }
            pen.authorId = String.valueOf(id + 1);
            pen.image = s.baseUrl() + "/img/author_" + pen.authorId + ".png";
            s.authors().add(pen);
            u.author = true;
            u.authorId = pen.authorId;
        }
        pen.authorName = c.p("authorName");
        pen.introduce = c.p("authorIntroduce");
        Authoring.Profile p = profile(s, u);
        p.realName = c.p("realName");
        p.idCardNo = c.p("idCardNo");
        p.sex = c.pi("sex", 0);
        p.authorQq = c.p("authorQq");
        p.weixinNum = c.p("weixinNum");
        p.mobile = c.p("mobile");
        p.zipCode = c.p("zipCode");
        p.email = c.p("email");
        p.authorAddress = c.p("authorAddress");
        p.bankName = c.p("bankName");
        p.bankBranchName = c.p("bankBranchName");
        p.bankCardNo = c.p("bankCardNo");
        p.securityNumber = c.p("securityNumber");
        p.accountName = c.p("accountName");
        return Reply.ok(area(s, u));
    }

    /** 1162: -> List<BankNameBean>. */
    Reply banks(Call c) {
        return Reply.ok(c.store.authoring().options("banks"));
    }

    // ---- signing, welfare, contract ----

    private static String signName(int type) {
        return type >= 0 && type < SIGN_NAMES.length ? SIGN_NAMES[type] : "";
    }

    /** ApplySignBean: the application so far (else the author's bank account) and the banks to pick from. */
    private static JsonObject signForm(Store s, Store.User u, Authoring.Work w) {
        Authoring.Profile p = s.authoring().profile(u.customerId);
        boolean applied = !w.signBank.isEmpty();
        return Json.obj(
                "realName", p == null ? "" : p.realName,
                "securityNumber", p == null ? "" : p.securityNumber,
                "bankNames", applied ? s.authoring().optionName("banks", w.signBank) : p == null ? "" : p.bankName,
                "bankBranchName", applied ? w.signBankBranch : p == null ? "" : p.bankBranchName,
                "bankCardNo", applied ? w.signBankNo : p == null ? "" : p.bankCardNo,
                "bankName", s.authoring().options("banks"));
    }

    /** 1092: customerId, bookId -> ApplySignBean. */
    Reply applySign(Call c, Store.User u, Store.Book b) {
        return Reply.ok(signForm(c.store, u, c.store.authoring().work(b.bookId)));
    }

    /** 1093: customerId, bookId, bankName (codeValue), bankNameBranches, bankNo, shebao -> ApplySignBean; the work goes into review. */
    Reply applySignAdd(Call c, Store.User u, Store.Book b) {
        Store s = c.store;
        Authoring.Work w = s.authoring().work(b.bookId);
        if (w.type != Authoring.SIGN_NONE && w.type != Authoring.SIGN_REFUSED) {
            return Reply.fail(Reply.REFUSED, "该作品已申请签约");
        }
        if (s.authoring().optionName("banks", c.p("bankName")).isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请选择银行");
        }
        if (c.p("bankNameBranches").isEmpty() || c.p("bankNo").isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请填写支行和银行卡号");
        }
        w.signBank = c.p("bankName");
        w.signBankBranch = c.p("bankNameBranches");
        w.signBankNo = c.p("bankNo");
        w.shebao = c.p("shebao");
        w.type = Authoring.SIGN_REVIEW;
        return Reply.ok(signForm(s, u, w));
    }

    /** 1091: customerId -> List<WorkListBean>, newest work first. */
    Reply works(Call c, Store.User u) {
        Store s = c.store;
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Book b : books(s, u)) {
            Authoring.Work w = s.authoring().work(b.bookId);
            rows.add(Json.obj(
                    "bookId", b.bookId,
                    "bookName", b.bookName,
                    "editor", s.authoring().optionName("editors", w.editor),
                    "signName", signName(w.type),
                    "cover", b.cover,
                    "copywrite", w.copywrite,
                    "type", w.type,
                    "isFinish", b.finished ? 1 : 0,
                    "isSign", w.isSign));
        }
        return Reply.ok(rows);
    }

    private static JsonObject welfareBean(Authoring.Work w) {
        return Json.obj("bookId", String.valueOf(w.bookId), "contract", w.contract, "end", w.end, "shelfAward", w.shelfAward);
    }

    /** 1102: customerId, bookId -> ApplyWelfareBean (1 may apply, 2 applied, 3 paid out). */
    Reply welfare(Call c, Store.User u, Store.Book b) {
        return Reply.ok(welfareBean(c.store.authoring().work(b.bookId)));
    }

    /** 1103: customerId, bookId, type (1 signing award, 2 finishing award, 3 on-shelf award) -> ApplyWelfareBean. */
    Reply welfareAdd(Call c, Store.User u, Store.Book b) {
        Authoring.Work w = c.store.authoring().work(b.bookId);
        int type = c.pi("type", 0);
        int state = type == 1 ? w.contract : type == 2 ? w.end : type == 3 ? w.shelfAward : -1;
        if (state == -1) {
            return Reply.fail(Reply.REFUSED, "没有这种福利");
        }
        if (state != Authoring.WELFARE_OPEN) {
            return Reply.fail(Reply.REFUSED, "已申请过该福利");
        }
        if (type == 1) {
            w.contract = Authoring.WELFARE_APPLIED;
        } else if (type == 2) {
            w.end = Authoring.WELFARE_APPLIED;
        } else {
            w.shelfAward = Authoring.WELFARE_APPLIED;
        }
        return Reply.ok(welfareBean(w));
    }

    /** 1128: customerId, bookId -> String: the URL of the work's contract (once signing is granted). */
    Reply contract(Call c, Store.User u, Store.Book b) {
        Store s = c.store;
        Authoring.Work w = s.authoring().work(b.bookId);
        if (w.type != Authoring.SIGN_CONTRACT && w.type != Authoring.SIGN_SIGNED && w.type != 3) {
            return Reply.fail(Reply.REFUSED, "合同尚未生成");
        }
        if (w.contractFile == null) {
            Authoring.Profile p = s.authoring().profile(u.customerId);
            String text = "《" + b.bookName + "》作品签约合同\n"
                    + "作者笔名：" + s.authorName(b) + "\n"
                    + "真实姓名：" + (p == null ? "" : p.realName) + "\n"
                    + "责任编辑：" + s.authoring().optionName("editors", w.editor) + "\n"
                    + "生成日期：" + now().substring(0, 10) + "\n";
            w.contractFile = s.putUpload("contract_" + b.bookId + ".txt", text.getBytes(StandardCharsets.UTF_8));
        }
        return Reply.ok(s.baseUrl() + "/files/" + w.contractFile);
    }

    // ---- new work ----

    /** NewWorkBean: the author and the option lists of the new-work form. */
    private static JsonObject workForm(Store s, Store.User u) {
        Authoring a = s.authoring();
        List<JsonObject> kinds = new ArrayList<>();
        for (Store.Category cat : s.categories()) {
            if (cat.typeVal >= 1 && cat.typeVal <= 3) {
                kinds.add(Json.obj("codeName", cat.name, "codeValue", cat.code));
            }
        }
        int authorId;
        try {
            authorId = Integer.parseInt(u.authorId);
        } catch (NumberFormatException e) {
            authorId = 0;
        }
        Store.Author pen = s.author(u.authorId);
        return Json.obj(
                "authorId", authorId,
                "authorName", pen == null ? "" : pen.authorName,
                "bookType", kinds,
                "maleRole", a.options("maleRole"),
                "femaleRole", a.options("femaleRole"),
                "maleCharacter", a.options("maleCharacter"),
                "femaleCharacter", a.options("femaleCharacter"),
                "bookTag", a.options("bookTag"),
                "timeTag", a.options("timeTag"),
                "editorSmall", a.options("editors"));
    }

    /** 1089: customerId -> NewWorkBean. */
    Reply newWorkForm(Call c, Store.User u) {
        return Reply.ok(workForm(c.store, u));
    }

    /**
     * 1090: bookName, authorId, bookAuthor, editor, bookType, maleRole, femaleRole, maleCharacter, femaleCharacter,
     * bookTag, time, boy, girl, yujiWordNum, bookIntroduce, shortIntroduce, story, personage -> NewWorkBean.
     * The work becomes a book of the store (Original channel) with no chapters yet.
     */
    Reply newWork(Call c, Store.User u) {
        Store s = c.store;
        if (!u.authorId.equals(c.p("authorId"))) {
            return Reply.fail(Reply.REFUSED, "作者信息有误");
        }
        String name = c.p("bookName");
        if (name.isEmpty()) {
            return Reply.fail(Reply.REFUSED, "书名不能为空");
        }
        Store.Category kind = s.category(c.p("bookType"));
        if (kind == null) {
            return Reply.fail(Reply.REFUSED, "作品分类不能为空");
        }
        int bookId = 0;
        for (Store.Book other : s.books()) {
            bookId = Math.max(bookId, other.bookId);
        }
        Store.Book b = new Store.Book();
        b.bookId = bookId + 1;
        b.bookName = name;
        b.authorId = u.authorId;
        b.category = kind.code;
        b.bannerType = 9;
        b.era = "ancient".equals(c.p("time")) ? "ancient" : "modern";
        b.cover = s.baseUrl() + "/img/cover_" + b.bookId + ".png";
        b.intro = c.p("bookIntroduce");
        b.shortIntro = c.p("shortIntroduce");
        b.updateTime = now();
        for (String tag : c.p("bookTag").split(",")) {
            String tagName = s.authoring().optionName("bookTag", tag);
            if (!tagName.isEmpty()) {
                b.tags.add(tagName);
            }
        }
        s.books().add(b);
        Authoring.Work w = s.authoring().work(b.bookId);
        w.editor = c.p("editor");
        w.maleRole = c.p("maleRole");
        w.femaleRole = c.p("femaleRole");
        w.maleCharacter = c.p("maleCharacter");
        w.femaleCharacter = c.p("femaleCharacter");
        w.boy = c.p("boy");
        w.girl = c.p("girl");
        w.yujiWordNum = c.p("yujiWordNum");
        w.story = c.p("story");
        w.personage = c.p("personage");
        return Reply.ok(workForm(s, u));
    }

    // ---- chapters ----

    private static JsonObject newChapterBean(Store s, Store.Book b) {
        return Json.obj("chapter", nextOrder(s, b, ""), "isSign", s.authoring().work(b.bookId).isSign);
    }

    /** 1096: customerId, bookId -> NewChapterBean: the next chapter's order label and the work's isSign. */
    Reply newChapterForm(Call c, Store.User u, Store.Book b) {
        return Reply.ok(newChapterBean(c.store, b));
    }

    /** A new piece (draft or timed chapter) of a book with a new chapter id, not yet kept. */
    private static Authoring.Piece newPiece(Store s, Store.Book b, int sts, String name, String content, String message) {
        Authoring.Piece p = new Authoring.Piece();
        p.chapterId = s.authoring().newChapterId();
        p.bookId = b.bookId;
        p.sts = sts;
        p.chapterName = name;
        p.content = content;
        p.message = note(message);
        p.createTime = System.currentTimeMillis();
        return p;
    }

    /**
     * 1097: customerId, bookId, type (2 publish now, 3 at showTime), chapterOrder, chapterName, articleContent,
     * articleMessage, isSign, wordNum, hanziNumber, showTime -> NewChapterBean.
     */
    Reply newChapter(Call c, Store.User u, Store.Book b) {
        Store s = c.store;
        String name = c.p("chapterName");
        String content = Json.str(c.param, "articleContent");
        Reply refused = refusedChapter(name, content);
        if (refused != null) {
            return refused;
        }
        String order = nextOrder(s, b, c.p("chapterOrder"));
        int type = c.pi("type", PUBLISH);
        if (type == TIME_PUBLISH) {
            refused = refusedTime(c.p("showTime"));
            if (refused != null) {
                return refused;
            }
            Authoring.Piece p = newPiece(s, b, Authoring.TIMED, name, content, c.p("articleMessage"));
            p.chapterOrder = order;
            p.showTime = c.p("showTime");
            s.authoring().add(p);
        } else {
            publish(s, b, s.authoring().newChapterId(), order, name, content, c.p("articleMessage"));
        }
        return Reply.ok(newChapterBean(s, b));
    }

    /** 1169: customerId, bookId, chapterName, articleContent, articleMessage, wordNum -> VoteBean; the draft box keeps it. */
    Reply newDraft(Call c, Store.User u, Store.Book b) {
        Store s = c.store;
        String name = c.p("chapterName");
        String content = Json.str(c.param, "articleContent");
        Reply refused = refusedChapter(name, content);
        if (refused != null) {
            return refused;
        }
        s.authoring().add(newPiece(s, b, Authoring.DRAFT, name, content, c.p("articleMessage")));
        return Reply.ok(StartControllers.voteBean("draft"));
    }

    /** The author's piece (draft, returned, timed) with this id; null when none. */
    private static Authoring.Piece ownPiece(Store s, Store.User u, int chapterId) {
        Authoring.Piece p = s.authoring().piece(chapterId);
        return p != null && bookIds(s, u).contains(p.bookId) ? p : null;
    }

    /** The author's book holding the published chapter with this id; null when none. */
    private static Store.Book bookOfChapter(Store s, Store.User u, int chapterId) {
        for (Store.Book b : books(s, u)) {
            if (chapter(b, chapterId) != null) {
                return b;
            }
        }
        return null;
    }

    /** ChapterEditBean of a piece or a published chapter. */
    private static JsonObject editBean(Store s, Authoring.Piece p, Store.Book b, Store.Chapter ch) {
        JsonObject row;
        if (p != null) {
            Store.Book book = s.book(p.bookId);
            Authoring.Work w = s.authoring().work(p.bookId);
            row = Json.obj(
                    "bookId", p.bookId,
                    "chapterId", p.chapterId,
                    "chapterOrder", p.chapterOrder.isEmpty() ? nextOrder(s, book, "") : p.chapterOrder,
                    "chapterName", p.chapterName,
                    "chapterContent", p.content,
                    "articleMessage", p.message,
                    "isVip", w.isSign == Authoring.VIP_WORK ? "Y" : "N",
                    "isSign", w.isSign);
        } else {
            String[] parts = splitName(ch.name);
            row = Json.obj(
                    "bookId", b.bookId,
                    "chapterId", ch.chapterId,
                    "chapterOrder", parts[0],
                    "chapterName", parts[1],
                    "chapterContent", join(ch.text),
                    "articleMessage", s.authoring().message(ch.chapterId),
                    "isVip", ch.vip ? "Y" : "N",
                    "isSign", s.authoring().work(b.bookId).isSign);
        }
        return Json.obj("chapterList", row);
    }

    /** 1100: customerId, chapterId, type (the list it was opened from: 5 draft, 1 returned, 2 chapters) -> ChapterEditBean. */
    Reply editChapter(Call c, Store.User u) {
        Store s = c.store;
        int chapterId = c.pi("chapterId", -1);
        Authoring.Piece p = ownPiece(s, u, chapterId);
        if (p != null) {
            return Reply.ok(editBean(s, p, null, null));
        }
        Store.Book b = bookOfChapter(s, u, chapterId);
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "章节不存在");
        }
        return Reply.ok(editBean(s, null, b, chapter(b, chapterId)));
    }

    /**
     * 1101: customerId, chapterId, type (1 save, 2 publish now, 3 at showTime), bookId, chapterOrder, chapterName,
     * articleContent, articleMessage, wordNum, showTime, sts -> ChapterEditBean. A draft or returned chapter that is
     * published goes into its book; a published chapter is changed where it stands.
     */
    Reply saveChapter(Call c, Store.User u) {
        Store s = c.store;
        int chapterId = c.pi("chapterId", -1);
        String name = c.p("chapterName");
        String content = Json.str(c.param, "articleContent");
        String message = note(c.p("articleMessage"));
        Reply refused = refusedChapter(name, content);
        if (refused != null) {
            return refused;
        }
        int type = c.pi("type", SAVE);
        Authoring.Piece p = ownPiece(s, u, chapterId);
        if (p != null) {
            Store.Book b = s.book(p.bookId);
            if (type == PUBLISH) {
                String order = p.chapterOrder.isEmpty() ? nextOrder(s, b, c.p("chapterOrder")) : p.chapterOrder;
                s.authoring().remove(p);
                Store.Chapter ch = publish(s, b, p.chapterId, order, name, content, message);
                return Reply.ok(editBean(s, null, b, ch));
            }
            if (type == TIME_PUBLISH) {
                refused = refusedTime(c.p("showTime"));
                if (refused != null) {
                    return refused;
                }
                if (p.chapterOrder.isEmpty()) {
                    p.chapterOrder = nextOrder(s, b, c.p("chapterOrder"));
                }
                p.sts = Authoring.TIMED;
                p.showTime = c.p("showTime");
            }
            p.chapterName = name;
            p.content = content;
            p.message = message;
            return Reply.ok(editBean(s, p, null, null));
        }
        Store.Book b = bookOfChapter(s, u, chapterId);
        if (b == null) {
            return Reply.fail(Reply.REFUSED, "章节不存在");
        }
        Store.Chapter ch = chapter(b, chapterId);
        String order = splitName(ch.name)[0];
        ch.name = fullName(order, name);
        ch.text = paragraphs(content);
        ch.updateTime = now();
        s.authoring().setMessage(chapterId, message);
        return Reply.ok(editBean(s, null, b, ch));
    }

    /** 1171: -> VoteBean whose timer is the server's time (ms). */
    Reply currentTime(Call c) {
        JsonObject bean = (JsonObject) StartControllers.voteBean("time");
        bean.addProperty("timer", System.currentTimeMillis());
        return Reply.ok(bean);
    }

    private static String stsName(Authoring.Piece p) {
        switch (p.sts) {
            case Authoring.TIMED:
                return "定时发布 " + p.showTime;
            case Authoring.RETURNED:
                return "已退稿";
            default:
                return "草稿";
        }
    }

    /** One row of DraftPublishBackChapterBean.chapterList (and of DraftBoxOrBackChapterBoxBean, sts as text). */
    private static JsonObject pieceRow(Store s, Authoring.Piece p, boolean stsAsText) {
        Authoring.Work w = s.authoring().work(p.bookId);
        return Json.obj(
                "bookId", p.bookId,
                "chapterId", p.chapterId,
                "chapterName", fullName(p.chapterOrder, p.chapterName),
                "isVip", w.isSign == Authoring.VIP_WORK ? "Y" : "N",
                "sts", stsAsText ? (Object) String.valueOf(p.sts) : (Object) p.sts,
                "stsName", stsName(p),
                "createTime", p.createTime,
                "isEdit", 1,
                "wordNum", words(p.content),
                "returnReason", p.returnReason);
    }

    private static JsonObject chapterRow(Store.Book b, Store.Chapter ch) {
        return Json.obj(
                "bookId", b.bookId,
                "chapterId", ch.chapterId,
                "chapterName", ch.name,
                "isVip", ch.vip ? "Y" : "N",
                "sts", Authoring.PUBLISHED,
                "stsName", "已发布",
                "createTime", millis(ch.updateTime),
                "isEdit", 1,
                "wordNum", ReaderControllers.words(ch),
                "returnReason", "");
    }

    /**
     * 1108: customerId, type (5 drafts, 1 returned), page, num -> List<DraftBoxOrBackChapterBoxBean> of all the
     * author's works. 1099: customerId, type (2 chapters, 1 returned, 5 drafts), bookId, page, num ->
     * DraftPublishBackChapterBean of one work; its chapters are the timed ones, then the published ones, newest first.
     */
    Reply chapterList(Call c, Store.User u) {
        Store s = c.store;
        int type = c.pi("type", Authoring.DRAFT);
        if ("1108".equals(c.num)) {
            List<JsonObject> rows = new ArrayList<>();
            for (Authoring.Piece p : Cards.page(s.authoring().pieces(bookIds(s, u), type), c.page(), c.pageSize(10))) {
                rows.add(pieceRow(s, p, true));
            }
            return Reply.ok(rows);
        }
        Store.Book b = ownBook(c, u);
        if (b == null) {
            return noWork();
        }
        List<JsonObject> all = new ArrayList<>();
        if (type == Authoring.PUBLISHED) {
            for (Authoring.Piece p : s.authoring().pieces(Arrays.asList(b.bookId), Authoring.TIMED)) {
                all.add(pieceRow(s, p, false));
            }
            for (int i = b.chapters.size() - 1; i >= 0; i--) {
                all.add(chapterRow(b, b.chapters.get(i)));
            }
        } else {
            for (Authoring.Piece p : s.authoring().pieces(Arrays.asList(b.bookId), type)) {
                all.add(pieceRow(s, p, false));
            }
        }
        return Reply.ok(Json.obj("chapterNum", all.size(), "chapterList", Cards.page(all, c.page(), c.pageSize(10))));
    }

    /** 1170: customerId, bookId, chapterId -> VoteBean; the draft is gone. */
    Reply deleteDraft(Call c, Store.User u) {
        Store s = c.store;
        Authoring.Piece p = ownPiece(s, u, c.pi("chapterId", -1));
        if (p == null || p.sts != Authoring.DRAFT || !String.valueOf(p.bookId).equals(c.p("bookId"))) {
            return Reply.fail(Reply.REFUSED, "草稿不存在");
        }
        s.authoring().remove(p);
        return Reply.ok(StartControllers.voteBean("draft"));
    }

    // ---- royalties and data ----

    /** Rewards given to a book in a period ("yyyy-MM" or "yyyy-MM-dd"; "" for all): {count, coins}. */
    private static long[] rewards(Store s, int bookId, String period) {
        long[] sum = new long[2];
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Wallet.Entry e : s.wallet().rewards(bookId)) {
            if (day.format(new Date(e.createTime)).startsWith(period)) {
                sum[0]++;
                sum[1] += e.amount;
            }
        }
        return sum;
    }

    /** Income of a work in a month ("" for all months), WorkMoneyAndWorkDataBean amounts; rewards at 100 coins a yuan. */
    private static JsonObject income(Store s, Store.Book b, String month) {
        double dingyue = 0;
        double quanqin = 0;
        double tripartite = 0;
        double freeze = 0;
        double contract = 0;
        double end = 0;
        double shelf = 0;
        for (Authoring.Royalty r : s.authoring().royalties(b.bookId)) {
            if (r.month.startsWith(month)) {
                dingyue += r.dingyue;
                quanqin += r.quanqin;
                tripartite += r.tripartite;
                freeze += r.freezeQuanqin;
                contract += r.contract;
                end += r.end;
                shelf += r.onTheShelf;
            }
        }
        double reward = rewards(s, b.bookId, month)[1] / 100.0;
        double total = dingyue + quanqin + tripartite + contract + end + shelf + reward;
        return Json.obj(
                "bookId", b.bookId,
                "bookName", b.bookName,
                "updateTime", month,
                "total", total, "totalStr", money(total),
                "preTaxAmount", total, "preTaxAmountStr", money(total),
                "dingyueAmount", dingyue, "dingyueAmountStr", money(dingyue),
                "rewardAmount", reward, "rewardAmountStr", money(reward),
                "quanqinAmount", quanqin, "quanqinAmountStr", money(quanqin),
                "tripartiteAmount", tripartite, "tripartiteAmountStr", money(tripartite),
                "freezeQuanqinAmount", freeze, "freezeQuanqinAmountStr", money(freeze),
                "contract", contract, "contractStr", money(contract),
                "end", end, "endStr", money(end),
                "onTheShelf", shelf, "onTheShelfStr", money(shelf));
    }

    /**
     * 1115: type (1 income, 2 data), customerId -> List<WorkMoneyAndWorkDataBean>: one row per work with its signing
     * state; amounts (on every row) is the income of all the author's works.
     */
    Reply workRows(Call c, Store.User u) {
        Store s = c.store;
        double all = 0;
        for (Store.Book b : books(s, u)) {
            all += income(s, b, "").get("total").getAsDouble();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Book b : books(s, u)) {
            rows.add(Json.obj(
                    "bookId", b.bookId,
                    "bookName", b.bookName,
                    "sts", signName(s.authoring().work(b.bookId).type),
                    "updateTime", b.updateTime,
                    "bookKeep", String.valueOf(b.keepNum),
                    "click", b.clickNum,
                    "collectNum", b.keepNum,
                    "amounts", money(all)));
        }
        return Reply.ok(rows);
    }

    /** 1105: customerId, updateTime (yyyy-MM), bookId -> WorkMoneyAndWorkDataBean: the work's income of that month. */
    Reply royaltyDetail(Call c, Store.User u, Store.Book b) {
        return Reply.ok(income(c.store, b, c.p("updateTime")));
    }

    /** The reading data of a work's days in a period ("yyyy-MM"), the rewards of each day counted in. */
    private static List<JsonObject> days(Store s, Store.Book b, String month) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Authoring.DayData d : s.authoring().days(b.bookId, month)) {
            seen.add(d.day);
            rows.add(Json.obj("bookId", b.bookId, "bookName", b.bookName, "updateTime", d.day,
                    "appNum", d.appNum, "phoneNum", d.phoneNum, "pCNum", d.pCNum, "h5Num", d.h5Num,
                    "click", d.click, "collectNum", d.collectNum, "reward", d.reward + (int) rewards(s, b.bookId, d.day)[0]));
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Wallet.Entry e : s.wallet().rewards(b.bookId)) {
            String d = day.format(new Date(e.createTime));
            if (d.startsWith(month) && !seen.contains(d)) {
                seen.add(d);
                rows.add(Json.obj("bookId", b.bookId, "bookName", b.bookName, "updateTime", d,
                        "appNum", 0, "phoneNum", 0, "pCNum", 0, "h5Num", 0,
                        "click", 0, "collectNum", 0, "reward", (int) rewards(s, b.bookId, d)[0]));
            }
        }
        rows.sort((x, y) -> Json.str(y, "updateTime").compareTo(Json.str(x, "updateTime")));
        return rows;
    }

    /** 1106: customerId, updateTime (yyyy-MM), bookId -> WorkMoneyAndWorkDataBean: the work's data of that month. */
    Reply monthData(Call c, Store.User u, Store.Book b) {
        String[] keys = {"appNum", "phoneNum", "pCNum", "h5Num", "click", "collectNum", "reward"};
        int[] sums = new int[keys.length];
        for (JsonObject d : days(c.store, b, c.p("updateTime"))) {
            for (int i = 0; i < keys.length; i++) {
                sums[i] += d.get(keys[i]).getAsInt();
            }
        }
        JsonObject bean = Json.obj("bookId", b.bookId, "bookName", b.bookName, "updateTime", c.p("updateTime"));
        for (int i = 0; i < keys.length; i++) {
            bean.addProperty(keys[i], sums[i]);
        }
        return Reply.ok(bean);
    }

    /** 1107: customerId, updateTime (yyyy-MM), bookId -> List<WorkMoneyAndWorkDataBean>, one per day, newest first. */
    Reply dayData(Call c, Store.User u, Store.Book b) {
        return Reply.ok(days(c.store, b, c.p("updateTime")));
    }
}
