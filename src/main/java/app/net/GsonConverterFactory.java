/*
 * Supplies Retrofit with request and response converters that share the one Gson from
 * JsonAdapters.GsonHolder. Each converter is bound to a TypeAdapter looked up for the exact
 * declared parameter or return type.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;

import app.json.JsonAdapters;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import com.google.gson.reflect.TypeToken;

public final class GsonConverterFactory extends Converter.Factory {
    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        HashMap cache = JsonAdapters.typeAdapters;
        Gson gson = JsonAdapters.GsonHolder.gson;
        // TypeToken.get keeps generic arguments, so a type such as List<DalsaNiaHost> gets an
        // adapter for its element type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        HashMap cache = JsonAdapters.typeAdapters;
        Gson gson = JsonAdapters.GsonHolder.gson;
        // The matching response converter rejects bodies that hold more than one JSON value.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
