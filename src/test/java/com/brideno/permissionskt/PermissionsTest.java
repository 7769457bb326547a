/*
 * Drives PermissionsKt.askPermissions through the detail screen's buttons and through direct
 * calls, using Robolectric's shadows to pick each branch. The package manager's rationale flag
 * chooses between a dialog and a plain request, and the shadow activity records the last request.
 * Answers are delivered by calling onRequestPermissionsResult by hand with that request's code.
 */
package com.brideno.permissionskt;

import static dev.talmerio.gifs.ui.detail.DetailTest.openDetail;
import static dev.talmerio.gifs.ui.detail.DetailTest.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import dev.talmerio.gifs.AppRunner;
import dev.talmerio.gifs.R;
import dev.talmerio.gifs.activities.MainActivity;
import dev.talmerio.gifs.utils.FavouriteUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ask, rationale with retry, and the result's granted, denied and never-ask-again ends. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void askedThenGrantedRunsTheGrantedBlock() throws Exception {
        MainActivity activity = openDetail("cat1");

        // Tapping favourite on the detail of cat1 asks for storage, and the shadow records that as
        // the last request.
        view(activity, R.id.fabFavorite).performClick();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // The grant is set on the application before the result is delivered, so a later
        // permission check also passes; the granted block then makes cat1 a favourite.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(FavouriteUtils.isFavourite("cat1"));
    }

    @Test
    public void rationaleDialogRetriesTheRequest() throws Exception {
        MainActivity activity = openDetail("cat1");
        // With the rationale flag set before the tap, asking shows the permission_request dialog
        // instead of requesting at once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);

        view(activity, R.id.fabWhatsApp).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_request), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the positive button run before the new request is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void rationaleRetryAsksForEveryDeniedPermission() throws Exception {
        MainActivity activity = AppRunner.startApp(null);
        String[] both = {STORAGE[0], Manifest.permission.CAMERA};
        // Only storage has the rationale flag and camera has none, yet the retry asks for both,
        // since neither was granted.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        PermissionsKt.askPermissions(activity, both, callbacks -> {
            callbacks.onShowRationale(request -> {
                request.retry();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        assertArrayEquals(both, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * Records which callback fired; it returns Unit.INSTANCE because the Kotlin callbacks are
     * Unit-returning functions called from Java.
     */
    private static Unit end(List<String> ends, String end) {
        ends.add(end);
        return Unit.INSTANCE;
    }

    @Test
    public void refusalEndsInDeniedOrNeverAskAgain() throws Exception {
        List<String> ends = new ArrayList<>();
        for (boolean rationale : new boolean[]{true, false}) {
            MainActivity activity = AppRunner.startApp(null);
            // With no rationale before asking, the request goes out straight away without a
            // dialog.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
            PermissionsKt.askPermissions(activity, STORAGE, callbacks -> {
                callbacks.onDenied(denied -> end(ends, "denied " + denied));
                callbacks.onNeverAskAgain(never -> end(ends, "never " + never));
                return Unit.INSTANCE;
            });
            int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
            // The flag changes only after the request, to pick the end: true after a refusal gives
            // denied, and false gives never ask again.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], rationale);
            activity.onRequestPermissionsResult(requestCode, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        }
        // Each permission list prints through its toString, so the first pass adds the permission
        // in brackets after "denied" and the second adds it after "never".
        assertEquals(List.of("denied [" + STORAGE[0] + "]", "never [" + STORAGE[0] + "]"), ends);
    }
}
