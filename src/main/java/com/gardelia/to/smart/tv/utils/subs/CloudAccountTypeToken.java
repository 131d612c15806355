package com.gardelia.to.smart.tv.utils.subs;

import com.gardelia.to.smart.tv.ui.activities.driver.CloudAccountDto;
import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken fixed to CloudAccountDto, carrying that type for parsing.
 */
class CloudAccountTypeToken extends TypeToken<CloudAccountDto> {
}
