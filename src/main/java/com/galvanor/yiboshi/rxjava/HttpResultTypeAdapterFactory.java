/*
 * Gson factory that takes over reading and writing of HttpResult<T>. It handles the code, msg,
 * result and data fields itself and hands only the data value to Gson's adapter for T. create
 * returns null for every other type, so Gson falls through to its other factories for them. When
 * reading, a string data value is discarded and stored as null and unknown fields are skipped;
 * when writing, a null response becomes JSON null.
 */
package com.galvanor.yiboshi.rxjava;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galvanor.yiboshi.http.HttpResult;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

/**
 * 自定义TypeAdapterFactory，通过解析类，返回相应的TypeAdapter
 */
public class HttpResultTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != HttpResult.class) return null;
        // Expects HttpResult as a parameterized type such as HttpResult<User>. Its first type
        // argument selects the data adapter, and getDelegateAdapter skips this factory when
        // looking that adapter up.
        TypeAdapter<?> delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(((ParameterizedType) type.getType()).getActualTypeArguments()[0]));
        return new HttpResultTypeAdapter(gson, delegateAdapter);
    }

    /**
     * HttpResult的TypeAdapter，读写code、msg、result和data字段
     *
     * @param <T> data的类型
     */
    private static class HttpResultTypeAdapter<T> extends TypeAdapter<HttpResult<T>> {

        private final Gson gson;
        private final TypeAdapter<T> dataAdapter;

        HttpResultTypeAdapter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.dataAdapter = adapter;
        }

        @Override
        public void write(JsonWriter out, HttpResult<T> value) throws IOException {
            out.beginObject();
            // Fields are written in the fixed order code, msg, result, data, while the reader
            // accepts them in any order.
            out.name("code").value(value.getCode());
            out.name("msg").value(value.getMessage());
            out.name("result").value(value.getResult());
            out.name("data");
            if (value.getResponse() == null) {
                out.nullValue();
            } else {
                dataAdapter.write(out, value.getResponse());
            }
            out.endObject();
        }

        @Override
        public HttpResult<T> read(JsonReader in) throws IOException {
            // Fields missing from the JSON keep whatever values HttpResult's no-argument
            // constructor leaves in them.
            HttpResult<T> response = new HttpResult<>();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "code":
                        response.setCode(in.nextInt());
                        break;
                    case "msg":
                        response.setMessage(in.nextString());
                        break;
                    case "result":
                        response.setResult(in.nextBoolean());
                        break;
                    case "data":
                        // Peeks at the token first so that null and string values are consumed
                        // here and never reach the data adapter.
                        JsonToken jsonToken = in.peek();
                        if (jsonToken == JsonToken.NULL) {
                            in.nextNull();
                            response.setResponse(null);
                        } else if (jsonToken == JsonToken.STRING) {
                            // data为字符串时忽略其内容
                            in.nextString();
                            response.setResponse(null);
                            break;
                        } else {
                            response.setResponse(dataAdapter.read(in));
                        }
                        break;
                    default:
                        // An unknown name has its whole value consumed, nested content included,
                        // so the loop stays aligned on the next name.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            return response;
        }
    }
}
