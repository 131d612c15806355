package shared.core.util

import android.view.View

/** Runs the action when the view is clicked. */
fun View.setClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}
