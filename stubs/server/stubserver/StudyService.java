package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * StudyService of the stand-in backend. m=saveStudyWords (userId, studyLogId, useTime in ms, data:
 * the session's studied words as the app's WordStudyInfo list) writes the session's study log to
 * the Store's "studyLogs" (see StatisticsService): a session with a new word (isNewStudy) learns
 * new words (type 1), else it reviews (type 2); it covers as many words as data holds and is dated
 * now.
 * m=setStudyBook (bookId, userId, planDay, everydayCount) makes the book the user's current study
 * book in "studyBooks", one per user and book: {id, userId, bookId, isCurrent (1 or 0), plan: {id
 * (the study book's), planDay, everydayCount, startDate, endDate, completeDate}}, dates yyyy-MM-dd;
 * the plan starts today and ends planDay days later, and the user's other study books stop being
 * current.
 */
public class StudyService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        if ("saveStudyWords".equals(m)) {
            return saveStudyWords(p, store);
        } else if ("setStudyBook".equals(m)) {
            return setStudyBook(p, store);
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

    private Reply setStudyBook(Params p, Store store) {
        int userId = p.getInt("userId", -1);
        int planDay = p.getInt("planDay", 0);
        int everydayCount = p.getInt("everydayCount", 0);
        JsonObject book = store.find("books", "id", String.valueOf(p.getInt("bookId", -1)));
        if (store.find("users", "id", String.valueOf(userId)) == null || book == null) {
            return Reply.error("用户或书本不存在");
        }
        JsonObject studyBook = null;
        for (JsonObject sb : store.findAll("studyBooks", "userId", String.valueOf(userId))) {
            sb.addProperty("isCurrent", 0);
            if (sb.get("bookId").getAsInt() == book.get("id").getAsInt()) {
                studyBook = sb;
            }
        }
        if (studyBook == null) {
            studyBook = new JsonObject();
            studyBook.addProperty("userId", userId);
            studyBook.addProperty("bookId", book.get("id").getAsInt());
            store.add("studyBooks", studyBook);
        }
        studyBook.addProperty("isCurrent", 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, planDay);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", studyBook.get("id").getAsInt());
        plan.addProperty("planDay", planDay);
        plan.addProperty("everydayCount", everydayCount);
        plan.addProperty("startDate", format.format(new Date()));
        plan.addProperty("endDate", format.format(end.getTime()));
        plan.add("completeDate", null);
        studyBook.add("plan", plan);
        return Reply.ok(studyBook.get("id").getAsInt());
    }
}
