/*
 * Runs a camera QR scanner and hands the decoded text back to the caller as an activity result.
 * onCreate wires the scanner to its view, routes decode and error callbacks to the UI thread, and
 * checks the camera permission; the scanner is started from onResume or on a grant, and only while
 * hasCameraPermission is true.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.gardelia.to.smart.tv.base.BaseActivity
import com.casttotv.screenmirroring.smarttv.castvideo.R
import shared.core.util.ActivityQrScanBinding
import shared.core.util.ScanResult
import shared.core.util.TrackingUtils
import shared.core.util.setClickAction

class QrScanActivity : BaseActivity() {
    private var binding: ActivityQrScanBinding? = null
    /**
     * Stays false after a denial, so later onResume calls leave the scanner stopped.
     */
    private var hasCameraPermission = false
    lateinit var codeScanner: CodeScanner

    override fun getLayoutId(): Int {
        return R.layout.au
    }

    override fun initViews() {}
    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.au)
        codeScanner = CodeScanner(this, findViewById<CodeScannerView>(R.id.abt))
        binding?.layoutBack?.setClickAction {
            finish()
        }

        // Toast, setResult and finish run on the UI thread, so decode results are posted there
        // first.
        codeScanner.setDecodeCallback {
            runOnUiThread { handleResult(it, this) }
        }
        TrackingUtils.logScreen(this, "qr_scan_activity", false)

        codeScanner.setErrorCallback {
            runOnUiThread { showScanError(this, it) }
        }

        // Below API 23 the permission is taken as granted; otherwise request code 10 links this
        // request to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            hasCameraPermission = false
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 10)
        } else {
            hasCameraPermission = true
        }
    }

    override fun onPause() {
        codeScanner.U()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (hasCameraPermission) codeScanner.e0()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // An empty grantResults, as after an interrupted request, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasCameraPermission = true
                codeScanner.e0()
            } else {
                hasCameraPermission = false
            }
        }
    }

    companion object {
        private var scanResultKey: String? = null

        /**
         * A null text finishes with a toast and no result set, so the caller gets the default
         * canceled code; otherwise the text returns with -1, RESULT_OK.
         */
        private fun handleResult(result: ScanResult, activity: QrScanActivity) {
            if (result.text == null) {
                Toast.makeText(activity, activity.getString(R.string.iq), Toast.LENGTH_LONG).show()
                activity.finish()
                return
            }

            result.text?.let {
                val returnIntent = Intent()
                returnIntent.putExtra(scanResultKey, it)
                activity.setResult(-1, returnIntent)
                activity.finish()
            }
        }

        /**
         * The throwable fills the format argument of R.string.vc; the activity stays open.
         */
        private fun showScanError(activity: QrScanActivity, error: Throwable) {
            Toast.makeText(
                activity, activity.getString(R.string.vc, error), Toast.LENGTH_LONG).show()
        }

        fun getResultKey(): String? {
            return scanResultKey
        }
    }
}
