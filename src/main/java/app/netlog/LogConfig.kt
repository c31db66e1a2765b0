/*
 * Each client gets its own level and mode, but tag is static, so changing it renames every
 * client's log lines.
 */
package app.netlog

/**
 * Settings read by LogInterceptor: level 2 logs the calls (any lower level logs nothing); mode 1
 * logs the requests only, mode 2 the requests and their responses. tag is shared by all clients.
 */
class LogConfig {
    var level = 0
    var mode = 0

    companion object {
        var tag = "LogInterceptor"
    }
}
