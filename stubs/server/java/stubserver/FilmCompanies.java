// Stand-in for the app's backend: the film-company part of the store: the users registered as film companies (with
// the book type and tag they last chose for their book list) and the messages left to the site.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FilmCompanies {
    public static final class Company {
        public int customerId;
        public String realName;
        public String mobile;
        public String companyName;
        public String email;
        /** URL of the uploaded picture (business licence / card); "" when none was sent. */
        public String card;
        /** The book type (category code) and tag last chosen in the book list's filter; null until one is chosen. */
        public String bookType;
        public String bookTag;
    }

    public static final class Message {
        public int customerId;
        public String title;
        public String content;
        public String type;
        public String createTime;
    }

    private final Map<Integer, Company> companies = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();

    /** The user's film company; null when the user has not registered one. */
    public synchronized Company of(int customerId) {
        return companies.get(customerId);
    }

    /** Registers (or updates) the user's film company. */
    public synchronized Company register(int customerId, String realName, String mobile, String companyName, String email,
                                         String card) {
        Company c = companies.get(customerId);
        if (c == null) {
            c = new Company();
            c.customerId = customerId;
            companies.put(customerId, c);
        }
        c.realName = realName;
        c.mobile = mobile;
        c.companyName = companyName;
        c.email = email;
        c.card = card;
        return c;
    }

    public synchronized void choose(Company c, String bookType, String bookTag) {
        c.bookType = bookType;
        c.bookTag = bookTag;
    }

    public synchronized Message leaveMessage(int customerId, String title, String content, String type) {
        Message m = new Message();
        m.customerId = customerId;
        m.title = title;
        m.content = content;
        m.type = type;
        m.createTime = Comments.now();
        messages.add(m);
        return m;
    }

    /** The messages left, oldest first. */
    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }
}
