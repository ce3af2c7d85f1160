package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * BookService of the stand-in backend: textbook categories ("bookTypes"), books ("books"), their
 * units ("bookUnits"), and the user's own private books, which the writes create, change and
 * delete. A public book has createUserId 0. Writes check userId and userPassword and that the
 * book belongs to that user; a unit's and a book's wordCount always equal their words in
 * "bookWords" (WordService keeps them so).
 */
public class BookService implements Service {

    @Override
    public Reply handle(String m, Params p, Store store) {
        switch (String.valueOf(m)) {
            case "getBookTypes":
                return Reply.ok(store.findAll("bookTypes", "parentId", String.valueOf(p.getInt("bookType", 0))));
            case "getBookListByTypeId":
                return getBookList(p, store);
            case "getBookByBookId":
                return found(store.find("books", "id", p.get("bookId")), "书本不存在");
            case "getBookUnitsByBookId":
                return Reply.ok(store.findAll("bookUnits", "bookId", p.get("bookId")));
            case "getBookUnitByUnitId":
                return found(store.find("bookUnits", "id", p.get("unitId")), "单元不存在");
            default:
                return write(m, p, store);
        }
    }

    // typeId -1: the user's own books, whatever their category; else the category's public books
    private Reply getBookList(Params p, Store store) {
        int typeId = p.getInt("typeId", 0);
        List<JsonObject> books = typeId == -1
                ? store.findAll("books", "createUserId", String.valueOf(p.getInt("user", 0)))
                : store.findAll("books", "bookTypeId", String.valueOf(typeId));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject book : books) {
            if (typeId == -1 || book.get("createUserId").getAsInt() == 0) {
                list.add(book);
            }
        }
        return Reply.ok(page(list, (p.getInt("page", 1) - 1) * p.getInt("size", 10), p.getInt("size", 10)));
    }

    private Reply write(String m, Params p, Store store) {
        JsonObject user = store.user(p);
        if (user == null) {
            return Reply.error("用户验证失败");
        }
        int userId = user.get("id").getAsInt();
        switch (String.valueOf(m)) {
            case "addBook": {
                JsonObject in = json(p.get("book"));
                JsonObject book = new JsonObject();
                book.addProperty("name", text(in, "name"));
                book.addProperty("bookDesc", text(in, "bookDesc"));
                book.addProperty("coverImage", "");
                book.addProperty("bookTypeId", in.has("booktypeId") ? in.get("booktypeId").getAsInt() : 0);
                book.addProperty("wordCount", 0);
                book.addProperty("price", 0);
                book.addProperty("createUserId", userId);
                return Reply.ok(store.add("books", book).get("id").getAsInt());
            }
            case "updateBook": {
                JsonObject in = json(p.get("book"));
                JsonObject book = ownBook(store, userId, in.has("id") ? in.get("id").getAsString() : null);
                if (book == null) {
                    return Reply.error("无权修改该书本");
                }
                book.addProperty("name", text(in, "name"));
                book.addProperty("bookDesc", text(in, "bookDesc"));
                if (in.has("booktypeId")) {
                    book.addProperty("bookTypeId", in.get("booktypeId").getAsInt());
                }
                return Reply.ok(true);
            }
            case "deleteBook": {
                JsonObject book = ownBook(store, userId, p.get("bookId"));
                if (book == null) {
                    return Reply.error("无权删除该书本");
                }
                String bookId = book.get("id").getAsString();
                removeAll(store, "bookWords", store.findAll("bookWords", "bookId", bookId));
                removeAll(store, "bookUnits", store.findAll("bookUnits", "bookId", bookId));
                removeAll(store, "studyBooks", store.findAll("studyBooks", "bookId", bookId));
                store.list("books").remove(book);
                return Reply.ok(true);
            }
            case "addUnit": {
                JsonObject in = json(p.get("unit"));
                JsonObject book = ownBook(store, userId, in.has("bookId") ? in.get("bookId").getAsString() : null);
                if (book == null) {
                    return Reply.error("无权修改该书本");
                }
                JsonObject unit = new JsonObject();
                unit.addProperty("name", text(in, "name"));
                unit.addProperty("unitDesc", text(in, "unitDesc"));
                unit.addProperty("bookId", book.get("id").getAsInt());
                unit.addProperty("wordCount", 0);
                return Reply.ok(store.add("bookUnits", unit).get("id").getAsInt());
            }
            case "updateUnit": {
                JsonObject in = json(p.get("unit"));
                JsonObject unit = ownUnit(store, userId, in.has("id") ? in.get("id").getAsString() : null);
                if (unit == null) {
                    return Reply.error("无权修改该单元");
                }
                unit.addProperty("name", text(in, "name"));
                unit.addProperty("unitDesc", text(in, "unitDesc"));
                return Reply.ok(true);
            }
            case "deleteUnit": {
                JsonObject unit = ownUnit(store, userId, p.get("unitId"));
                if (unit == null) {
                    return Reply.error("无权删除该单元");
                }
                JsonObject book = store.find("books", "id", unit.get("bookId").getAsString());
                addCount(book, -unit.get("wordCount").getAsInt());
                removeAll(store, "bookWords", store.findAll("bookWords", "bookUnitId", unit.get("id").getAsString()));
                store.list("bookUnits").remove(unit);
                return Reply.ok(true);
            }
            default:
                return Reply.error("未知的请求：" + m);
        }
    }

    /** The book with that id if the user made it, else null. */
    static JsonObject ownBook(Store store, int userId, String bookId) {
        JsonObject book = bookId == null ? null : store.find("books", "id", bookId);
        return book != null && book.get("createUserId").getAsInt() == userId ? book : null;
    }

    /** The unit with that id if its book is the user's, else null. */
    static JsonObject ownUnit(Store store, int userId, String unitId) {
        JsonObject unit = unitId == null ? null : store.find("bookUnits", "id", unitId);
        return unit != null && ownBook(store, userId, unit.get("bookId").getAsString()) != null ? unit : null;
    }

    static void addCount(JsonObject o, int n) {
        o.addProperty("wordCount", o.get("wordCount").getAsInt() + n);
    }

    static List<JsonObject> page(List<JsonObject> list, int from, int size) {
        return new ArrayList<>(list.subList(Math.min(Math.max(from, 0), list.size()),
                Math.min(Math.max(from, 0) + Math.max(size, 0), list.size())));
    }

    static void removeAll(Store store, String key, List<JsonObject> objects) {
        JsonArray list = store.list(key);
        for (JsonObject o : objects) {
            list.remove(o);
        }
    }

    static JsonObject json(String s) {
        JsonElement e = s == null ? null : new JsonParser().parse(s);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString().trim() : "";
    }

    private static Reply found(JsonObject o, String message) {
        return o == null ? Reply.error(message) : Reply.ok(o);
    }
}
