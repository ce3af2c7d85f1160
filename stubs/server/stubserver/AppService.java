package stubserver;

import com.google.gson.JsonObject;

/**
 * AppService of the stand-in backend: addAppFeedback keeps a user's feedback under "feedbacks"
 * in the Store and replies true.
 */
public class AppService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        if (!"addAppFeedback".equals(m)) {
            return Reply.error("未知的请求：" + m);
        }
        if (store.find("users", "id", String.valueOf(p.getInt("userId", -1))) == null) {
            return Reply.error("用户不存在");
        }
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.error("反馈内容不能为空");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", p.getInt("userId", -1));
        feedback.addProperty("type", p.getInt("type", 0));
        feedback.addProperty("content", content);
        feedback.addProperty("contracts", p.get("contracts"));
        store.add("feedbacks", feedback);
        return Reply.ok(true);
    }
}
