// Stand-in for the app's backend: accounts and sessions (login, SMS code, register, forgotten password,
// third-party login, logout) and the user centre / profile.
package stubserver;

import com.google.gson.JsonObject;

public final class UserControllers implements Area {
    /** Refusals the app shows as a toast of msg. */
    public static final int EMPTY_FIELD = 3002;
    public static final int UNKNOWN_PHONE = 3003;
    public static final int WRONG_PASSWORD = 3004;
    public static final int WRONG_CODE = 3005;
    public static final int PHONE_TAKEN = 3006;
    public static final int BAD_PHONE = 3008;

    /** MineFragment opens the author area when `author` equals this label (R.string.authorSetting). */
    public static final String AUTHOR_LABEL = "作者后台";
    public static final String NOT_AUTHOR_LABEL = "成为作者";

    @Override
    public void register(Registry r) {
        r.add("LoginHandler", this::login);
        r.add("SendCodeHandler", this::sendCode);
        r.add("CodeLoginHandler", this::codeLogin);
        r.add("RegisterHandler", this::registerUser);
        r.add("ForgetPwdHandler", this::forgetPassword);
        r.add("ThirdLoginHandler", this::thirdLogin);
        r.add("LoginOutHandler", this::logout);
        r.add("CustomerCenterHandler", this::customerCenter);
        r.add("CustomerInfoHandler", this::customerInfo);
        r.add("CustomerInfoAddHandler", this::customerInfoAdd);
        r.add("RealNameAuthentHandler", this::realName);
        r.add("RealNameAuthentAddHandler", this::realNameAdd);
        r.add("BindPhoneHandler", this::bindPhone);
    }

    private static boolean isPhone(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    /** LoginResponeBean.data: {checkCode, customerId, isGive, mobile}. */
    private static JsonObject loginData(Store store, Store.User u) {
        return Json.obj("checkCode", store.newSession(u), "customerId", String.valueOf(u.customerId),
                "isGive", u.isGive, "mobile", u.mobile == null ? "" : u.mobile);
    }

    /** 1000: userName (phone), password (MD5). */
    Reply login(Call c) {
        String mobile = c.p("userName");
        String password = c.p("password");
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.fail(EMPTY_FIELD, "手机号和密码不能为空");
        }
        Store.User u = c.store.userByMobile(mobile);
        if (u == null) {
            return Reply.fail(UNKNOWN_PHONE, "该手机号未注册");
        }
        if (!password.equalsIgnoreCase(u.pwdMd5)) {
            return Reply.fail(WRONG_PASSWORD, "密码错误");
        }
        return Reply.ok("登录成功", loginData(c.store, u));
    }

    /** 1007: mobile, type. The code is kept per phone (tests read it with Store.smsCode). */
    Reply sendCode(Call c) {
        String mobile = c.p("mobile");
        if (mobile.isEmpty()) {
            return Reply.fail(EMPTY_FIELD, "手机号不能为空");
        }
        if (!isPhone(mobile)) {
            return Reply.fail(BAD_PHONE, "请输入正确的手机号");
        }
        c.store.issueSmsCode(mobile);
        return Reply.ok("验证码已发送", Json.obj("mobile", mobile));
    }

    /** 1008: mobile, code. */
    Reply codeLogin(Call c) {
        String mobile = c.p("mobile");
        String code = c.p("code");
        if (mobile.isEmpty() || code.isEmpty()) {
            return Reply.fail(EMPTY_FIELD, "手机号和验证码不能为空");
        }
        Store.User u = c.store.userByMobile(mobile);
        if (u == null) {
            return Reply.fail(UNKNOWN_PHONE, "该手机号未注册");
        }
        if (!c.store.takeSmsCode(mobile, code)) {
            return Reply.fail(WRONG_CODE, "验证码错误");
        }
        return Reply.ok("登录成功", loginData(c.store, u));
    }

    /** 1009: mobile, code, password (MD5); the new user is logged in. */
    Reply registerUser(Call c) {
        String mobile = c.p("mobile");
        String code = c.p("code");
        String password = c.p("password");
        if (mobile.isEmpty() || code.isEmpty() || password.isEmpty()) {
            return Reply.fail(EMPTY_FIELD, "手机号、验证码和密码不能为空");
        }
        if (!isPhone(mobile)) {
            return Reply.fail(BAD_PHONE, "请输入正确的手机号");
        }
        if (c.store.userByMobile(mobile) != null) {
            return Reply.fail(PHONE_TAKEN, "该手机号已注册");
        }
        if (!c.store.takeSmsCode(mobile, code)) {
            return Reply.fail(WRONG_CODE, "验证码错误");
        }
        Store.User u = c.store.createUser(mobile, password.toLowerCase(), "书友" + mobile.substring(mobile.length() - 4));
        return Reply.ok("注册成功", loginData(c.store, u));
    }

    /** 1010: mobile, code, password (MD5). */
    Reply forgetPassword(Call c) {
        String mobile = c.p("mobile");
        String code = c.p("code");
        String password = c.p("password");
        if (mobile.isEmpty() || code.isEmpty() || password.isEmpty()) {
            return Reply.fail(EMPTY_FIELD, "手机号、验证码和密码不能为空");
        }
        Store.User u = c.store.userByMobile(mobile);
        if (u == null) {
            return Reply.fail(UNKNOWN_PHONE, "该手机号未注册");
        }
        if (!c.store.takeSmsCode(mobile, code)) {
            return Reply.fail(WRONG_CODE, "验证码错误");
        }
        u.pwdMd5 = password.toLowerCase();
        return Reply.ok("密码修改成功", Json.obj("mobile", mobile));
    }

    /** 1062: unionid, openId, nikeName, sex, image, type -> ThirdLoginBean; a new account on first use. */
    Reply thirdLogin(Call c) {
        String unionid = c.p("unionid");
        String openId = c.p("openId");
        String type = c.p("type");
        if (unionid.isEmpty() && openId.isEmpty()) {
            return Reply.fail(EMPTY_FIELD, "授权信息为空，请重新授权");
        }
        String key = type + ":" + (unionid.isEmpty() ? openId : unionid);
        Store.User u = c.store.userByThirdKey(key);
        if (u == null) {
            String nikeName = c.p("nikeName");
            u = c.store.createUser("", "", nikeName.isEmpty() ? "书友" + Math.abs(key.hashCode() % 10000) : nikeName);
            u.thirdKey = key;
            if (!c.p("image").isEmpty()) {
                u.imgAddr = c.p("image");
            }
            u.sex = c.pi("sex", 0);
        }
        String checkCode = c.store.newSession(u);
        return Reply.ok("登录成功", Json.obj(
                "vip", u.vip,
                "customerId", u.customerId,
                "imgAddr", u.imgAddr,
                "nikeName", u.nikeName,
                "matiMoney", u.matiMoney,
                "growthValue", u.growthValue,
                "accountMoney", u.accountMoney,
                "checkCode", checkCode,
                "isGive", u.isGive,
                "mobile", u.mobile == null ? "" : u.mobile));
    }

    /** UserBean. */
    static JsonObject userBean(Store store, Store.User u) {
        return Json.obj(
                "customerId", u.customerId,
                "imgAddr", u.imgAddr,
                "nikeName", u.nikeName,
                "mobile", u.mobile == null ? "" : u.mobile,
                "vip", u.vip,
                "growthValue", u.growthValue,
                "matiMoney", u.matiMoney,
                "accountMoney", u.accountMoney,
                "rechargeAmount", String.valueOf(u.rechargeAmount),
                "giveMoney", String.valueOf(u.giveMoney),
                "money", u.accountMoney + "书币",
                "moneyImage", store.baseUrl() + "/img/finance_banner.png",
                "audioListenVip", "N",
                "audioListenVipBtn", "开通",
                "task", "",
                "author", u.author ? AUTHOR_LABEL : NOT_AUTHOR_LABEL,
                "moviesCompany", "影视定制",
                "redeemCode", store.baseUrl() + "/page/redeem/" + u.customerId);
    }

    /** 1034: customerId -> UserBean; the session ends. */
    Reply logout(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        c.store.endSession(u);
        return Reply.ok("退出成功", userBean(c.store, u));
    }

    /** 1039: customerId -> UserBean. */
    Reply customerCenter(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        return Reply.ok(userBean(c.store, u));
    }

    /** PersonInfoBean. */
    private static JsonObject personInfo(Store store, Store.User u) {
        return Json.obj(
                "customerId", u.customerId,
                "nikeName", u.nikeName,
                "imgAddr", u.imgAddr,
                "sex", u.sex,
                "commendAutograph", u.autograph == null ? "" : u.autograph,
                "commendEducation", u.education == null ? "" : u.education,
                "commendBirthday", u.birthday == null ? "" : u.birthday,
                "userImgsList", store.section("headImages"),
                "xueliList", store.section("educations"));
    }

    /** 1109: customerId -> PersonInfoBean. */
    Reply customerInfo(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        return Reply.ok(personInfo(c.store, u));
    }

    /** 1110: customerId, commendEducation, sex, commendBirthday, imgAddr, commendAutograph (fields sent are saved). */
    Reply customerInfoAdd(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        if (c.param.has("commendEducation")) {
            u.education = c.p("commendEducation");
        }
        if (c.param.has("sex")) {
            u.sex = c.pi("sex", u.sex);
        }
        if (c.param.has("commendBirthday")) {
            u.birthday = c.p("commendBirthday");
        }
        if (!c.p("imgAddr").isEmpty()) {
            u.imgAddr = c.p("imgAddr");
        }
        if (c.param.has("commendAutograph")) {
            u.autograph = c.p("commendAutograph");
        }
        return Reply.ok("保存成功", personInfo(c.store, u));
    }

    /** RealNameAuthBean {type (2 = passed), commendRealName, commendIdNumber}. */
    private static Object realNameBean(Store.User u) {
        return Json.obj("type", u.realNameType, "commendRealName", u.realName == null ? "" : u.realName,
                "commendIdNumber", u.idNumber == null ? "" : u.idNumber);
    }

    /** 1111: customerId -> RealNameAuthBean. */
    Reply realName(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        return Reply.ok(realNameBean(u));
    }

    /** 1112: customerId, commendRealName, commendIdNumber; a well-formed ID number passes. */
    Reply realNameAdd(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String name = c.p("commendRealName");
        String idNumber = c.p("commendIdNumber");
        if (name.isEmpty() || idNumber.isEmpty()) {
            return Reply.fail(EMPTY_FIELD, "姓名和身份证号不能为空");
        }
        // An 18-digit Chinese resident ID ends in a check digit that the standard computes from
        // the other seventeen. Only the shape is checked here, so a wrong check digit or an
        // impossible date still passes.
        if (!idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return Reply.fail(Reply.REFUSED, "身份证号格式不正确");
        }
        u.realName = name;
        u.idNumber = idNumber;
        u.realNameType = 2;
        return Reply.ok("提交成功", realNameBean(u));
    }

    /** 1032: customerId, mobile, code (SendCodeHandler type 4) -> RealNameAuthBean; the phone becomes the user's. */
    Reply bindPhone(Call c) {
        Store.User u = c.user();
        if (u == null) {
            return Reply.needLogin();
        }
        String mobile = c.p("mobile");
        String code = c.p("code");
        if (mobile.isEmpty() || code.isEmpty()) {
            return Reply.fail(EMPTY_FIELD, "手机号和验证码不能为空");
        }
        if (!isPhone(mobile)) {
            return Reply.fail(BAD_PHONE, "请输入正确的手机号");
        }
        Store.User owner = c.store.userByMobile(mobile);
        if (owner != null && owner != u) {
            return Reply.fail(PHONE_TAKEN, "该手机号已被绑定");
        }
        if (!c.store.takeSmsCode(mobile, code)) {
            return Reply.fail(WRONG_CODE, "验证码错误");
        }
        u.mobile = mobile;
        return Reply.ok("绑定成功", realNameBean(u));
    }
}
