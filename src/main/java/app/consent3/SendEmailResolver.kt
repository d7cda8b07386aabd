package app.consent3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.either.Either
import app.screen.data3.EmailScreenData
import com.dradario.piano.domain.exception.Failure

/**
 * Opens the user's mail app with a new message to the given address and subject. Without a mail
 * app the send fails with the ActivityNotFoundException.
 */
class SendEmailResolver(private val context: Context) {

    fun send(email: EmailScreenData): Either<Failure, Unit> {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email.address))
            .putExtra(Intent.EXTRA_SUBJECT, email.subject)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            Either.Right(Unit)
        } catch (e: ActivityNotFoundException) {
            Either.Left(Failure.ExceptionFailure(e))
        }
    }
}
