/*
 * Function object that the activity's lazy delegate calls to fetch MirrorSettings from the owner's
 * Koin container, passing the optional qualifier and parameters through; the activity passes null
 * for both.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror

import android.content.ComponentCallbacks
import app.core.common.MirrorSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ViewModelInitializer(
    owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> MirrorSettings {
    private val callbacks = owner

    override fun invoke(): MirrorSettings =
        callbacks.getKoin()
            .get(MirrorSettings::class, qualifier, parameters)
}
