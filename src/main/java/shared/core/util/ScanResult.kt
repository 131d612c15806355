package shared.core.util

/** A decoded code (zxing's Result, as the code scanner delivers it). */
typealias ScanResult = com.google.zxing.Result
