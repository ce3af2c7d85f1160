package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * StatisticsService of the stand-in backend: m=getStudyLogByDay gives the user's study logs
 * whose day (in this machine's time zone) lies between startDate and endDate (yyyy-MM-dd, both
 * included). The logs are the Store's "studyLogs", which StudyService saveStudyWords writes:
 * {id, userId, studyBookId, studyType (1 new, 2 review), studyWordCount, useTime (ms),
 * studyDatetime (a date as Gson writes it, which the app reads back)}.
 */
public class StatisticsService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        if (!"getStudyLogByDay".equals(m)) {
            return Reply.error("未知的请求：" + m);
        }
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(p.get("startDate"));
            end = LocalDate.parse(p.get("endDate"));
        } catch (DateTimeParseException | NullPointerException e) {
            return Reply.error("日期格式错误");
        }
        JsonArray logs = new JsonArray();
        for (JsonObject log : store.findAll("studyLogs", "userId", String.valueOf(p.getInt("userId", -1)))) {
            LocalDate day = StubServer.GSON.fromJson(log.get("studyDatetime"), Date.class)
                    .toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            if (!day.isBefore(start) && !day.isAfter(end)) {
                logs.add(log);
            }
        }
        return Reply.ok(logs);
    }
}
