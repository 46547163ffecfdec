/*
 * The companion exposes two JVM-static functions that take a ResultUtils, typed to return
 * StateSource.State and EmptyResult.
 */
package app.support

class ResultUtils {
    companion object {
        @JvmStatic
        fun defaultState(origin: ResultUtils): StateSource.State = throw NullPointerException()

        @JvmStatic
        fun emptyState(origin: ResultUtils): EmptyResult = throw NullPointerException()
    }
}
