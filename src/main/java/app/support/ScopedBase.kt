/*
 * An abstract base that makes subclasses implement CoroutineScope, so each must supply a
 * coroutineContext.
 */
package app.support

import kotlinx.coroutines.CoroutineScope

abstract class ScopedBase : CoroutineScope
