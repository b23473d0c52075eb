/*
 * Wraps a string in an OkHttp request or response body with a fixed content type. The
 * charset=utf-8 parameter makes OkHttp encode the text as UTF-8. UserModel uses the JSON request
 * form for its Gson-built bodies.
 */
package com.cyreto.quhuo.model;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MediaTypeUtil {

    public static RequestBody createJsonMediaType(String string){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),string);
    }

    public static RequestBody createTextMediaType(String string){
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),string);
    }
    public static ResponseBody createResponJsonMediaType(String string){
        return ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),string);
    }
}
