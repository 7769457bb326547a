package com.brideno.permissionskt

/**
 * Callbacks of the permission requests waiting for their result, by request code.
 */
object PermissionsMap {

    private val callbacks = mutableMapOf<Int, PermissionCallbacksDSL>()
    private var nextRequestCode = 1

    /**
     * Returns a new request code for these callbacks. Codes stay within the lower 16 bits, the
     * only ones FragmentActivity accepts, and start over after 0xFFFF.
     */
    fun put(callbacksDSL: PermissionCallbacksDSL): Int {
        val requestCode = nextRequestCode
        nextRequestCode = if (nextRequestCode == 0xFFFF) 1 else nextRequestCode + 1
        callbacks[requestCode] = callbacksDSL
        return requestCode
    }

    /**
     * Returns the callbacks of this request code, or null for a code not handed out by put. Each
     * request gets one result, so the callbacks are dropped once taken.
     */
    fun get(requestCode: Int): PermissionCallbacksDSL? = callbacks.remove(requestCode)
}
