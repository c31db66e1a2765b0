package app.scan.model

import com.google.zxing.Result

/**
 * One decoded code.
 */
class ScanResult2(val result: Result) {
    val text: String?
        get() = result.text
}
