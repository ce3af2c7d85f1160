package stubserver;

import com.google.gson.JsonArray;

import java.time.LocalDate;

/**
 * AdService of the stand-in backend: getDailySentence gives the sentence of the day, one of the
 * "sentences" of the data file ({content, translation}) in turn by the day of the year.
 */
public class AdService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        if ("getDailySentence".equals(m)) {
            JsonArray sentences = store.list("sentences");
            if (sentences.size() == 0) {
                return Reply.error("没有句子");
            }
            return Reply.ok(sentences.get(LocalDate.now().getDayOfYear() % sentences.size()));
        }
        return Reply.error("未知的请求：" + m);
    }
}
