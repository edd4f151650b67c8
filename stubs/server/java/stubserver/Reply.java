// Stand-in for the app's backend: the reply envelope {code, msg, data} (com.core.tool.net.BaseModel on the app side).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    public static final int OK = 200;
    /** Logged in on another device (SimpleBaseObserver's forced logout). */
    public static final int OTHER_DEVICE = 3001;
    /** Session no longer valid (same forced logout). */
    public static final int SESSION_INVALID = 3007;
    /** Login required (reader, catalog, player open the login screen). */
    public static final int NEED_LOGIN = 3015;
    /** Paid book, whole-book price. */
    public static final int PAID_BOOK = 3018;
    /** Paid chapter. */
    public static final int PAID_CHAPTER = 3019;
    /** Refused input (empty field, wrong password, wrong code, ...): the app toasts msg. */
    public static final int REFUSED = 4001;
    /** Body that can't be decrypted or parsed. */
    public static final int BAD_REQUEST = 4000;
    /** No such controller. */
    public static final int UNKNOWN_CONTROLLER = 4004;
    public static final int SERVER_ERROR = 5000;

    public final int code;
    public final String msg;
    public final JsonElement data;

    public Reply(int code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "成功", Json.el(data));
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(OK, msg, Json.el(data));
    }

    /** An error; data stays out of the envelope. */
    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** An error whose data the app reads (3018/3019/3020). */
    public static Reply fail(int code, String msg, Object data) {
        return new Reply(code, msg, Json.el(data));
    }

    public static Reply needLogin() {
        return fail(NEED_LOGIN, "请先登录");
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null && !data.isJsonNull()) {
            o.add("data", data);
        }
        return o;
    }
}
