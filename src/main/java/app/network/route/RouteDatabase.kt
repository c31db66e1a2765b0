package app.network.route

/** The routes that failed recently, to try last: okhttp's own route database. */
typealias RouteDatabase = okhttp3.internal.connection.RouteDatabase
