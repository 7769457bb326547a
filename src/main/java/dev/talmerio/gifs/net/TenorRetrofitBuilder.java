/*
 * Builds the Retrofit service for the Tenor API from a Gson converter and an OkHttp client with a
 * 10 MiB disk cache, basic request logging and two-minute timeouts. Each call creates a fresh
 * client and cache over the same directory.
 */
package dev.talmerio.gifs.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TenorRetrofitBuilder {
	public static TenorService getTenorService(Context context) {
		// HTML escaping is off, so characters such as = and & in serialized strings are written as
		// they are.
		Gson gson =
				new GsonBuilder().disableHtmlEscaping().create();

		File httpCacheDirectory = new File(context.getCacheDir(), "responses");
		long cacheSize = 10 * 1024 * 1024L;
		Cache cache = new Cache(httpCacheDirectory, cacheSize);
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

		// The logger is an application interceptor and sees each call once, even when it is served
		// from cache, while CacheInterceptor runs only on real network requests.
		OkHttpClient okClient = new OkHttpClient.Builder()
				.addInterceptor(logging)
				.cache(cache)
				.addNetworkInterceptor(new CacheInterceptor(context))
				.writeTimeout(2, TimeUnit.MINUTES)
				.readTimeout(2, TimeUnit.MINUTES)
				.followRedirects(true)
				.followSslRedirects(true)
				.build();

		return new Retrofit.Builder()
				.baseUrl(System.getProperty("tenor.backend", TenorService.BACKEND))
				.addConverterFactory(GsonConverterFactory.create(gson))
				.client(okClient)
				.build().create(TenorService.class);
	}
}
