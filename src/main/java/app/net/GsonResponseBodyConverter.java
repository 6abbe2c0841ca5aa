/*
 * Parses a response body into T with a single TypeAdapter, fails when anything follows the first
 * JSON value, and closes the body on every path.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Gson gson = this.gson;
        Reader charStream = value.charStream();

        // The body's char stream decodes with its content type's charset, UTF-8 without one.
        JsonReader reader = gson.newJsonReader(charStream);
        try {
            T result = adapter.read(reader);
            // For example, a body of {"a":1}{"b":2} reads the first object, then peek finds
            // another object and the method throws JsonIOException.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closing in finally releases the connection even when parsing throws.
            value.close();
        }
    }
}
