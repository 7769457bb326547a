package com.brideno.permissionskt

import android.app.Activity
import android.support.v4.app.ActivityCompat

/**
 * Permissions that need a rationale; retry() asks for them again under the same request code.
 */
class PermissionRequest(private val activity: Activity,
                        private val permissions: List<String>,
                        private val requestCode: Int) {

    fun retry() {
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
    }
}
