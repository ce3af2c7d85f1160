/*
 * Client for the book service: it lists textbook categories, books and units, and it creates,
 * updates or deletes books and units. Reads are GETs whose arguments are appended to the query
 * string. Writes are POSTs to one endpoint, with the method name in the form field m plus the user
 * id and password. Every method puts a single StringRequest on the application-wide Volley queue
 * and returns at once. The listener later gets either a parsed payload through ResponseDataUtil or
 * a mapped failure through VolleyErrorResponseUtil.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.AddBookParam;
import com.alteria.amusewords.module.textbook.to.AddBookUnitParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookUnitParam;
import com.alteria.amusewords.module.textbook.to.GetBookListParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookUnitParam;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookAPI {

    private Context mContext;
    private RequestQueue mQueue;


    public BookAPI(Context context) {
        this.mContext = context;
        // Taking the queue from the application object lets every API instance share one queue
        // instead of each creating its own.
        this.mQueue = ((CustomApplication) mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * Builds the URL through ServerConfig from bookType instead of from the base address, logs
     * both the URL and the raw body, and delivers the categories as a List of TextbookSortPO.
     */
    public void getBookTypes(int bookType, final OnResponseListener<List<TextbookSortPO>> listener) {
        String url = ServerConfig.getBookTypeUrl(bookType);
        // The URL is logged before the request is queued, so it shows up even if the request later
        // fails.
        LogUtils.d(url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                LogUtils.d(json);
                // The TypeToken is needed for the nested generic List; without it Gson would fill
                // the list with maps instead of TextbookSortPO objects.
                Type type = new TypeToken<ResultWrapper<List<TextbookSortPO>>>(){}.getType();
                ResultWrapper<List<TextbookSortPO>> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        // add only enqueues, so this method returns before any network work and the callbacks fire
        // later.
        mQueue.add(request);
    }

    /**
     * Creates a book and delivers the wrapper's Integer data to the listener.
     */
    public void addBook(final AddBookParam param, final OnResponseListener<Integer> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/BookService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                // The raw body is logged before parsing, so it stays visible when the wrapper's
                // state code turns out to be an error.
                LogUtils.d(json);
                Type type = new TypeToken<ResultWrapper<Integer>>(){}.getType();
                ResultWrapper<Integer> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            // Volley runs this when it builds the POST body, after addBook has returned, so
            // param.book is serialized at send time and any change made to it in between is
            // included.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("m", "addBook");
                params.put("userId", String.valueOf(param.userId));
                // userPassword must already be a String to fit the map, so it goes in as it is;
                // userId is converted with String.valueOf.
                params.put("userPassword", param.userPassword);
                // The whole book object is serialized to one JSON string, so the server receives a
                // single form value named book and not one value per property.
                params.put("book", GsonUtil.instance().toJson(param.book));
                return params;
            }
        };
        mQueue.add(request);
    }

    /**
     * Sends the edited book as JSON under the same form keys as addBook, but with m set to
     * updateBook; the listener receives the wrapper's Boolean data.
     */
    public void updateBook(final UpdateBookParam param, final OnResponseListener<Boolean> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/BookService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                LogUtils.d(json);
                Type type = new TypeToken<ResultWrapper<Boolean>>(){}.getType();
                ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("m", "updateBook");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                params.put("book", GsonUtil.instance().toJson(param.book));
                return params;
            }
        };
        mQueue.add(request);
    }

    /**
     * Deletes by id only: the body carries bookId in place of a serialized book, together with the
     * user id and password.
     */
    public void deleteBook(final DeleteBookParam param, final OnResponseListener<Boolean> listener) {
        // All the write calls share this endpoint, and the server tells them apart only by the m
        // field.
        String url = ServerConfig.getServerBaseAddress() + "service/BookService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                LogUtils.d(json);
                Type type = new TypeToken<ResultWrapper<Boolean>>(){}.getType();
                ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("m", "deleteBook");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                params.put("bookId", String.valueOf(param.bookId));
                return params;
            }
        };
        mQueue.add(request);
    }

    /**
     * Each value is appended through its string form. For typeId 3, page 1, size 20 and userId 7
     * the query tail is m=getBookListByTypeId&typeId=3&page=1&size=20&user=7. Note that the user
     * id goes under the key user, not userId.
     */
    public void getBookList(GetBookListParam param, final OnResponseListener<List<BookPO>> listener) {
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService?m=getBookListByTypeId"
                + "&typeId=" + param.typeId
                + "&page=" + param.page
                + "&size=" + param.size
                + "&user=" + param.userId;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                // As in getBookTypes, the TypeToken keeps List<BookPO> so each element is a
                // BookPO; an empty JSON array arrives as an empty list through onResponse.
                Type type = new TypeToken<ResultWrapper<List<BookPO>>>(){}.getType();
                ResultWrapper<List<BookPO>> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        mQueue.add(request);
    }

    /**
     * Fetches a single book; bookId is an int, so the appended query value needs no escaping.
     */
    public void getBookByBookID(int bookId, final OnResponseListener<BookPO> listener) {
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService?m=getBookByBookId"
                + "&bookId=" + bookId;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<BookPO>>(){}.getType();
                ResultWrapper<BookPO> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        mQueue.add(request);
    }

    /**
     * Returns the units of one book as a List of BookUnitPO. The listener parameter is not
     * declared final, but the anonymous classes can still capture it because it is never
     * reassigned.
     */
    public void getBookUnitByBookID(int bookId, OnResponseListener<List<BookUnitPO>> listener) {
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService?m=getBookUnitsByBookId"
                + "&bookId=" + bookId;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<List<BookUnitPO>>>(){}.getType();
                // The unit list goes through the same state-code dispatch, so a server-side
                // failure arrives as onError with the server's message, not as an empty list.
                ResultWrapper<List<BookUnitPO>> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        mQueue.add(request);
    }

    /**
     * Looks up one unit by its own id, not by book, and delivers a single BookUnitPO.
     */
    public void getBookUnitByUnitID(int unitId, final OnResponseListener<BookUnitPO> listener) {
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService?m=getBookUnitByUnitId"
                + "&unitId=" + unitId;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<BookUnitPO>>(){}.getType();
                ResultWrapper<BookUnitPO> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        mQueue.add(request);
    }

    /**
     * Adds a unit with m=addUnit and delivers Integer data; unlike addBook, the response body is
     * not logged.
     */
    public void addBookUnit(final AddBookUnitParam param, final OnResponseListener<Integer> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/BookService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<Integer>>(){}.getType();
                ResultWrapper<Integer> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The server method name is addUnit, so the form key differs from this Java
                // method's name.
                params.put("m", "addUnit");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                // The unit is serialized with the shared Gson instance, so its field names follow
                // however that instance is configured.
                params.put("unit", GsonUtil.instance().toJson(param.unit));
                return params;
            }
        };
        mQueue.add(request);
    }

    /**
     * Same shape as addBookUnit but with m=updateUnit; the listener receives the wrapper's Boolean
     * data.
     */
    public void updateBookUnit(final UpdateBookUnitParam param, final OnResponseListener<Boolean> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/BookService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<Boolean>>(){}.getType();
                ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("m", "updateUnit");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                params.put("unit", GsonUtil.instance().toJson(param.unit));
                return params;
            }
        };
        mQueue.add(request);
    }

    /**
     * Removes a unit by unitId alone, sent together with the user id and password.
     */
    public void deleteBookUnit(final DeleteBookUnitParam param, final OnResponseListener<Boolean> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/BookService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<Boolean>>(){}.getType();
                ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The server method is deleteUnit, not deleteBookUnit, so the Java and server
                // names differ here.
                params.put("m", "deleteUnit");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                // unitId goes through String.valueOf so that the map holds text, as the form
                // encoding needs.
                params.put("unitId", String.valueOf(param.unitId));
                return params;
            }
        };
        mQueue.add(request);
    }
}
