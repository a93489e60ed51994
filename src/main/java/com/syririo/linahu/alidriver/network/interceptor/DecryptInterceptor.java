/*
 * OkHttp interceptor that replaces the body of each successful response with its decrypted text.
 * It buffers the whole encrypted body and decrypts it with AesCrypto, using the key from
 * AppHelper.getSecretKey. It then rebuilds the response with the same content type. Other
 * statuses, empty bodies and bodies that fail to decrypt pass through unchanged.
 */
package com.syririo.linahu.alidriver.network.interceptor;

import android.content.Context;
import android.util.Log;

import com.syririo.linahu.alidriver.util.AesCrypto;
import com.syririo.linahu.alidriver.util.AppHelper;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * decryptor
 */

public class DecryptInterceptor implements Interceptor {
    private Context context;
    public DecryptInterceptor(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // isSuccessful covers status 200 to 299; any other status keeps its raw body.
        if (response.isSuccessful()){
            ResponseBody responseBody = response.body();
            if (null==responseBody){
                Log.i("ResponseEncrypt","响应体为空");
            }else {
                try {

                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE bytes loads the entire body into the source's
                    // buffer before it is read.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset UTF8 = Charset.forName("UTF-8");
                    MediaType contentType = responseBody.contentType();
                    if (contentType!=null){
                        UTF8 = contentType.charset(UTF8);
                    }
                    // Reading a clone leaves the original buffer intact, so the response returned
                    // from the catch block still carries its full encrypted body.
                    String encryptStr = buffer.clone().readString(UTF8);
                    Log.d("EncryptStr", encryptStr);
                    // 解密
                    String decryptStr = AesCrypto.decrypt(encryptStr,AppHelper.getSecretKey(context));
                    Log.d("DecryptStr", decryptStr);
                    // The decrypted text is trimmed of surrounding whitespace and keeps the
                    // original content type.
                    ResponseBody newResponseBody = ResponseBody.create(contentType, decryptStr.trim());
                    response = response.newBuilder().body(newResponseBody).build();



                }catch (Exception e){

                    Log.e("e", "解密异常====》${e}");

                    return response;
                }
            }
        }
        return response;
    }
}
