/*
 * Reads the app's remote config defaults XML resource into a JSON object by building a Firebase
 * config container from the parsed map. A JSONException while building is logged, and the function
 * returns null.
 */
package com.meltato.sdk.common.sdk_ads

import android.content.Context
import ads.banner.Log3
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import org.json.JSONException
import org.json.JSONObject

private suspend fun Context.getDefaultsXmlConfigs(): JSONObject? {
    val xmlParsedMap = DefaultsXmlParser.getDefaultsFromXml(this, R.xml.remote_config_defaults)
    val defaultContainer = try {
        ConfigContainer.newBuilder()
            .replaceConfigsWith(xmlParsedMap)
            .build()
    } catch (e: JSONException) {
        Log3.logError("getDefaultXml could not be processed:" + e)
        null
    }
    // The result is null only when building the container failed.
    return defaultContainer?.configs
}
