/*
 * Drives the TV mirroring page: it shows the connected device's name, and its button either starts
 * the stream or, when the service already streams, asks ScreenMirroringActivity to send the MJPEG
 * URL to the TV again. The latest service state is kept, so updates that arrive before the view
 * exists are shown once it is created.
 */
package app.core.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.connectsdk.TVConnectController
import com.gardelia.to.smart.tv.R
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.ScreenMirroringActivity
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.helper.IntentAction

/** Mirroring to the connected TV: starts the stream; once it runs, the activity sends its URL to the TV. */
class TvCastFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = TvCastFragment()
    }

    private var state: ServiceMessage.ServiceState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mirror_page, container, false)
        // The URL view holds the device name here, read once when the view is built.
        view.requireViewById<TextView>(R.id.tvMirrorUrl).text = TVConnectController.getInstance().deviveName
        // A null state counts as not streaming, so before the first update a tap starts the
        // stream.
        view.requireViewById<View>(R.id.btnMirrorStart).setOnClickListener {
            // Already streaming: send the URL again; otherwise the activity sends it after the grant.
            if (state?.isStreaming() == true) (activity as? ScreenMirroringActivity)?.sendMjpegToTv()
            else IntentAction.StartStream.handle(requireContext())
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        state?.let { onServiceState(it) }
    }

    fun onServiceState(update: ServiceMessage.ServiceState) {
        state = update
        // Updates before the view exists only set state, and onViewCreated replays it.
        val view = view ?: return
        view.requireViewById<TextView>(R.id.tvMirrorStatus)
            .setText(if (update.isStreaming()) R.string.mirror_streaming else R.string.mirror_not_streaming)
    }
}
