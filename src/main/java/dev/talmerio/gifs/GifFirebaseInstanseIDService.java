/*
 * Firebase service that fetches the new instance-id token whenever it refreshes, without storing
 * or sending it anywhere.
 */
package dev.talmerio.gifs;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class GifFirebaseInstanseIDService extends FirebaseInstanceIdService {

    public GifFirebaseInstanseIDService() {
    }

    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
    }
}
