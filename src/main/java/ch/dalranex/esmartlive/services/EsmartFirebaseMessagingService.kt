/*
 * Receives Firebase push messages and routes each data payload by its "type" value. A "sip" push
 * registers SIP, fills the callaren API from the payload, then records the call and caches its
 * snapshot. A "missed_call" push that matches the current call marks it missed and shows a
 * notification with a downloaded or locally cached snapshot. An "alert" push goes to
 * PushAlertFormatter with the alerts storage. The companion helpers post UI work to the main
 * looper. The lateinit fields must be set before a message arrives, and the companion flag
 * sipReady, set in onCreate, gates the first two types.
 */
package ch.dalranex.esmartlive.services

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.repository.CallarenCallRepository
import app.util.BitmapUtils
import app.util.CrashReporter
import app.util.DeviceWarningHelper
import app.util.NotificationsHelper
import app.util.PushAlertFormatter
import app.util.SnapshotFileUtils
import snapshot.CallarenApi
import call.CallOutcome
import ch.dalranex.esmartlive.model.DeviceRegister
import ch.dalranex.esmartlive.model.MissedCallPayload
import ch.dalranex.esmartlive.model.SipPayload
import ch.dalranex.esmartlive.utils.VolleyHelper
import ch.dalranex.sipservice.SipRegistrationHelper
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.NonCancellable
import com.google.firebase.messaging.RemoteMessage
import com.android.volley.toolbox.ImageRequest

class EsmartFirebaseMessagingService : HiltMessagingService() {
    companion object {
        /**
         * Lives in the companion, so every instance shares it, and onCreate overwrites it from
         * DeviceWarningHelper. While it is true, "sip" and "missed_call" pushes match no branch
         * and are ignored.
         */
        private var sipReady = false

        /**
         * Moves to the main thread before showing the missed-call notification with the bitmap
         * that Volley downloaded from the screenshot URL.
         */
        private fun postIncomingCall(context: EsmartFirebaseMessagingService, caller: String, callId: String, bitmap: Bitmap) {
            Handler(Looper.getMainLooper()).post {
                showIncomingCall(callId, caller, bitmap, context)
            }
        }

        /**
         * Fallback used when there is no screenshot URL or its download failed. It decodes the
         * snapshot file cached for callId on the calling thread, then shows the notification on
         * the main thread through showCallWithBitmap, which accepts a nullable bitmap.
         */
        private fun loadCallerImage(context: EsmartFirebaseMessagingService, caller: String, callId: String) {
            val bitmap = BitmapUtils.decodeBitmapFile(SnapshotFileUtils.getSnapshotFile(callId, context))
            Handler(Looper.getMainLooper()).post {
                showCallWithBitmap(callId, caller, bitmap, context)
            }
        }

        /**
         * Reads callId, callerName and tabletUid from the callaren API, so initCallarenApi must
         * run first. A missing caller name is recorded as empty. The call is recorded before the
         * snapshot processor runs because SnapshotCacheHelperImpl.process only updates the
         * snapshot URI of a call that already exists in the repository.
         */
        private suspend fun updateCallAndSnapshot(context: EsmartFirebaseMessagingService) {
            context.mCallarenCallRepository.recordAnsweredByOther(
                context.callarenAPI.callId,
                context.callarenAPI.callerName ?: "",
                context.callarenAPI.tabletUid
            )

            context.snapshotCacheHelper.process(context.callarenAPI)
        }

        /**
         * Only payload.callId is used, and both this path and the cached-file path end in
         * NotificationsHelper.sendMissedCallNotification.
         */
        private fun showMissedCallNotification(context: EsmartFirebaseMessagingService, caller: String, payload: MissedCallPayload, bitmap: Bitmap) {
            postIncomingCall(context, caller, payload.callId, bitmap)
        }

        private fun showIncomingCall(callId: String, caller: String, bitmap: Bitmap, context: EsmartFirebaseMessagingService) {
            NotificationsHelper.sendMissedCallNotification(callId, caller, bitmap, context)
        }

        private fun showCallWithBitmap(callId: String, caller: String, bitmap: Bitmap?, context: EsmartFirebaseMessagingService) {
            NotificationsHelper.sendMissedCallNotification(callId, caller, bitmap, context)
        }

        /**
         * Passes the title and body of the message's notification part to NotificationTasksService
         * as intent extras; either may be null and is passed unchanged.
         */
        private fun showMessageNotification(context: EsmartFirebaseMessagingService, title: String?, body: String?) {
            val intent = Intent(context, NotificationTasksService::class.java).apply {
                action = "action_show_msg"
                putExtra("extra_title_msg", title)
                putExtra("extra_body_msg", body)
            }
            context.startService(intent)
        }

        /**
         * The Volley error is not inspected, so any download failure falls back to the locally
         * cached snapshot file.
         */
        private fun handleMissedCallError(context: EsmartFirebaseMessagingService, caller: String, callId: String, error: VolleyError) {
            loadCallerImage(context, caller, callId)
        }

        /**
         * Used when SIP registration fails for a sip push: the call is not handled, and a
         * permissions-required notification is shown on the main thread instead.
         */
        private fun postCallRefresh(context: EsmartFirebaseMessagingService) {
            Handler(Looper.getMainLooper()).post {
                refreshCallUi(context)
            }
        }

        private fun refreshCallUi(context: EsmartFirebaseMessagingService) {
            NotificationsHelper.sendPermissionsRequiredNotification(context)
        }
    }

    /**
     * Read from the message coroutine; touching one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPushAlertsStorage: PushAlertsStorage
    lateinit var mCallarenCallRepository: CallarenCallRepository
    lateinit var callarenAPI: CallarenApi
    lateinit var snapshotCacheHelper: AlertProcessor
    lateinit var defaultCoroutineScope: CoroutineScope
    lateinit var ioDispatcher: CoroutineDispatcher

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // NonCancellable lets the handling run to its end even if defaultCoroutineScope is
        // cancelled, so repository writes and the registration send still happen.
        defaultCoroutineScope.launch(NonCancellable) {
            Log.d("EsmartFirebaseMsgSrv", "From: ${remoteMessage.from}")
            CrashReporter.logMessage("EsmartFirebaseMessagingService-onMessageReceived")

            // A message with no data skips straight to the notification part and the registration
            // send below.
            if (remoteMessage.data.isNotEmpty()) {
                val payload = remoteMessage.data

                // Messages without a type only have their data logged
                if (!payload.containsKey("type")) {
                    payload.forEach { entry ->
                        Log.d("Firebase Payload", "${entry.key}: ${entry.value}")
                    }
                } else {
                    val notificationType = payload["type"]

                    // Handle SIP notifications
                    if (notificationType == "sip" && !sipReady) {
                        // Registration is tried before any parsing; if it fails, only the
                        // permissions notification is posted. A sip push without a "payload" key
                        // does nothing here.
                        if (!SipRegistrationHelper.ensureRegistered(this@EsmartFirebaseMessagingService, true)) {
                            postCallRefresh(this@EsmartFirebaseMessagingService)
                        } else if (payload.containsKey("payload")) {
                            try {
                                val payloadInfoStr = payload["payload"]
                                // Parsing, API setup and repository writes run on ioDispatcher.
                                // initCallarenApi must come before onPushMessage and
                                // updateCallAndSnapshot, which read the values it sets.
                                withContext(ioDispatcher) {
                                    CrashReporter.logMessage("EsmartFirebaseMessagingService-onMessageReceived: INCOMING_CALL_TYPE")
                                    val remotePayload = SipPayload(payloadInfoStr)

                                    callarenAPI.initCallarenApi(remotePayload)
                                    callarenAPI.onPushMessage()
                                    updateCallAndSnapshot(this@EsmartFirebaseMessagingService)
                                }
                            } catch (ignorable: Exception) {
                                // Any exception from parsing or from the calls inside withContext
                                // lands here. The whole data map is logged, and handling continues
                                // to the notification part and the registration send.
                                Log.e("EsmartFirebaseMsgSrv", "Error in the received SIP Push notification payload format.")
                                payload.forEach { entry ->
                                    Log.d("EsmartFirebaseMsgSrv", "${entry.key}: ${entry.value}")
                                }
                            }
                        }
                    } else if (notificationType == "missed_call" && !sipReady) {
                        // Handle missed call notifications
                        if (payload.containsKey("payload")) {
                            try {
                                val payloadInfoStr = payload["payload"]
                                CrashReporter.logMessage("EsmartFirebaseMessagingService-onMessageReceived: MISSED_CALL_TYPE")
                                val remotePayload = MissedCallPayload(payloadInfoStr)
                                // Missed-call pushes are acted on only when they match the call
                                // the callaren API holds. Other pushes are dropped silently.
                                if (callarenAPI.isMissedCallForThisCall(remotePayload)) {
                                    val caller = remotePayload.caller
                                    val callId = remotePayload.callId
                                    val screenShotUrl = remotePayload.screenshot

                                    // The call is marked MISSED before the image is fetched, so
                                    // the status is stored even if the notification later fails.
                                    mCallarenCallRepository.updateCallStatus(callId, CallOutcome.MISSED)
                                    withContext(ioDispatcher) {
                                        if (!screenShotUrl.isNullOrEmpty()) {
                                            // Volley downloads asynchronously, so withContext
                                            // returns once the request is queued. The 0, 0 maximum
                                            // sizes ask for no downscaling, and the bitmap or
                                            // error arrives in the listeners below.
                                            VolleyHelper.addToRequestQueue(
                                                VolleyHelper.getRequestQueue(this@EsmartFirebaseMessagingService), ImageRequest(screenShotUrl,
                                                    Response.Listener { bitmap ->
                                                        showMissedCallNotification(this@EsmartFirebaseMessagingService, caller, remotePayload, bitmap)
                                                    },
                                                    0, 0, null, null,
                                                    Response.ErrorListener { error ->
                                                        handleMissedCallError(this@EsmartFirebaseMessagingService, caller, callId, error)
                                                    })
                                            )
                                        } else {
                                            loadCallerImage(this@EsmartFirebaseMessagingService, caller, callId)
                                        }
                                    }
                                }
                            } catch (ignorable: Exception) {
                                Log.e("EsmartFirebaseMsgSrv", "Error in the received SIP Push notification payload format.")
                                payload.forEach { entry ->
                                    Log.d("EsmartFirebaseMsgSrv", "${entry.key}: ${entry.value}")
                                }
                            }
                        }
                    } else if (notificationType == "alert") {
                        // Handle alert notifications
                        if (payload.containsKey("payload")) {
                            try {
                                val payloadInfoStr = payload["payload"]
                                // An alert push shows the alert's notification and stores it
                                // in the alerts history (PushAlertFormatter.removeAlert does both).
                                PushAlertFormatter.removeAlert(this@EsmartFirebaseMessagingService, payloadInfoStr, mPushAlertsStorage)
                            } catch (ignorable: Exception) {
                                Log.e("Alert Push", "Error in the received alert Push notification payload format.")
                                payload.forEach { entry ->
                                    Log.d("Alert Push", "${entry.key}: ${entry.value}")
                                }
                            }
                        }
                    }
                }
            }

            // Runs whatever the data branch did: the message's notification part, if present, is
            // shown through NotificationTasksService.
            remoteMessage.notification?.let {
                showMessageNotification(this@EsmartFirebaseMessagingService, it.title, it.body)
            }
            // The flag passed here is false, against true in onNewToken, which is the only
            // difference between the two registration sends.
            DeviceRegister.sendRegistrationToServer(this@EsmartFirebaseMessagingService, false)
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        DeviceRegister.sendRegistrationToServer(this@EsmartFirebaseMessagingService, true)
    }

    override fun onCreate() {
        super.onCreate()
        // Recomputed each time the service is created, replacing the value shared through the
        // companion.
        sipReady = DeviceWarningHelper().isAffected()
    }
}
