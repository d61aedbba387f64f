/*
 * Receives the binding to the SIP service that CallarenApi.showIncomingNotification starts. Once
 * connected, it hands over the incoming-call notification and its id, then asks the helper to
 * refresh the shown notification.
 */
package snapshot

import android.app.Notification
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import ch.dalranex.sipservice.SipService
import ch.dalranex.sipservice.SipRegistrationHelper

class IncomingNotificationConnection internal constructor(private val notification: Notification,
                                                          private val notificationId: Int, private val outer: CallarenApi) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName,
                                    service: IBinder) {
        // The binder must be SipService.SipServiceBinder; any other binder makes this cast throw.
        val sipService = service as SipService.SipServiceBinder
        sipService.setNotification(notification)
        sipService.setNotificationId(notificationId)
        SipRegistrationHelper.refreshNotification(outer.context)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // ignore
    }
}
