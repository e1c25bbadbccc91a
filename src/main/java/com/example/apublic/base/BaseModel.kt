/*
 * Each subclass instance builds its own OkHttp client with 30-second connect, read and write
 * timeouts, three interceptors and a TLS socket factory. It wraps the client in Retrofit against
 * ApiDefine.BASE_URL with Gson conversion and RxJava call adapters. It then creates the service
 * proxy for the subclass's serviceClass. Interceptors run in the order added: user agent, URL
 * rewrite, then logging.
 */
package com.example.apublic.base

import android.text.TextUtils

import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseModel<T> {
    private var retrofit: Retrofit? = null
    protected var service: T

    init {
        if (retrofit == null) {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers

            val sslContext = Tls12SocketFactory(null, trustManagers, SecureRandom())

            val okHttpClient = OkHttpClient().newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(UserAgentInterceptor())
                .addInterceptor(UrlInterceptor())
                .addInterceptor(LogCatInterceptor())
                .sslSocketFactory(sslContext, trustManagers[0] as X509TrustManager)
                .build()

            val builder = Retrofit.Builder()
            builder.baseUrl(ApiDefine.BASE_URL)
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            builder.client(okHttpClient)
            retrofit = builder.build()
        }
        // serviceClass is read during this superclass constructor, so the subclass must supply it
        // without depending on its own constructor having run.
        service = retrofit!!.create(serviceClass)
    }

    protected abstract val serviceClass: Class<T>

    inner class UserAgentInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain?): Response? {
            val originalRequest = chain?.request()
            val requestBuilder =
                originalRequest?.newBuilder()
            val request = requestBuilder?.build()
            return chain?.proceed(request)
        }
    }

    inner class LogCatInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var response: Response? = null
            // A new logging interceptor is built per request: BODY logs full requests and
            // responses when BaseApplication.isDebug is true, NONE logs nothing; either way it
            // proceeds with the chain.
            response = HttpLoggingInterceptor().setLevel(
                if (BaseApplication.isDebug)
                    HttpLoggingInterceptor.Level.BODY
                else
                    HttpLoggingInterceptor.Level.NONE
            ).intercept(chain)
            return response!!
        }
    }

    inner class UrlInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain?): Response? {
            val request = chain?.request()
            // A non-empty "newurl" header asks for this one request to go to a different base URL.
            val headerValues = request?.header("newurl")
            return if (!TextUtils.isEmpty(headerValues)) {
                //有配置新的base_url，则替换原base_url
                val oldHttpUrl = request?.url()
                val builder = request?.newBuilder()
                // Swaps the BASE_URL prefix for the header value, so BASE_URL + "user/list"
                // becomes header + "user/list"; a URL that does not contain BASE_URL is left
                // unchanged.
                val newUrl = oldHttpUrl?.toString()?.replace(ApiDefine.BASE_URL, headerValues!!)
                // The header is removed so it is not sent to the server.
                chain?.proceed(builder?.url(newUrl)?.removeHeader("newurl")?.build())
            } else {
                chain?.proceed(request)
            }
        }
    }
}
