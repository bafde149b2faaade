/*
 * Hands both body directions to one GsonConverterFactory built from the given Gson, so responses
 * are parsed and requests are written by the same Gson instance and its settings.
 */
package converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit converter that reads and writes bodies as JSON with the given Gson.
 */
public final class JsonConverterFactory extends Converter.Factory {

    /**
     * Created once in the constructor and shared by every converter this factory hands out; the
     * class keeps no other state.
     */
    private final GsonConverterFactory gsonConverterFactory;

    public JsonConverterFactory(Gson gson) {
        this.gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Passed through unchanged. Gson's factory returns a converter for any type, so Retrofit
        // won't reach a factory added after this one.
        return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
