/*
 * Encrypts outgoing requests to AppConfig.baseHost before they are sent. For methods other than
 * GET and DELETE, the body text is encrypted with AesCrypto under the key from
 * AppHelper.getSecretKey and keeps the original content type. For GET and DELETE, the whole query
 * string is encrypted and sent as a single params parameter. Other hosts, bodiless requests,
 * multipart bodies and any request whose encryption throws go out unchanged.
 */
package com.syririo.linahu.alidriver.network.interceptor;

import android.content.Context;
import android.util.Log;

import com.syririo.linahu.alidriver.AppConfig;
import com.syririo.linahu.alidriver.util.AesCrypto;
import com.syririo.linahu.alidriver.util.AppHelper;

import okio.Buffer;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 加密
 */

public class EncryptInterceptor implements Interceptor{
    private Context context;

    public EncryptInterceptor(Context context){
        this.context = context;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RequestBody requestBody;
        Request request=chain.request();
        Charset UTF8 = Charset.forName("UTF-8");
        // Lower-casing and trimming lets the string checks and the switch below compare against
        // lower-case names.
        String method = request.method().toLowerCase().trim();
        HttpUrl url=request.url();
        // url.port() returns the scheme default when none is written, so url_pre always holds an
        // explicit port; e.g. an https URL without one gets :443.
        String url_pre=url.scheme()+"://"+url.host()+":"+url.port()+url.encodedPath();
        String host = url.host();
        if (!AppConfig.baseHost.equals(host)){
            return  chain.proceed(request);
        }

        if (!("get".equals(method)||"delete".equals(method))){
            requestBody = request.body();
            if (requestBody==null){
                return  chain.proceed(request);
            }
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The charset comes from the body's content type and defaults to UTF-8; the
                // trimmed text is what gets encrypted.
                UTF8 = contentType.charset(UTF8);
                if (contentType.type().toLowerCase().equals("multipart")) {
                    return  chain.proceed(request);
                }
            }

            try {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                String content=buffer.readString(UTF8).trim();
                RequestBody newRequestBody = RequestBody.create(contentType, AesCrypto.encrypt(content,AppHelper.getSecretKey(context)));
                Request.Builder newRequestBuilder = request.newBuilder();
                // Only POST and PUT get the encrypted body; other methods such as PATCH fall to
                // the default branch, and the rebuilt request keeps its original body.
                switch (method){
                    case "post":
                        newRequestBuilder.post(newRequestBody);
                        break;
                    case "put":
                        newRequestBuilder.put(newRequestBody);
                        break;
                    default:
                }
                request = newRequestBuilder.build();
            }catch (Exception e){
                Log.e("error", "加密异常====》${e}");
                return  chain.proceed(request);
            }


        }else if (url.encodedQuery()!=null){

            try {
                // query() returns the decoded query, so a=1&b=2 is encrypted as that text; the URL
                // becomes url_pre followed by ?params= and the URL-encoded ciphertext.
                String params = url.query();
                String query="?params="+ URLEncoder.encode(AesCrypto.encrypt(params,AppHelper.getSecretKey(context)),"UTF-8");
                // url_pre holds scheme, host, port and path, so the fragment is dropped.
                request = request.newBuilder().url(url_pre+query).build();

            }catch (Exception e){

                e.printStackTrace();

                return  chain.proceed(request);
            }
        }

        return chain.proceed(request);
    }
}
