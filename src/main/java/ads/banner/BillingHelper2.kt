/*
 * Wraps a BillingHelper kept in mBillingProcess and turns its callbacks into purchase flags on
 * AppStatus, and also passes those callbacks on to the registered listeners. initBilling creates
 * the helper with a listener. When the helper reports it is initialized, checkIAP runs on a
 * Main-dispatched scope. It moves to Dispatchers.Default to test subscription and one-time ids,
 * including extra ids read as JSON lists from config. It then sets the subscription flag, notifies
 * listeners and runs checkFailedPurchase. The purchase, subscribe and price-lookup calls do
 * nothing, or report failure, until initBilling has set mBillingProcess.
 */
package ads.banner

import android.app.Activity
import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo
import com.meltato.sdk.common.sdk_ads.billing.SkuDetails
import com.google.gson.Gson

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress(
    "NAME_SHADOWING",
    "INACCESSIBLE_TYPE"
)
class BillingHelper2 {

    /**
     * Assigned by initBilling. Every use goes through ?., so while it is null, ownership checks
     * compare as false and lookups return nothing.
     */
    var mBillingProcess: BillingHelper? = null
    /**
     * Listeners are called in insertion order. add does not check for duplicates, so a listener
     * added twice is notified twice.
     */
    private var mListener = ArrayList<BillingHelper.BillingListener>()
    /**
     * Because this is a SupervisorJob, a failing checkIAP coroutine does not cancel the scope, and
     * later launches still run.
     */
    private val mBillingJob = SupervisorJob()
    private val mBillingUiScope = CoroutineScope(Dispatchers.Main + mBillingJob)

    companion object {
        const val TAG = "BillingHelper:"

        // Created eagerly. @JvmField exposes it to Java as a plain static field.
        @JvmField
        var instance: BillingHelper2 = BillingHelper2()

        // Synchronized on the companion. It returns the object stored in instance, or stores and
        // returns a new one if none is held.
        @Synchronized
        fun getInstance(): BillingHelper2 {
            return instance ?: BillingHelper2().also {
                instance = it
            }
        }
    }

    /**
     * Record dates use the dd/MM/yyyy pattern. Only records whose end date is not after now are
     * checked. Each one is compared against three id groups in order, and the first orderId match
     * sets a flag and returns from the m0 lambda. So at most one flag is set per run, and flags
     * are only ever set to true here.
     */
    private fun checkFailedPurchase() {

        // Subscription ids, looked up with getSubscriptionPurchaseInfo.
        val subIdList = mutableListOf<String>().apply {
            add("sub_one_month")
            add("sub_one_year")
            add("android.test.purchased")
            add("sub_sale_month")
            add("sub_sale_year")
        }

        val purchaseRemoveAdsId = listOf("")

        // One-time ids, looked up with getPurchaseInfo, yet a match sets the subscription flag.
        val purchaseIdList = mutableListOf<String>().apply {
            add("buy_forever")
            add("purchase_onetime")
            add("purchase_super_sale")
        }

        // Matches billing records whose end date is not after now against the locally known orders
        ConfigAds.a_5.a().m0 { purchaseHistoryRecords ->
            purchaseHistoryRecords.forEach { purchaseHistoryRecord ->
                try {
                    // A record ending today parses to midnight at the start of today. That is not
                    // after now, so the record is checked.
                    val endDate = SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.US
                    ).parse(purchaseHistoryRecord.endDate)

                    endDate?.let {
                        if (!endDate.after(Date())) {
                            purchaseRemoveAdsId.forEach {
                                if (mBillingProcess?.getSubscriptionPurchaseInfo(it)?.purchaseData?.orderId == purchaseHistoryRecord.orderId) {
                                    AppStatus.instance.setRemoveAdsPurchased(true)
                                    // return@m0 leaves the whole lambda, so it stops both the id
                                    // loop and the loop over the remaining records.
                                    return@m0
                                }
                            }

                            purchaseIdList.forEach {
                                if (mBillingProcess?.getPurchaseInfo(it)?.purchaseData?.orderId == purchaseHistoryRecord.orderId) {
                                    AppStatus.instance.setSubscriptionPurchased(true)
                                    return@m0
                                }
                            }

                            subIdList.forEach {
                                if (mBillingProcess?.getSubscriptionPurchaseInfo(it)?.purchaseData?.orderId == purchaseHistoryRecord.orderId) {
                                    AppStatus.instance.setSubscriptionPurchased(true)
                                    return@m0
                                }
                            }
                        }
                    }

                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Uses comma grouping and no decimals, with DecimalFormat's default HALF_EVEN rounding. For
     * example, 12345.6 becomes "12,346" and 0.5 becomes "0". Locale.US fixes the symbols
     * regardless of the device locale.
     */
    internal fun formatValue(value: Double): String {
        val str = try {
            val format = "#,##0"
            val symbols = DecimalFormatSymbols(Locale.US)
            val formatter = DecimalFormat(format, symbols)
            formatter.format(value)
        } catch (e: Exception) {
            value.toString()
        }
        return str
    }

    fun addHandlerListener(listener: BillingHelper.BillingListener) {
        mListener.add(listener)
    }

    /**
     * The remove-ads flag is computed and stored synchronously, before the coroutine starts. The
     * subscription flag is stored only after both Default blocks finish. onBillingSuccess runs on
     * Main, and only if at least one of the three checks passed.
     */
    fun checkIAP(onBillingSuccess: () -> Unit) {
        val isPurchasedRemoveAds = mBillingProcess?.isPurchased("") == true
        AppStatus.instance.setRemoveAdsPurchased(isPurchasedRemoveAds)
        mBillingUiScope.launch(Dispatchers.Main) {

            var isSubscribedAds = false
            var isPurScribedAds = false
            withContext(Dispatchers.Default) {
                // Remote config may not be loaded yet, so wait for it up to two times
                if (ConfigAds.a_5.a().v0().isEmpty()) {
                    // Together the two delays wait at most four seconds. Config that arrives later
                    // leaves the extra ids unread for this run.
                    delay(2000)
                }

                if (ConfigAds.a_5.a().v0().isEmpty()) {
                    delay(2000)
                }

                // These five ids are always part of the check, even when config is missing.
                val listSub = arrayListOf("android.test.purchased", "sub_one_month", "sub_one_year", "sub_sale_month", "sub_sale_year")

                // If reading config throws, for example on a value that is not a JSON list, the
                // block exits before firstOrNull. The base ids are then not checked either, and
                // isSubscribedAds stays false.
                kotlin.runCatching {
                    // For example, an other_sub_id value of ["vip_week"] adds vip_week after the
                    // five base ids. A missing key passes an empty string to Gson, which gives
                    // null, so nothing is added.
                    ConfigAds.a_5.a().v0()["other_sub_id"]?.toString().let { value ->
                        val dataValue = Gson().fromJson<List<String>>(value ?: "", List::class.java)
                        dataValue?.let { listSub.addAll(it) }
                    }

                    // Stops at the first subscribed id, searching the base ids first and then the
                    // config ids.
                    val checkListSub = listSub.firstOrNull {
                        mBillingProcess?.isSubscribed(it) == true
                    }
                    isSubscribedAds = checkListSub != null
                }
            }

            withContext(Dispatchers.Default) {
                // No built-in ids here, so without other_pur_id in config this check is always
                // false.
                val listOther: MutableList<String> = mutableListOf()
                kotlin.runCatching {
                    ConfigAds.a_5.a().v0()["other_pur_id"]?.toString().let { value ->
                        val dataValue = Gson().fromJson<List<String>>(value ?: "", List::class.java)
                        dataValue?.let { listOther.addAll(it) }
                    }

                    val checkListOther = listOther.firstOrNull {
                        mBillingProcess?.isPurchased(it) == true
                    }
                    isPurScribedAds = checkListOther != null
                }
            }

            // Both checks feed one flag. A remove-ads purchase does not count toward it.
            AppStatus.instance.setSubscriptionPurchased(isSubscribedAds || isPurScribedAds)

            // Runs on Main after the flags are stored, so listeners read the updated AppStatus.
            mListener.forEach {
                it.onBillingInitialized()
            }

            // May set flags to true after listeners were notified. It does not change the decision
            // below, which uses the local values.
            checkFailedPurchase()

            if (isPurchasedRemoveAds || isSubscribedAds || isPurScribedAds) onBillingSuccess.invoke()
        }

    }

    /**
     * Returns true when no helper exists yet.
     */
    fun checkInitialized() = mBillingProcess?.isInitialized ?: true

    /**
     * Passes the first listing or null. If mBillingProcess is null, the callback is never invoked.
     */
    fun getPurchaseSkuDetail(productId: String, callback: (SkuDetails?) -> Unit) {
        mBillingProcess?.getPurchaseListingDetailsAsync(productId, object : BillingHelper.SkuDetailsCallback {
            override fun onSkuDetailsError(err: String?) {
                callback.invoke(null)
            }

            override fun onSkuDetailsResponse(details: List<SkuDetails>?) {
                callback.invoke(details?.firstOrNull())
            }
        })
    }

    /**
     * Same shape as getPurchaseSkuDetail, but it asks for subscription listings.
     */
    fun getSkuDetail(productId: String, callback: (SkuDetails?) -> Unit) {
        mBillingProcess?.getSubscriptionListingDetailsAsync(productId, object : BillingHelper.SkuDetailsCallback {
            override fun onSkuDetailsError(err: String?) {
                callback.invoke(null)
            }

            override fun onSkuDetailsResponse(details: List<SkuDetails>?) {
                callback.invoke(details?.firstOrNull())
            }
        })
    }

    /**
     * priceSale raises the price by sale percent. For priceValue 100.0 and sale 20: 100 + 100 ×
     * 0.2 gives about 120.0000003, because the Float divide is not exact, and formatValue shows
     * "120".
     */
    fun getValuePurchase(
        productId: String, sale: Int = 0,
        callback: Mapper<KeyValuePair<String, String>, *>
    ) {
        getPurchaseSkuDetail(productId) { details ->
            val value = details?.priceValue ?: 0.0
            val saleValue = value + (value * (sale / 100.0f))
            // Prefers the store's own price text. With no details at all, this falls back to "0 "
            // with a trailing space.
            val price = details?.priceText ?: "${formatValue(value)} ${details?.currency ?: ""}"
            val priceSale = formatValue(saleValue)
            callback.invoke(KeyValuePair(price, priceSale))
        }
    }

    /**
     * Same calculation as getValuePurchase, using subscription listings.
     */
    fun getValueSubscribe(
        productId: String, sale: Int = 0,
        callback: Mapper<KeyValuePair<String, String>, *>
    ) {
        getSkuDetail(productId) { details ->
            val value = details?.priceValue ?: 0.0
            val saleValue = value + (value * (sale / 100.0f))
            val price = details?.priceText ?: "${formatValue(value)} ${details?.currency ?: ""}"
            val priceSale = formatValue(saleValue)
            callback.invoke(KeyValuePair(price, priceSale))
        }
    }

    /**
     * First checks whether the service is available. It returns early while the current helper is
     * connected, and otherwise builds a fresh helper and starts initializing it.
     */
    fun initBilling(
        context: Context,
        onBillingUnavailable: () -> Unit,
        onBillingSuccess: () -> Unit,
        onBillingFail: ((Int) -> Unit)? = null
    ) {
        if (!BillingHelper.isIabServiceAvailable(context)) {
            onBillingUnavailable.invoke()
            return
        }
        if (mBillingProcess?.isConnected == true) return
        mBillingProcess = BillingHelper(context, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlHhhl0K6i7ukvLP3m4REFEDp+1fPzZN4G6pIW+ajodNkFyPVxi6IMOUoPRTo7c2DsMM2SPdON53CPNISL23NsaFYPAl9j0MfeRILpzg+KQcQW31/J/msp7pRYqc271rp9PKYoDmD/BHfBEnrntgXogeZ0wp+FoBPySLi5CLmpGhzQovpajXUaMqzNYgXVnhF5i8ysCt7r+TCDUhD5hdvpuSOuzTXjHck3Do8dxYkp90zfgxBC0zBgQ0FD2ePxQFFZqfTy8Bx5a6SMAimIJ1u7QRwBDf3l0n41ECPzTuGl89GpcLQk8CwPBqLGNXhOr1kzw3mGY1rmjnXfHKw+Ytr2QIDAQAB", object : BillingHelper.BillingListener {

            // checkIAP first runs from cached state and may call onBillingSuccess. It runs again
            // with an empty callback after owned purchases reload, so listeners get
            // onBillingInitialized twice when that reload succeeds.
            override fun onBillingInitialized() {
                checkIAP {
                    onBillingSuccess.invoke()
                }

                mBillingProcess?.loadOwnedPurchasesFromGoogleAsync(object : BillingHelper.PurchasesCallback {

                    override fun onPurchasesSuccess() {
                        checkIAP {}
                    }

                    // On error, the results of the first checkIAP stand.
                    override fun onPurchasesError() {}
                })
            }

            override fun onBillingError(errorCode: Int, error: Throwable?) {
                Log3.logMessage("${TAG}onBillingError RemoveAds,errorCode=$errorCode,error=${error?.stackTraceToString()}")
                onBillingFail?.invoke(errorCode)
                mListener.forEach {
                    it.onBillingError(errorCode, error)
                }
            }

            // The remove-ads check and the product check can both pass, in which case
            // onBillingSuccess runs twice.
            override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                val isRemoveAds = mBillingProcess?.isPurchased("") == true
                AppStatus.instance.setRemoveAdsPurchased(isRemoveAds)
                if (isRemoveAds) {
                    onBillingSuccess.invoke()
                }
                Log3.INSTANCE.log("${TAG}onProductPurchased,productId=$productId RemoveAds: $isRemoveAds")

                // Only buy_forever is tested with isPurchased. Every other id, including
                // purchase_onetime and purchase_super_sale, is tested with isSubscribed.
                val isPerchaseTest = if (productId == "buy_forever") {
                    mBillingProcess?.isPurchased("buy_forever") == true
                } else mBillingProcess?.isSubscribed(productId) == true
                AppStatus.instance.setSubscriptionPurchased(isPerchaseTest)
                if (isPerchaseTest) {
                    onBillingSuccess.invoke()
                }

                mListener.forEach {
                    it.onProductPurchased(productId, details)
                }

                // Subscription listings are requested for every product id. The tracking runs
                // later in the callback, so this try only covers starting the request.
                try {
                    getSkuDetail(productId) { skuDetails ->
                        val subEventPurchase = AdjustPlayStoreSubscription(
                            skuDetails?.priceLong ?: 0L,
                            skuDetails?.currency ?: "",
                            productId,
                            details?.purchaseData?.orderId ?: "",
                            details?.signature ?: "",
                            details?.purchaseData?.purchaseToken ?: ""
                        )
                        // Uses epoch milliseconds, or 0 when the purchase data has no time.
                        subEventPurchase.setPurchaseTime(details?.purchaseData?.purchaseTime?.time ?: 0L)
                        Adjust.trackPlayStoreSubscription(subEventPurchase)

                        try {
                            // The three one-time ids store a fixed END_DATE text. Every other id
                            // stores its purchase time as yyyy-MM-dd in the default locale,
                            // despite the name expirationDate.
                            if (productId == "buy_forever" || productId == "purchase_onetime" || productId == "purchase_super_sale") {
                                AnalyticsHolder.Instance.get()
                                    .put(
                                        "END_DATE",
                                        "An indefinite app"
                                    )
                            } else {
                                val expirationDate =
                                    details?.purchaseData?.purchaseTime
                                        ?.let {
                                            SimpleDateFormat("yyyy-MM-dd").format(
                                                it
                                            )
                                        }
                                expirationDate?.let { convertedDate ->
                                    AnalyticsHolder.Instance.get()
                                        .put("END_DATE", convertedDate)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                } catch (ex: Exception) {

                }
            }

            override fun onPurchaseHistoryRestored() {
                // Logs the event, then forwards it to every listener.
                Log3.logMessage("${TAG}onPurchaseHistoryRestored RemoveAds")
                mListener.forEach {
                    it.onPurchaseHistoryRestored()
                }
            }
        })
        // initialize is called only when the helper is not yet initialized. If it throws, the
        // helper stays assigned but uninitialized.
        try {
            if (mBillingProcess?.isInitialized() == false) {
                mBillingProcess?.initialize()
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Returns null when no helper exists.
     */
    fun isConnected() = mBillingProcess?.isConnected

    /**
     * Passes the same constant id to both purchase and isPurchased. Ownership takes priority: an
     * owned product gets onProductIsBilling even when purchase returned true.
     */
    fun purchase(
        activity: Activity?,
        onProductIsBilling: () -> Unit,
        onBillingSuccess: () -> Unit,
        onBillingFail: (() -> Unit)? = null
    ) {
        // With no helper, only onBillingFail may run. If it is null, nothing is reported.
        if (mBillingProcess == null) onBillingFail?.invoke()
        else {
            val result = mBillingProcess?.purchase(activity, "") == true

            if (mBillingProcess?.isPurchased("") == true) {
                onProductIsBilling.invoke()
            } else if (result) {
                onBillingSuccess.invoke()
            } else onBillingFail?.invoke()
        }
    }

    fun purchase(
        activity: Activity?,
        productId: String,
        onProductIsBilling: () -> Unit,
        onBillingSuccess: () -> Unit,
        onBillingFail: (() -> Unit)? = null
    ) {
        if (mBillingProcess == null) onBillingFail?.invoke()
        else {
            // Ownership is read right after purchase returns, so it reflects what the helper knows
            // at that moment.
            val result = mBillingProcess?.purchase(activity, productId) == true

            if (mBillingProcess?.isPurchased(productId) == true) {
                onProductIsBilling.invoke()
            } else if (result) {
                onBillingSuccess.invoke()
            } else onBillingFail?.invoke()
        }
    }

    /**
     * The helper stays assigned. A later initBilling replaces it unless it still reports being
     * connected.
     */
    fun release() {
        mBillingProcess?.release()
    }

    /**
     * A null listener is ignored. remove drops only the first occurrence of a duplicate.
     */
    fun removeHandlerListener(listener: BillingHelper.BillingListener?) {
        listener?.let {
            mListener.remove(listener)
        }
    }

    /**
     * Same outcome order as purchase, but it tests ownership with isSubscribed.
     */
    fun subscribe(
        activity: Activity?,
        productId: String,
        onProductIsBilling: () -> Unit,
        onBillingSuccess: () -> Unit,
        onBillingFail: (() -> Unit)? = null
    ) {
        if (mBillingProcess == null) onBillingFail?.invoke()
        else {
            val result = mBillingProcess?.subscribe(activity, productId) == true

            if (mBillingProcess?.isSubscribed(productId) == true) {
                onProductIsBilling.invoke()
            } else if (result) {
                onBillingSuccess.invoke()
            } else onBillingFail?.invoke()
        }
    }
}
