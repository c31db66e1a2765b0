/*
 * Each constant wraps one ZXing result parser, and parse only forwards the Result to it. formats
 * caches values() once, since values() builds a fresh array per call; walkers meet the kinds in
 * declaration order, WIFI first.
 */
package app.scan.model

import com.google.zxing.Result
import com.google.zxing.client.result.EmailAddressResultParser
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSMMSResultParser
import com.google.zxing.client.result.TelResultParser
import com.google.zxing.client.result.URIResultParser
import com.google.zxing.client.result.WifiResultParser

/**
 * The kinds of content a scanned code can carry, each with its parser; parse returns null when the
 * text is not of that kind.
 */
enum class BarcodeFormat(private val parser: ResultParser) {
    WIFI(WifiResultParser()),
    URI(URIResultParser()),
    EMAIL(EmailAddressResultParser()),
    SMS(SMSMMSResultParser()),
    TEL(TelResultParser());

    fun parse(result: Result): ParsedResult? = parser.parse(result)

    companion object {
        val formats = values()
    }
}
