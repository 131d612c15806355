/*
 * Drives a six-page guide that walks the user through adding a channel on a TV, sending remote
 * keys and text to the device as the pages advance. The Next button's click handler raises step,
 * runs the action tied to the new step, then moves the ViewPager to that page, and the page-change
 * listener rewrites title, text, button label and view visibility for the page shown. The label on
 * Next doubles as state: the handler compares it with string resources to block, wait, cancel,
 * restart or finish. Keypad digits go through sendKey, which counts up to four in inputCount.
 * Submit, connect and the channel-list flow reset that count and press SELECT on the TV twice.
 */
package com.gardelia.to.smart.tv.ui.activities.channel_roku

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import app.shared.core.ActiveAppRequest
import app.shared.core.ActivityInstallChannelRokuBinding
import app.shared.core.EventLogger
import app.shared.core.GuideImageAdapter
import app.shared.core.KeypressRequest
import app.shared.core.RokuChannel
import app.shared.core.RokuCommand
import app.shared.core.RokuKey
import app.shared.core.RokuRemote
import app.shared.core.RokuUtils
import app.shared.core.VibrateUtils

import com.gardelia.to.smart.tv.base.BaseActivity
import com.gardelia.to.smart.tv.models.MessageEvent
import com.casttotv.screenmirroring.smarttv.castvideo.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes

import org.greenrobot.eventbus.EventBus

class InstallChannelRokuActivity : BaseActivity() {
    /**
     * Page index to show next. Next raises it by one up to 6, the channel-check callbacks set it
     * to 3 or 5, and the yv branch resets it to 0.
     */
    private var step: Int = 0
    private var binding: ActivityInstallChannelRokuBinding? = null
    /**
     * Digits sent in the current code entry, kept between 0 and 4. Only sendKey raises it, and
     * deleteLastDigit, onConnectClicked, onSubmitClicked and startChannelListFlow lower or reset
     * it.
     */
    private var inputCount = 0
    private var resumed = false

    override fun getLayoutId(): Int = R.layout.ad

    override fun initViews() {}

    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent(this, "install_channel_roku_activity", false)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    private fun setupViews() {
        // Inflates the layout and keeps the generated binding. Every later view access goes
        // through binding?., so nothing happens while it is null.
        binding = DataBindingUtil.setContentView(this, R.layout.ad)
        // Six guide images, one for each page index 0 to 5 handled in onPageSelected.
        val arrayList = arrayListOf(
            R.drawable.a9e,
            R.drawable.a9f,
            R.drawable.a9g,
            R.drawable.a9h,
            R.drawable.a9i,
            R.drawable.a9j
        )
        val mAdapter = GuideImageAdapter(this, arrayList)
        binding?.viewPager?.adapter = mAdapter
        // Paging is passed false, and pages change only when code sets currentItem.
        binding?.viewPager?.setPagingEnabled(false)

        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(i: Int) {
                when (i) {
                    0 -> {
                        binding?.tvTitle?.text = getString(R.string.y9)
                        binding?.tvContent?.text = getString(R.string.hb)
                        binding?.btnNext?.text = getString(R.string.x3)
                        binding?.tvClose?.visibility = View.GONE
                    }

                    1 -> {
                        binding?.tvTitle?.text = getString(R.string.y_)
                        binding?.tvContent?.text = getString(R.string.hc)
                        binding?.btnNext?.text = getString(R.string.b6)
                        binding?.tvClose?.visibility = View.GONE
                    }

                    2 -> {
                        binding?.tvTitle?.text = getString(R.string.yb)
                        binding?.tvContent?.text = getString(R.string.he)
                        binding?.btnNext?.text = getString(R.string.ld)
                    }

                    // Pages 3 and 4 only swap the keypad and loading views and restyle Next, so
                    // the title and text set for page 2 stay on screen.
                    3 -> {
                        binding?.layoutLoading?.visibility = View.INVISIBLE
                        binding?.layoutKeypad?.visibility = View.VISIBLE
                        binding?.btnNext?.text = getString(R.string.i2)
                        binding?.btnNext?.setBackgroundResource(R.drawable.l8)
                    }

                    4 -> {
                        binding?.btnNext?.text = getString(R.string.lr)
                        binding?.layoutLoading?.visibility = View.VISIBLE
                        binding?.layoutKeypad?.visibility = View.GONE
                        binding?.btnNext?.setBackgroundResource(R.drawable.l8)
                        binding?.tvHint?.visibility = View.VISIBLE
                    }

                    // Page 5 is normally reached from the channel check with Next labelled gz,
                    // which takes the else branch. When the label is the cancel string, Next
                    // becomes yv and the close link shows, so a later Next click restarts the
                    // guide.
                    5 -> {
                        setStepIcons(4)
                        binding?.btnNext?.setBackgroundResource(R.drawable.l8)
                        if (binding?.btnNext?.text.toString() == getString(com.ironsource.sdk.mediation.R.string.cancel)) {
                            binding?.btnNext?.text = getString(R.string.yv)
                            binding?.tvContent?.text = getString(R.string.hg)
                            binding?.tvTitle?.text = getString(R.string.yd)
                            binding?.btnNext?.setBackgroundResource(R.drawable.l8)
                            binding?.tvClose?.visibility = View.VISIBLE
                        } else {
                            binding?.tvTitle?.text = getString(R.string.yc)
                            binding?.tvContent?.text = getString(R.string.hf)
                            binding?.btnNext?.text = getString(R.string.gz)
                            binding?.tvClose?.visibility = View.GONE
                        }
                        binding?.tvHint?.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {
            }

        })

        binding?.btnNext?.setOnClickListener {
            // On the keypad page (label i2), Next does nothing until four digits are in. While the
            // label is lr, the channel check is still running and Next is ignored.
            if (!isInputComplete() && binding?.btnNext?.text.toString() == getString(R.string.i2)) {
                return@setOnClickListener
            }

            if (binding?.btnNext?.text.toString() == getString(R.string.lr)) {
                return@setOnClickListener
            }

            // step stops at 6, so repeated clicks on the last page run the step 6 branch again.
            if (step < 6) {
                step++
            }
            // Starting at step 0, clicks give 1 (query the active app, second dot lit), 2 (third
            // dot lit), 3 (no action, keypad page), and 4 (channel check). The check's callback
            // then sets 5, and the next click gives 6.
            when (step) {
                1 -> {
                    setStepIcons(2)
                    queryActiveApp()
                }

                2 -> setStepIcons(3)
                4 -> {
                    startChannelListFlow()
                }

                5 -> setStepIcons(4)
                6 -> {
                    // At step 6 the label decides the outcome: the cancel label calls the
                    // adapter's onCancel, yv restarts, and any other label presses SELECT and
                    // closes the screen.
                    when (binding?.btnNext?.text.toString()) {
                        getString(com.ironsource.sdk.mediation.R.string.cancel) -> mAdapter.onCancel()
                        getString(R.string.yv) -> step = 0
                        else -> {
                            RokuRemote.sendKey(RokuKey.SELECT, this)
                            finish()
                        }
                    }
                }
            }
            // This runs after every branch and decides the final page; the yv branch has set step
            // to 0, so the guide starts again.
            binding?.viewPager?.currentItem = step
        }

        setKeypadClickListeners()

        binding?.tvClose?.setOnClickListener { finish() }
    }

    /**
     * Asks the device at the URL from RokuUtils for its active app, passing the MY_CHANNEL id,
     * through a RequestTask of type query_active_app. The callback ignores the reply, and SELECT
     * is sent 2500 ms later whatever the answer is.
     */
    private fun queryActiveApp() {
        val connectableDevice = RokuUtils.getDeviceUrl(this)
        val roku = ActiveAppRequest(connectableDevice, RokuChannel.MY_CHANNEL.id)
        val apiCommand = RokuCommand(roku, null)
        RequestTask(
            apiCommand, ActiveAppRequestCallback()
        ).execute(RokuRequestTypes.query_active_app)

        Handler().postDelayed({
            RokuRemote.sendKey(RokuKey.SELECT, this)
        }, 2500)
    }

    /**
     * Exactly four digits count as complete, matching the cap kept in sendKey.
     */
    private fun isInputComplete(): Boolean {
        return inputCount == 4
    }

    /**
     * Each digit key sends its own digit through sendKey. Delete, connect and submit have their
     * own handlers.
     */
    private fun setKeypadClickListeners() {
        binding?.let {
            it.keypad?.key1?.setOnClickListener { onKey1Clicked(it) }
            it.keypad?.key2?.setOnClickListener { onKey2Clicked(it) }
            it.keypad?.key3?.setOnClickListener { onKey3Clicked(it) }
            it.keypad?.key4?.setOnClickListener { onKey4Clicked(it) }
            it.keypad?.key5?.setOnClickListener { onKey5Clicked(it) }
            it.keypad?.key6?.setOnClickListener { onKey6Clicked(it) }
            it.keypad?.key7?.setOnClickListener { onKey7Clicked(it) }
            it.keypad?.key8?.setOnClickListener { onKey8Clicked(it) }
            it.keypad?.key9?.setOnClickListener { onKey9Clicked(it) }
            it.keypad?.key0?.setOnClickListener { onKey0Clicked(it) }
            it.keypad?.keyDelete?.setOnClickListener { onBackspaceClicked(it) }
            it.keypad?.keyConnect?.setOnClickListener { onConnectClicked(it) }
            it.keypad?.keySubmit?.setOnClickListener { onSubmitClicked(it) }
        }
    }

    /**
     * Makes the delete and submit keys visible.
     */
    private fun showKeypadLayouts() {
        binding?.let {
            it.keypad?.keyDelete?.visibility = View.VISIBLE
            it.keypad?.keySubmit?.visibility = View.VISIBLE
        }
    }

    private fun deleteLastDigit() {
        // The count drops by one while above zero; dropping from 4 takes Next back to the l9
        // background. The BACKSPACE keypress below is sent whatever the count is, including zero.
        if (inputCount > 0) {
            if (inputCount == 4) {
                binding?.btnNext?.setBackgroundResource(R.drawable.l9)
                binding?.keypad?.keyDelete?.visibility = View.VISIBLE
                binding?.keypad?.keySubmit?.visibility = View.VISIBLE
            }
            inputCount--
        }

        // BACKSPACE goes as a keypress request to the device URL, with a callback that drops the
        // reply.
        val connectableDevice = RokuUtils.getDeviceUrl(this)
        val roku = KeypressRequest(
            connectableDevice, RokuKey.BACKSPACE.value
        )
        val apiCommand = RokuCommand(roku, null)
        RequestTask(
            apiCommand, KeypressRequestCallback()
        ).execute(RokuRequestTypes.keypress)
    }

    // Helper function to send a key to the TV
    private fun sendKey(key: String) {
        // The count goes up once the text has been sent. If sending throws, the exception is only
        // printed and the digit does not count towards the four.
        VibrateUtils.vibrate(this, 100)
        // Example: pressing 1, 2, 3 and 4 brings inputCount to 4, showing delete and submit and
        // giving Next the l8 background. A fifth digit is still sent as text, but the count stays
        // at 4.
        try {
            TVConnectController.getInstance()
                .getConnectableDevice()
                .getCapability(TextInputControl::class.java)
                .sendText(key)

            if (inputCount < 4) {
                inputCount++
            }
            if (inputCount == 4) {
                binding?.keypad?.keyDelete?.visibility = View.VISIBLE
                binding?.btnNext?.setBackgroundResource(R.drawable.l8)
                binding?.keypad?.keySubmit?.visibility = View.VISIBLE
            }

            // After the text is sent, the same digit is passed as the id of an ExternalInputInfo
            // to ExternalInputControl. Any exception from either call is caught below.
            TVConnectController.getInstance()
                .getConnectableDevice()
                .getCapability(ExternalInputControl::class.java)
                .setExternalInput(ExternalInputInfo().apply {
                    id = key
                }, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onKey1Clicked(view: View) {
        sendKey("1")
    }

    private fun onKey2Clicked(view: View) {
        sendKey("2")
    }

    private fun onKey3Clicked(view: View) {
        sendKey("3")
    }

    private fun onKey4Clicked(view: View) {
        sendKey("4")
    }

    private fun onKey5Clicked(view: View) {
        sendKey("5")
    }

    private fun onKey6Clicked(view: View) {
        sendKey("6")
    }

    private fun onKey7Clicked(view: View) {
        sendKey("7")
    }

    private fun onKey8Clicked(view: View) {
        sendKey("8")
    }

    private fun onKey9Clicked(view: View) {
        sendKey("9")
    }

    private fun onKey0Clicked(view: View) {
        sendKey("0")
    }

    private fun onBackspaceClicked(view: View) {
        deleteLastDigit()
    }

    /**
     * Resets the count and presses SELECT twice, 300 ms apart, then swaps the keypad for the
     * loading view while the channel check runs.
     */
    private fun onConnectClicked(view: View) {
        inputCount = 0
        showKeypadLayouts()
        RokuRemote.sendKey(RokuKey.SELECT, this)

        Handler().postDelayed({
            RokuRemote.sendKey(RokuKey.SELECT, this)
        }, 300)

        binding?.layoutLoading?.visibility = View.VISIBLE
        binding?.layoutKeypad?.visibility = View.GONE

        RokuRemote.checkChannel(this)
        // When the check reports back, Next is relabelled gz and the guide jumps to page 3. A
        // call_list_channel MessageEvent is also posted on the default EventBus.
        RokuRemote.setOnChannelChecked {
            binding?.btnNext?.text = getString(R.string.gz)
            step = 3
            binding?.viewPager?.currentItem = step
            EventBus.getDefault().post(MessageEvent("call_list_channel"))
        }
    }

    /**
     * Acts only when four digits are in. It resets the count, returns Next to the l9 background
     * and presses SELECT, then presses it again 500 ms later.
     */
    private fun onSubmitClicked(view: View) {
        if (inputCount == 4) {
            inputCount = 0
            showKeypadLayouts()
            binding?.btnNext?.setBackgroundResource(R.drawable.l9)
            RokuRemote.sendKey(RokuKey.SELECT, this)

            Handler().postDelayed({
                RokuRemote.sendKey(RokuKey.SELECT, this)
            }, 500)
        }
    }

    /**
     * Runs when Next takes step to 4. It works like onConnectClicked, except that the check's
     * callback moves the guide to page 5 instead of 3.
     */
    private fun startChannelListFlow() {
        inputCount = 0
        showKeypadLayouts()
        RokuRemote.sendKey(RokuKey.SELECT, this)

        Handler().postDelayed({
            RokuRemote.sendKey(RokuKey.SELECT, this)
        }, 300)

        binding?.layoutLoading?.visibility = View.VISIBLE
        binding?.layoutKeypad?.visibility = View.GONE

        RokuRemote.checkChannel(this)
        RokuRemote.setOnChannelChecked {
            binding?.btnNext?.text = getString(R.string.gz)
            step = 5
            binding?.viewPager?.currentItem = step
            EventBus.getDefault().post(MessageEvent("call_list_channel"))
        }
    }

    /**
     * Both request callbacks have empty bodies, so replies and errors from the TV are dropped.
     */
    private class ActiveAppRequestCallback : RequestCallback() {
        override fun onErrorResponse(result: RequestTask.Result) {
        }

        override fun requestResult(rokuRequestType: RokuRequestTypes, result: RequestTask.Result) {
        }
    }

    private class KeypressRequestCallback : RequestCallback() {
        override fun onErrorResponse(result: RequestTask.Result) {
        }

        override fun requestResult(rokuRequestType: RokuRequestTypes, result: RequestTask.Result) {
        }
    }

    /**
     * Sets all four step dots to vg, then marks only the given one with vh. Example:
     * setStepIcons(2) lights the second dot, and any value outside 1 to 4 leaves all four at vg.
     */
    private fun setStepIcons(currentStep: Int) {
        binding?.ivStep1?.setImageResource(R.drawable.vg)
        binding?.ivStep2?.setImageResource(R.drawable.vg)
        binding?.ivStep3?.setImageResource(R.drawable.vg)
        binding?.ivStep4?.setImageResource(R.drawable.vg)

        when (currentStep) {
            1 -> binding?.ivStep1?.setImageResource(R.drawable.vh)
            2 -> binding?.ivStep2?.setImageResource(R.drawable.vh)
            3 -> binding?.ivStep3?.setImageResource(R.drawable.vh)
            4 -> binding?.ivStep4?.setImageResource(R.drawable.vh)
        }
    }
}
