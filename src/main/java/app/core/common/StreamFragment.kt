/*
 * Drives the browser mirroring page. Its button starts the stream through IntentAction while the
 * last known state is not streaming, and shows the stream address once it is. Service states that
 * arrive before the view exists are kept in state and applied in onViewCreated, so the status text
 * follows the latest update.
 */
package app.core.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gardelia.to.smart.tv.R
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.ScreenMirroringActivity
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.helper.IntentAction

/** Mirroring to a web browser: starts the stream and shows the address to open. */
class StreamFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = StreamFragment()
    }

    private var capturePermission = false
    private var state: ServiceMessage.ServiceState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mirror_page, container, false)
        view.requireViewById<View>(R.id.btnMirrorStart).setOnClickListener {
            // With no state yet, state?.isStreaming() is null rather than true, so the first tap
            // starts the stream.
            if (state?.isStreaming() == true) startCast() else IntentAction.StartStream.handle(requireContext())
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replays the state that arrived while there was no view.
        state?.let { onServiceState(it) }
    }

    fun setCapturePermission(granted: Boolean) {
        capturePermission = granted
    }

    fun onServiceState(update: ServiceMessage.ServiceState) {
        state = update
        // Without a view the update is only stored, and onViewCreated applies it later.
        val view = view ?: return
        view.requireViewById<TextView>(R.id.tvMirrorStatus)
            .setText(if (update.isStreaming()) R.string.mirror_streaming else R.string.mirror_not_streaming)
    }

    /** Shows the address a browser opens. */
    fun startCast() {
        val view = view ?: return
        // Does nothing when the fragment has no view or its activity is not a
        // ScreenMirroringActivity.
        val activity = activity as? ScreenMirroringActivity ?: return
        // Replaces the text with the browser prompt, then the activity's stream URL on a new line.
        view.requireViewById<TextView>(R.id.tvMirrorUrl).text =
            getString(R.string.mirror_open_in_browser) + "\n" + activity.currentStreamUrl()
    }
}
