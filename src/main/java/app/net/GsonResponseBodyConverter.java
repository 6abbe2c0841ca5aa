package app.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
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
    public T a(ResponseBody value) throws IOException {
        Gson gson = this.gson;
        ResponseBody.BomAwareReader source = value.a;

        Gson _gson = gson;
        Charset charset;
        ResponseBody.BomAwareReader charStream;
        // The reader is stored on the body, so a later read reuses it instead of opening the byte
        // stream again.
        if (source != null) {
            charStream = source;
        } else {
            MediaType contentType2 = value.b();
            if (contentType2 == null) {
                charset = null;
            } else {
                charset = contentType2.a(kotlin.text.a_2.b);
            }
            // With no content type, or one without a charset, the default charset is used.
            if (charset == null) {
                charset = kotlin.text.a_2.b;
            }
            charStream = new ResponseBody.BomAwareReader(value.c(), charset);
            value.a = charStream;
        }

        ee.a_2 reader = new ee.a_2(charStream);
        reader.b_4 = _gson.n;
        try {
            T result = adapter.b(reader);
            // Anything left after the first JSON value is rejected, so a response with trailing
            // data fails instead of being partly accepted.
            if (reader.S() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
