package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * DictService of the stand-in backend, over the "dict" entries of seed.json (each one a word with
 * its phonetic symbols, meanings by word class, examples, frequency, tags, word forms and phrases):
 * - search: the entries whose word starts with q (ignoring case), in word order, as
 *   {id, question, phonogram (American), answer (the meanings in one line)}; [] when none.
 * - getDictWordById (dictId), getDictWordByQ (word): the entry as the app's DictWrapper,
 *   {dict:{id,question,britainSymbol,americanSymbol}, answer, es, frequence, tags, exchanges,
 *   phrases}; data null when there is no such entry.
 * sound() makes the pronunciation audio the app streams (ServerConfig.getPronounceUrl):
 * GET sound/{en|am}/<word>.wav, spoken by espeak-ng with its British or American voice.
 */
public class DictService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        if ("search".equals(m)) {
            String q = p.get("q") == null ? "" : p.get("q").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("dict")) {
                JsonObject entry = e.getAsJsonObject();
                if (!q.isEmpty() && entry.get("question").getAsString().toLowerCase(Locale.ROOT).startsWith(q)) {
                    found.add(entry);
                }
            }
            found.sort((a, b) -> a.get("question").getAsString().compareToIgnoreCase(b.get("question").getAsString()));
            JsonArray results = new JsonArray();
            for (JsonObject entry : found) {
                JsonObject result = new JsonObject();
                result.add("id", entry.get("id"));
                result.add("question", entry.get("question"));
                result.add("phonogram", entry.get("americanSymbol"));
                StringBuilder answer = new StringBuilder();
                for (JsonElement a : entry.getAsJsonArray("answer")) {
                    JsonObject o = a.getAsJsonObject();
                    answer.append(answer.length() == 0 ? "" : " ")
                            .append(o.get("wordClass").getAsString()).append(' ').append(o.get("means").getAsString());
                }
                result.addProperty("answer", answer.toString());
                results.add(result);
            }
            return Reply.ok(results);
        }
        if ("getDictWordById".equals(m)) {
            return Reply.ok(wrap(store.find("dict", "id", String.valueOf(p.getInt("dictId", -1)))));
        }
        if ("getDictWordByQ".equals(m)) {
            String word = p.get("word") == null ? "" : p.get("word").trim();
            for (JsonElement e : store.list("dict")) {
                if (e.getAsJsonObject().get("question").getAsString().equalsIgnoreCase(word)) {
                    return Reply.ok(wrap(e.getAsJsonObject()));
                }
            }
            return Reply.ok(null);
        }
        return Reply.error("未知的请求：" + m);
    }

    private static JsonObject wrap(JsonObject entry) {
        if (entry == null) {
            return null;
        }
        JsonObject dict = new JsonObject();
        for (String key : new String[]{"id", "question", "britainSymbol", "americanSymbol"}) {
            dict.add(key, entry.get(key));
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("dict", dict);
        for (String key : new String[]{"answer", "es", "tags", "exchanges", "phrases"}) {
            wrapper.add(key, entry.has(key) ? entry.get(key) : new JsonArray());
        }
        wrapper.add("frequence", entry.get("frequence"));
        return wrapper;
    }

    /**
     * The WAV for a path /sound/{en|am}/<word>.wav, spoken by espeak-ng (en-gb or en-us voice; the
     * word goes in on its standard input) and kept in the Store's files; null for another path.
     */
    static byte[] sound(String path, Store store) {
        String[] parts = path.split("/");
        if (parts.length != 4 || !parts[3].endsWith(".wav") || !(parts[2].equals("en") || parts[2].equals("am"))) {
            return null;
        }
        String word = parts[3].substring(0, parts[3].length() - ".wav".length());
        try {
            Path wav = Files.createTempFile("pronounce", ".wav");
            try {
                Process espeak = new ProcessBuilder("espeak-ng", "-v", parts[2].equals("am") ? "en-us" : "en-gb",
                        "-w", wav.toString()).redirectErrorStream(true).start();
                try (OutputStream in = espeak.getOutputStream()) {
                    in.write(word.getBytes(StandardCharsets.UTF_8));
                }
                String output = new String(espeak.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (espeak.waitFor() != 0) {
                    throw new IllegalStateException("espeak-ng failed for " + word + ": " + output);
                }
                byte[] bytes = Files.readAllBytes(wav);
                store.files.put(path, bytes);
                return bytes;
            } finally {
                Files.deleteIfExists(wav);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("espeak-ng (apt-get install espeak-ng) could not speak " + word, e);
        }
    }
}
