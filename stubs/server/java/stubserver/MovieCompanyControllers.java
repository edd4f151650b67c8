// Stand-in for the app's backend: the film-company service: registration (with the uploaded picture's URL), the book
// list a registered company sees (filtered by the book type and tag it chose; 3082 for a user who is no film company)
// and the messages it leaves (table: FilmCompanies).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MovieCompanyControllers implements Area {
    /** The user is not a registered film company (MoviesFragment / MineFragment open the registration form). */
    public static final int NOT_FILM_COMPANY = 3082;

    @Override
    public void register(Registry r) {
        r.add("MoviesMakeHandler", this::bookList);
        r.add("MoviesMakeSelectHandler", this::selectBookList);
        r.add("MoviesCompanyAddHandler", this::registerCompany);
        r.add("MessageAddHandler", this::leaveMessage);
    }

    /** The signed-in user's film company, or the refusal (login first, then 3082). */
    private static Object company(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        FilmCompanies.Company company = c.store.filmCompanies().of(u.customerId);
        if (company == null) {
            return Reply.fail(NOT_FILM_COMPANY, "您还不是影视公司用户，请先提交公司信息");
        }
        return company;
    }

    private static JsonObject tag(String codeName, String codeValue) {
        return Json.obj("codeName", codeName, "codeValue", codeValue);
    }

    /**
     * MovieBookListBean: the company's chosen type and tag (customerType, null until it chose), one page of the books
     * of that type carrying that tag (every book until it chose), and the book types and tags to choose from.
     */
    private static JsonObject bookListBean(Call c, FilmCompanies.Company company) {
        Store s = c.store;
        List<JsonObject> bookTypes = new ArrayList<>();
        for (Store.Category k : s.categories()) {
            if (k.typeVal != StoreControllers.AUDIO_TYPE_VAL) {
                bookTypes.add(tag(k.name, k.code));
            }
        }
        Set<String> tagNames = new LinkedHashSet<>();
        for (Store.Book b : s.books()) {
            tagNames.addAll(b.tags);
        }
        List<JsonObject> bookTags = new ArrayList<>();
        for (String t : tagNames) {
            bookTags.add(tag(t, t));
        }
        List<JsonObject> books = new ArrayList<>();
        for (Store.Book b : s.books()) {
            if ((company.bookType == null || company.bookType.equals(b.category))
                    && (company.bookTag == null || b.tags.contains(company.bookTag))) {
                books.add(Json.obj(
                        "audioId", b.audioId,
                        "bookId", String.valueOf(b.bookId),
                        "bookName", b.bookName,
                        "bookAuthor", s.authorName(b),
                        "bookTypeCh", s.categoryName(b.category),
                        "cover", b.cover,
                        "bookIntroduce", b.shortIntro));
            }
        }
        JsonObject customerType = company.bookType == null ? null : Json.obj(
                "bookType", company.bookType,
                "bookTypeName", s.categoryName(company.bookType),
                "bookTag", company.bookTag,
                "bookTagName", company.bookTag);
        return Json.obj(
                "customerType", customerType,
                "books", Cards.page(books, c.page(), c.pageSize(10)),
                "bookType", bookTypes,
                "bookTag", bookTags,
                "maleRole", new ArrayList<JsonObject>());
    }

    /** 1165: customerId, page, num -> MovieBookListBean, filtered by the company's last choice; 3082 for a non-company. */
    Reply bookList(Call c) {
        Object company = company(c);
        if (company instanceof Reply) {
            return (Reply) company;
        }
        return Reply.ok(bookListBean(c, (FilmCompanies.Company) company));
    }

    /**
     * 1166: customerId, page, num, bookType, role, bookTag -> MovieBookListBean of the chosen book type and tag, which
     * stay the company's choice for its book list. role: the app sends "" (no role filter).
     */
    Reply selectBookList(Call c) {
        Object found = company(c);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        FilmCompanies.Company company = (FilmCompanies.Company) found;
        if (c.store.category(c.p("bookType")) == null || c.p("bookTag").isEmpty()) {
            return Reply.fail(Reply.REFUSED, "请选择作品分类和故事元素");
        }
        c.store.filmCompanies().choose(company, c.store.category(c.p("bookType")).code, c.p("bookTag"));
        return Reply.ok(bookListBean(c, company));
    }

    /** 1163: customerId, realName, mobile, companyName, email, card (uploaded picture URL, may be "") -> VoteBean. */
    Reply registerCompany(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String realName = c.p("realName");
        String mobile = c.p("mobile");
        String companyName = c.p("companyName");
        String email = c.p("email");
        if (realName.isEmpty() || mobile.isEmpty() || companyName.isEmpty() || email.isEmpty()) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "请填写完整的公司信息");
        }
        c.store.filmCompanies().register(u.customerId, realName, mobile, companyName, email, c.p("card"));
        u.moviesCompany = true;
        return Reply.ok("提交成功", Json.obj("voteName", "", "amount", "", "createTime", Comments.now(),
                "typeName", "moviesCompany", "isVote", "Y", "timer", 0));
    }

    /** 1126: customerId, title, content, type -> VoteBean; the message is kept. */
    Reply leaveMessage(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String content = c.p("content");
        if (content.isEmpty()) {
            return Reply.fail(UserControllers.EMPTY_FIELD, "请填写内容");
        }
        c.store.filmCompanies().leaveMessage(u.customerId, c.p("title"), content, c.p("type"));
        return Reply.ok("提交成功", Json.obj("voteName", "", "amount", "", "createTime", Comments.now(),
                "typeName", "message", "isVote", "Y", "timer", 0));
    }
}
