/*
 * Use case that stores a premium flag through a subclass hook and runs a handler when that write
 * ends premium. run delegates to updatePremium, which reads HasPremium, calls
 * setPremiumPreference, then reads HasPremium again.
 */
package app.providers

import app.either.Either
import app.flow.pipeline.successUnit
import app.flow.pipeline.isSuccessTrue
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

abstract class PremiumStateUpdater(
    private val hasPremium: HasPremium,
    private val premiumStateChangedToFreeHandler: SuspendTask
) : BaseUseCase2<Boolean, Unit>() {
    
    override suspend fun run(input: Boolean): Either<Failure, Unit> {
        return updatePremium(input)
    }
    
    abstract fun setPremiumPreference(hasPremium: Boolean)
    
    suspend fun updatePremium(hasPremium: Boolean): Either<Failure, Unit> {
        val hasPremiumPrevious = this.hasPremium.execute().isSuccessTrue()
        
        setPremiumPreference(hasPremium)
        
        val hasPremiumNew = this.hasPremium.execute().isSuccessTrue()
    
        // Only a true-to-false change runs the handler; an unchanged value or a false-to-true
        // change skips it, and success is returned either way.
        if (hasPremiumPrevious && !hasPremiumNew) {
            premiumStateChangedToFreeHandler.run()
        }
        
        return successUnit
    }
}
