package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * WordService of the stand-in backend: the words of textbook units ("bookWords": {id, bookId,
 * bookUnitId, dictId (an entry of "dict"), defaultOrder (within the unit), isDelete, answers (the
 * meanings the book gives the word; none: the dictionary's)}), and the writes on the words of the
 * user's own books.
 * Adding, deleting and moving words keep the wordCount of their units and books true.
 */
public class WordService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        if ("getWordsForUtil".equals(m)) {
            List<JsonObject> words = new ArrayList<>();
            List<JsonObject> unitWords = store.findAll("bookWords", "bookUnitId", p.get("unitId"));
            unitWords.sort(Comparator.comparingInt(w -> w.get("defaultOrder").getAsInt()));
            for (JsonObject word : BookService.page(unitWords, p.getInt("startIndex", 0), p.getInt("pageSize", 10))) {
                words.add(simpleWord(store, word));
            }
            return Reply.ok(words);
        }
        JsonObject user = store.user(p);
        if (user == null) {
            return Reply.error("用户验证失败");
        }
        int userId = user.get("id").getAsInt();
        switch (String.valueOf(m)) {
            case "add": {
                JsonObject in = BookService.json(p.get("word"));
                JsonObject word = in.has("word") && in.get("word").isJsonObject() ? in.getAsJsonObject("word") : new JsonObject();
                JsonObject unit = BookService.ownUnit(store, userId, word.has("bookUnitId") ? word.get("bookUnitId").getAsString() : null);
                if (unit == null) {
                    return Reply.error("无权修改该单元");
                }
                if (!word.has("dictId") || store.find("dict", "id", word.get("dictId").getAsString()) == null) {
                    return Reply.error("词典中没有这个单词");
                }
                word.addProperty("bookId", unit.get("bookId").getAsInt());
                word.addProperty("defaultOrder", nextOrder(store, unit));
                word.addProperty("isDelete", false);
                word.add("answers", in.has("answers") ? in.get("answers") : new JsonArray());
                store.add("bookWords", word);
                BookService.addCount(unit, 1);
                BookService.addCount(store.find("books", "id", unit.get("bookId").getAsString()), 1);
                JsonObject out = new JsonObject();
                out.add("word", word);
                out.add("answers", word.get("answers"));
                return Reply.ok(out);
            }
            case "update": {
                JsonObject in = BookService.json(p.get("word"));
                JsonObject given = in.has("word") && in.get("word").isJsonObject() ? in.getAsJsonObject("word") : new JsonObject();
                JsonObject word = ownWord(store, userId, given.has("id") ? given.get("id").getAsString() : null);
                if (word == null) {
                    return Reply.error("无权修改该单词");
                }
                if (in.has("answers")) {
                    word.add("answers", in.get("answers"));
                }
                return Reply.ok(true);
            }
            case "delete": {
                JsonObject word = ownWord(store, userId, p.get("wordId"));
                if (word == null) {
                    return Reply.error("无权删除该单词");
                }
                move(store, word, null);
                store.list("bookWords").remove(word);
                return Reply.ok(true);
            }
            case "moveToNewUnit": {
                JsonObject unit = BookService.ownUnit(store, userId, p.get("newUnitId"));
                List<JsonObject> words = new ArrayList<>();
                JsonElement ids = p.get("wordIds") == null ? null : new JsonParser().parse(p.get("wordIds"));
                for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                    words.add(ownWord(store, userId, id.getAsString()));
                }
                if (unit == null || words.contains(null)) {
                    return Reply.error("无权移动这些单词");
                }
                for (JsonObject word : words) {
                    move(store, word, unit);
                }
                return Reply.ok(true);
            }
            default:
                return Reply.error("未知的请求：" + m);
        }
    }

    private static int nextOrder(Store store, JsonObject unit) {
        int max = 0;
        for (JsonObject w : store.findAll("bookWords", "bookUnitId", unit.get("id").getAsString())) {
            max = Math.max(max, w.get("defaultOrder").getAsInt());
        }
        return max + 1;
    }

    /** The word with that id if its book is the user's, else null. */
    private static JsonObject ownWord(Store store, int userId, String wordId) {
        JsonObject word = wordId == null ? null : store.find("bookWords", "id", wordId);
        return word != null && BookService.ownBook(store, userId, word.get("bookId").getAsString()) != null ? word : null;
    }

    // takes the word off its unit's and book's counts and, with a unit, puts it at that unit's end
    private static void move(Store store, JsonObject word, JsonObject unit) {
        BookService.addCount(store.find("bookUnits", "id", word.get("bookUnitId").getAsString()), -1);
        BookService.addCount(store.find("books", "id", word.get("bookId").getAsString()), -1);
        if (unit != null) {
            word.addProperty("defaultOrder", nextOrder(store, unit));
            word.addProperty("bookUnitId", unit.get("id").getAsInt());
            word.addProperty("bookId", unit.get("bookId").getAsInt());
            BookService.addCount(unit, 1);
            BookService.addCount(store.find("books", "id", unit.get("bookId").getAsString()), 1);
        }
    }

    // the word as the lists show it: the dictionary's word and phonetics, the meanings one a line
    static JsonObject simpleWord(Store store, JsonObject word) {
        JsonObject dict = store.find("dict", "id", word.get("dictId").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("id", word.get("id").getAsInt());
        out.addProperty("question", BookService.text(dict, "question"));
        out.addProperty("amPhonogram", BookService.text(dict, "americanSymbol"));
        out.addProperty("enPhonogram", BookService.text(dict, "britainSymbol"));
        out.addProperty("otherPhonogram", "");
        JsonArray answers = word.has("answers") && word.getAsJsonArray("answers").size() > 0
                ? word.getAsJsonArray("answers") : dict.getAsJsonArray("answer");
        StringBuilder answer = new StringBuilder();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            answer.append(answer.length() == 0 ? "" : "<br>")
                    .append(BookService.text(a, "wordClass")).append(' ').append(BookService.text(a, "means"));
        }
        out.addProperty("answer", answer.toString());
        out.addProperty("bookId", word.get("bookId").getAsInt());
        out.addProperty("bookUnitId", word.get("bookUnitId").getAsInt());
        out.addProperty("dictId", word.get("dictId").getAsInt());
        return out;
    }
}
