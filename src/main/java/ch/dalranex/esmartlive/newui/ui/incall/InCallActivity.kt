/*
 * Drives the full-screen incoming-call screen for a door station: it wakes the screen over the
 * lock screen, optionally auto-answers, shows the caller's video or a still frame, and lets the
 * user answer, open the door or end the call. The call-event flow and the door-response flow are
 * collected only while the activity is resumed; they switch the visible panel, toggle the
 * speakerphone and finish the screen. While resumed, and only for a real call, it opens an XMPP
 * connection so the door can be opened through a tablet. The tablet timeout and the response
 * observer share the doorOpenPending flag, and whichever clears it first acts. Two background
 * loops adjust video quality and cache one snapshot per call.
 */
package ch.dalranex.esmartlive.newui.ui.incall

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.connection.XmppConnListenerNotifier
import app.databinding.CameraViewBinding
import app.repository.CallarenCallRepository
import app.util.BitmapUtils
import app.util.SnapshotFileUtils
import com.google.common.base.Strings
import butterknife.ButterKnife
import call.CallOutcome
import ch.dalranex.esmartlive.R
import ch.dalranex.esmartlive.model.DemoMode
import ch.dalranex.esmartlive.model.DoorsListManager
import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandler
import ch.dalranex.esmartlive.model.listeners.XmppConnListener
import ch.dalranex.esmartlive.model.xmpp.XMPPSharePreferences
import ch.dalranex.esmartlive.model.xmpp.XmppConnHelper
import ch.dalranex.esmartlive.model.xmpp.XmppDeviceSelector
import ch.dalranex.esmartlive.newui.model.door.OpenDoorResponse
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel
import ch.dalranex.sipservice.CallEvent
import ch.dalranex.sipservice.CallStateTracker
import ch.dalranex.sipservice.RingtonePlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import snapshot.SnapshotPlayer
import snapshot.CallarenApi
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class InCallActivity : InCallActivityBase(), XmppConnListener {

    companion object {
        private const val TAG = "VP_InCall"
    }

    // ==================== Injected Dependencies (via properties) ====================

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Used for the call id, for answering, ending and opening the door, for the speakerphone, and
     * for the video, snapshot and tablet data read throughout the screen.
     */
    @Inject lateinit var callarenCallRepository: CallarenCallRepository
    @Inject lateinit var callarenApi: CallarenApi
    @Inject lateinit var openDoorResponseHandler: OpenDoorResponseHandler
    @Inject lateinit var demoMode: DemoMode
    @Inject lateinit var xmppConnHelper: XmppConnHelper
    @Inject lateinit var xmppSharePreferences: XMPPSharePreferences
    @Inject lateinit var doorsListManager: DoorsListManager
    @Inject lateinit var xmppDeviceSelector: XmppDeviceSelector
    /**
     * Its state flow drives observeCallState; the field name and the type name differ, and both
     * refer to this same object.
     */
    @Inject lateinit var callarenCallEventRepository: CallStateTracker
    @Inject lateinit var sipRingtoneManager: RingtonePlayer

    /**
     * Used for the two polling loops and for writing the snapshot file, so none of them runs on
     * the main thread.
     */
    @Inject lateinit var ioDispatcher: CoroutineDispatcher

    // ==================== ViewBinding ====================

    private lateinit var binding: CameraViewBinding

    // ==================== State Properties ====================

    @Volatile
    private var visible = false // Using volatile for simple boolean that's read/written from multiple threads

    /**
     * Guards visible in onStop and observeCallState; both read and write it from coroutines.
     */
    private val stateMutex = Mutex() // For updates that need synchronization

    /**
     * True once IN_CALL has shown the status panel, which endCall uses to tell an answered call
     * from an ignored one.
     */
    private val isInCallPanelVisible: Boolean
        get() = binding.statusGroup.visibility == View.VISIBLE

    private var defaultCallerName: String? = null
    private var formattedTitle: String? = null
    private var snapshotPlayer: SnapshotPlayer? = null
    private var muted: Boolean = false
    private var videoUrl: String? = null
    private var deviceName: String? = null
    private var snapshotUrl: String? = null
    /**
     * Milliseconds between passes of both snapshotLoop and connectionLoop.
     */
    private val snapshotIntervalMs = 1000

    private var loadJob: Job? = null
    private var connectionLoopActive = false
    /**
     * Set in onResume only when the XMPP connection is opened, so onPause tears it down once and
     * only if it was opened.
     */
    private val connectionRequested = AtomicBoolean(false)
    /**
     * Updated only by the tablet listener callbacks; it is the first condition in
     * isTabletConnectedToSelected.
     */
    private val tabletConnected = AtomicBoolean(false)
    /**
     * Set when a tablet door open starts, and cleared by exactly one of the timeout, a matching
     * success or an error, through compareAndSet.
     */
    private val doorOpenPending = AtomicBoolean(false)
    private var doorOpenJob: Job? = null
    /**
     * Device that was selected before selectStoredDevice switched to this call's tablet; onPause
     * selects it again.
     */
    private var previousDeviceId: String? = null
    private var snapshot: Bitmap? = null
    /**
     * Once true, the snapshot loop stops and captureSnapshot writes no further files.
     */
    private var snapshotCached = false
    private var statusJob: Job? = null
    private var snapshotLoopActive = false

    private lateinit var viewModel: HeaderViewModel

    // ==================== Lifecycle ====================

    override fun getScreenName(): String = "CallarenScreen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup window flags for call screen
        setupWindowFlags()

        // Handle call action
        val callAction = if (savedInstanceState == null) {
            // On first creation the action comes from the launching intent; after a recreation it
            // is read back from the saved bundle.
            intent.extras?.getString("CALL_ACTION")
        } else {
            savedInstanceState.getSerializable("CALL_ACTION") as String?
        }

        // Auto-answer if action is ANSWER
        if (callAction == "CALL_ACTION_ANSWER") {
            // CALL_ACTION_ANSWER answers right away with the same three steps answerCall runs, but
            // it logs no analytics event.
            Toast.makeText(this, getString(R.string.call_answering), Toast.LENGTH_SHORT).show()
            callarenApi.answerCall(false)
            callarenCallRepository.updateCallStatus(callarenApi.callId, CallOutcome.ANSWERED)
        }

        // Close the screen if the call is still not active after 8s
        lifecycleScope.launch {
            // The launch runs on the main thread and suspends here, so binding is already set when
            // the check runs 8000 ms later; the steps below match the CALL_ENDED teardown.
            delay(8000L)
            if (isActive && !callarenApi.isCallActive()) {
                Toast.makeText(this@InCallActivity, R.string.call_timeout, Toast.LENGTH_LONG).show()
                // Cleanup UI
                disableControls()
                snapshotPlayer?.stop()
                setMuted(false)
                sipRingtoneManager.stopRingtone()
                finish()
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_in_call)
        ButterKnife.bind(this)

        // Adaptive quality polling is needed only when the local stream is not known to be
        // reachable, whether that is unknown (null) or false.
        if (callarenApi.localUrlReachable == null || callarenApi.localUrlReachable == false) {
            loadJob = lifecycleScope.launch(ioDispatcher) {
                connectionLoop()
            }
        }

        // Runs on every creation until one snapshot of this call is saved to disk.
        statusJob = lifecycleScope.launch(ioDispatcher) {
            snapshotLoop()
        }

        videoUrl = callarenApi.videoUrl
        deviceName = callarenApi.callerName
        snapshotUrl = callarenApi.snapshotUrl
        // The snapshot URL is set before play, so the player has it from the start; a null URL is
        // skipped.
        snapshotPlayer = SnapshotPlayer(binding.cameraView).also { player ->
            snapshotUrl?.let { player.setSnapshotUrl(it) }
            videoUrl?.let { player.play(it) }
        }

        // Falls back to the default name when the API gives no caller name, so the subtitle and
        // the title never show null.
        deviceName = deviceName ?: getString(R.string.default_device_name)
        binding.subtitleText.text = getString(R.string.call_from_device, deviceName)

        defaultCallerName = getString(R.string.default_caller_name)
        formattedTitle =
            String.format(getString(R.string.call_title_format), deviceName)

        viewModel = ViewModelProvider(this, viewModelFactory)[HeaderViewModel::class.java]
        viewModel.setStatusMessage(getString(R.string.callaren_header))

        // Controls stay dimmed until observeCallState receives CALL_STARTED.
        disableControls()
        observeDoorResponses()
        observeCallState()
    }

    override fun onStop() {
        // Launched rather than run directly because the mutex can only be taken from a coroutine;
        // the scope is still alive during onStop.
        lifecycleScope.launch { stateMutex.withLock { visible = false } }
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation keeps the call alive; a real destroy terminates it.
        if (!isChangingConfigurations) {
            callarenApi.terminateCall(true)
        }
        // Clearing the flags and cancelling the jobs stops both loops, whichever state they are
        // in.
        connectionLoopActive = false
        loadJob?.cancel()
        snapshotLoopActive = false
        statusJob?.cancel()
    }

    override fun onPause() {
        // getAndSet both checks and clears the flag, so a second onPause does nothing.
        if (connectionRequested.getAndSet(false)) {
            xmppConnHelper.removeListener(this)
            xmppConnHelper.stopConnection(InCallActivity::class.java.name, this)
            previousDeviceId?.let { deviceId ->
                xmppDeviceSelector.selectDevice(deviceId)
                previousDeviceId = null
            }
        }
        super.onPause()
        snapshotPlayer?.setActive(false)
    }

    override fun onResume() {
        super.onResume()
        // Only real calls connect to XMPP; see isCallActive.
        if (isCallActive) {
            connectionRequested.set(true)
            selectStoredDevice()
            xmppConnHelper.openConnection(applicationContext, InCallActivity::class.java.name)
            xmppConnHelper.setListener(this)
        }
        // Playback restarts on every resume with the last chosen URL, which connectionLoop may
        // have changed.
        videoUrl?.let { snapshotPlayer?.play(it) }
    }

    // ==================== UI Actions ====================

    private fun answerCall() {
        // Sends the answer request, records the call as ANSWERED in the repository, and logs the
        // answer action.
        Toast.makeText(this, getString(R.string.call_answering), Toast.LENGTH_SHORT).show()
        callarenApi.answerCall(false)
        callarenCallRepository.updateCallStatus(callarenApi.callId, CallOutcome.ANSWERED)
        services.logEventWithAction("incoming_call", "answer")
    }

    private fun openDoor() {
        // Disables the controls for the rest of the call so a second tap cannot start another door
        // open.
        binding.backButton.isEnabled = false
        binding.playButton.isEnabled = false
        binding.refreshButton.isEnabled = false
        binding.fullscreenButton.isEnabled = false
        binding.durationText.isEnabled = false
        binding.timeText.isEnabled = false

        Toast.makeText(this, getString(R.string.door_opening), Toast.LENGTH_SHORT).show()

        // The tablet path is used only when the tablet is connected, the connection is valid and
        // the selected device belongs to this call's tablet. Otherwise the callaren opens the
        // door itself.
        if (isTabletConnectedToSelected()) {
            openDoorViaTablet()
        } else {
            hangUpCall()
        }

        // Passes true together with ANSWERED for this call id, whichever path opened the door.
        callarenCallRepository.updateCallState(
            callarenApi.callId, true, CallOutcome.ANSWERED
        )
        services.logEventWithAction("incoming_call", "open_door")
    }

    private fun endCall() {
        Toast.makeText(this, getString(R.string.call_ending), Toast.LENGTH_SHORT).show()
        // Ends the call in every case; the branch below only decides how the outcome is recorded.
        callarenApi.terminateCall(true)

        // A visible status panel means IN_CALL was received, so the call counts as terminated;
        // otherwise it was never answered and is stored as IGNORED.
        if (isInCallPanelVisible) {
            services.logEventWithAction(
                "incoming_call",
                "terminate"
            )
        } else {
            callarenCallRepository.updateCallStatus(callarenApi.callId, CallOutcome.IGNORED)
            services.logEventWithAction("incoming_call", "ignore")
        }
    }

    // ==================== Helper Methods ====================

    private fun isTabletConnectedToSelected(): Boolean {
        // All three must hold. For example, a valid connection whose selected device maps to a
        // different tablet uid still returns false, and the door then opens through the callaren.
        return tabletConnected.get() &&
                xmppConnHelper.isConnectionValid &&
                callarenApi.tabletUid == xmppConnHelper.tabletUidFromSelectedDevice
    }

    private fun openDoorViaTablet() {
        // The flag is set before the timer and the request start, so a fast response can already
        // clear it.
        doorOpenPending.set(true)
        openDoorAndWait()
        doorsListManager.openDoor(callarenApi.doorId)
    }

    private fun openDoorAndWait() {
        doorOpenJob = lifecycleScope.launch {
            // Gives the tablet 2000 ms; if no success or error clears the flag first, the callaren
            // request is sent instead.
            delay(2000)
            if (isActive && doorOpenPending.compareAndSet(true, false)) {
                hangUpCall()
            }
        }
    }

    private fun cancelDoorOpen() {
        // Cancels the pending 2000 ms fallback after a response has already settled the door open.
        doorOpenJob?.cancel()
        doorOpenJob = null
    }

    private fun hangUpCall() {
        // Whatever the method name says, its only step is the callaren's own open-door request.
        callarenApi.sendOpenDoorRequest()
    }

    private fun selectStoredDevice() {
        // Acts only when this call names a tablet that is not the one behind the selected device.
        // For example, call tablet "A" and selected tablet "B" lead to a lookup of the device
        // stored for "A".
        if (!Strings.isNullOrEmpty(callarenApi.tabletUid) &&
            callarenApi.tabletUid != xmppConnHelper.tabletUidFromSelectedDevice
        ) {

            val selectedDeviceId = xmppConnHelper.selectedDevice
            val storedDeviceId = xmppSharePreferences.getStoredDeviceIdFromTabletUid(
                callarenApi.tabletUid
            )

            // Switches only when a stored device exists and differs from the current one; the old
            // id is kept for onPause only when it is not null.
            if (storedDeviceId != null && selectedDeviceId != storedDeviceId) {
                xmppDeviceSelector.selectDevice(storedDeviceId)
                selectedDeviceId?.let { previousDeviceId = it }
            }
        }
    }

    /**
     * Dims each control to 0.3 alpha and replaces its listener with an empty one, so taps run none
     * of the call actions.
     */
    private fun disableControls() {
        binding.backButton.apply {
            alpha = 0.3f
            isClickable = false
            setOnClickListener { }
        }
        binding.titleText.apply {
            alpha = 0.3f
            isClickable = false
            setOnClickListener { }
        }
        binding.fullscreenButton.apply {
            alpha = 0.3f
            isClickable = false
            setOnClickListener { }
        }
        binding.durationText.apply {
            alpha = 0.3f
            isClickable = false
            setOnClickListener { }
        }
        binding.playButton.apply {
            alpha = 0.3f
            isClickable = false
            setOnClickListener { }
        }
        binding.timeText.apply {
            alpha = 0.3f
            isClickable = false
            setOnClickListener { }
        }
    }

    /**
     * backButton and titleText answer, fullscreenButton and durationText open the door,
     * playButton and timeText end the call.
     */
    private fun enableControls() {
        binding.backButton.apply {
            alpha = 1.0f
            isClickable = true
            setOnClickListener { answerCall() }
        }
        binding.titleText.apply {
            alpha = 1.0f
            isClickable = true
            setOnClickListener { answerCall() }
        }
        binding.fullscreenButton.apply {
            alpha = 1.0f
            isClickable = true
            setOnClickListener { openDoor() }
        }
        binding.durationText.apply {
            alpha = 1.0f
            isClickable = true
            setOnClickListener { openDoor() }
        }
        binding.playButton.apply {
            alpha = 1.0f
            isClickable = true
            setOnClickListener { endCall() }
        }
        binding.timeText.apply {
            alpha = 1.0f
            isClickable = true
            setOnClickListener { endCall() }
        }
    }

    private fun updateSnapshotView() {
        // Shows the player's last frame as a still thumbnail and then stops the player; it is used
        // when only snapshots are shown.
        snapshotPlayer?.getSnapshot()?.let { bmp ->
            binding.thumbnailOne.setImageBitmap(bmp)
        }
        snapshotPlayer?.stop()
        binding.thumbnailOne.visibility = View.VISIBLE
    }

    // ==================== Observers ====================

    private fun observeDoorResponses() {
        // Because of repeatOnLifecycle, collection stops on pause and starts again on resume, so
        // responses that arrive while paused are not handled here.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                openDoorResponseHandler.responses.collect { response ->
                    when (response) {
                        is OpenDoorResponse.Success -> {
                            // A success counts only for this call's door and only while an open is
                            // pending; losing the compareAndSet means the timeout has already sent
                            // the fallback.
                            if (response.id == callarenApi.doorId && doorOpenPending.compareAndSet(
                                    true,
                                    false
                                )
                            ) {
                                cancelDoorOpen()
                                callarenApi.onDoorOpenedExternally()
                            }
                        }
                        is OpenDoorResponse.Error -> {
                            // On error the open falls back to the callaren's own request, the
                            // same path the 2000 ms timeout takes.
                            if (doorOpenPending.compareAndSet(true, false)) {
                                cancelDoorOpen()
                                hangUpCall()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * A real call needs a door id of 0 or more, demo mode off, and a tablet uid. For example, a
     * door id of -1 means no XMPP connection and no tablet door open.
     */
    private val isCallActive: Boolean
        get() = callarenApi.doorId >= 0 && !demoMode.executeDemoMode() && !Strings.isNullOrEmpty(
            callarenApi.tabletUid
        )

    private fun observeCallState() {
        lifecycleScope.launch {
            // Like the door observer, events are handled only while the activity is resumed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                callarenCallEventRepository.getStateFlow().collect { event ->
                    when (event) {
                        CallEvent.CALL_STARTED -> {
                            // Marks the screen as live, which lets a later CALL_ENDED close it.
                            stateMutex.withLock { visible = true }
                            enableControls()
                        }
                        CallEvent.IN_CALL -> {
                            Toast.makeText(applicationContext, "Call answered", Toast.LENGTH_LONG)
                                .show()
                            // Swaps the answer controls for the status panel, which also makes
                            // isInCallPanelVisible true for endCall.
                            binding.controlsGroup.visibility = View.GONE
                            binding.statusGroup.visibility = View.VISIBLE
                            setMuted(true)  // speakerphone on
                            binding.timeText.text = getString(R.string.hang_up)
                        }
                        CallEvent.CALL_ENDED -> {
                            // A screen already finishing or destroyed is left alone, and a screen
                            // that never saw CALL_STARTED, or was stopped since, is not torn down
                            // here.
                            if (!isDestroyed && !isFinishing) {
                                val wasVisible = stateMutex.withLock { visible }
                                if (wasVisible) {
                                    stateMutex.withLock { visible = false }
                                    disableControls()
                                    snapshotPlayer?.stop()
                                    setMuted(false)  // speakerphone off
                                    sipRingtoneManager.stopRingtone()
                                    finish()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setMuted(isEnabled: Boolean) {
        // Despite its name, this switches the speakerphone. The label, icon and muted field change
        // only when the API reports success, so a failed switch leaves the UI unchanged.
        if (callarenApi.setSpeakerphoneOn(isEnabled)) {
            val msgResId = if (isEnabled) R.string.speaker_on else R.string.speaker_off
            Toast.makeText(
                this,
                getString(msgResId),
                Toast.LENGTH_SHORT
            ).show()
            binding.refreshButton.setImageResource(if (isEnabled) R.drawable.ic_speaker_on else R.drawable.ic_speaker_off)
            binding.statusText.setText(if (isEnabled) R.string.speaker_on_label else R.string.speaker_off_label)
            muted = isEnabled
        }
    }

    // ==================== Snapshot Methods ====================

    private fun captureSnapshot() {
        // Keeps the first frame the player returns and reuses it on later calls; until a frame
        // exists, it returns without saving.
        if (snapshot == null) {
            snapshot = snapshotPlayer?.getSnapshot()
            if (snapshot == null) {
                Log.i(TAG, "Snapshot not retrieved yet")
                return
            }
        }

        val currentSnapshot = snapshot
        // The file path depends only on the call id, so each call has one snapshot file.
        if (currentSnapshot != null && !snapshotCached) {
            Log.i(TAG, "Snapshot not cached in file, retrieving the image")
            val file = SnapshotFileUtils.getSnapshotFile(callarenApi.callId, this)
            // The write and the repository update run on the IO dispatcher; snapshotCached turns
            // true only after both have finished.
            lifecycleScope.launch(ioDispatcher) {
                BitmapUtils.saveBitmapToFile(currentSnapshot, file)
                callarenCallRepository.updateSnapshot(callarenApi.callId, file.toURI().toString())
                snapshotCached = true
                Log.i(TAG, "Snapshot now cached")
            }
        }
    }

    // ==================== Video Stream Methods ====================

    private fun loadStream(url: String?) {
        // Stops the current stream before playing the new URL, so only one stream plays at a time.
        snapshotPlayer?.stop()
        snapshotPlayer?.play(url)
    }

    private suspend fun snapshotLoop() {
        // Tries once a second until a snapshot is cached, then stops; on stop or destroy the flag
        // is cleared and the job cancelled.
        snapshotLoopActive = true
        while (snapshotLoopActive) {
            try {
                captureSnapshot()
            } catch (e: Throwable) {
                // An error after the snapshot is already cached ends the loop quietly; before
                // that, it leaves the coroutine.
                if (snapshotCached) break
                throw e
            }
            if (snapshotCached) break
            delay(snapshotIntervalMs.toLong())
        }
        snapshotLoopActive = false
    }

    private suspend fun connectionLoop() {
        connectionLoopActive = true
        while (connectionLoopActive) {
            try {
                // Each pass asks the API to choose a quality, which may change
                // callarenApi.videoUrl.
                val quality = callarenApi.chooseVideoUrl()
                // In snapshot-only mode the loop always ends after showing the still frame; the
                // reachability check only decides whether the flag is also cleared.
                if (quality == CallarenApi.VideoQuality.HQ_SNAPSHOT) {
                    Log.i(TAG, "Displaying only snapshot")
                    runOnUiThread { updateSnapshotView() }
                    if (callarenApi.localUrlReachable == true) {
                        connectionLoopActive = false
                        break
                    }
                    break
                }
                // An unchanged URL ends the loop. For example, after a switch from URL X to URL Y,
                // the next pass still returns Y and the loop stops.
                if (callarenApi.videoUrl == videoUrl) {
                    if (callarenApi.localUrlReachable == true) {
                        connectionLoopActive = false
                        break
                    }
                    break
                }
                // A new URL is recorded here so onResume replays it, and it is loaded on the UI
                // thread because the loop runs on the IO dispatcher.
                videoUrl = callarenApi.videoUrl
                Log.i(TAG, "Connection speed changed, updated video Url: $videoUrl")
                runOnUiThread { loadStream(videoUrl) }
            } catch (e: Throwable) {
                // Errors are ignored only once the local URL is reachable; otherwise they leave
                // the coroutine.
                if (callarenApi.localUrlReachable == true) {
                    connectionLoopActive = false
                    break
                }
                throw e
            }
            // Once the local URL is reachable, no further quality checks run.
            if (callarenApi.localUrlReachable == true) {
                connectionLoopActive = false
                break
            }
            // Shares the snapshot loop's one-second interval.
            delay(snapshotIntervalMs.toLong())
        }
    }

    // ==================== Window Configuration ====================

    private fun setupWindowFlags() {
        // API 27 and later uses the activity methods; older versions set the matching window
        // flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
            setShowWhenLocked(true)
        } else {
            this.window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    // ==================== XMPP Connection Listener ====================

    override fun connectedToServer() {
        // Events other than those about the selected tablet are passed on to
        // XmppConnListenerNotifier with this activity.
        XmppConnListenerNotifier.onConnected(this)
    }

    override fun connectedToTablet() {
        // Together with disconnectedFromSelectedTablet, this is the only code that changes
        // tabletConnected, which gates the tablet door-open path.
        tabletConnected.set(true)
    }

    override fun tabletPaired(tabletUid: String?) {
        XmppConnListenerNotifier.onMessageReceived(this, tabletUid)
    }

    override fun connectionToTabletBackOnline() {
        XmppConnListenerNotifier.onAuthenticated(this)
    }

    override fun connectionToTabletLost() {
        XmppConnListenerNotifier.onAuthFailed(this)
    }

    override fun disconnectedFromSelectedTablet() {
        tabletConnected.set(false)
    }

    override fun disconnectedFromServer() {
        XmppConnListenerNotifier.onConnectionError(this)
    }

    override fun disconnectedFromTablet() {
        XmppConnListenerNotifier.onConnectionClosed(this)
    }
}
