// Stand-in for the app's backend: the star part of the store: stars, the roles readers want each star to play (with
// their vote counts and the users' votes, one per user, star and day), the stars' topics. Topic comments live in the
// comment table (Comments) under the kind "topic".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Stars {
    /** The comment-table kind of a comment on a topic (targetId = topicId). */
    public static final String TOPIC = "topic";

    public static final class Work {
        public String worksName;
        public String cover;
    }

    public static final class Star {
        public String starCustomerId;
        public String realName;
        public int sex;
        public String image;
        public String bigImgAddr;
        public String introduce;
        public String pinYin;
        public String birthDay;
        public String constellation;
        public String professional;
        public String weiboLink;
        public List<Work> works = new ArrayList<>();
    }

    /** A book readers want a star to play in, as `role` ("男主角", ...) named roleName. */
    public static final class Role {
        public String starCustomerId;
        public int bookId;
        public String role;
        public String roleName;
        public int voteNum;
    }

    public static final class Topic {
        public String topicId;
        public String starCustomerId;
        public String title;
        public String createTime;
    }

    /** Newest first. */
    private static final Comparator<Topic> NEWEST = new Comparator<Topic>() {
        @Override
        public int compare(Topic a, Topic b) {
            return b.createTime.compareTo(a.createTime);
        }
    };

    private final List<Star> stars;
    private final List<Role> roles;
    private final List<Topic> topics;
    private final JsonArray banners;
    /** "customerId:starCustomerId:day" of the votes given. */
    private final Set<String> votes = new HashSet<>();

    /** From the seed's stars, starRoles, topics, topicComments and starBanners; the topic comments go into `comments`. */
    Stars(JsonObject seed, Comments comments) {
        Gson gson = new Gson();
        stars = list(gson, seed.get("stars"), new TypeToken<List<Star>>() { }.getType());
        roles = list(gson, seed.get("starRoles"), new TypeToken<List<Role>>() { }.getType());
        topics = list(gson, seed.get("topics"), new TypeToken<List<Topic>>() { }.getType());
        banners = seed.has("starBanners") ? seed.getAsJsonArray("starBanners") : new JsonArray();
        JsonArray topicComments = seed.has("topicComments") ? seed.getAsJsonArray("topicComments") : new JsonArray();
        for (JsonElement e : topicComments) {
            JsonObject o = e.getAsJsonObject();
            Comments.Comment c = comments.add(TOPIC, Integer.parseInt(Json.str(o, "topicId")), "", Comments.COMMENT,
                    Integer.parseInt(Json.str(o, "customerId")), Json.str(o, "commentContent"));
            c.updateTime = Json.str(o, "updateTime");
            c.at = time(c.updateTime);
            c.seedLikes = Json.str(o, "saveNumber").isEmpty() ? 0 : Integer.parseInt(Json.str(o, "saveNumber"));
        }
    }

    private static <T> List<T> list(Gson gson, JsonElement json, java.lang.reflect.Type type) {
        List<T> l = json == null ? null : gson.<List<T>>fromJson(json, type);
        return l == null ? new ArrayList<T>() : new ArrayList<>(l);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---- stars ----

    public synchronized List<Star> all() {
        return new ArrayList<>(stars);
    }

    /** The star with this id; null when none. */
    public synchronized Star star(String starCustomerId) {
        for (Star s : stars) {
            if (s.starCustomerId.equals(starCustomerId.trim())) {
                return s;
            }
        }
        return null;
    }

    /** The star area's banners. */
    public JsonArray banners() {
        return banners;
    }

    // ---- roles and votes ----

    /** The roles readers want the star to play, most votes first. */
    public synchronized List<Role> roles(String starCustomerId) {
        List<Role> l = new ArrayList<>();
        for (Role r : roles) {
            if (r.starCustomerId.equals(starCustomerId)) {
                l.add(r);
            }
        }
        l.sort(Comparator.comparingInt((Role r) -> r.voteNum).reversed());
        return l;
    }

    public synchronized Role role(String starCustomerId, int bookId) {
        for (Role r : roles) {
            if (r.starCustomerId.equals(starCustomerId) && r.bookId == bookId) {
                return r;
            }
        }
        return null;
    }

    /** Whether the user has voted for the star on that day (a user has one vote per star and day). */
    public synchronized boolean hasVoted(int customerId, String starCustomerId, String day) {
        return votes.contains(customerId + ":" + starCustomerId + ":" + day);
    }

    /** The user's vote for the star's role on that day; false (and no vote counted) when the day's vote is used. */
    public synchronized boolean vote(int customerId, Role role, String day) {
        if (!votes.add(customerId + ":" + role.starCustomerId + ":" + day)) {
            return false;
        }
        role.voteNum++;
        return true;
    }

    // ---- topics ----

    public synchronized Topic topic(String topicId) {
        for (Topic t : topics) {
            if (t.topicId.equals(topicId.trim())) {
                return t;
            }
        }
        return null;
    }

    /** The star's topics, newest first: the first is its current topic, the others its past ones. */
    public synchronized List<Topic> topicsOf(String starCustomerId) {
        List<Topic> l = new ArrayList<>();
        for (Topic t : topics) {
            if (t.starCustomerId.equals(starCustomerId)) {
                l.add(t);
            }
        }
        l.sort(NEWEST);
        return l;
    }

    /** Every star's past topics (all but each star's current one), newest first. */
    public synchronized List<Topic> pastTopics() {
        List<Topic> l = new ArrayList<>();
        for (Star s : stars) {
            List<Topic> ofStar = topicsOf(s.starCustomerId);
            if (ofStar.size() > 1) {
                l.addAll(ofStar.subList(1, ofStar.size()));
            }
        }
        l.sort(NEWEST);
        return l;
    }
}
