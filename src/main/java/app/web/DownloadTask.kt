/*
 * Downloads a URL to a file on a background AsyncTask and reports the saved absolute path, or a
 * failure, to a Callback. doInBackground expects params[0] as the URL and params[1] as the
 * destination path. A non-200 response, an IOException or a failed write yields null, which
 * onPostExecute turns into onFailure.
 */
package app.web

import android.os.AsyncTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadTask(private var listener: Callback?) : AsyncTask<String, Void, String?>() {

    // Detaches the current listener; the argument itself is not used.
    fun setListener(listener: Callback?) {
        this.listener = null
    }

    override fun doInBackground(vararg params: String): String? {
        val url = params[0]

        var con: HttpURLConnection? = null
        try {
            con = URL(url).openConnection() as HttpURLConnection
            con.requestMethod = "GET"
            con.connect()

            if (con.responseCode == HttpURLConnection.HTTP_OK) {
                val file = File(params[1])

                val isSuccess = writeStreamToFile(con.inputStream, file.absolutePath)
                con.disconnect()

                return if (isSuccess) file.absolutePath else null
            }
        } catch (e: IOException) {
        } finally {
            // Runs on every exit path, so the connection is released even when connecting or
            // reading throws.
            con?.disconnect()
        }

        return null
    }

    override fun onPostExecute(result: String?) {
        // Once setListener has detached the listener, neither callback fires.
        if (result != null) {
            listener?.onSuccess(result)
        } else {
            listener?.onFailure()
        }
    }

    private fun writeStreamToFile(stream: InputStream, destinationPath: String): Boolean = try {
        val file = File(destinationPath)
        // Creates missing parent directories before the output stream opens the file.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        val output = FileOutputStream(file)
        // The nested use blocks close both streams even when a read or write throws.
        stream.use {
            output.use { out ->
                val bytes = ByteArray(8192)
                var read = stream.read(bytes)

                // read returns -1 at end of stream, and each pass writes only the bytes actually
                // read into the 8192-byte buffer.
                while (read >= 0) {
                    out.write(bytes, 0, read)
                    read = stream.read(bytes)
                }
            }
        }
        true
    } catch (e: IOException) {
        false
    }

    interface Callback {
        fun onSuccess(filePath: String)

        fun onFailure()
    }
}
