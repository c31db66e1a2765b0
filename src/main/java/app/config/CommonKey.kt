/*
 * Holds one shared WifiHelper config, null until assigned.
 */
package app.config

import app.wifi.WifiHelper

/**
 * Holds the project config that BaseApp creates at start; readers check it before use.
 */
object CommonKey {
    var appConfig: WifiHelper? = null
}
