package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;

/**
 * StudyService of the stand-in backend. m=saveStudyWords (userId, studyLogId, useTime in ms, data:
 * the session's studied words as the app's WordStudyInfo list) writes the session's study log to
 * the Store's "studyLogs" (see StatisticsService): a session with a new word (isNewStudy) learns
 * new words (type 1), else it reviews (type 2); it covers as many words as data holds and is dated
 * now.
 */
public class StudyService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        if ("saveStudyWords".equals(m)) {
            return saveStudyWords(p, store);
        }
        return Reply.error("未知的请求：" + m);
    }

    private Reply saveStudyWords(Params p, Store store) {
        int userId = p.getInt("userId", -1);
        if (store.find("users", "id", String.valueOf(userId)) == null) {
            return Reply.error("用户不存在");
        }
        JsonElement data = p.get("data") == null ? null : new JsonParser().parse(p.get("data"));
        JsonArray words = data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
        int studyType = 2;
        int studyBookId = 0;
        for (JsonElement e : words) {
            JsonObject word = e.getAsJsonObject();
            if (word.has("isNewStudy") && word.get("isNewStudy").getAsBoolean()) {
                studyType = 1;
            }
            if (word.has("studyWordPO")) {
                studyBookId = word.getAsJsonObject("studyWordPO").get("studyBookId").getAsInt();
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", userId);
        log.addProperty("studyBookId", studyBookId);
        log.addProperty("studyType", studyType);
        log.addProperty("studyWordCount", words.size());
        log.addProperty("useTime", Long.parseLong(p.get("useTime")));
        log.add("studyDatetime", StubServer.GSON.toJsonTree(new Date()));
        store.add("studyLogs", log);
        return Reply.ok(true);
    }
}
