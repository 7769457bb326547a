package dev.talmerio.gifs;

import static org.junit.Assert.assertNull;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Token refresh through the Firebase Instance ID the manifest's init provider sets up. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    @Test
    public void tokenRefresh() {
        // Robolectric creates the manifest's providers only when first asked for, not at the start.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("dev.talmerio.gifs.firebaseinitprovider").release();
        Robolectric.setupService(GifFirebaseInstanseIDService.class).onTokenRefresh();
        assertNull(FirebaseInstanceId.getInstance().getToken());
    }
}
