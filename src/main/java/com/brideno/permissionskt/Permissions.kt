/*
 * Extension functions on Activity run a runtime permission request through callbacks built with a
 * DSL. askPermissions builds the callbacks and drops permissions that are already granted. It
 * stores the callbacks through PermissionsMap.put and uses the returned key as the request code.
 * It then either passes a PermissionRequest to onShowRationale or asks the system directly.
 * handlePermissionsResult must receive that same request code so it can look up the callbacks and
 * report grants, denials and never-ask-again denials.
 */
package com.brideno.permissionskt

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

fun Activity.askPermissions(permissions: Array<out String>, callbacks: PermissionCallbacksDSL.() -> Unit) {
    val callbacksDSL = PermissionCallbacksDSL()
            .apply {
                callbacks.invoke(this)
            }

    val deniedPermissions = permissions
            .filterNot { isPermissionGranted(it) }

    // If the array is empty or every permission is already held, onGranted runs at once and no
    // request is made.
    if (deniedPermissions.isNotEmpty()) {
        val needRationalePermissions = mutableListOf<String>()
        val noNeedRationalePermissions = mutableListOf<String>()

        deniedPermissions
                .forEach { permission ->
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        needRationalePermissions.add(permission)
                    } else {
                        noNeedRationalePermissions.add(permission)
                    }
                }

        // This key is the request code that handlePermissionsResult later passes to
        // PermissionsMap.get.
        val key = PermissionsMap.put(callbacksDSL)

        // If even one permission needs a rationale, onShowRationale receives all denied
        // permissions and no system request is made here.
        if (needRationalePermissions.isNotEmpty()) {
            val permissionRequest = PermissionRequest(this, deniedPermissions, key)
            callbacksDSL.onShowRationale(permissionRequest)
            return
        }

        if (noNeedRationalePermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, noNeedRationalePermissions.toTypedArray(), key)
        }
    } else {
        callbacksDSL.onGranted()
    }
}

fun Activity.handlePermissionsResult(requestCode: Int,
                                     permissions: Array<out String>,
                                     grantResults: IntArray) {
    val callbacks = PermissionsMap.get(requestCode)

    val neverAskAgainPermissions = mutableListOf<String>()
    val deniedPermissions = mutableListOf<String>()
    var granted = true

    // grantResults must line up with permissions index by index; a shorter array throws.
    permissions
            .forEachIndexed { index, permission ->
                val grantResult = grantResults[index]
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    // A denial with no rationale to show counts as never ask again. For example,
                    // with A denied and rationale true and B denied and rationale false, A goes to
                    // onDenied and B goes to onNeverAskAgain.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        neverAskAgainPermissions.add(permission)
                    } else {
                        deniedPermissions.add(permission)
                    }
                    granted = false
                }
            }

    // Both onDenied and onNeverAskAgain can fire for one result, and none fires when callbacks is
    // null.
    if (granted) {
        callbacks?.onGranted()
    } else {
        if (deniedPermissions.isNotEmpty()) {
            callbacks?.onDenied(deniedPermissions)
        }

        if (neverAskAgainPermissions.isNotEmpty()) {
            callbacks?.onNeverAskAgain(neverAskAgainPermissions)
        }
    }
}

fun Activity.isPermissionGranted(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
