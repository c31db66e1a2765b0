package app.fs

/** The local file system that a cache writes its files through: okhttp's own (FileSystem.SYSTEM). */
typealias LocalFileSystem = okhttp3.internal.io.FileSystem
