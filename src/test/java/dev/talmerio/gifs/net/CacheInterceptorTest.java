/*
 * Checks the Cache-Control header on answers from the Tenor service, once with a network and once
 * without. Before each test the Tenor backend is started with the catalogue. tags() then runs a
 * real getTags call built by TenorRetrofitBuilder, checks that the body holds tags, and returns
 * the raw OkHttp response so its headers and its cache and network responses can be read.
 */
package dev.talmerio.gifs.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.model.Tags;

import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HTTP cache headers written by CacheInterceptor, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class CacheInterceptorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void tenor() throws Exception {
        AppRunner.startTenor(AppRunner.CATALOGUE);
    }

    private Response tags() throws Exception {
        retrofit2.Response<Tags> response = TenorRetrofitBuilder.getTenorService(context).getTags("k").execute();
        assertFalse(response.body().getTags().isEmpty());
        return response.raw();
    }

    @Test
    public void online() throws Exception {
        assertEquals("public, max-age=14400", tags().header("Cache-Control"));
        Response again = tags();
        // The second identical call must be answered from the HTTP cache alone, with no network
        // response, as the max-age of 14400 seconds on the first answer allows.
        assertNull(again.networkResponse());
        assertNotNull(again.cacheResponse());
    }

    @Test
    public void offline() throws Exception {
        // Clearing the active network info leaves the app with no connection. The header is then
        // expected to ask for cached data only and to accept it up to the same 14400 seconds
        // stale.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("public, only-if-cached, max-stale=14400", tags().header("Cache-Control"));
    }
}
