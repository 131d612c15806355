/*
 * Shows an information page on the mirror page layout: the mirror_info text goes in the status
 * view, and the start button is hidden.
 */
package app.core.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gardelia.to.smart.tv.R

/** How the mirroring works. */
class MirrorInfoFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = MirrorInfoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mirror_page, container, false)
        // requireViewById throws if the layout lacks the id instead of returning null.
        view.requireViewById<TextView>(R.id.tvMirrorStatus).setText(R.string.mirror_info)
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        view.requireViewById<View>(R.id.btnMirrorStart).visibility = View.GONE
        return view
    }
}
