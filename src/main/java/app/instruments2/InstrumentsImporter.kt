package app.instruments2

import com.dradario.data.entity.instruments.FullInstrumentsDataEntity
import java.io.InputStream
import app.flow.pipeline.flatMapSuspending
import json.parseJson

internal class InstrumentsImporter(private val repository: InstrumentsRepositoryImpl) {
    /**
     * Parses the stream as full instrument data, then passes the parsed entity to
     * saveInstrumentData through flatMapSuspending.
     */
    suspend operator fun invoke(inputStream: InputStream) = parseJson(
        inputStream,
        FullInstrumentsDataEntity.serializer()
    ).flatMapSuspending(repository::saveInstrumentData)
}
