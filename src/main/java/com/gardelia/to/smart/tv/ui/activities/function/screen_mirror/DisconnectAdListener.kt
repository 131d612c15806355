/*
 * Passes the ad-shown event to the base listener and takes no action on dismiss or show failure.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror

import app.core.common.AdsListener

class DisconnectAdListener : AdsListener() {
    override fun onAdsShowed(pos: Int) {
        super.onAdsShowed(pos)

    }

    override fun onAdsDismiss() {

    }

    override fun onAdsShowFail(errorCode: Int) {

    }


}
