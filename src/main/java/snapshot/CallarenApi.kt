/*
 * Coordinates one SIP call announced by a push payload. It chooses door, video and snapshot URLs,
 * preferring local addresses on Wi-Fi when a probe reaches them, registers a SIP account and
 * reacts to pjsip call, registration and codec callbacks through an anonymous IncomingSipEvent. An
 * 8 s watch checks again and again whether a call is up, and tears SIP down and cancels the
 * notification once none is. Mic and speaker state are saved at init and restored on unregister.
 * Door-open actions either answer a ringing call or end an established one after a 2 s delay.
 */
package snapshot

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.media.AudioManager
import android.os.PowerManager
import android.util.Log

import ch.dalranex.esmartlive.model.MissedCallPayload
import ch.dalranex.esmartlive.model.SipPayload
import ch.dalranex.esmartlive.newui.ui.incall.InCallActivity
import ch.dalranex.esmartlive.utils.VolleyHelper
import ch.dalranex.sipservice.CodecPriority
import ch.dalranex.sipservice.SipAccountData
import ch.dalranex.sipservice.CallStateTracker
import ch.dalranex.sipservice.IncomingSipEvent
import ch.dalranex.sipservice.SipEventsCollector
import ch.dalranex.sipservice.SipEventCollectorFactory
import ch.dalranex.sipservice.RingtonePlayer
import ch.dalranex.sipservice.SipRegistrationHelper

import com.android.volley.VolleyError

import app.res2.StringValueIds

import app.util.CrashReporter
import app.util.NetworkUtils
import app.util.NotificationsHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code

import com.android.volley.toolbox.StringRequest

import java.io.IOException
import java.net.InetAddress
import java.net.URL

/**
 * Drives one callaren call from a push payload: initCallarenApi resets per-call state,
 * onPushMessage picks the URLs and registers SIP, and pjsip callbacks move the call along.
 * Notification id 1 is shared by the registering, incoming and answered notifications and by the
 * cancel.
 */
class CallarenApi(internal val context: Context,
                    private val scope: CoroutineScope,
                    private val callarenCallEventRepository: CallStateTracker,
                    private val sipEventCollectorFactory: SipEventCollectorFactory,
                    private val sipRingtoneManager: RingtonePlayer,
                    private val audioManager: AudioManager) {
    private val tag = "VP_API"
    /**
     * Delay in milliseconds before ending the call after a door opening. onCallState,
     * sendOpenDoorRequest and onDoorOpenedExternally all use it.
     */
    private val doorOpenDelayMs = 2000L
    /**
     * Timeout in milliseconds passed to InetAddress.isReachable when probing the host of a local
     * door or video URL.
     */
    private val reachabilityTimeoutMs = 1000

    /**
     * The collector is built once, at construction. The callback object below is the only writer
     * of callState and sessionId, and it writes sipActive alongside initCallarenApi.
     */
    private val sipService: SipEventsCollector =
        sipEventCollectorFactory.create(object : IncomingSipEvent {
            override fun onCallState(
                accountId: String?,
                sessionId: Int,
                callStateCode: pjsip_inv_state,
                lastStatusCode: pjsip_status_code?,
                durationMs: Long,
                isMute: Boolean,
                isSpeaker: Boolean
            ) {
                // The state is stored before the when below, so the branches and any later
                // terminateCall or answerCall see the newest value.
                this@CallarenApi.callState = callStateCode
                updateSessionId(sessionId)
                Log.i(tag, String.format("Incoming call by %s", "Call state: $callState"))
                CrashReporter.logMessage("CallarenAPI-onCallState: :$callState")
                when (callState) {
                    // NULL and DISCONNECTED both mean no call. The tracker is told the call ended,
                    // and unregisterSip removes the account, stops collecting and restores audio.
                    pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_inv_state.PJSIP_INV_STATE_NULL -> {
                        callarenCallEventRepository.notifyCallEnded()
                        Log.i(
                            tag,
                            "Call terminated, unregistering the SIP stack"
                        )
                        unregisterSip()
                    }
                    // CONNECTING and CONFIRMED both repost notification id 1 as answered. If
                    // answerCall last ran with sendAck true, the call is ended 2 s later;
                    // otherwise the tracker is told the call is in progress.
                    pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_inv_state.PJSIP_INV_STATE_CONNECTING -> {
                        notifyAnswered()
                        if (isAnswered) {
                            scope.launch(Dispatchers.IO) {
                                delay(doorOpenDelayMs)
                                terminateCall(true)
                            }
                        } else {
                            callarenCallEventRepository.notifyInCall()
                        }
                    }
                    // EARLY and INCOMING count as ringing for the tracker. Other states such as
                    // CALLING are ignored here.
                    pjsip_inv_state.PJSIP_INV_STATE_EARLY, pjsip_inv_state.PJSIP_INV_STATE_INCOMING -> callarenCallEventRepository.notifyCallStarted()
                    else -> {}
                }
            }

            override fun onStackStatus(started: Boolean) {
                if (started) {
                    sipActive = true
                    Log.i(tag, "Sip stack started")
                } else {
                    sipActive = false
                    // A stopped stack cancels the pending timeout watch, so unregisterIfNoCall
                    // does not run again until initCallarenApi arms a new one.
                    retryJob?.cancel()
                    Log.i(tag, "Sip stack stopped")
                }
            }

            override fun onRegistration(account: String?, registrationStateCode: pjsip_status_code) {
                // sipActive gates onPushMessage. While registration reports OK, a new push is
                // ignored; any other status clears the flag.
                if (registrationStateCode == pjsip_status_code.PJSIP_SC_OK) {
                    sipActive = true
                    Log.i(tag, "SIP account registered")
                } else {
                    sipActive = false
                    Log.i(tag, "SIP account not registered")
                }
            }

            override fun onIncomingCall(
                accountId: String?,
                callId: Int,
                taglineRemote: String?,
                name: String?
            ) {
                CrashReporter.logMessage("CallarenAPI-onIncomingCall: ")
                // The title is formatted with callerName from the push, not with the name
                // parameter of this callback. The result is shown under id 1 through the bound
                // service.
                val text = context.getString(StringValueIds.notification_title)
                var title = context.getString(StringValueIds.incoming_call_text)
                title = String.format(title, callerName)
                val notification = NotificationsHelper.buildCallNotification(
                    text,
                    title,
                    context,
                    NotificationsHelper.CallNotificationType.CONNECTED
                )
                showIncomingNotification(notification, 1)
            }

            override fun onCodecPriorities(codecPriorities: List<CodecPriority>?) {
                // Before the first onCallState after init, the codecs are neither re-ranked nor
                // saved.
                if (callState == null) {
                    return
                }
                // bandwidth is Wi-Fi or LTE and speed is Wi-Fi only. Wi-Fi is checked first, so it
                // decides the ranking when both are true.
                val bandwidth = NetworkUtils.isWifiOrLteConnected(context)
                val speed = NetworkUtils.isWifiConnected(context)
                if (codecPriorities != null) {
                    for (versionCode in codecPriorities) {
                        // On Wi-Fi, the exact name G.722 gets max, any name starting with G.711
                        // gets max-1, GSM gets max-2, and every other codec is disabled.
                        if (speed) {
                            if (versionCode.codecName == "G.722") {
                                versionCode.priority = CodecPriority.PRIORITY_MAX
                            } else if (versionCode.codecName.startsWith("G.711")) {
                                versionCode.priority = CodecPriority.PRIORITY_MAX - 1
                            } else if (versionCode.codecName == "GSM") {
                                versionCode.priority = CodecPriority.PRIORITY_MAX - 2
                            } else {
                                versionCode.priority = CodecPriority.PRIORITY_DISABLED
                            }
                        } else if (bandwidth) {
                            // On Wi-Fi-or-LTE without Wi-Fi, only the exact name G.711 gets max,
                            // names starting with G.722 get max-1, GSM gets max-2, and the rest
                            // are disabled.
                            if (versionCode.codecName == "G.711") {
                                versionCode.priority = CodecPriority.PRIORITY_MAX
                            } else if (versionCode.codecName.startsWith("G.722")) {
                                versionCode.priority = CodecPriority.PRIORITY_MAX - 1
                            } else if (versionCode.codecName == "GSM") {
                                versionCode.priority = CodecPriority.PRIORITY_MAX - 2
                            } else {
                                versionCode.priority = CodecPriority.PRIORITY_DISABLED
                            }
                        } else {
                            // With neither connection type, GSM ranks first. continue skips the
                            // checks below once GSM has its priority.
                            if (versionCode.codecName == "GSM") {
                                versionCode.priority = CodecPriority.PRIORITY_MAX
                                continue
                            }
                            // In this fallback, names starting with G.711 get max-1, the exact
                            // name G.722 gets max-2, and anything else is disabled.
                            if (versionCode.codecName.startsWith("G.711")) {
                                versionCode.priority = CodecPriority.PRIORITY_MAX - 1
                            } else if (versionCode.codecName == "G.722") {
                                versionCode.priority = CodecPriority.PRIORITY_MAX - 2
                            } else {
                                versionCode.priority = CodecPriority.PRIORITY_DISABLED
                            }
                        }
                    }
                    // The list was changed in place, and a copy is handed to the helper. A null
                    // list skips saving altogether.
                    SipRegistrationHelper.setCodecPriorities(
                        context,
                        ArrayList(
                            codecPriorities
                        )
                    )
                }
            }
        })
    /**
     * True from stack start or a successful registration until the stack stops, a registration
     * fails or initCallarenApi runs.
     */
    private var sipActive: Boolean = false
    /**
     * Created by registerSip. While null, unregisterSip skips account removal, and terminateCall,
     * answerCall and showIncomingNotification do nothing.
     */
    private var sipAccountData: SipAccountData? = null
    /**
     * Chosen by chooseDoorUrl, either the local address or payload.doorUlr, and requested by
     * sendOpenDoorRequest.
     */
    private var doorUrl: String? = null
    /**
     * Null when chooseVideoQuality judged the connection too slow, or when the payload lacks the
     * chosen quality key.
     */
    var videoUrl: String? = null
        private set
    /**
     * Set in onPushMessage after the reachability checks, from either the local video URL or the
     * remote hq entry.
     */
    var snapshotUrl: String? = null
        private set

    // Set when the local door or video url was checked; shared by both checks
    @JvmField
    var localUrlReachable: Boolean? = null
    /**
     * Taken from payload.caller in onPushMessage and formatted into the incoming and answered
     * notification titles.
     */
    var callerName: String? = null
        private set
    /**
     * Holds sendAck from the last answerCall. When true, reaching CONNECTING or CONFIRMED
     * schedules a hang-up after doorOpenDelayMs.
     */
    private var isAnswered: Boolean = false
    /**
     * The pending timeout watch. It is replaced on each re-arm and cancelled when the stack stops.
     */
    private var retryJob: Job? = null
    /**
     * Captured in initCallarenApi and written back by unregisterSip.
     */
    private var savedMicMute: Boolean = false
    private var savedSpeakerOn: Boolean = false

    /**
     * Source of the URLs, credentials and ids. Only initCallarenApi sets it.
     */
    private var payload: SipPayload? = null
    /**
     * Set when this side declines, hangs up or accepts the call. isMissedCallForThisCall then no
     * longer matches this call.
     */
    private var terminated: Boolean = false

    /**
     * Last pjsip invite state, null after init until the first callback. The timeout watch and
     * isCallActive treat null like NULL.
     */
    var callState: pjsip_inv_state? = null
    /**
     * pjsip session id from the latest callback, passed to every call-control helper. It is 0
     * after init.
     */
    private var sessionId: Int = 0
    /**
     * Keeps the latest IncomingNotificationConnection bound by showIncomingNotification. Init
     * clears it.
     */
    private var serviceConnection: ServiceConnection? = null

    fun startSipStack() {
        sipService.ensureCollecting()
    }

    fun stopSip() {
        sipService.cancelCollecting()
    }

    fun initCallarenApi(payload: SipPayload) {
        CrashReporter.logMessage("CallarenAPI-initCallarenAPI: ")
        // Taken before any call changes audio, so unregisterSip can put mic and speaker back to
        // these values.
        saveAudioState()
        sipAccountData = null
        localUrlReachable = null
        doorUrl = null
        videoUrl = null
        snapshotUrl = null
        callerName = null
        isAnswered = false
        // Clearing the flag here lets onPushMessage go on for this payload even if an earlier call
        // left it set.
        sipActive = false
        this.payload = payload
        startSipStack()
        terminated = false
        callState = null
        sessionId = 0
        this.serviceConnection = null
        // Arms the 8 s watch. If no call state arrives by then, SIP is unregistered and
        // notification id 1 is cancelled.
        startTimeoutWatch()
    }

    fun updateSessionId(sessionId: Int) {
        this.sessionId = sessionId
    }

    private fun saveAudioState() {
        savedMicMute = audioManager.isMicrophoneMute
        savedSpeakerOn = audioManager.isSpeakerphoneOn
    }

    private fun restoreAudioState() {
        audioManager.isMicrophoneMute = savedMicMute
        audioManager.isSpeakerphoneOn = savedSpeakerOn
    }

    /**
     * Set by answerCall once a call is taken. unregisterSip switches back to MODE_NORMAL.
     */
    private fun setInCommunicationMode() {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    private fun resetAudioMode() {
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    // Unregisters the SIP stack when no call has come up after the waiting time
    private fun startTimeoutWatch() {
        // Cancelling first keeps a single watch pending, because watchOrCancelNotification re-arms
        // from inside the running job.
        retryJob?.cancel()
        retryJob = scope.launch(Dispatchers.IO) {
            delay(8000L)
            // Checked again after the delay, so a watch cancelled in the meantime does not
            // unregister.
            if (isActive) {
                unregisterIfNoCall()
            }
        }
    }

    /**
     * Runs every 8 s. With no call up (null, NULL or DISCONNECTED) it stops the ringtone
     * and then unregisters. It then either re-arms the watch or cancels the notification.
     */
    private suspend fun unregisterIfNoCall() {
        // Only the NULL state is sent to the crash reporter; a null state, where no callback
        // arrived at all, is not.
        reportTimeoutWithoutCall()
        if (callState == pjsip_inv_state.PJSIP_INV_STATE_NULL ||
            callState == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED ||
            callState == null
        ) {
            // Example: callState is still null 8 s after init. The ringtone stops, the account is
            // removed, collection stops and audio is restored, then watchOrCancelNotification
            // cancels id 1 and does not re-arm.
            sipRingtoneManager.stopRingtone()
            Log.w(tag, "Timeout without call, unregistering the SIP stack")
            unregisterSip()
        }
        watchOrCancelNotification()
    }

    private fun reportTimeoutWithoutCall() {
        if (callState == pjsip_inv_state.PJSIP_INV_STATE_NULL) {
            CrashReporter.logMessage("CallarenAPI-terminateSipIfNoCall: mCallState: $callState")
            CrashReporter.recordException(RuntimeException("Timeout without call, unregistering the SIP stack mCallState: $callState"))
        }
    }

    // Keeps watching while a call is active, otherwise drops the call notification
    private fun watchOrCancelNotification() {
        // This condition is the exact inverse of the unregister test above. Each tick therefore
        // either unregisters and cancels the notification or re-arms, never both.
        if (callState != pjsip_inv_state.PJSIP_INV_STATE_NULL &&
            callState != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED &&
            callState != null
        ) {
            startTimeoutWatch()
        } else {
            Log.w(tag, "Cancel incoming call notification mCallState: $callState")
            val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1)
        }
    }

    private fun unregisterSip() {
        CrashReporter.logMessage("CallarenAPI-unRegister: ")
        val accountData = sipAccountData
        if (accountData != null) {
            // Skipped when registerSip never ran. This method can run twice for one call, once
            // from the DISCONNECTED callback and again from a timeout tick.
            SipRegistrationHelper.removeAccount(context, accountData.idUri)
        }
        stopSip()
        // Audio is restored only after collection stops: mic and speaker go back to the values
        // saved at init, and the mode goes back to normal.
        restoreAudioState()
        resetAudioMode()
    }

    private fun registerSip(username: String, password: String) {
        CrashReporter.logMessage("CallarenAPI-registerSIP: ")
        val payload = this.payload
        // Without a payload nothing is registered, and sipAccountData stays null.
        if (payload != null) {
            val text = context.getString(StringValueIds.notification_title)
            val title = context.getString(StringValueIds.registering_text)
            val notification = NotificationsHelper.buildCallNotification(
                text,
                title,
                context,
                NotificationsHelper.CallNotificationType.INCOMING
            )
            // The registering notification is handed over under id 1 before the account is set and
            // started.
            SipRegistrationHelper.setNotification(context, 1, notification)
            SipRegistrationHelper.setAppLabel(getAppLabel(context))
            val accountData = SipAccountData()
            // Stored before its fields are filled, so from here on sipAccountData is non-null and
            // terminate, answer and notification calls use its idUri.
            sipAccountData = accountData
            // Host and port come from the payload; the account uses UDP with a fixed realm and
            // digest auth. The ?. chain stops at the first setter that returns null and leaves the
            // later fields unset.
            accountData.setHost(payload.address)
                ?.setPort(payload.port)
                ?.setTcpTransport(false)
                ?.setUsername(username)
                ?.setPassword(password)
                ?.setRealm("asterisk")
                ?.setAuthenticationType("digest")
            SipRegistrationHelper.setAccount(context, accountData)
            SipRegistrationHelper.start(context)
        }
    }

    fun isCallActive(): Boolean {
        // True only for a known state other than NULL or DISCONNECTED. The null state after init
        // counts as inactive.
        val isActive = callState != null &&
                callState != pjsip_inv_state.PJSIP_INV_STATE_NULL &&
                callState != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED
        return isActive
    }

    fun isMissedCallForThisCall(missed: MissedCallPayload): Boolean {
        // A missed-call push matches only when this side never declined, hung up or accepted, the
        // call ended in NULL or DISCONNECTED, and the call ids agree. A null state never matches.
        val match = !terminated &&
                (callState == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED ||
                        callState == pjsip_inv_state.PJSIP_INV_STATE_NULL) &&
                payload?.callId == missed.callId
        return match
    }

    /**
     * All calls share one request queue. On success a ringing call is answered with sendAck
     * true, so it ends 2 s after connecting; any other state is ended after 2 s. On failure the
     * call is ended after 2 s whatever its state.
     */
    fun sendOpenDoorRequest() {
        CrashReporter.logMessage("CallarenAPI-openDoor: mCallState: $callState")
        val queue = VolleyHelper.getRequestQueue(context)
        // Method 0 is Volley's GET. doorUrl is whatever chooseDoorUrl last set and may be null.
        val request = StringRequest(
                0,
                doorUrl,
                { _ ->
                    Log.d(tag, "Open door HTTP request successfully sent")
                    if (callState != pjsip_inv_state.PJSIP_INV_STATE_EARLY &&
                            callState != pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
                        scope.launch(Dispatchers.IO) {
                            delay(doorOpenDelayMs)
                            terminateCall(true)
                        }
                    } else {
                        // Answering with sendAck true does not hang up directly. The following
                        // CONNECTING or CONFIRMED callback schedules the 2 s hang-up.
                        answerCall(true)
                    }
                },
                { error: VolleyError? ->
                    CrashReporter.logVolleyError(error)
                    scope.launch(Dispatchers.IO) {
                        delay(doorOpenDelayMs)
                        terminateCall(true)
                    }
                })
        CrashReporter.logMessage("Open door request at: $doorUrl")
        VolleyHelper.addToRequestQueue(queue, request)
    }

    /**
     * The flags are tested from the strongest down, and the first true one wins. For example,
     * (false, true, true) picks the mq URL and MQ_VIDEO_QUALITY. All false clears videoUrl and
     * returns HQ_SNAPSHOT.
     */
    private fun chooseVideoQuality(ultra_fast_connection: Boolean, very_fast_connection: Boolean, fast_connection: Boolean): VideoQuality {
        val videoQuality: VideoQuality
        if (ultra_fast_connection) {
            Log.i(tag, "Ultra Fast internet connection detected")
            // A missing key leaves videoUrl null while a video quality is still returned.
            val url = payload?.videoUrl?.get("hq")
            videoUrl = url
            Log.d(tag, "Video Url selected: $url")
            videoQuality = VideoQuality.HQ_VIDEO_QUALITY
        } else if (very_fast_connection) {
            Log.i(tag, "Very fast internet connection detected")
            val url = payload?.videoUrl?.get("mq")
            videoUrl = url
            Log.d(tag, "Video Url selected: $url")
            videoQuality = VideoQuality.MQ_VIDEO_QUALITY
        } else if (fast_connection) {
            Log.i(tag, "Fast internet connection detected")
            val url = payload?.videoUrl?.get("lq")
            videoUrl = url
            Log.d(tag, "Video Url selected: $url")
            videoQuality = VideoQuality.LQ_VIDEO_QUALITY
        } else {
            Log.i(tag, "Slow internet connection detected")
            videoUrl = null
            Log.d(tag, "Video deactivated, only snapshot will be provided")
            videoQuality = VideoQuality.HQ_SNAPSHOT
        }
        return videoQuality
    }

    fun chooseDoorUrl() {
        // The local URL is only considered on Wi-Fi. The probe result is cached in
        // localUrlReachable, which chooseVideoUrl also writes. Because onPushMessage calls
        // chooseVideoUrl first, the video host's result normally decides here too.
        if (NetworkUtils.isWifiNetwork(context)) {
            val doorUrlLocal = payload?.doorUrlLocal
            if (!doorUrlLocal.isNullOrEmpty() &&
                localUrlReachable == null
            ) {
                // local door url is provided and it was not tested yet
                try {
                    val url = URL(doorUrlLocal)
                    // Blocks the calling thread for the DNS lookup and for up to
                    // reachabilityTimeoutMs while probing.
                    val address = InetAddress.getByName(url.host)
                    localUrlReachable = address.isReachable(reachabilityTimeoutMs)
                    // An unreachable host falls through to the remote URL below.
                    if (localUrlReachable == true) {
                        doorUrl = doorUrlLocal
                        Log.i(tag, "Door Url accessible locally")
                        Log.d(tag, "Door Url selected: $doorUrl")
                        return
                    }
                } catch (e: IOException) {
                    // failed checking the door url
                    localUrlReachable = false
                    e.printStackTrace()
                }
            } else if (!doorUrlLocal.isNullOrEmpty() &&
                localUrlReachable == true
            ) {
                // local door url is provided and reachable
                doorUrl = doorUrlLocal
                Log.i(tag, "Door Url accessible locally")
                Log.d(tag, "Door Url selected: $doorUrl")
                return
            }
        }
        // Remote fallback when not on Wi-Fi, when there is no local URL, or when the local host is
        // unreachable.
        val url = payload?.doorUlr
        doorUrl = url
        Log.d(tag, "Door Url selected: $url")
    }

    fun chooseVideoUrl(): VideoQuality {
        // A reachable local video URL is always HQ. Otherwise the quality follows this device's
        // connection, capped by the caller's upload speed.
        if (NetworkUtils.isWifiNetwork(context)) {
            val videoUrlLocal = payload?.videoUrlLocal
            if (!videoUrlLocal.isNullOrEmpty() &&
                localUrlReachable == null
            ) {
                // local video url is provided and it was not tested yet
                try {
                    val url = URL(videoUrlLocal)
                    val address = InetAddress.getByName(url.host)
                    localUrlReachable = address.isReachable(reachabilityTimeoutMs)
                    if (localUrlReachable == true) {
                        videoUrl = videoUrlLocal
                        Log.i(tag, "Video Url accessible locally")
                        Log.d(tag, "Video Url selected: $videoUrl")
                        return VideoQuality.HQ_VIDEO_QUALITY
                    }
                } catch (e: IOException) {
                    // failed checking the video url
                    localUrlReachable = false
                    e.printStackTrace()
                }
            } else if (!videoUrlLocal.isNullOrEmpty() &&
                localUrlReachable == true
            ) {
                // local video url is provided and reachable
                videoUrl = videoUrlLocal
                Log.i(tag, "Video Url accessible locally")
                Log.d(tag, "Video Url selected: $videoUrl")
                return VideoQuality.HQ_VIDEO_QUALITY
            }
        }
        val videoQuality: VideoQuality
        // With UNKNOWN caller speed, only this device's connection flags decide.
        if (payload?.callerUploadSpeed == SipPayload.CallerUploadSpeed.UNKNOWN) {
            videoQuality = chooseVideoQuality(
                NetworkUtils.isWifiConnected(
                    context
                ),
                NetworkUtils.isWifiOrLteConnected(
                    context
                ),
                NetworkUtils.isFastConnection(
                    context
                )
            )
        } else {
            // The tiers map as ultra = Wi-Fi, very = Wi-Fi or LTE, and fast = isFastConnection.
            var ultra_fast_connection: Boolean = NetworkUtils.isWifiConnected(context)
            var very_fast_connection: Boolean = NetworkUtils.isWifiOrLteConnected(context)
            var fast_connection: Boolean = NetworkUtils.isFastConnection(context)
            // the caller's upload speed caps the quality this side may pick
            when (payload?.callerUploadSpeed) {
                // HIGH keeps all flags and MEDIUM drops only the top tier. Any other value,
                // including a null payload, clears all three and yields HQ_SNAPSHOT. Example:
                // flags (true, true, true) with MEDIUM become (false, true, true) and give MQ.
                SipPayload.CallerUploadSpeed.HIGH -> {
                }
                SipPayload.CallerUploadSpeed.MEDIUM -> ultra_fast_connection = false
                else -> {
                    ultra_fast_connection = false
                    very_fast_connection = false
                    fast_connection = false
                }
            }
            videoQuality = chooseVideoQuality(
                ultra_fast_connection,
                very_fast_connection,
                fast_connection
            )
        }
        return videoQuality
    }

    fun setSpeakerphoneOn(on: Boolean): Boolean {
        audioManager.isSpeakerphoneOn = on
        return true
    }

    fun setMicMute(state: Boolean): Boolean {
        audioManager.isMicrophoneMute = state
        return true
    }

    fun showIncomingNotification(notification: Notification, notificationId: Int) {
        // Nothing happens before registerSip has created an account.
        val accountData = sipAccountData
        if (accountData != null) {
            val connection = IncomingNotificationConnection(
                notification,
                notificationId,
                this
            )
            serviceConnection = connection

            // Binding lets IncomingNotificationConnection hand the notification and its id to the
            // SIP service for this account and session.
            SipRegistrationHelper.bindService(
                context,
                connection,
                accountData.idUri, sessionId
            )
            if (isDeviceLocked()) {
                // Bring up the call screen when the device is locked or the screen is off
                openInCallActivity()
            }
        }
    }

    private fun isDeviceLocked(): Boolean {
        // Returns true when the screen is not interactive or the keyguard restricts input; either
        // one is enough.
        val keyguardManager: KeyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isLocked: Boolean = keyguardManager.inKeyguardRestrictedInputMode()
        val powerManager: PowerManager =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn: Boolean = powerManager.isInteractive()
        return !isScreenOn || isLocked
    }

    private fun openInCallActivity() {
        val intent = Intent(context, InCallActivity::class.java)
        // Starting an activity from a context that is not an Activity needs NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Terminates the call
     *
     * @param sendDecline if should send decline in case the call state was early
     */
    fun terminateCall(sendDecline: Boolean) {
        CrashReporter.logMessage("CallarenAPI-terminate: mCallState: $callState")
        val accountData = sipAccountData
        if (accountData != null) {
            // A ringing call (EARLY or INCOMING) is declined or hung up depending on sendDecline.
            // CONFIRMED, CONNECTING and CALLING are hung up. Any other state, or no account, does
            // nothing and leaves terminated false.
            if (callState == pjsip_inv_state.PJSIP_INV_STATE_EARLY || callState == pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
                if (sendDecline) {
                    terminated = true
                    SipRegistrationHelper.declineIncomingCall(
                        context,
                        accountData.idUri, sessionId
                    )
                } else {
                    terminated = true
                    SipRegistrationHelper.hangUpIncomingCall(
                        context,
                        accountData.idUri, sessionId
                    )
                }
            } else if (callState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED ||
                callState == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING ||
                callState == pjsip_inv_state.PJSIP_INV_STATE_CALLING
            ) {
                terminated = true
                SipRegistrationHelper.hangUpCall(
                    context,
                    accountData.idUri, sessionId
                )
            }
        }
    }

    /**
     * Called when the door was opened externally: a ringing call is answered, any other call
     * is terminated after a delay
     */
    fun onDoorOpenedExternally() {
        CrashReporter.logMessage("CallarenAPI-doorOpenedExternally: mCallState: $callState")
        // Same branching as the success path of sendOpenDoorRequest.
        if (callState != pjsip_inv_state.PJSIP_INV_STATE_EARLY && callState != pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
            scope.launch(Dispatchers.IO) {
                delay(doorOpenDelayMs)
                terminateCall(true)
            }
        } else {
            answerCall(true)
        }
    }

    fun answerCall(sendAck: Boolean) {
        CrashReporter.logMessage("CallarenAPI-answer: mCallState: $callState")
        val accountData = sipAccountData
        if (accountData != null) {
            // isAnswered records sendAck even when the call is not ringing, so a later CONNECTING
            // or CONFIRMED still schedules the 2 s hang-up.
            isAnswered = sendAck
            var unmute = true
            // Only a ringing call is accepted. Setting terminated keeps a later missed-call push
            // from matching this call.
            if (callState == pjsip_inv_state.PJSIP_INV_STATE_EARLY || callState == pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
                terminated = true
                SipRegistrationHelper.acceptIncomingCall(
                    context,
                    accountData.idUri, sessionId
                )
            }
            // With sendAck false, the call screen opens and false goes to both setMicMute and
            // setCallMute. With true, true goes to both.
            if (!sendAck) {
                openInCallActivity()
                unmute = false
            }
            setMicMute(unmute)
            setInCommunicationMode()
            SipRegistrationHelper.setCallMute(
                context,
                accountData.idUri, sessionId, unmute
            )
        }
    }

    /**
     * Posts straight through NotificationManager under id 1, replacing the incoming notification.
     * CONNECTING and CONFIRMED each call it, so it may post twice for one call.
     */
    private fun notifyAnswered() {
        val text = context.getString(StringValueIds.notification_title)
        var title = context.getString(StringValueIds.answered_call_text)
        title = String.format(title, callerName)
        val notification = NotificationsHelper.buildCallNotification(
            text,
            title,
            context,
            NotificationsHelper.CallNotificationType.ANSWERED
        )
        val notificationId = 1
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
    }

    fun onPushMessage() {
        CrashReporter.logMessage("CallarenAPI-actOnPushMessage: mSipActive: $sipActive")
        // A running stack or a good registration blocks new pushes. initCallarenApi clears the
        // flag, so a push after a fresh init goes ahead.
        if (sipActive) {
            Log.w(
                tag,
                "SIP service already in progress, ignoring the VOIP push."
            )
            return
        }
        Log.d(tag, "Preparing urls and staring SIP registration")
        callerName = payload?.caller
        // Video runs before door so its probe fills localUrlReachable, which chooseDoorUrl then
        // reuses. The quality returned here is discarded.
        chooseVideoUrl()
        chooseDoorUrl()
        // The snapshot follows the shared reachability result: the local video URL when it is
        // reachable, otherwise the remote hq entry.
        snapshotUrl = if (localUrlReachable == true) payload?.videoUrlLocal else payload?.videoUrl?.get("hq")
        Log.d(tag, "Snapshot Url selected: $snapshotUrl")
        val payload = this.payload
        if (payload != null) {
            registerSip(payload.userName, payload.password)
        }
    }

    /**
     * These getters fall back to fixed defaults when no payload is set.
     */
    val callId: String
        get() = payload?.callId ?: "0"

    val doorId: Int
        get() = payload?.doorId ?: -1

    val tabletUid: String
        get() = payload?.tabletUid ?: ""

    companion object {
        fun getAppLabel(context: Context): String {
            val appInfo: ApplicationInfo = context.getApplicationInfo()
            // labelRes 0 means the manifest label is a literal string, so nonLocalizedLabel is
            // used; otherwise the resource is resolved.
            return if (appInfo.labelRes == 0) appInfo.nonLocalizedLabel.toString() else context.getString(
                appInfo.labelRes
            )
        }
    }

    enum class VideoQuality {
        /**
         * HQ_SNAPSHOT is returned together with a null videoUrl.
         */
        HQ_VIDEO_QUALITY, MQ_VIDEO_QUALITY, LQ_VIDEO_QUALITY, HQ_SNAPSHOT
    }
}
