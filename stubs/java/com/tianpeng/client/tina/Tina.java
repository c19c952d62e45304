// Replacement of the Tina client, written from its callers.
package com.tianpeng.client.tina;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tianpeng.client.tina.annotation.Delete;
import com.tianpeng.client.tina.annotation.Get;
import com.tianpeng.client.tina.annotation.Post;
import com.tianpeng.client.tina.annotation.Put;
import com.tianpeng.client.tina.callback.TinaEndCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCacheCallBack;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.tianpeng.client.tina.callback.TinaStartCallBack;
import com.tianpeng.client.tina.model.TinaBaseRequest;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Builder for one request: call(request).callBack(cb).request(), in any order. */
public class Tina {
    private static TinaConfig sConfig;
    private static final List<TinaConfig> sConfigs = new ArrayList<>();
    private static OkHttpClient sDefaultClient;

    private TinaBaseRequest mRequest;
    private TinaSingleCallBack<?> mCallBack;
    private TinaStartCallBack mStart;
    private TinaEndCallBack mEnd;

    public static Tina build() {
        return new Tina();
    }

    /** Sets the config every request uses. */
    public static synchronized void initConfig(TinaConfig config) {
        sConfig = config;
        sConfigs.add(config);
    }

    /** Keeps an extra config; requests still use the initConfig one. */
    public static synchronized void addConfig(TinaConfig config) {
        sConfigs.add(config);
    }

    public Tina call(TinaBaseRequest request) {
        mRequest = request;
        return this;
    }

    public Tina callBack(TinaSingleCallBack<?> callBack) {
        mCallBack = callBack;
        return this;
    }

    public Tina startCallBack(TinaStartCallBack start) {
        mStart = start;
        return this;
    }

    public Tina endCallBack(TinaEndCallBack end) {
        mEnd = end;
        return this;
    }

    /** Sends the request; results and end() arrive on the main thread. */
    public void request() {
        final TinaConfig config;
        synchronized (Tina.class) {
            config = sConfig;
        }
        if (config == null) {
            throw new IllegalStateException("Tina.initConfig was not called");
        }
        if (mRequest == null) {
            throw new IllegalStateException("Tina.call was not called");
        }
        final TinaBaseRequest request = mRequest;
        final TinaSingleCallBack<?> callBack = mCallBack;
        final TinaEndCallBack end = mEnd;
        Request httpRequest = buildRequest(config, request);

        if (mStart != null) {
            mStart.start();
        }
        final Type type = responseType(callBack, request);
        client(config).newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, end, null, new TinaException(1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result = null;
                TinaException error = null;
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    result = parse(config, request, response.code(), text, type);
                } catch (TinaException e) {
                    error = e;
                } catch (IOException e) {
                    error = new TinaException(1, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
                deliver(callBack, end, result, error);
            }
        });
    }

    private static OkHttpClient client(TinaConfig config) {
        OkHttpClient client = config.getOkhttpClient();
        if (client != null) {
            return client;
        }
        synchronized (Tina.class) {
            if (sDefaultClient == null) {
                sDefaultClient = new OkHttpClient();
            }
            return sDefaultClient;
        }
    }

    private static Request buildRequest(TinaConfig config, TinaBaseRequest request) {
        Class<?> cls = request.getClass();
        String method;
        String path;
        if (cls.isAnnotationPresent(Get.class)) {
            method = "GET";
            path = cls.getAnnotation(Get.class).value();
        } else if (cls.isAnnotationPresent(Post.class)) {
            method = "POST";
            path = cls.getAnnotation(Post.class).value();
        } else if (cls.isAnnotationPresent(Put.class)) {
            method = "PUT";
            path = cls.getAnnotation(Put.class).value();
        } else if (cls.isAnnotationPresent(Delete.class)) {
            method = "DELETE";
            path = cls.getAnnotation(Delete.class).value();
        } else {
            throw new IllegalArgumentException("No @Get/@Post/@Put/@Delete on " + cls.getName());
        }
        HttpUrl url = HttpUrl.parse(config.getHost() + path);
        if (url == null) {
            throw new IllegalArgumentException("Bad URL: " + config.getHost() + path);
        }

        RequestBody body = null;
        if (method.equals("GET") || method.equals("DELETE")) {
            url = addQuery(url.newBuilder(), request).build();
        } else {
            TinaConvert convert = config.getRequestConvert();
            String json = convert != null ? convert.convert(request) : JSON.toJSONString(request);
            body = RequestBody.create(config.getMediaType(), json);
        }
        return new Request.Builder().url(url).method(method, body).build();
    }

    // Public non-static fields with a value; lists and arrays repeat the key.
    private static HttpUrl.Builder addQuery(HttpUrl.Builder url, TinaBaseRequest request) {
        for (Field field : request.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value;
            try {
                value = field.get(request);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value == null) {
                continue;
            }
            String name = field.getName();
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    url.addQueryParameter(name, String.valueOf(item));
                }
            } else if (value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    url.addQueryParameter(name, String.valueOf(Array.get(value, i)));
                }
            } else {
                url.addQueryParameter(name, String.valueOf(value));
            }
        }
        return url;
    }

    private static Object parse(TinaConfig config, TinaBaseRequest request, int code, String body,
                                Type type) throws TinaException {
        TinaFilter filter = config.getTinaFilter();
        String json;
        if (filter != null) {
            json = filter.filter(request, code, body);
        } else if (code >= 200 && code < 300) {
            json = body;
        } else {
            throw new TinaException(code, body);
        }
        try {
            Object result = type == Object.class ? JSON.parseObject(json) : JSON.parseObject(json, type);
            if (result == null) {
                result = type == Object.class ? JSON.parseObject("{}") : JSON.parseObject("{}", type);
            }
            if (result == null) {
                throw new TinaException(3, "数据解析失败");
            }
            return result;
        } catch (RuntimeException e) {
            throw new TinaException(3, "数据解析失败");
        }
    }

    // T of the callback; Object.class means "deliver the JSONObject".
    private static Type responseType(TinaSingleCallBack<?> callBack, TinaBaseRequest request) {
        Type type = callBack == null ? null : findType(callBack.getClass());
        if (callBack != null && type == null) {
            return Object.class;
        }
        if (type instanceof Class || type instanceof ParameterizedType) {
            return type;
        }
        Class<?> enclosing = request.getClass().getEnclosingClass();
        return enclosing != null ? enclosing : Object.class;
    }

    private static Type findType(Type type) {
        Class<?> raw;
        if (type instanceof ParameterizedType) {
            raw = (Class<?>) ((ParameterizedType) type).getRawType();
            if (raw == TinaSingleCallBack.class || raw == TinaSingleCacheCallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return null;
        }
        for (Type item : raw.getGenericInterfaces()) {
            Type found = findType(item);
            if (found != null) {
                return found;
            }
        }
        Type superType = raw.getGenericSuperclass();
        return superType == null ? null : findType(superType);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(final TinaSingleCallBack<?> callBack, final TinaEndCallBack end,
                                final Object result, final TinaException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callBack != null) {
                        if (error != null) {
                            callBack.onFail(error);
                        } else {
                            ((TinaSingleCallBack<Object>) callBack).onSuccess(result);
                        }
                    }
                } finally {
                    if (end != null) {
                        end.end();
                    }
                }
            }
        });
    }
}
