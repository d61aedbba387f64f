/*
 * Turns each public call into one SipEvent built from its arguments and sends it on a rendezvous
 * channel exposed as a Flow. Every method launches a coroutine in the given scope, so callers
 * return at once while each send suspends until a collector of getEventFlow receives it.
 */
package ch.dalranex.sipservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SipCallService(private val scope: CoroutineScope) {

    /**
     * With no buffer, an event waits in its launched coroutine until collected; if nothing
     * collects, these coroutines stay suspended until the scope is cancelled.
     */
    private val events = Channel<SipEvent>(Channel.RENDEZVOUS)
    private val mutex = Mutex()

    /**
     * receiveAsFlow lets several collectors share the channel, each event going to only one of
     * them.
     */
    fun getEventFlow(): Flow<SipEvent> = events.receiveAsFlow()

    fun connect(
        host: String?,
        port: Int,
        transport: Int,
        codec: Int,
        timeoutMillis: Long,
        secure: Boolean,
        verify: Boolean
    ) {
        scope.launch {
            // Only connect holds the mutex, so two connect events are sent one at a time; sends
            // from the other methods can interleave with them in any order.
            mutex.withLock {
                events.send(
                    SipEvent.CallStateChanged(
                        host,
                        port,
                        transport,
                        codec,
                        timeoutMillis,
                        secure,
                        verify
                    )
                )
            }
        }
    }

    fun sendList(list: ArrayList<CodecPriority>?) {
        scope.launch {
            // The list is copied to a read-only List before sending; a null list stays null.
            events.send(SipEvent.CallCanceled(list?.toList()))
        }
    }

    fun setEnabled(enabled: Boolean) {
        scope.launch {
            events.send(SipEvent.CodecPriorityChanged(enabled))
        }
    }

    fun sendAccount(uri: String?, port: Int, user: String?, domain: String?) {
        scope.launch {
            events.send(SipEvent.IncomingCall(uri, port, user, domain))
        }
    }

    fun sendCredentials(user: String?, password: String?) {
        scope.launch {
            events.send(SipEvent.MissedCall(user, password))
        }
    }

    fun sendRegistration(host: String?, port: Int, realm: String?) {
        scope.launch {
            events.send(SipEvent.OutgoingCall(host, port, realm))
        }
    }

    fun sendDigits(digits: String?, duration: Int) {
        scope.launch {
            events.send(SipEvent.CallFailed(digits, duration))
        }
    }

    fun setHold(hold: Boolean) {
        scope.launch {
            events.send(SipEvent.CallDisconnected(hold))
        }
    }
}
