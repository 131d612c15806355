package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * A known purchase: its order id and end date ("dd/MM/yyyy").
 */
data class UserBillingDetail(val orderId: String = "", val endDate: String = "")
