package com.talrarel.cili

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class DownResponseBodySource(private val outer: YoukuMode.DownResponseBody, delegate: Source) : ForwardingSource(delegate) {

    internal var totalBytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {

        val bytesRead = super.read(sink, byteCount)

        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += if (bytesRead != -1L) bytesRead else 0L

        // Reported on every read, so the final exhausted read signals completion with the
        // unchanged total.
        outer.pd.onResponseProgress(totalBytesRead, outer.resp.contentLength(), bytesRead == -1L)

        return bytesRead
    }

}
