package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The actions of UserService (stand-in backend) past signing in: the profile's changes, study
 * awards, the user's experience and gold, and the level table ("levels": each level and the
 * experience it starts at, ascending). Writes check the user: updateUserInfo sends the whole user
 * with its password, the others only its id.
 */
public class UserProfile implements Service {

    @Override
    public Reply handle(String action, Params p, Store store) {
        if ("updateUserInfo".equals(action)) {
            return updateUserInfo(p, store);
        } else if ("updateUserPhone".equals(action) || "updateUserEmail".equals(action)) {
            return updateAccount("updateUserPhone".equals(action) ? "phone" : "email", p, store);
        } else if ("saveAwards".equals(action)) {
            return saveAwards(p, store);
        } else if ("getUserInfoByUserId".equals(action)) {
            return getUserInfo(p, store);
        } else if ("getLevelStandard".equals(action)) {
            return Reply.ok(store.list("levels"));
        } else if ("getCurrentLevelInfo".equals(action)) {
            return getCurrentLevelInfo(p, store);
        }
        return Reply.error("未知的请求：" + action);
    }

    // The profile fields the app edits, from the whole user it sends (userData); its id and
    // password must match a user.
    private static Reply updateUserInfo(Params p, Store store) {
        JsonObject sent = StubServer.GSON.fromJson(p.get("userData"), JsonObject.class);
        JsonObject user = sent == null || !sent.has("id") ? null : store.find("users", "id", sent.get("id").getAsString());
        if (user == null || !sent.has("password") || !sent.get("password").equals(user.get("password"))) {
            return Reply.error("用户不存在或密码错误");
        }
        for (String field : new String[]{"nickname", "gender", "birthday", "profession", "education", "signature"}) {
            if (sent.has(field)) {
                user.add(field, sent.get(field));
            }
        }
        return Reply.ok(null);
    }

    // A new phone number or e-mail address (field), which no other user may hold.
    private static Reply updateAccount(String field, Params p, Store store) {
        JsonObject user = store.find("users", "id", String.valueOf(p.getInt("userId", -1)));
        String value = p.get(field);
        if (user == null || value == null || value.isEmpty()) {
            return Reply.error("用户不存在或内容为空");
        }
        JsonObject holder = UserService.findByAccount(value, store);
        if (holder != null && holder != user) {
            return Reply.error("该账号已被其他用户使用");
        }
        user.addProperty(field, value);
        return Reply.ok(null);
    }

    // Adds the awarded experience and gold (JSON arrays of {experience|gold, remark}) to the user.
    private static Reply saveAwards(Params p, Store store) {
        JsonObject user = store.find("users", "id", String.valueOf(p.getInt("userId", -1)));
        if (user == null) {
            return Reply.error("用户不存在");
        }
        for (String field : new String[]{"experience", "gold"}) {
            String logs = p.get(field + "s");
            if (logs != null) {
                for (JsonElement log : StubServer.GSON.fromJson(logs, JsonArray.class)) {
                    user.addProperty(field, user.get(field).getAsInt() + log.getAsJsonObject().get(field).getAsInt());
                }
            }
        }
        return Reply.ok(true);
    }

    private static Reply getUserInfo(Params p, Store store) {
        JsonObject user = store.find("users", "id", String.valueOf(p.getInt("userId", -1)));
        if (user == null) {
            return Reply.error("用户不存在");
        }
        JsonObject info = user.deepCopy();
        info.remove("password");
        return Reply.ok(info);
    }

    // The level the given experience reaches, with its line and the next level's (its own at the top).
    private static Reply getCurrentLevelInfo(Params p, Store store) {
        int experience = p.getInt("experience", 0);
        JsonArray levels = store.list("levels");
        int current = 0;
        while (current + 1 < levels.size() && levels.get(current + 1).getAsJsonObject().get("experience").getAsInt() <= experience) {
            current++;
        }
        JsonObject level = levels.get(current).getAsJsonObject();
        boolean top = current + 1 == levels.size();
        JsonObject info = new JsonObject();
        info.addProperty("currentIsTopLevel", top ? 1 : 0);
        info.addProperty("currentLevel", level.get("level").getAsInt());
        info.addProperty("currentLevelExperienceLine", level.get("experience").getAsInt());
        info.addProperty("nextLevelExperienceLine", top ? level.get("experience").getAsInt()
                : levels.get(current + 1).getAsJsonObject().get("experience").getAsInt());
        return Reply.ok(info);
    }
}
