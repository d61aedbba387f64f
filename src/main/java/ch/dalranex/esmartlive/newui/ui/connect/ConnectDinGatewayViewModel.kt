/*
 * Runs a gateway pairing attempt and publishes its progress as a StateFlow of ConnectState, which
 * starts at Cancelled. connectGateway starts two jobs at once: a retry loop that reopens the
 * helper connection when it is invalid and calls connect about once a second, and a 30-second
 * timer that stops the loop and emits TimedOut(30). stopConnecting cancels both jobs and detaches
 * from the helper on Dispatchers.IO. The helper calls back into tabletPaired, which moves the
 * state to Searching, and into connectedToServer, which only logs the device jid.
 */
package ch.dalranex.esmartlive.newui.ui.connect

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comm.broadcast.XmppConnectionHelper
import app.protocol.AuthCredential
import app.util.CrashReporter
import ch.dalranex.esmartlive.ESmartLiveApplication
import ch.dalranex.esmartlive.model.listeners.XmppConnListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ConnectDinGatewayViewModel(
  private val context: Context,
  private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel(), XmppConnListener {
  /**
   * Only this class writes the flow, and collectors read it through state.
   */
  private val mutableState: MutableStateFlow<ConnectState> = MutableStateFlow(ConnectState.Cancelled.instance)
  val state: StateFlow<ConnectState> = mutableState.asStateFlow()

  /**
   * Both job references are replaced on each connectGateway call, so a later call or
   * stopConnecting can cancel what the earlier call started.
   */
  private var connectJob: Job? = null
  private var timeoutJob: Job? = null

  init {
    XmppConnectionHelper.setAllowAccountCreation(true)
  }

  /**
   * The emission runs in a launched coroutine, so the state changes to Idle after this method
   * returns.
   */
  fun emitPendingState() {
    viewModelScope.launch { mutableState.emit(ConnectState.Idle.instance) }
  }

  private fun emitPairedState() {
    viewModelScope.launch { mutableState.emit(ConnectState.Searching.instance) }
  }

  fun connectGateway(pairingSalt: AuthCredential, deviceName: String) {
    // Cancelling the old loop first keeps at most one retry loop running for this view model.
    connectJob?.cancel()
    connectJob = viewModelScope.launch(coroutineDispatcher) {
      ESmartLiveApplication.getXmppConnHelper().openConnection(context, ConnectDinGatewayViewModel::class.java.name)
      // The listener is registered after the first openConnection, so tabletPaired and
      // connectedToServer reach this view model while the loop runs.
      ESmartLiveApplication.getXmppConnHelper().setListener(this@ConnectDinGatewayViewModel)

      // Retry once per second until the job is cancelled
      while(isActive) {
        Log.d("Connect-Din-VM", "Attempting to connect...")
        // The connection is reopened only when it is invalid. The check on the next line is
        // repeated so that connect can still be tried in the same pass if the reopen worked.
        if (!ESmartLiveApplication.getXmppConnHelper().isConnectionValid) ESmartLiveApplication.getXmppConnHelper().openConnection(context, ConnectDinGatewayViewModel::class.java.name)

        if (ESmartLiveApplication.getXmppConnHelper().isConnectionValid) ESmartLiveApplication.getXmppConnHelper().connect(context, ConnectDinGatewayViewModel::class.java.name, pairingSalt, deviceName)

        // This is the loop's suspension point, so cancelling connectJob ends the loop here at the
        // latest.
        delay(1000)
      }
    }

    timeoutJob?.cancel()
    // The timer runs apart from connectJob. Unless stopConnecting or a new connectGateway cancels
    // it within 30000 ms, it ends the attempt and reports a 30-second timeout.
    timeoutJob = viewModelScope.launch {
      delay(30_000) // TODO: This 30 seconds shit could be a const
      stopConnecting()
      mutableState.emit(ConnectState.TimedOut(30))
    }
  }

  /**
   * The retry loop is cancelled at once, but the listener removal and stopConnection run later on
   * Dispatchers.IO. Cancelling timeoutJob stops a TimedOut emission from a timer that is still
   * waiting.
   */
  fun stopConnecting() {
    connectJob?.cancel()
    viewModelScope.launch(Dispatchers.IO) {
      // The listener is removed before the connection is stopped, so callbacks raised while
      // stopping do not reach this view model.
      ESmartLiveApplication.getXmppConnHelper().removeListener(this@ConnectDinGatewayViewModel)
      ESmartLiveApplication.getXmppConnHelper().stopConnection(ConnectDinGatewayViewModel::class.java.name, this@ConnectDinGatewayViewModel)
      Log.d("Connect-Din-VM", "Stopping attempt to connect")
    }
    timeoutJob?.cancel()
  }

  /**
   * tabletJid is ignored, and any pairing callback moves the state to Searching.
   */
  override fun tabletPaired(tabletJid: String?) {
    emitPairedState()
  }

  override fun connectedToServer() {
    // The jid is read from the XMPP shared preferences each time the server connection is
    // reported, then logged and passed to CrashReporter.
    val jid = ESmartLiveApplication.getXmppSharePreferences(context).jid
    Log.d("Connect-Din-VM", "The jid of the device is: " + jid)
    CrashReporter.logMessage(jid)
  }

}
