/*
 * Turns the session source into a stream of session numbers for BaseService: each SessionInfo from
 * upstream is converted with SessionNumber.of and passed straight to the downstream collector,
 * with nothing buffered or filtered.
 */
package app.flow

import analytics11.EventLogger
import app.data.SessionFlowSource
import app.device.info.SessionInfo
import app.services3.BaseService
import app.services3.SessionNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FlowAdapter(
    eventLogger: EventLogger,
    source: SessionFlowSource
): BaseService<SessionNumber>(eventLogger, MappedFlow(source.sessions)) {

    private class MappedFlow(private val flow: Flow<SessionInfo>): Flow<SessionNumber> {
        override suspend fun collect(collector: FlowCollector<SessionNumber>) {
            flow.collect(ForwardingCollector(collector))
        }

        private class ForwardingCollector(
            private val value: FlowCollector<SessionNumber>
        ): FlowCollector<SessionInfo> {

            override suspend fun emit(value: SessionInfo) {
                // Here this.value is the downstream collector field, while the bare value is the
                // incoming SessionInfo parameter that shadows it.
                this.value.emit(SessionNumber.of(value.sessionNumber))
            }
        }
    }
}
