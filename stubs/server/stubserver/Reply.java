package stubserver;

/**
 * The reply envelope the app decodes into ResultWrapper: {"stateCode":..,"message":..,"data":..}.
 * Success is 1 (login 1001, register 1111); any other code carries the message the app shows.
 * data may be a JsonElement or any object Gson can write.
 */
public class Reply {
    public static final int OK = 1;
    public static final int FAILED = 0;

    public final int stateCode;
    public final String message;
    public final Object data;

    public Reply(int stateCode, String message, Object data) {
        this.stateCode = stateCode;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "成功", data);
    }

    public static Reply error(String message) {
        return new Reply(FAILED, message, null);
    }
}
