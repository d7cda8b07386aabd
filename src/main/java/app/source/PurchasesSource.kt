/*
 * One suspending read that yields PrivacyParams on success, or a Failure otherwise.
 */
package app.source

import app.either.Either
import app.privacy.PrivacyParams

import com.dradario.piano.domain.exception.Failure

interface PurchasesSource {
    suspend fun getPurchases(): Either<Failure, PrivacyParams>
}
