package app.analytics10

import android.os.Bundle
import app.segment.Segment
import bufferdata.BufferHolder
import buffers.ByteArrayResource
import bytes.BufferConverter
import com.dradario.custompromos.config.entities.data.segment.SegmentEntity
import crashlog.CrashLogger
import eventlog.EventLogger
import app.services3.Listener
import options.Options
import resource.Resource
import settings.Settings

open class SegmentAnalyticsBridge() : BufferDecoder, EventLogger {

    override fun decodeBuffer(resource: Resource<BufferHolder>, options: Options?): Resource<*> {

        // get() must return a BufferHolder, or the cast throws; its byte buffer is copied out into
        // a byte-array resource.
        return ByteArrayResource(BufferConverter.toByteArray((resource.get() as BufferHolder).byteBuffer))

    }

    open fun toSegment(dataEntity: SegmentEntity): Segment {
        return Segment(dataEntity.id, dataEntity.name, dataEntity.slug)
    }

    /**
     * Both arguments are ignored; every call only writes the same fixed line to the crash log.
     */
    override fun logEvent(name: String?, bundle: Bundle?) {
        CrashLogger.getInstance().log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics")
    }

    /**
     * All three arguments are discarded.
     */
    constructor(value: Long, settings: Settings, listener: Listener) : this()

}
