// Stand-in for the app's backend: one decrypted API request {num, controller, param} with its session code
// (query checkCode) and signature (query signature, plain JSON).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Call {
    public final Store store;
    public final String num;
    public final String controller;
    public final JsonObject param;
    /** Decrypted checkCode; "" when logged out. */
    public final String checkCode;
    /** The signature JSON (udid, app_version, ...); empty object when absent or unreadable. */
    public final JsonObject signature;

    public Call(Store store, String num, String controller, JsonObject param, String checkCode, JsonObject signature) {
        this.store = store;
        this.num = num;
        this.controller = controller;
        this.param = param == null ? new JsonObject() : param;
        this.checkCode = checkCode == null ? "" : checkCode;
        this.signature = signature == null ? new JsonObject() : signature;
    }

    /** A param value as text, "" when absent. */
    public String p(String key) {
        return Json.str(param, key).trim();
    }

    public JsonElement raw(String key) {
        return param.get(key);
    }

    /** A param value as int; def when absent or not a number. */
    public int pi(String key, int def) {
        try {
            return Integer.parseInt(p(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Paging as the app asks: page from 1, num the page size. */
    public int page() {
        return Math.max(1, pi("page", 1));
    }

    public int pageSize(int def) {
        int n = pi("num", def);
        return n <= 0 ? def : n;
    }

    /** The device id the app sends in its signature. */
    public String udid() {
        return Json.str(signature, "udid");
    }

    /**
     * The signed-in user of this request: the param customerId (whose session the dispatcher has
     * already checked), or else the user whose current session is this checkCode; null when none.
     */
    public Store.User user() {
        String customerId = p("customerId");
        if (!customerId.isEmpty()) {
            return store.user(customerId);
        }
        return store.userBySession(checkCode);
    }
}
