/*
 * Screen-mirroring screen that hosts a cast-controller, a stream and an info fragment, follows the
 * foreground service's state, and builds the MJPEG and stream URLs it sends to a connected TV.
 * While STARTED, service messages arrive through ForegroundCollector and pass through
 * emitActivity. emitActivity re-emits each one on eventFlow, where a subscriber rebuilds the URLs,
 * and then runs handleEvent, which gives new states to the fragments and requests screen-capture
 * permission. Once permission is granted, the action queued by the last Cast TV or Stream click
 * runs. Back navigation and the connect icon show an interstitial ad before finishing or opening
 * the TV search.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.common.ActivityScreenMirroringBinding
import app.core.common.AddressFormatter
import app.core.common.AdsListener
import app.core.common.AppError
import app.core.common.DeviceUtils
import app.core.common.DisconnectDialog
import app.core.common.EventTracker
import app.core.common.LayoutToolbarBinding
import app.core.common.MirrorInfoFragment
import app.core.common.MirrorSettings
import app.core.common.PremiumManager
import app.core.common.ServiceMessage
import app.core.common.StreamFragment
import app.core.common.TvCastFragment
import app.core.common.TvCastManager
import com.meltato.android.sdk.SdkEntry
import com.gardelia.to.smart.tv.base.BaseActivity
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.helper.IntentAction
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity
import com.casttotv.screenmirroring.smarttv.castvideo.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ScreenMirroringActivity :
    BaseActivity() {

    companion object {
        /**
         * Held in the companion, so it outlives any single activity instance; it is private and is
         * read and written only through setSharedValue and currentValue.
         */
        private var sharedValue = 0

        fun setSharedValue(value: Int) {
            sharedValue = value
        }

        fun currentValue(): Int = sharedValue

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
         * activity.
         */
        fun newIntentNewTask(context: Context) =
            Intent(context, ScreenMirroringActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        fun newIntent(context: Context) =
            Intent(context, ScreenMirroringActivity::class.java)
    }

    /**
     * Resolved from Koin through ViewModelInitializer on first access; NONE mode does no locking,
     * so the first access must stay on one thread.
     */
    private val mirrorViewModel: MirrorSettings by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, null, null)
    )

    /**
     * Set in initCastController, which reuses fragments found by tag or creates new ones, so these
     * are null until onCreate has run it.
     */
    private var castController: TvCastFragment? = null
    private var castFragment: StreamFragment? = null
    private var infoFragment: MirrorInfoFragment? = null
    private var binding: ActivityScreenMirroringBinding? = null
    private var mainBinding: LayoutToolbarBinding? = null

    /**
     * Last state accepted by handleEvent; it is used to drop repeated equal states and, in
     * onDestroy, to decide whether to stop the service.
     */
    private var currentService: ServiceMessage.ServiceState? = null
    private var lastResponse: AppError? = null
    /**
     * Both URLs are rewritten by resolveStreamUrls and keep their previous values when a state has
     * no interfaces.
     */
    private var streamUrl = ""
    private var mjpegUrl = ""

    /**
     * With no replay or buffer, an emit returns at once when nothing is subscribed and otherwise
     * waits until the STARTED subscriber in initObservers takes the value.
     */
    internal val eventFlow = MutableSharedFlow<ServiceMessage>()
    private val sharedEvents = eventFlow.asSharedFlow()

    /**
     * Holds the action of the last Cast TV or Stream click; handleCaptureResult runs it after a
     * granted capture prompt.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Prevents a second capture prompt while one is open; it is saved in onSaveInstanceState and
     * restored in onCreate, so a recreated activity does not prompt again.
     */
    private var castPermissionPending = false

    interface MirrorDialogListener {
        fun onConfirm()
        fun dismissDialog()
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires; every result goes to handleCaptureResult.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { handleCaptureResult(it) }

    /**
     * Prompts only when the state is waiting for permission and no prompt is pending; any state
     * that is not waiting clears the flag, so a later wait can prompt again.
     */
    private fun requestCapturePermission(update: ServiceMessage.ServiceState) {
       if(!update.waitingForPermission()) {
           castPermissionPending = false
           return
       }
        if (castPermissionPending) return
        // Set before the launch so that a second waiting state arriving while the prompt is open
        // returns at the check above.
        castPermissionPending = true

        try {
            val mgr = ContextCompat.getSystemService(this, MediaProjectionManager::class.java)
            permissionLauncher.launch(mgr?.createScreenCaptureIntent())
        } catch (_: ActivityNotFoundException) {
            IntentAction.CastPermissionsDenied.handle(this)
        }
    }

    /**
     * Called once from onCreate; each call adds two more collectors. The first restarts the
     * service collection on every start. The second reacts to ServiceState messages re-emitted by
     * emitActivity.
     */
    fun initObservers() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ForegroundCollector(this@ScreenMirroringActivity).collect()
            }
        }
        sharedEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Only ServiceState does work here; FinishActivity is handled in handleEvent,
                // which runs after the emit.
                when (it) {
                    is ServiceMessage.ServiceState -> resolveStreamUrls(it)
                    is ServiceMessage.FinishActivity -> {}
                    else -> Unit
                }
            }.launchIn(lifecycleScope)
    }

    override fun getLayoutId(): Int = R.layout.ax
    override fun initData() = Unit
    override fun initViews() = Unit

    /**
     * Replaces whatever is in the container and pushes the change onto the back stack under the
     * tag, so Back pops it; a null fragment makes the !! throw.
     */
    private fun showFragment(fragment: Fragment?, tag: String, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment!!, tag).addToBackStack(tag).commit()
    }

    private fun startScreen(screen: Class<*>) = startActivity(Intent(this, screen))

    private fun closeScreen() = finish()

    /**
     * Back pops a fragment while the back stack has entries; only when the stack is empty does it
     * show the interstitial, then finish once the ad is dismissed or fails to show.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            SdkEntry.getInstance().showInterScreenMirror(
                this,
                "back_mirror",
                "back_mirror",
                true,
                object : AdsListener() {
                    override fun onAdsShowFail(code: Int) {
                        closeScreen()
                    }

                    override fun onAdsDismiss() {
                        closeScreen()
                    }
                }
            )
        }
    }

    /**
     * Logs a navigation event and opens SearchTVActivity once the interstitial is dismissed or
     * fails to show; variant is passed as both string arguments.
     */
    private fun openSearchAfterAd(variant: String) {
        SdkEntry.getInstance().showInterScreenMirror(
            this,
            variant,
            variant,
            true,
            object : AdsListener() {
                override fun onAdsShowed(pos: Int) {
                    super.onAdsShowed(pos)
                }

                override fun onAdsShowFail(code: Int) {
                    EventTracker.trackNavigate(this@ScreenMirroringActivity, "screen_mirror_activity")
                    startScreen(SearchTVActivity::class.java)
                }

                override fun onAdsDismiss() {
                    EventTracker.trackNavigate(this@ScreenMirroringActivity, "screen_mirror_activity")
                    startScreen(SearchTVActivity::class.java)
                }
            }
        )
    }

    /**
     * On RESULT_OK, marks the stream fragment as permitted, passes the projection data on as
     * CastIntent, then runs the pending click action; any other result, including cancel, is
     * handled as denied.
     */
    private fun handleCaptureResult(result: ActivityResult) {
        // castPermissionPending is not reset here; only a later state that is no longer waiting
        // clears it in requestCapturePermission.
        if (result.resultCode == RESULT_OK) {
            castFragment?.setCapturePermission(true)
            val resultIntent = result.data

            if (resultIntent != null) {
                IntentAction.CastIntent(resultIntent).handle(this)
            }
            pendingAction?.invoke()
        } else {
            IntentAction.CastPermissionsDenied.handle(this)
        }
    }

    /**
     * Returns before wiring anything, including the toolbar icons, if binding is not yet inflated,
     * so it must run after onCreate sets binding.
     */
    private fun handleBindingClicks(activity: ScreenMirroringActivity) {
        val binding = binding ?: return

        binding.apply {

            // Any exception from the fragment transaction, including a null fragment, is turned
            // into a long toast.
            btnInfo.setOnClickListener {
                try {
                    activity.showFragment(
                        infoFragment,
                        MirrorInfoFragment::class.java.simpleName,
                        R.id.i0
                    )
                } catch (
                    _: Exception
                ) {
                    Toast.makeText(
                        activity.applicationContext,
                        R.string.iq,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            btnCastTv.setOnClickListener {
                try {
                    activity.showFragment(
                        castController,
                        TvCastFragment::class.java.simpleName,
                        R.id.i0
                    )
                    // Queued only if showFragment did not throw, so the MJPEG URL is sent to the
                    // TV after capture permission is granted.
                    activity.pendingAction = { activity.sendMjpegToTv() }
                } catch (_: Exception) {
                    Toast.makeText(
                        activity.applicationContext,
                        R.string.iq,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            btnStream.setOnClickListener {
                activity.showFragment(castFragment, StreamFragment::class.java.simpleName, R.id.i0)
                // After permission is granted, casting is started through the stream fragment.
                activity.pendingAction = {
                    activity.castFragment?.startCast()
                }
            }
        }

        // Goes through onBackPressed, so the toolbar arrow follows the same pop-or-ad logic as the
        // system Back.
        mainBinding?.ivBack?.setOnClickListener {
            activity.onBackPressed()
        }
        mainBinding?.ivConnect?.setOnClickListener {
            onCastClick()
        }
    }

    /**
     * When a TV is connected, a dialog asks for confirmation and, on confirm, shows an
     * interstitial with DisconnectAdListener; otherwise the TV search opens after an ad.
     */
    private fun onCastClick() {
        if (TVConnectController.getInstance().isConnected) {
            val dialog =
                DisconnectDialog(this, TVConnectController.getInstance().deviveName)
            dialog.setListener(object : DisconnectDialog.Listener {
                override fun disconnect() {
                    SdkEntry.getInstance().showInterScreenMirror(
                        this@ScreenMirroringActivity,
                        "disconnect",
                        "screen_mirror",
                        true,
                        DisconnectAdListener()
                    )
                }

                override fun cancel() {
                }
            })
            if (!dialog.isShowing) dialog.show()
        } else {
            openSearchAfterAd("icon_connect")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set first, because initCastController and handleBindingClicks both skip
        // their work while it is null.
        binding = ActivityScreenMirroringBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        mainBinding = binding?.toolbar
        mainBinding?.ivConnect?.visibility = View.GONE
        mainBinding?.ivPremium?.visibility =
            if (!PremiumManager.getInstance().isPremium()) View.VISIBLE else View.GONE
        // Restores the pending-prompt flag so a prompt still open across recreation is not
        // launched a second time.
        castPermissionPending =
            savedInstanceState?.getBoolean("KEY_CAST_PERMISSION_PENDING") ?: false
        // The launch intent goes through the same handleIntent that onNewIntent uses for later
        // intents.
        handleIntent(intent)
        EventTracker.trackScreen(
            this,
            "screen_mirror_activity",
            false
        )
        // Fragments are looked up before the click handlers and observers are set up, so the first
        // clicks and states find them non-null.
        initCastController()
        setupMainBinding()
        initObservers()
    }

    private fun setupMainBinding() {
        mainBinding?.ivPremium?.setOnClickListener {
            openPremium()
        }
        mainBinding?.apply {
            ivBack.imageTintList = ColorStateList.valueOf(Color.WHITE)
            tvTitle.setTextColor(Color.WHITE)
            tvTitle.setText(R.string.vd)
        }
        handleBindingClicks(this)
    }

    private fun openPremium() {
        EventTracker.trackClick(this, "screen_mirror_activity", "premium")
        PurchaseActivity.start(
            this,
            "screen_mirror"
        )
    }

    /**
     * Reuses fragments that the fragment manager restored by tag after recreation and creates new
     * ones only when none is found; the tags must match those used in showFragment.
     */
    private fun initCastController() {
        binding?.let {
            castController = supportFragmentManager.findFragmentByTag(TvCastFragment::class.java.simpleName) as? TvCastFragment ?: TvCastFragment.newInstance()
            castFragment = supportFragmentManager.findFragmentByTag(StreamFragment::class.java.simpleName) as? StreamFragment ?: StreamFragment.newInstance()
            infoFragment = supportFragmentManager.findFragmentByTag(MirrorInfoFragment::class.java.simpleName) as? MirrorInfoFragment ?: MirrorInfoFragment.newInstance()
        }
    }

    /**
     * Exits the service only on a real finish, not a configuration change, and only when a state
     * is known and not streaming; with currentService still null, null == false is false and the
     * service is left alone.
     */
    override fun onDestroy() {
        if (!isChangingConfigurations && currentService?.isStreaming() == false) {
            IntentAction.Exit.handle(this)
        }
        super.onDestroy()
    }

    /**
     * onStart also runs GetServiceState, so a normal return to the foreground runs it twice.
     */
    override fun onResume() {
        super.onResume()
        IntentAction.GetServiceState.handle(this)
    }

    override fun onStart() {
        super.onStart()
        IntentAction.GetServiceState.handle(this)
    }

    /**
     * A reused instance handles a new intent the same way onCreate handles the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Can be called from any thread; it closes the dialog, confirms, then opens the home screen in
     * a new task without finishing this activity.
     */
    fun onShowHome(homeInterface: MirrorDialogListener) {
        runOnUiThread {
            homeInterface.dismissDialog()
            homeInterface.onConfirm()
            startActivity(
                Intent(
                    Intent.ACTION_MAIN
                ).also { it.addCategory(Intent.CATEGORY_HOME) }
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    fun onDismissOnly(homeInterface: MirrorDialogListener) {
        runOnUiThread {
            homeInterface.dismissDialog()
        }
    }

    private fun handleIntent(intent: Intent?) {
        // Only StartStream is acted on; any other action, or none, is ignored.
        when (IntentAction.from(intent)) {
            is IntentAction.StartStream -> IntentAction.StartStream.handle(this)
            else -> Unit
        }
    }

    /**
     * FinishActivity finishes the activity. A ServiceState equal to the stored one is dropped;
     * otherwise it goes to both fragments and the permission check before being stored, so each
     * distinct state is checked once.
     */
    private fun handleEvent(update: ServiceMessage) {
        if (update is ServiceMessage.FinishActivity) {
            closeScreen()
        }
        when (update) {
            is ServiceMessage.ServiceState -> {
                if (currentService == update) return
                castController?.onServiceState(update)
                castFragment?.onServiceState(update)
                requestCapturePermission(update)
                currentService = update
            }

            else -> Unit
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("KEY_CAST_PERMISSION_PENDING", castPermissionPending)
        super.onSaveInstanceState(outState)
    }

    private suspend fun resolveStreamUrls(update: ServiceMessage.ServiceState) {
        if (update.netInterfaces().isEmpty()) {
            applyResponse(update.appError())
            return
        }

        // Each interface in address order rewrites the URLs, so the last one is kept
        for (netInterface in update.netInterfaces().sortedWith(UrlComparator())) {
            mjpegUrl = "http://${AddressFormatter.format(netInterface.address())}:" +
                    "${mirrorViewModel.serverPortFlow().first()}/stream.mjpeg"

            streamUrl = "http://${AddressFormatter.format(netInterface.address())}:" +
                    mirrorViewModel.serverPortFlow().first()
        }

        applyResponse(update.appError())
    }

    fun currentStreamUrl(): String = streamUrl

    fun currentService(): ServiceMessage.ServiceState? = currentService

    fun mirrorFragmentState(): MirrorSettings = mirrorViewModel

    /**
     * The "fail" event is tracked on every call with a non-null error. The toast shows only when the
     * error changes to a non-null one. A null resets it, so the same error can toast again later.
     */
    private fun applyResponse(response: AppError?) {
        if (response != null) EventTracker.trackEvent(
            this,
            "response",
            "fail",
            "mjpeg"
        )
        // Compared with equals, so an equal error counts as unchanged and shows no second toast.
        if (lastResponse == response) return
        response?.let {
            Toast.makeText(
                this,
                getString(R.string.j5),
                Toast.LENGTH_SHORT
            ).show()
        }
        lastResponse = response
    }

    /**
     * As a member extension it can only be called with the activity in scope, which is why
     * EventForwarder uses with(activity); handleEvent runs only after emit returns, so the URL
     * subscriber can see a state before it becomes currentService.
     */
    internal suspend fun MutableSharedFlow<ServiceMessage>.emitActivity(update: ServiceMessage) {
        emit(update)
        handleEvent(update)
    }

    /**
     * Nothing is sent when no cast device is set or it lacks the MediaPlayer capability; the
     * launch result is not acted on.
     */
    fun sendImageToTv(imgUrl: String?) {
        val device: ConnectableDevice? = TVConnectController.getInstance().connectableDeviceCast
        if (device != null) {
            val playController = device.getCapability(MediaPlayer::class.java)
            playController?.displayImage(
                MediaInfo.Builder(imgUrl, "image/jpeg").setTitle("Screen Mirroring")
                    .build(), object : MediaPlayer.LaunchListener {
                    override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject?) {
                    }

                    override fun onError(error: ServiceCommandError?) {
                    }
                })
        }
    }

    /**
     * Devices that accept a stream link get the MJPEG URL through the cast session, when one
     * exists; other devices get the same URL sent as a JPEG image through sendImageToTv.
     */
    fun sendMjpegToTv() {
        if (DeviceUtils.supportsStreamLink(TVConnectController.getInstance().connectableDevice)) {
            //Send link http to MJPEG-tv
            if (TvCastManager.getInstance(this).getSession() != null) {
                TvCastManager.getInstance(this).getSession().sendUrl(mjpegUrl)
            }
        } else sendImageToTv(mjpegUrl)
    }
}
