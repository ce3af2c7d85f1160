package stubserver;

import com.google.gson.JsonObject;

/**
 * UserService of the stand-in backend (dispatched on action): signing in and signing up against
 * the "users" of the Store. The replies hold the whole user, password included: the app stores it
 * and sends it back as userPassword with its writes.
 */
public class UserService implements Service {
    static final int LOGIN_OK = 1001;
    static final int REGISTER_OK = 1111;

    @Override
    public Reply handle(String action, Params p, Store store) {
        if ("login".equals(action)) {
            return login(p, store);
        } else if ("register".equals(action)) {
            return register(p, store);
        }
        return new UserProfile().handle(action, p, store);
    }

    private Reply login(Params p, Store store) {
        String account = p.get("account");
        String password = p.get("password");
        if (isEmpty(account) || isEmpty(password)) {
            return Reply.error("账号或密码不能为空");
        }
        JsonObject user = findByAccount(account, store);
        if (user == null) {
            return Reply.error("账号不存在");
        }
        if (!password.equals(user.get("password").getAsString())) {
            return Reply.error("密码错误");
        }
        return new Reply(LOGIN_OK, "登录成功", user);
    }

    // type 1101: user name, 1102: phone, 1103: e-mail
    private Reply register(Params p, Store store) {
        int type = p.getInt("type", 0);
        String account = p.get("account");
        String password = p.get("password");
        if (type < 1101 || type > 1103) {
            return Reply.error("注册类型错误");
        }
        if (isEmpty(account) || isEmpty(password)) {
            return Reply.error("账号或密码不能为空");
        }
        if (findByAccount(account, store) != null) {
            return Reply.error("该账号已存在");
        }
        JsonObject user = new JsonObject();
        user.addProperty("loginName", account);
        user.addProperty("password", password);
        user.addProperty("nickname", account);
        if (type == 1102) {
            user.addProperty("phone", account);
        } else if (type == 1103) {
            user.addProperty("email", account);
        }
        user.addProperty("gender", 1);
        user.addProperty("experience", 0);
        user.addProperty("gold", 0);
        return new Reply(REGISTER_OK, "注册成功", store.add("users", user));
    }

    // An account is a user name, a phone number or an e-mail address.
    static JsonObject findByAccount(String account, Store store) {
        for (String field : new String[]{"loginName", "phone", "email"}) {
            JsonObject user = store.find("users", field, account);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
