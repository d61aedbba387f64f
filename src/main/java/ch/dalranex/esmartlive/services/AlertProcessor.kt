/*
 * Declares a single suspending operation that is run against a CallarenApi.
 */
package ch.dalranex.esmartlive.services

import snapshot.CallarenApi

interface AlertProcessor {
  /**
   * Being a suspend function, it can only be called from a coroutine or another suspend function.
   */
  suspend fun process(api: CallarenApi)
}
