/*
 * Drives the DIN gateway pairing screen. It builds a pairing credential from the MAC string passed
 * in the intent, asks the view model to connect while the screen is resumed, and stops connecting
 * on pause. It reacts to the view model's state flow by finishing, opening the routing screen or
 * showing a timeout error. onCreate must set the credential and device name before onResume uses
 * them. The screen finishes itself on stop, so a pairing attempt lasts only while it is visible.
 */
package ch.dalranex.esmartlive.newui.ui.connect

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import animation.PulseInterpolator
import app.util.PbkdfKeyGenerator
import app.databinding.ImagePairBinding
import ch.dalranex.xmppcommlib.config.ConfigUtil
import app.bindings.Navigator.openRoutingScreenLauncher
import app.bindings.Navigator.showError
import kotlinx.coroutines.launch
import app.util.NetworkUtils
import app.protocol.AuthCredential
import app.res2.StringValueIds
import app.security.SecretsValues
import javax.crypto.SecretKeyFactory
import javax.inject.Inject

class ConnectDinGatewayActivity : ConnectDinGatewayBaseActivity() {

    /**
     * Passed with the MAC string and secretsValues to PbkdfKeyGenerator to build the pairing
     * credential.
     */
    @Inject
    lateinit var secretKeyFactory: SecretKeyFactory

    @Inject
    lateinit var secretsValues: SecretsValues

    lateinit var binding: ImagePairBinding
    private lateinit var viewModel: ConnectDinGatewayViewModel
    /**
     * Set in onCreate only when the intent carries the MAC extra, and read by onResume for each
     * connect call.
     */
    private lateinit var pairingSalt: AuthCredential
    private lateinit var deviceName: String

    override fun getScreenName(): String = "PairingRemoteScreenDinGateway"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ImagePairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[ConnectDinGatewayViewModel::class.java]

        setupClickListener()
        startPulseAnimation()
        observeConnectionState()

        if (intent.extras?.containsKey("mac_data_extra_key") == true) {
            // The pairing salt is derived from the MAC data passed in the intent
            pairingSalt = AuthCredential.Hash(
                PbkdfKeyGenerator.generateDeviceKey(secretKeyFactory, intent.extras?.getString("mac_data_extra_key", "") ?: "", secretsValues)
            )
        } else {
            // Without the MAC there is nothing to pair with, so the user is told and the screen
            // closes.
            Toast.makeText(this, StringValueIds.mac_data_missing, Toast.LENGTH_LONG).show()
            finish()
        }

        // Sent along with the credential on every connect call.
        deviceName = ConfigUtil.getDeviceName(applicationContext)
    }

    override fun onPause() {
        super.onPause()
        // Connecting stops whenever the screen leaves the foreground, and onResume starts it
        // again, so attempts follow visibility.
        viewModel.stopConnecting()
    }

    override fun onResume() {
        super.onResume()
        viewModel.connectGateway(pairingSalt, deviceName)

        // The connect request is made even without a network; this check only adds an error
        // message for the user.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showError(this, getString(StringValueIds.no_network_connection), false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Because the screen finishes on stop, leaving it abandons pairing instead of resuming it
        // later.
        finish()
    }

    private fun startPulseAnimation() {
        // Scales secondImage to 110% and back, 500 ms each way, forever, with PulseInterpolator
        // shaping the timing.
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.1f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.1f)
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.secondImage, pvhX, pvhY)
        objectAnimator.apply {
            duration = 500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = PulseInterpolator()
            start()
        }
    }

    private fun setupClickListener() {
        // A tap only hands control to the view model; any resulting state arrives through
        // observeConnectionState.
        binding.firstText.setOnClickListener {
            viewModel.emitPendingState()
        }
    }

    private fun observeConnectionState() {
        lifecycleScope.launch {
            // Collection runs only while the screen is STARTED and restarts on each start, so no
            // state is handled while it is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        // Idle ends the screen.
                        ConnectState.Idle.instance -> finish()
                        // Cancelled leaves the screen open with no action.
                        ConnectState.Cancelled.instance -> Unit
                        ConnectState.Searching.instance -> {
                            // On Searching the routing screen is opened and this one closes.
                            openRoutingScreenLauncher(this@ConnectDinGatewayActivity, true)
                            finish()
                        }
                        is ConnectState.TimedOut -> {
                            val secondsTimedOut = state.timeoutInSeconds
                            // The timeout seconds are formatted into the message; for example, 30
                            // yields the connection_timeout text filled with 30.
                            showError(this@ConnectDinGatewayActivity, getString(StringValueIds.connection_timeout, secondsTimedOut), false)
                            finish()
                        }
                    }
                }
            }
        }
    }
}
