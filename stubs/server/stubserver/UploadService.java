package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * UploadService of the stand-in backend: takes a user's head image as multipart/form-data (text
 * part userId, file part image), keeps its bytes in the Store under image/head/, where GET serves
 * them, makes it the user's headImage and replies {fileName}. The app posts it over a raw socket
 * and reads the reply to the end, so StubServer replies with a Content-Length and closes.
 */
public class UploadService implements Service {
    static final String HEAD_IMAGE_PATH = "/image/head/";
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    @Override
    public Reply handle(String m, Params p, Store store) {
        Map<String, String> parts = parts(p);
        if (parts == null || !parts.containsKey("image")) {
            return Reply.error("没有收到图片");
        }
        JsonObject user = store.find("users", "id", String.valueOf(parts.get("userId")).trim());
        if (user == null) {
            return Reply.error("用户不存在");
        }
        String fileName = "head_" + user.get("id").getAsInt() + "_" + (store.files.size() + 1) + ".jpg";
        store.files.put(HEAD_IMAGE_PATH + fileName, parts.get("image").getBytes(StandardCharsets.ISO_8859_1));
        user.addProperty("headImage", fileName);
        JsonObject data = new JsonObject();
        data.addProperty("fileName", fileName);
        return Reply.ok(data);
    }

    // Each part's name and its bytes as an ISO-8859-1 string (one char a byte); null if the body
    // is not multipart.
    private static Map<String, String> parts(Params p) {
        int b = p.contentType == null ? -1 : p.contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + p.contentType.substring(b + "boundary=".length()).trim();
        String body = new String(p.body, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(headEnd + 4, part.length() - 2));
            }
        }
        return parts;
    }
}
