package com.brideno.permissionskt

/**
 * The blocks given to askPermissions: each name sets its block when passed a lambda and runs it
 * when passed the outcome. A block that was never set does nothing.
 */
class PermissionCallbacksDSL {

    private var grantedBlock: () -> Unit = {}
    private var deniedBlock: (List<String>) -> Unit = {}
    private var neverAskAgainBlock: (List<String>) -> Unit = {}
    private var showRationaleBlock: (PermissionRequest) -> Unit = {}

    fun onGranted(block: () -> Unit) {
        grantedBlock = block
    }

    fun onGranted() = grantedBlock()

    fun onDenied(block: (List<String>) -> Unit) {
        deniedBlock = block
    }

    fun onDenied(permissions: List<String>) = deniedBlock(permissions)

    fun onNeverAskAgain(block: (List<String>) -> Unit) {
        neverAskAgainBlock = block
    }

    fun onNeverAskAgain(permissions: List<String>) = neverAskAgainBlock(permissions)

    fun onShowRationale(block: (PermissionRequest) -> Unit) {
        showRationaleBlock = block
    }

    fun onShowRationale(request: PermissionRequest) = showRationaleBlock(request)
}
