// Stand-in for the app's backend: sandbox answers for the third-party login GETs of HttpEngine
// (WeChat token and user info, QQ openid/unionid, Weibo user), derived from the request's own parameters.
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

final class ThirdParty {
    private static final Gson GSON = new Gson();

    private ThirdParty() {
    }

    private static String q(Map<String, String> query, String key) {
        String v = query.get(key);
        return v == null ? "" : v;
    }

    /** GET sns/oauth2/access_token?appid&secret&code&grant_type -> WechatTokenBean. */
    static String wechatToken(Map<String, String> query) {
        // WeChat checks appid and secret and accepts each code only once. Here appid and secret
        // are ignored, and any non-empty code, even a reused one, gives tokens built from the
        // code.
        String code = q(query, "code");
        if (code.isEmpty()) {
            return GSON.toJson(Json.obj("errcode", 40029, "errmsg", "invalid code"));
        }
        return GSON.toJson(Json.obj(
                "access_token", "wx_token_" + code,
                "expires_in", 7200,
                "refresh_token", "wx_refresh_" + code,
                "openid", "wx_openid_" + code,
                "scope", "snsapi_userinfo",
                "unionid", "wx_union_" + code));
    }

    /** GET sns/userinfo?access_token&openid -> WechatUserInfoBean. */
    static String wechatUserInfo(Map<String, String> query, String baseUrl) {
        String openid = q(query, "openid");
        // Any non-empty token passes here, unlike WeChat, which validates it.
        if (openid.isEmpty() || q(query, "access_token").isEmpty()) {
            return GSON.toJson(Json.obj("errcode", 41001, "errmsg", "access_token missing"));
        }
        String suffix = openid.startsWith("wx_openid_") ? openid.substring("wx_openid_".length()) : openid;
        return GSON.toJson(Json.obj(
                "openid", openid,
                "nickname", "微信用户" + tail(suffix),
                "sex", 1,
                "city", "",
                "province", "",
                "country", "CN",
                "headimgurl", baseUrl + "/img/wx_" + tail(suffix) + ".png",
                "unionid", "wx_union_" + suffix,
                "privilege", new ArrayList<String>()));
    }

    /** GET oauth2.0/me?access_token&unionid=1 -> QQ's JSONP callback( {client_id, openid, unionid} ); */
    static String qqMe(Map<String, String> query) {
        // QQ adds unionid only when the request asks for it with unionid=1; here it is always
        // added.
        String token = q(query, "access_token");
        if (token.isEmpty()) {
            return "callback( " + GSON.toJson(Json.obj("error", 100016, "error_description", "access token check failed")) + " );\n";
        }
        return "callback( " + GSON.toJson(Json.obj(
                "client_id", "sandbox",
                "openid", "qq_openid_" + token,
                "unionid", "qq_union_" + token)) + " );\n";
    }

    /** GET 2/users/show.json?access_token&uid -> SinaUserBean of that uid. */
    static String weiboUser(Map<String, String> query, String baseUrl) {
        String uid = q(query, "uid");
        String token = q(query, "access_token");
        // Weibo validates the token; here any non-empty token works for any uid.
        if (uid.isEmpty() || token.isEmpty()) {
            return GSON.toJson(Json.obj("error", "auth faild!", "error_code", 21301, "request", "/2/users/show.json"));
        }
        long id;
        try {
            id = Long.parseLong(uid);
        } catch (NumberFormatException e) {
            id = uid.hashCode() & 0x7fffffffL;
        }
        return GSON.toJson(Json.obj(
                "id", id,
                "idstr", String.valueOf(id),
                "screen_name", "微博用户" + tail(String.valueOf(id)),
                "name", "微博用户" + tail(String.valueOf(id)),
                "gender", "m",
                "location", "",
                "description", "",
                "profile_image_url", baseUrl + "/img/wb_" + tail(String.valueOf(id)) + ".png",
                "avatar_large", baseUrl + "/img/wb_" + tail(String.valueOf(id)) + ".png",
                "avatar_hd", baseUrl + "/img/wb_" + tail(String.valueOf(id)) + ".png",
                "lang", "zh-cn"));
    }

    private static String tail(String s) {
        return s.length() <= 4 ? s : s.substring(s.length() - 4);
    }
}
