/*
 * Retrofit converter factory that decides per service method. A response is returned as its raw
 * body text when the method carries the string marker; otherwise one shared Gson factory decodes
 * it. Request bodies are always Gson-encoded, whatever their markers.
 */
package com.belravel.memberships.data.remote;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Picks the body format from the service method's markers: {@link StringAnnotation} answers are read as plain
 * text; everything else, and every {@link JsonRequest} body, goes through Gson.
 */
public class AnnotatedConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gson = GsonConverterFactory.create();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // These are the service method's annotations, so the marker applies to that method's whole
        // response.
        for (Annotation annotation : annotations) {
            if (annotation instanceof StringAnnotation) {
                return (Converter<ResponseBody, String>) ResponseBody::string;
            }
        }
        // Reached when no marker is found, including when the method has no annotations at all.
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
