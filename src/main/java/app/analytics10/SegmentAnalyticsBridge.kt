/*
 * Bundles three unrelated roles: a Glide transcoder that turns a GIF resource into a byte-array
 * resource, a mapper from segment entities to Segment objects, and an event logger that sends
 * nothing to analytics and only writes a note to the crash log.
 */
package app.analytics10

import android.os.Bundle
import app.segment.Segment
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import buffers.ByteArrayResource
import com.dradario.custompromos.config.entities.data.segment.SegmentEntity
import crashlog.CrashLogger
import eventlog.EventLogger
import app.services3.Listener
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import settings.Settings

open class SegmentAnalyticsBridge() : ResourceTranscoder<GifDrawable, ByteArray>, EventLogger {

    override fun transcode(resource: Resource<GifDrawable>, options: Options): Resource<ByteArray> {

        // The GIF's byte buffer is copied out into a byte-array resource.
        return ByteArrayResource(ByteBufferUtil.toBytes(resource.get().buffer))

    }

    /**
     * Copies id, name and slug across in that order and adds nothing else.
     */
    internal open fun toSegment(dataEntity: SegmentEntity): Segment {
        return Segment(dataEntity.id, dataEntity.name, dataEntity.slug)
    }

    override fun logEvent(name: String?, bundle: Bundle?) {
        CrashLogger.getInstance().log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics")
    }

    /**
     * The arguments are ignored; this only delegates to the no-argument constructor.
     */
    constructor(value: Long, settings: Settings, listener: Listener) : this()

}
