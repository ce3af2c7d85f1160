/*
 * Both actions read the user's study logs; days are deduplicated by a descending TreeSet, and each
 * session is a copy given the book name via studyBooks and books, empty if either lookup fails.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * StudyHistoryService of the stand-in backend, over the study logs that StudyService
 * saveStudyWords writes ("studyLogs"):
 * - getStudyHistoryAllDays (userId): the days (yyyy-MM-dd) the user studied, newest first;
 * - getUserStudyHistoryByDate (userId, date yyyy-MM-dd): that day's sessions in time order, each
 *   {studyDatetime, bookName, useTime, studyWordCount, studyType}.
 */
public class StudyHistoryService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        List<JsonObject> logs = store.findAll("studyLogs", "userId", String.valueOf(p.getInt("userId", -1)));
        if ("getStudyHistoryAllDays".equals(m)) {
            TreeSet<String> days = new TreeSet<>(Comparator.reverseOrder());
            for (JsonObject log : logs) {
                days.add(StudyService.day(StudyService.date(log, "studyDatetime")).toString());
            }
            return Reply.ok(new ArrayList<>(days));
        } else if ("getUserStudyHistoryByDate".equals(m)) {
            LocalDate date;
            try {
                date = LocalDate.parse(p.get("date"));
            } catch (RuntimeException e) {
                return Reply.error("日期格式错误");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject log : logs) {
                if (StudyService.day(StudyService.date(log, "studyDatetime")).equals(date)) {
                    JsonObject item = log.deepCopy();
                    JsonObject studyBook = store.find("studyBooks", "id", log.get("studyBookId").getAsString());
                    JsonObject book = studyBook == null ? null : store.find("books", "id", studyBook.get("bookId").getAsString());
                    item.addProperty("bookName", book == null ? "" : book.get("name").getAsString());
                    items.add(item);
                }
            }
            items.sort(Comparator.comparing(log -> StudyService.date(log, "studyDatetime")));
            return Reply.ok(items);
        }
        return Reply.error("未知的请求：" + m);
    }
}
