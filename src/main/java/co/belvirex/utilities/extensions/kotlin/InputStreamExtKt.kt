/*
 * Reads the whole stream line by line into one string, then closes the stream; the text is only
 * collected, never parsed as JSON.
 */
package co.belvirex.utilities.extensions.kotlin

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Extensions for InputStream
 */

/**
 * Transform value from InputStream to string
 *
 * @return string.
 */
fun InputStream.toJSONString() =
    BufferedReader(InputStreamReader(this)).let { streamReader ->
        StringBuilder().let { contentText ->
            try {
                var line = streamReader.readLine()
                while (line != null) {
                    // Every line gets a trailing newline, so input "a\nb" comes back as "a\nb\n".
                    contentText.append(line + "\n")
                    line = streamReader.readLine()
                }
            } catch (e: IOException) {
                // A read failure is printed, and the text gathered up to that point is still
                // returned.
                e.printStackTrace()
            } finally {
                try {
                    // Closes the receiver stream itself, even after a failed read.
                    this.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            contentText.toString()
        }
    }
