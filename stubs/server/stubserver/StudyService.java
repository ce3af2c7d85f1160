package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * StudyService of the stand-in backend. m=saveStudyWords (userId, studyLogId, useTime in ms, data:
 * the session's studied words as the app's WordStudyInfo list) writes the session's study log to
 * the Store's "studyLogs" (see StatisticsService): a session with a new word (isNewStudy) learns
 * new words (type 1), else it reviews (type 2); it covers as many words as data holds and is dated
 * now. It also keeps each word's study record in "studyWords" (the app's StudyWordPO: id,
 * studyBookId, wordId, startDate, completeDate, lastDate, level, correct, failed, isIgnore,
 * isDifficult, isStar; one per study book and word) and its answers in "studyWordLogs".
 * m=setStudyBook (bookId, userId, planDay, everydayCount) makes the book the user's current study
 * book in "studyBooks", one per user and book: {id, userId, bookId, isCurrent (1 or 0), plan: {id
 * (the study book's), planDay, everydayCount, startDate, endDate, completeDate}}, dates yyyy-MM-dd;
 * the plan starts today and ends planDay days later, and the user's other study books stop being
 * current.
 * The study session: getTodayStudyTask, getStudyWords (new: words of the current study book not
 * started and not ignored, up to the plan's words a day less those started today; review: started,
 * not complete, not ignored words whose level's interval has run out; with the book's words as
 * candidates for the options), addPunchCardItem (once a day, "punchCards") and
 * getPunchCardCountByUser. The plans: getStudyBooksByUserId (with word statistics),
 * switchStudyBookPlan, getStudyWordInfoByStudyBookId (a study book's words by state, paged).
 */
public class StudyService implements Service {
    // milliseconds a word of each level waits before it is due: the app's StudyConfig.Level
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long[] LEVEL_TIME = {0, 5 * MINUTE, 30 * MINUTE, 12 * HOUR, DAY,
            2 * DAY, 4 * DAY, 7 * DAY, 15 * DAY, 30 * DAY, 60 * DAY};

    @Override
    public Reply handle(String m, Params p, Store store) {
        switch (String.valueOf(m)) {
            case "saveStudyWords":
                return saveStudyWords(p, store);
            case "setStudyBook":
                return setStudyBook(p, store);
            case "getTodayStudyTask":
                return getTodayStudyTask(p, store);
            case "getStudyWords":
                return getStudyWords(p, store);
            case "addPunchCardItem":
                return addPunchCardItem(p, store);
            case "getPunchCardCountByUser":
                return Reply.ok(store.findAll("punchCards", "userId", String.valueOf(p.getInt("userId", -1))).size());
            case "getStudyBooksByUserId":
                return getStudyBooks(p, store);
            case "switchStudyBookPlan":
                return switchStudyBookPlan(p, store);
            case "getStudyWordInfoByStudyBookId":
                return getStudyWordInfo(p, store);
            default:
                return Reply.error("未知的请求：" + m);
        }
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
        for (JsonElement e : words) {
            saveStudyWord(e.getAsJsonObject(), store);
        }
        completePlan(store.find("studyBooks", "id", String.valueOf(studyBookId)), store);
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

    // the word's record, found by study book and word, takes the session's values; its answers are
    // kept under the record's id
    private static void saveStudyWord(JsonObject info, Store store) {
        if (!info.has("studyWordPO")) {
            return;
        }
        JsonObject po = info.getAsJsonObject("studyWordPO");
        JsonObject record = studyWord(store, po.get("studyBookId").getAsInt(), po.get("wordId").getAsInt());
        if (record == null) {
            record = store.add("studyWords", new JsonObject());
        }
        for (String field : po.keySet()) {
            if (!field.equals("id")) {
                record.add(field, po.get(field));
            }
        }
        if (info.has("logs")) {
            for (JsonElement e : info.getAsJsonArray("logs")) {
                JsonObject log = e.getAsJsonObject().deepCopy();
                log.addProperty("studyWordId", record.get("id").getAsInt());
                store.add("studyWordLogs", log);
            }
        }
    }

    // a plan is complete once every word of its book is
    private static void completePlan(JsonObject studyBook, Store store) {
        if (studyBook == null || !studyBook.has("plan") || has(studyBook.getAsJsonObject("plan"), "completeDate")) {
            return;
        }
        JsonObject counts = statistics(studyBook, store);
        int total = counts.get("total").getAsInt();
        if (total > 0 && counts.get("completeCount").getAsInt() == total) {
            studyBook.getAsJsonObject("plan").addProperty("completeDate", LocalDate.now().toString());
        }
    }

    private Reply getTodayStudyTask(Params p, Store store) {
        JsonObject studyBook = currentStudyBook(store, p.getInt("userId", -1));
        if (studyBook == null) {
            return Reply.error("还没有学习计划");
        }
        int started = startedToday(studyBook, store);
        int everydayCount = studyBook.getAsJsonObject("plan").get("everydayCount").getAsInt();
        JsonObject task = new JsonObject();
        // the plan's words a day, or fewer when the book has no more words to start
        task.addProperty("needNewStudy", Math.min(everydayCount, started + newWords(studyBook, store, everydayCount).size()));
        task.addProperty("alreadyNewStudy", started);
        task.addProperty("needReview", dueWords(studyBook, store).size());
        return Reply.ok(task);
    }

    private Reply getStudyWords(Params p, Store store) {
        JsonObject studyBook = currentStudyBook(store, p.getInt("userId", -1));
        if (studyBook == null) {
            return Reply.error("还没有学习计划");
        }
        int type = p.getInt("type", 1);
        int studyBookId = studyBook.get("id").getAsInt();
        JsonArray words = new JsonArray();
        if (type == 1) {
            int left = studyBook.getAsJsonObject("plan").get("everydayCount").getAsInt() - startedToday(studyBook, store);
            for (JsonObject bookWord : newWords(studyBook, store, Math.max(left, 0))) {
                words.add(word(store, studyBookId, bookWord, null));
            }
        } else {
            for (JsonObject record : dueWords(studyBook, store)) {
                JsonObject bookWord = store.find("bookWords", "id", record.get("wordId").getAsString());
                if (bookWord == null) {
                    continue;
                }
                JsonObject info = new JsonObject();
                info.add("studyWordPO", record);
                info.addProperty("strange", 0);
                info.addProperty("isAlreadyStudy", false);
                info.addProperty("isNewStudy", false);
                words.add(word(store, studyBookId, bookWord, info));
            }
        }
        JsonArray candidates = new JsonArray();
        for (JsonObject bookWord : bookWords(studyBook, store)) {
            candidates.add(WordService.simpleWord(store, bookWord));
        }
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("bookId", studyBook.get("bookId").getAsInt());
        wrapper.addProperty("studyLogId", nextId(store.list("studyLogs")));
        wrapper.addProperty("studyType", type);
        wrapper.add("words", words);
        wrapper.add("candidateWords", candidates);
        return Reply.ok(wrapper);
    }

    private static JsonObject word(Store store, int studyBookId, JsonObject bookWord, JsonObject info) {
        JsonObject word = new JsonObject();
        word.addProperty("studyBookId", studyBookId);
        word.add("simpleWord", WordService.simpleWord(store, bookWord));
        word.add("wordStudyInfo", info);
        word.addProperty("isFinish", false);
        return word;
    }

    private Reply addPunchCardItem(Params p, Store store) {
        String userId = String.valueOf(p.getInt("userId", -1));
        if (store.find("users", "id", userId) == null) {
            return Reply.error("用户不存在");
        }
        String today = LocalDate.now().toString();
        for (JsonObject card : store.findAll("punchCards", "userId", userId)) {
            if (today.equals(card.get("date").getAsString())) {
                return Reply.ok(false);
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("userId", Integer.parseInt(userId));
        card.addProperty("date", today);
        card.addProperty("note", p.get("note"));
        store.add("punchCards", card);
        return Reply.ok(true);
    }

    private Reply getStudyBooks(Params p, Store store) {
        boolean onlyCurrent = p.getInt("isOnlyCurrent", 0) == 1;
        JsonArray list = new JsonArray();
        for (JsonObject studyBook : store.findAll("studyBooks", "userId", String.valueOf(p.getInt("userId", -1)))) {
            if (onlyCurrent && studyBook.get("isCurrent").getAsInt() != 1) {
                continue;
            }
            JsonObject out = studyBook.deepCopy();
            out.add("book", store.find("books", "id", studyBook.get("bookId").getAsString()));
            out.add("statistics", statistics(studyBook, store));
            list.add(out);
        }
        return Reply.ok(list);
    }

    // the plan's id is its study book's
    private Reply switchStudyBookPlan(Params p, Store store) {
        JsonObject user = store.user(p);
        if (user == null) {
            return Reply.error("用户验证失败");
        }
        List<JsonObject> studyBooks = store.findAll("studyBooks", "userId", user.get("id").getAsString());
        JsonObject chosen = null;
        for (JsonObject studyBook : studyBooks) {
            if (studyBook.get("id").getAsInt() == p.getInt("planId", -1)) {
                chosen = studyBook;
            }
        }
        if (chosen == null) {
            return Reply.ok(false);
        }
        for (JsonObject studyBook : studyBooks) {
            studyBook.addProperty("isCurrent", studyBook == chosen ? 1 : 0);
        }
        return Reply.ok(true);
    }

    // type 0 all, 1 complete, 2 studying, 3 not studied, 4 starred, 5 ignored; pageIndex from 1
    private Reply getStudyWordInfo(Params p, Store store) {
        JsonObject studyBook = store.find("studyBooks", "id", String.valueOf(p.getInt("studybookId", -1)));
        if (studyBook == null || studyBook.get("userId").getAsInt() != p.getInt("userId", -1)) {
            return Reply.error("学习计划不存在");
        }
        int type = p.getInt("type", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject bookWord : bookWords(studyBook, store)) {
            JsonObject record = studyWord(store, studyBook.get("id").getAsInt(), bookWord.get("id").getAsInt());
            boolean started = record != null && has(record, "startDate");
            boolean complete = record != null && has(record, "completeDate");
            if (type == 0 || (type == 1 && complete) || (type == 2 && started && !complete)
                    || (type == 3 && !started) || (type == 4 && flag(record, "isStar"))
                    || (type == 5 && flag(record, "isIgnore"))) {
                JsonObject item = new JsonObject();
                item.add("simpleWord", WordService.simpleWord(store, bookWord));
                item.add("studyWord", record);
                found.add(item);
            }
        }
        int size = p.getInt("pageSize", 10);
        return Reply.ok(BookService.page(found, (p.getInt("pageIndex", 1) - 1) * size, size));
    }

    static JsonObject statistics(JsonObject studyBook, Store store) {
        int total = 0, complete = 0, studying = 0, ignore = 0, star = 0;
        for (JsonObject bookWord : bookWords(studyBook, store)) {
            total++;
            JsonObject record = studyWord(store, studyBook.get("id").getAsInt(), bookWord.get("id").getAsInt());
            if (record == null) {
                continue;
            }
            if (has(record, "completeDate")) {
                complete++;
            } else if (has(record, "startDate")) {
                studying++;
            }
            ignore += flag(record, "isIgnore") ? 1 : 0;
            star += flag(record, "isStar") ? 1 : 0;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("total", total);
        counts.addProperty("completeCount", complete);
        counts.addProperty("studyCount", studying);
        counts.addProperty("notStudyCount", total - complete - studying);
        counts.addProperty("ignoreCount", ignore);
        counts.addProperty("starCount", star);
        return counts;
    }

    static JsonObject currentStudyBook(Store store, int userId) {
        for (JsonObject studyBook : store.findAll("studyBooks", "userId", String.valueOf(userId))) {
            if (studyBook.get("isCurrent").getAsInt() == 1) {
                return studyBook;
            }
        }
        return null;
    }

    // the book's words in their units' order
    private static List<JsonObject> bookWords(JsonObject studyBook, Store store) {
        List<JsonObject> words = store.findAll("bookWords", "bookId", studyBook.get("bookId").getAsString());
        words.removeIf(w -> flag(w, "isDelete"));
        words.sort(Comparator.<JsonObject>comparingInt(w -> w.get("bookUnitId").getAsInt())
                .thenComparingInt(w -> w.get("defaultOrder").getAsInt()));
        return words;
    }

    private static JsonObject studyWord(Store store, int studyBookId, int wordId) {
        for (JsonObject record : store.findAll("studyWords", "studyBookId", String.valueOf(studyBookId))) {
            if (record.get("wordId").getAsInt() == wordId) {
                return record;
            }
        }
        return null;
    }

    private static List<JsonObject> newWords(JsonObject studyBook, Store store, int max) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject bookWord : bookWords(studyBook, store)) {
            JsonObject record = studyWord(store, studyBook.get("id").getAsInt(), bookWord.get("id").getAsInt());
            if (words.size() < max && (record == null || (!has(record, "startDate") && !flag(record, "isIgnore")))) {
                words.add(bookWord);
            }
        }
        return words;
    }

    private static List<JsonObject> dueWords(JsonObject studyBook, Store store) {
        long now = System.currentTimeMillis();
        List<JsonObject> due = new ArrayList<>();
        for (JsonObject record : store.findAll("studyWords", "studyBookId", studyBook.get("id").getAsString())) {
            if (has(record, "startDate") && !has(record, "completeDate") && !flag(record, "isIgnore")
                    && has(record, "lastDate")) {
                int level = Math.max(record.get("level").getAsInt(), 0);
                if (date(record, "lastDate").getTime() + LEVEL_TIME[Math.min(level, LEVEL_TIME.length - 1)] <= now) {
                    due.add(record);
                }
            }
        }
        return due;
    }

    private static int startedToday(JsonObject studyBook, Store store) {
        int count = 0;
        for (JsonObject record : store.findAll("studyWords", "studyBookId", studyBook.get("id").getAsString())) {
            if (has(record, "startDate") && day(date(record, "startDate")).equals(LocalDate.now())) {
                count++;
            }
        }
        return count;
    }

    static LocalDate day(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // dates are kept as Gson writes them, which is how the app sends and reads them
    static Date date(JsonObject o, String field) {
        return StubServer.GSON.fromJson(o.get(field), Date.class);
    }

    private static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && !o.get(field).getAsString().isEmpty();
    }

    private static boolean flag(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).getAsBoolean();
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }
}
