// Part of the stand-in network SDK (see RetrofitFactory): builds the request of a service method that
// carries the fork's com.bytedance.retrofit2.http annotations (mixed with retrofit2.http ones or not),
// the way Retrofit does, then hands it to Retrofit's own converters and call adapters.
// Annotations are read by name: GET POST PUT DELETE PATCH HEAD, FormUrlEncoded; on parameters
// Query QueryMap Field FieldMap Path Header Body Url.
package com.bytedance.ies.ugc.aweme.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

final class ForkedServiceMethod {
    private static final String FORK_PACKAGE = "com.bytedance.retrofit2.http";
    private static final List<String> HTTP_METHODS = Arrays.asList("GET", "POST", "PUT", "DELETE", "PATCH", "HEAD");

    private final Retrofit retrofit;
    private final Method method;
    private final String httpMethod;
    private final String relativeUrl;
    private final boolean form;
    private final CallAdapter<Object, Object> callAdapter;
    private final Converter<ResponseBody, Object> responseConverter;

    static boolean usesFork(Class<?> service) {
        for (Method method : service.getMethods()) {
            if (isForked(method)) {
                return true;
            }
        }
        return false;
    }

    static boolean isForked(Method method) {
        for (Annotation a : method.getAnnotations()) {
            if (isFork(a)) {
                return true;
            }
        }
        for (Annotation[] params : method.getParameterAnnotations()) {
            for (Annotation a : params) {
                if (isFork(a)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isFork(Annotation a) {
        return a.annotationType().getName().startsWith(FORK_PACKAGE + ".");
    }

    @SuppressWarnings("unchecked")
    ForkedServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        String verb = null;
        String url = null;
        boolean formEncoded = false;
        // Only the six verbs and FormUrlEncoded are read from the method, so @HTTP, @Headers and
        // @Multipart are passed over. A method marked with @HTTP alone fails below, and @Headers
        // values never reach the request, whereas Retrofit handles all three.
        for (Annotation a : method.getAnnotations()) {
            String name = a.annotationType().getSimpleName();
            if (HTTP_METHODS.contains(name)) {
                verb = name;
                url = (String) value(a, "value");
            } else if (name.equals("FormUrlEncoded")) {
                formEncoded = true;
            }
        }
        if (verb == null) {
            throw error("HTTP method annotation is required (e.g., @GET, @POST)");
        }
        httpMethod = verb;
        relativeUrl = url;
        form = formEncoded;
        callAdapter = (CallAdapter<Object, Object>) retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        responseConverter = retrofit.responseBodyConverter(callAdapter.responseType(), method.getAnnotations());
    }

    Object invoke(Object[] args) throws IOException {
        return callAdapter.adapt(new ForkedCall<>(retrofit.callFactory(), request(args == null ? new Object[0] : args), responseConverter));
    }

    private Request request(Object[] args) throws IOException {
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        Type[] paramTypes = method.getGenericParameterTypes();
        String url = relativeUrl;
        Headers.Builder headers = new Headers.Builder();
        FormBody.Builder formBody = form ? new FormBody.Builder() : null;
        RequestBody body = null;
        // the URL first (@Path and @Url), then what is added to it
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : paramAnnotations[i]) {
                String name = a.annotationType().getSimpleName();
                if (name.equals("Path")) {
                    String value = string(paramTypes[i], paramAnnotations[i], args[i]);
                    if (value == null) {
                        throw error("Path parameter \"" + value(a, "value") + "\" value must not be null.");
                    }
                    boolean encoded = Boolean.TRUE.equals(value(a, "encoded"));
                    url = url.replace("{" + value(a, "value") + "}", encoded ? value : URLEncoder.encode(value, "UTF-8").replace("+", "%20"));
                } else if (name.equals("Url")) {
                    // A null @Url argument becomes the text "null" here, whereas Retrofit rejects
                    // it with an error.
                    url = String.valueOf(args[i]);
                }
            }
        }
        if (url == null || url.isEmpty()) {
            throw error("Missing either @" + httpMethod + " URL or @Url parameter.");
        }
        HttpUrl resolved = retrofit.baseUrl().resolve(url);
        if (resolved == null) {
            throw error("Malformed URL. Base: " + retrofit.baseUrl() + ", Relative: " + url);
        }
        HttpUrl.Builder urlBuilder = resolved.newBuilder();
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : paramAnnotations[i]) {
                String name = a.annotationType().getSimpleName();
                boolean encoded = Boolean.TRUE.equals(value(a, "encoded"));
                switch (name) {
                    case "Query":
                        for (Object v : values(args[i])) {
                            String s = string(Object.class, paramAnnotations[i], v);
                            if (s != null) {
                                if (encoded) {
                                    urlBuilder.addEncodedQueryParameter((String) value(a, "value"), s);
                                } else {
                                    urlBuilder.addQueryParameter((String) value(a, "value"), s);
                                }
                            }
                        }
                        break;
                    case "QueryMap":
                        // A null value in the map is skipped and a null key becomes the text
                        // "null", here and for @FieldMap below, whereas Retrofit throws for
                        // either.
                        for (Map.Entry<?, ?> e : map(args[i]).entrySet()) {
                            String s = string(Object.class, paramAnnotations[i], e.getValue());
                            if (s != null) {
                                if (encoded) {
                                    urlBuilder.addEncodedQueryParameter(String.valueOf(e.getKey()), s);
                                } else {
                                    urlBuilder.addQueryParameter(String.valueOf(e.getKey()), s);
                                }
                            }
                        }
                        break;
                    case "Field":
                        requireForm(name);
                        for (Object v : values(args[i])) {
                            String s = string(Object.class, paramAnnotations[i], v);
                            if (s != null) {
                                if (encoded) {
                                    formBody.addEncoded((String) value(a, "value"), s);
                                } else {
                                    formBody.add((String) value(a, "value"), s);
                                }
                            }
                        }
                        break;
                    case "FieldMap":
                        requireForm(name);
                        for (Map.Entry<?, ?> e : map(args[i]).entrySet()) {
                            String s = string(Object.class, paramAnnotations[i], e.getValue());
                            if (s != null) {
                                if (encoded) {
                                    formBody.addEncoded(String.valueOf(e.getKey()), s);
                                } else {
                                    formBody.add(String.valueOf(e.getKey()), s);
                                }
                            }
                        }
                        break;
                    case "Header":
                        for (Object v : values(args[i])) {
                            String s = string(Object.class, paramAnnotations[i], v);
                            if (s != null) {
                                // A Content-Type @Header is added as a plain header here, whereas
                                // Retrofit takes it as the media type of the request body.
                                headers.add((String) value(a, "value"), s);
                            }
                        }
                        break;
                    case "Body":
                        if (args[i] == null) {
                            throw error("Body parameter value must not be null.");
                        }
                        body = requestBody(paramTypes[i], paramAnnotations[i], args[i]);
                        break;
                    // Other parameter annotations, such as @HeaderMap, @Part or @Tag, are ignored,
                    // and so are parameters with no annotation. Retrofit applies the annotations
                    // it knows and rejects a parameter that has none.
                    default:
                        break;
                }
            }
        }
        // Under form encoding the form body replaces any @Body value, whereas Retrofit refuses a
        // @Body parameter on a form-encoded method.
        if (formBody != null) {
            body = formBody.build();
        } else if (body == null && (httpMethod.equals("POST") || httpMethod.equals("PUT") || httpMethod.equals("PATCH"))) {
            body = RequestBody.create(null, new byte[0]);
        }
        return new Request.Builder().url(urlBuilder.build()).headers(headers.build()).method(httpMethod, body).build();
    }

    @SuppressWarnings("unchecked")
    private RequestBody requestBody(Type type, Annotation[] annotations, Object value) throws IOException {
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) retrofit.requestBodyConverter(type, annotations, method.getAnnotations());
        return converter.convert(value);
    }

    @SuppressWarnings("unchecked")
    private String string(Type type, Annotation[] annotations, Object value) throws IOException {
        if (value == null) {
            return null;
        }
        Converter<Object, String> converter = (Converter<Object, String>) retrofit.stringConverter(type, annotations);
        return converter.convert(value);
    }

    private void requireForm(String annotation) {
        if (!form) {
            throw error("@" + annotation + " parameters can only be used with form encoding.");
        }
    }

    /** A parameter's values: each element of an Iterable or array, else the value itself. */
    private static Iterable<?> values(Object value) {
        if (value instanceof Iterable) {
            return (Iterable<?>) value;
        }
        if (value != null && value.getClass().isArray()) {
            Object[] items = new Object[Array.getLength(value)];
            for (int i = 0; i < items.length; i++) {
                items[i] = Array.get(value, i);
            }
            return Arrays.asList(items);
        }
        return Collections.singletonList(value);
    }

    private Map<?, ?> map(Object value) {
        if (value == null) {
            throw error("Map parameter was null.");
        }
        return (Map<?, ?>) value;
    }

    private static Object value(Annotation a, String member) {
        try {
            return a.annotationType().getMethod(member).invoke(a);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + "\n    for method " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }
}
