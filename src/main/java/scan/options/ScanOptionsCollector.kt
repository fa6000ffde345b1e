/*
 * Splits each pair from the combined settings flow, emitting the first value into the first
 * option's state flow and the second value into the second option's.
 */
package scan.options

import kotlinx.coroutines.flow.FlowCollector

class ScanOptionsCollector(
    private val environment: ScanOptionsEnvironment
) : FlowCollector<Pair<Boolean, Boolean>> {

    override suspend fun emit(value: Pair<Boolean, Boolean>) {

        environment.getFirstOptionState().emit(value.first)
        environment.getSecondOptionState().emit(value.second)

    }

}
