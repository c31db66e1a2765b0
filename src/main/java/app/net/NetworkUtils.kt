/*
 * Probes hosts with the system ping command and falls back to InetAddress.isReachable when running
 * the command throws. Download pre-checks look for a conflicting active task, an existing target
 * file, or a known task state; each one dispatches a single message through
 * StreamResponse.dispatcher and returns true when it has handled the case. Each check picks a
 * Long-based message when a size exceeds Int.MAX_VALUE and an Int-based one otherwise.
 * launchRequest hands request callbacks to a coroutine on the main dispatcher.
 */
package app.net

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import app.ads.DownloadTask
import app.errors.ErrorCause
import app.iptools.IpPatterns
import app.messages.ErrorMessage
import app.messages.ExistingLongMessage
import app.messages.ExistingLongMessageNoResume
import app.messages.ExistingMessage
import app.messages.ExistingMessageNoResume
import app.messages.LongErrorMessage
import app.messages.StreamResponse
import app.messages.TaskStateLong
import app.messages.TaskStateLongNoResume
import app.messages.TaskStateMessage
import app.messages.TaskStateMessageNoResume
import app.pingoptions.PingOptions
import app.pingresult.PingResult
import app.service.ServerRequestContinuation
import app.taskentry.TaskEntry
import app.taskmodel.TaskModel
import app.taskstore.TaskStore
import com.alledex.base.beans.ResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.net.InetAddress

object NetworkUtils {

    /**
     * Stored in a process-wide object and exposed to Java as a plain static field.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var appContext: Context? = null

    var pingMethod: Method? = null

    /**
     * Blocks the calling thread until the ping process exits.
     */
    @Throws(IOException::class, InterruptedException::class)
    fun ping(ia: InetAddress?, pingOpts: PingOptions): PingResult {
        val result = PingResult(ia)
        if (ia == null) {
            result.isReachable = false
        } else {
            val output = StringBuilder()
            val runtime = Runtime.getRuntime()
            // The timeout is given in milliseconds and sent to ping in whole seconds, never below
            // 1: 2500 gives 2 and 500 gives 1.
            val timeoutSeconds = Math.max(pingOpts.timeout / 1000, 1)
            val ttl = Math.max(128, 1)
            var hostAddress = ia.hostAddress
            var command = "ping"
            if (hostAddress != null) {
                // Addresses that match either IPv6 pattern use ping6; all others use ping.
                if (IpPatterns.IPV6_PATTERN.matcher(hostAddress).matches() || IpPatterns.IPV6_SHORT_PATTERN.matcher(hostAddress).matches()) {
                    command = "ping6"
                } else {
                    IpPatterns.IPV4_PATTERN.matcher(hostAddress).matches()
                }
            } else {
                // Without a numeric address the host name is passed to the command.
                hostAddress = ia.hostName
            }
            val process = runtime.exec("$command -c 1 -W $timeoutSeconds -t $ttl $hostAddress")
            process.waitFor()
            val exitValue = process.exitValue()
            if (exitValue == 0) {
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                while (true) {
                    val line = reader.readLine() ?: break
                    output.append(line)
                    output.append("\n")
                }
                reader.close()
                process.destroy()
                val text = output.toString()
                val error: String
                // The leading space keeps "100% packet loss" from matching, since that text has
                // "00%" rather than " 0%".
                if (text.contains(" 0% packet loss")) {
                    // Parses a summary such as "rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms": the 8
                    // characters of "/mdev = " are skipped, stats becomes "1.2/3.4/5.6/0.7", and
                    // time becomes 3.4.
                    var statsStart = text.indexOf("/mdev = ")
                    val statsEnd = text.indexOf(" ms\n", statsStart)
                    result.fullOutput = text
                    if (statsStart != -1 && statsEnd != -1) {
                        statsStart += 8
                        val stats = text.substring(statsStart, statsEnd)
                        // slash-separated values; the second one is kept as the time
                        val parts = stats.split("/")
                        result.isReachable = true
                        result.statistics = stats
                        result.time = parts[1].toFloat()
                        return result
                    }
                    // Output with no loss but no readable summary is reported as an error with the
                    // full text.
                    error = "Error: $text"
                } else {
                    error = if (text.contains("100% packet loss")) {
                        "100% packet loss"
                    } else if (text.contains("% packet loss")) {
                        "partial packet loss"
                    } else if (text.contains("unknown host")) {
                        "unknown host"
                    } else {
                        "unknown error in getPingStats"
                    }
                }
                result.error = error
                return result
            }
            // Exit code 1 gives the "failed" text, and any other non-zero code gives the "exit =
            // 2" text.
            result.error = if (exitValue != 1) "error, exit = 2" else "failed, exit = 1"
            process.destroy()
        }
        return result
    }

    /**
     * Never throws: interruption gives an "Interrupted" result, and any other exception falls back
     * to InetAddress.isReachable with TTL 128 and the same millisecond timeout.
     */
    fun pingSafely(address: InetAddress?, options: PingOptions): PingResult {
        return try {
            ping(address, options)
        } catch (e: InterruptedException) {
            PingResult(address).also {
                it.isReachable = false
                it.error = "Interrupted"
            }
        } catch (e: Exception) {
            val result = PingResult(address)
            if (address == null) {
                result.isReachable = false
                result
            } else {
                try {
                    val startTime = System.nanoTime()
                    val reachable = address.isReachable(null, 128, options.timeout)
                    // The elapsed nanoseconds are converted to milliseconds as a float.
                    val duration = (System.nanoTime() - startTime) / 1000000f
                    result.time = duration
                    result.isReachable = reachable
                    if (!reachable) {
                        result.error = "Timed Out"
                    }
                    result
                } catch (ioException: IOException) {
                    result.isReachable = false
                    result.error = "IOException: " + ioException.message
                    result
                }
            }
        }
    }

    /**
     * Only runs when both md5Key and path are given; returns true after dispatching an error when
     * another active task uses the same key.
     */
    fun hasConflictingTask(tid: Int, totalLength: Long, md5Key: String?, path: String?, manager: DownloadTask): Boolean {
        if (path != null && md5Key != null) {
            val store = manager.manager as TaskStore
            var conflictTid = 0
            // The store is locked while its task array is read, so other holders of that lock
            // cannot change the array during the scan.
            synchronized(store) {
                val info = store.tasks as SparseArray<*>
                val size = info.size()
                for (i in 0 until size) {
                    val taskEntry = info.valueAt(i) as TaskEntry?
                    if (taskEntry != null && taskEntry.isActive) {
                        val model = taskEntry.model
                        // The current task is skipped by id, and a match is found by comparing
                        // md5Key with the other model's path.
                        if (model.id != tid && md5Key.equals(model.path)) {
                            conflictTid = taskEntry.model.id
                            break
                        }
                    }
                }
            }
            // 0 means no match was found, so a match whose task id is 0 is treated as no conflict.
            if (conflictTid != 0) {
                val cause = ErrorCause(
                    "There is an another running task($conflictTid) with the same downloading path($md5Key), " +
                    "because of they are with the same target-file-path($path), so if the current task is started, the " +
                    "path of the file is sure to be written by multiple tasks, it is wrong, then you receive this exception to avoid such conflict.")
                // The message is dispatched after the lock is released; totals above Int.MAX_VALUE
                // use the long message.
                StreamResponse.dispatcher.dispatch(
                    if (totalLength > Int.MAX_VALUE) LongErrorMessage(tid, totalLength, cause)
                    else ErrorMessage(tid, totalLength.toInt(), cause)
                )
                return true
            }
        }
        return false
    }

    /**
     * Chunked downloads skip the check and return false without touching the file system.
     */
    fun checkExistingFile(tid: Int, filePath: String?, isChunked: Boolean, supportResume: Boolean): Boolean {
        if (isChunked) return false
        if (filePath != null) {
            val targetFile = File(filePath)
            if (targetFile.exists()) {
                val targetFileLength = targetFile.length()
                // There are four message types, picked by size and resume support; for example a
                // 3,221,225,472-byte file is above Int.MAX_VALUE, so it gets a long message.
                StreamResponse.dispatcher.dispatch(
                    if (targetFileLength > Int.MAX_VALUE) {
                        if (supportResume) ExistingLongMessage(tid, true, targetFileLength)
                        else ExistingLongMessageNoResume(tid, true, targetFileLength)
                    } else {
                        if (supportResume) ExistingMessage(tid, true, targetFileLength.toInt())
                        else ExistingMessageNoResume(tid, true, targetFileLength.toInt())
                    }
                )
                return true
            }
        }
        return false
    }

    /**
     * Whether the task is known is decided entirely by manager.checkIfExists; the message then
     * reports downloaded and total bytes.
     */
    fun checkTaskState(tid: Int, snapshot: TaskModel, manager: DownloadTask, supportResume: Boolean): Boolean {
        if (manager.checkIfExists(snapshot)) {
            val current = snapshot.downloaded.get()
            val total = snapshot.totalBytes
            // The long or int message is chosen by total alone, and current is narrowed with toInt
            // when total fits.
            StreamResponse.dispatcher.dispatch(
                if (total > Int.MAX_VALUE) {
                    if (supportResume) TaskStateLong(tid, current, total)
                    else TaskStateLongNoResume(tid, current, total)
                } else {
                    if (supportResume) TaskStateMessage(tid, current.toInt(), total.toInt())
                    else TaskStateMessageNoResume(tid, current.toInt(), total.toInt())
                }
            )
            return true
        }
        return false
    }

    /**
     * Returns at once without the launched Job, so the request can only be cancelled through
     * scope.
     */
    fun launchRequest(
        scope: CoroutineScope,
        onStart: () -> Any?,
        block: suspend CoroutineScope.() -> ResultData<*>,
        onSuccess: (Nothing) -> Any?,
        onError: (String, String) -> Any?,
        onFinally: () -> Any?
    ) {
        // The callbacks are passed as onError, onFinally, onSuccess, not in this function's
        // parameter order. The block starts on the main dispatcher.
        scope.launch(Dispatchers.Main, block = ServerRequestContinuation(onStart, block, onError, onFinally, onSuccess, null))
    }
}
