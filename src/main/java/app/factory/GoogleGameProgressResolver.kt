/*
 * Keeps two progress repositories, content and tasks, in step with Google Play Games saved-game
 * snapshots. init must run before signInSilently because it builds the sign-in client. A
 * successful sign-in, either silent or through onActivityResult, creates the snapshots client.
 * When saveGameDataHolder.isPending is set, each repository's snapshot is then opened, read and
 * passed to SnapshotLoadListener. Saves run on an IO coroutine scope: they serialize local
 * progress, store its MD5 in the repository subtitle and commit it. Conflicts are merged and
 * re-resolved up to a limit, and while snapshotsClient is null the open, commit and resolve steps
 * return null.
 */
package app.factory

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import app.common.JobScope
import app.common.Log2
import app.consent3.NetworkInfoResolver
import app.helpers.AppHelpers
import app.progress.ActivityResultListener
import app.progress.GameProgressRepository
import app.progress.GameProgressSyncer
import app.progress.TasksProgressRepository
import app.settings3.FlagReader
import app.util.time.md5Hex
import com.dradario.data.entity.gameprogress.GameProgressEntity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.drive.Drive
import com.google.android.gms.games.Games
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

private const val TAG = "AndroidGameProgressResolverImpl"
/**
 * Request code that onActivityResult compares against to treat an incoming result as a sign-in
 * result.
 */
private const val RC_SIGN_IN = 9001
/**
 * Limit on chained conflict resolutions; retryResolveConflict throws once the counter reaches it.
 */
private const val MAX_RECURSION_AMOUNT = 50

internal class GoogleGameProgressResolver(
    private val activity: Activity,
    private val saveGameDataHolder: FlagReader,
    private val contentProgressHandler: GameProgressSyncer,
    private val tasksProgressHandler: TasksProgressRepository,
    private val networkInfoResolver: NetworkInfoResolver
) : ActivityResultListener, CoroutineScope {

    /**
     * Its job is created in init and cancelled in dispose, and all launched work runs on
     * Dispatchers.IO.
     */
    private val scope = JobScope(Dispatchers.IO)

    /**
     * Delegating to scope means launch on this class, including resolver.launch in
     * SnapshotLoadListener, runs under the job that init created.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Compared by identity in onSignedIn, so the snapshots client is rebuilt only when a different
     * account object arrives.
     */
    private var signInAccount: GoogleSignInAccount? = null
    private var snapshotsClient: SnapshotsClient? = null

    /**
     * Assigned in init; calling signInSilently before init throws because the property is still
     * uninitialized.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Requests the account id and the Drive app-folder scope on top of the default games sign-in
     * options.
     */
    override fun init() {
        scope.createJob()

        val signInOptions = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
            .requestId()
            .requestScopes(Drive.SCOPE_APPFOLDER)
            .build()

        googleSignInClient = GoogleSignIn.getClient(activity, signInOptions)
    }

    override fun dispose() = scope.cancelJob()

    override fun signInSilently() {
        AppHelpers.getLogger().log(TAG, "signInSilently()", Log2.LogLevel.INFO)
        // The listener is tied to the activity, so Play Services drops it when that activity
        // stops.
        googleSignInClient.silentSignIn().addOnCompleteListener(activity, ::onSilentSignInComplete)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent)
            // Failed sign-ins are only logged here and do not clear snapshotsClient, unlike failed
            // silent sign-ins.
            if (result == null) return
            if (result.isSuccess) {
                result.signInAccount?.let { onSignedIn(activity, it) }
            } else {
                result.status.statusMessage?.let {
                    AppHelpers.getLogger().log(message = it, level = Log2.LogLevel.WARNING)
                }
            }
        }
    }

    override fun syncContentProgress() = syncProgress(contentProgressHandler)

    override fun syncTasksProgress() = syncProgress(tasksProgressHandler)

    /**
     * Does nothing unless saveGameDataHolder.isActive, and the returned commit task is not
     * observed.
     */
    private fun <T : GameProgressEntity> syncProgress(progressHandler: GameProgressRepository<T>) {
        if (!saveGameDataHolder.isActive) return
        launch { saveToSnapshot(progressHandler) }
    }

    private fun onSilentSignInComplete(task: Task<GoogleSignInAccount>) {
        if (task.isSuccessful) {
            // A successful task that carries no account is handled the same way as a failure.
            task.result?.let {
                AppHelpers.getLogger().log(TAG, "signInSilently(): success", Log2.LogLevel.INFO)
                onSignedIn(activity, it)
            } ?: onSilentSignInFailed(task)
        } else {
            onSilentSignInFailed(task)
        }
    }

    private fun onSilentSignInFailed(task: Task<GoogleSignInAccount>) {
        AppHelpers.getLogger().log(TAG, "signInSilently(): failure\n" + task.exception?.stackTraceToString().orEmpty(), Log2.LogLevel.ERROR)
        // Clearing the client makes later saves and loads return null until the next sign-in;
        // signInAccount keeps its old value.
        onDisconnected()
    }

    private fun onSignedIn(activity: Activity, googleSignInAccount: GoogleSignInAccount) {
        AppHelpers.getLogger().log(TAG, "onConnected(): connected to Google APIs", Log2.LogLevel.INFO)
        if (signInAccount !== googleSignInAccount) {
            signInAccount = googleSignInAccount
            snapshotsClient = Games.getSnapshotsClient(activity, googleSignInAccount)

            AppHelpers.getLogger().log(TAG, "Sign-in successful! Loading game state from cloud.", Log2.LogLevel.INFO)
        }

        // Both repositories are loaded with the same user id, and that id is later compared
        // against each repository's title.
        if (saveGameDataHolder.isPending) {
            val id = googleSignInAccount.id ?: ""
            loadSnapshot(id, contentProgressHandler)
            loadSnapshot(id, tasksProgressHandler)
        }
    }

    /**
     * Opens the snapshot, reads its bytes and hands them to SnapshotLoadListener; returns null
     * when no snapshots client exists.
     */
    private fun <T : GameProgressEntity> loadSnapshot(
        userId: String,
        progressHandler: GameProgressRepository<T>
    ) = openSnapshot(progressHandler)
        ?.continueWith(::readSnapshotBytes)
        ?.addOnCompleteListener(SnapshotLoadListener(progressHandler, this, userId))

    /**
     * The bytes are read before discardAndClose releases the snapshot, and a failed or empty open
     * yields null, which the listener ignores.
     */
    private fun readSnapshotBytes(task: Task<Snapshot>): ByteArray? =
        if (task.isSuccessful) task.result?.let { snapshot ->
            readSnapshot(snapshot).also { snapshotsClient?.discardAndClose(snapshot) }
        } else null

    private suspend fun <T : GameProgressEntity> saveToSnapshot(
        progressHandler: GameProgressRepository<T>,
        coverImage: Bitmap? = null,
        desc: String? = null
    ): Task<SnapshotMetadata>? {
        // With no local progress nothing is opened or written.
        val localProgress = progressHandler.load() ?: return null

        return openSnapshot(progressHandler)
            ?.continueWithTask { snapshotTask ->
                commitSnapshot(progressHandler, localProgress, coverImage, desc, snapshotTask)
            }
    }

    private fun <T : GameProgressEntity> commitSnapshot(
        progressHandler: GameProgressRepository<T>,
        localProgress: T,
        coverImage: Bitmap?,
        desc: String?,
        snapshotTask: Task<Snapshot>
    ): Task<SnapshotMetadata>? {
        // Reading result on a failed open task throws, so the failure carries through to the
        // returned task.
        val snapshot = snapshotTask.result ?: return null
        val dataToWrite = progressHandler.serialize(localProgress).toByteArray()
        // Storing the hash of the exact written bytes lets a later load of the same data match
        // subtitle and skip merging; for example, saving bytes B sets subtitle to md5(B), and
        // loading B again gives an equal hash.
        progressHandler.subtitle = md5Hex(dataToWrite) ?: ""
        snapshot.snapshotContents.writeBytes(dataToWrite)

        val metadataChange = SnapshotMetadataChange.Builder().apply {
            coverImage?.let(::setCoverImage)
            // setDescription returns the builder and so is never null; a given desc is therefore
            // used, and only a null desc falls back to the timestamp text.
            if (desc == null ||
                setDescription(
                    desc
                ) == null
            )
                setDescription("Modified data at: ${Calendar.getInstance().time}")
        }.build()

        return snapshotsClient?.commitAndClose(snapshot, metadataChange)
    }

    private fun <T : GameProgressEntity> openSnapshot(progressHandler: GameProgressRepository<T>): Task<Snapshot>? {
        // true lets the snapshot under saveKey be created when it does not exist yet.
        val openTask = snapshotsClient?.open(progressHandler.saveKey, true, -1) ?: return null

        // The failure listener only logs; on a failed open, reading result in
        // resolveOpenedSnapshot throws, and the chained task fails.
        return openTask
            .addOnFailureListener(SnapshotOpenFailureListener)
            ?.continueWithTask { openedTask -> resolveOpenedSnapshot(progressHandler, openedTask) }
    }

    private fun <T : GameProgressEntity> resolveOpenedSnapshot(
        progressHandler: GameProgressRepository<T>,
        openedTask: Task<SnapshotsClient.DataOrConflict<Snapshot>>
    ): Task<Snapshot>? {
        val result = openedTask.result
        return resolveConflicts(progressHandler, result, 0)
    }

    /**
     * Without a conflict, wraps the data in an already completed task. With a conflict, reads both
     * versions, merges them, writes the merge into the server snapshot, resolves, and then checks
     * the result again, because resolving can surface a further conflict. recursionAmount starts
     * at 0 and rises by one per resolve.
     */
    private fun <T : GameProgressEntity> resolveConflicts(
        progressHandler: GameProgressRepository<T>,
        dataOrConflict: SnapshotsClient.DataOrConflict<Snapshot>?,
        recursionAmount: Int
    ): Task<Snapshot>? {
        val conflictedSnapshot = dataOrConflict ?: return null

        if (!conflictedSnapshot.isConflict) return TaskCompletionSource<Snapshot>().apply {
            setResult(conflictedSnapshot.data)
        }.task

        val resolverHolder = conflictedSnapshot.conflict ?: return null

        val serverSnapshot = resolverHolder.snapshot
        val localSnapshot = resolverHolder.conflictingSnapshot

        // An unreadable version stops the resolution and returns null.
        val serverBytes = readSnapshot(serverSnapshot) ?: return null
        val localBytes = readSnapshot(localSnapshot) ?: return null

        val serverProgress = progressHandler.deserialize(serverBytes.toString(Charsets.UTF_8))
        val localProgress = progressHandler.deserialize(localBytes.toString(Charsets.UTF_8))

        // Server progress is passed first here, while mergeAndSaveEntity passes local progress
        // first.
        val resultProgress = progressHandler.merge(serverProgress, localProgress)

        // The merged progress goes into the snapshot that resolves the conflict
        (serverSnapshot.snapshotContents.writeBytes(
            progressHandler
                .serialize(resultProgress)
                .toByteArray()
        ))

        return snapshotsClient
            ?.resolveConflict(
                resolverHolder.conflictId, serverSnapshot
            )
            ?.continueWithTask { resolvedTask ->
                retryResolveConflict(recursionAmount, progressHandler, resolvedTask)
            }
    }

    /**
     * An IOException is logged and turned into null, and callers treat null as nothing to read.
     */
    private fun readSnapshot(snapshot: Snapshot): ByteArray? = try {
        val snapshotContents = snapshot.snapshotContents
        snapshotContents.readFully()
    } catch (e: IOException) {
        AppHelpers.getLogger().log(TAG, "Error while reading Snapshot.\n" + e.stackTraceToString(), Log2.LogLevel.ERROR)
        null
    }

    /**
     * Throwing inside the continuation fails the task chain; with the limit of 50, the 50th
     * chained resolve ends in an exception instead of another attempt.
     */
    fun <T : GameProgressEntity> retryResolveConflict(
        recursionAmount: Int,
        progressHandler: GameProgressRepository<T>,
        resolvedTask: Task<SnapshotsClient.DataOrConflict<Snapshot>>
    ): Task<Snapshot>? = if (recursionAmount >= MAX_RECURSION_AMOUNT) {
        throw Exception("Could not resolve snapshot conflicts")
    } else {
        resolveConflicts(progressHandler, resolvedTask.result, recursionAmount + 1)
    }

    /**
     * Called from SnapshotLoadListener when the remote hash differs; with no local progress it
     * returns null and leaves the subtitle unchanged.
     */
    internal suspend fun <T : GameProgressEntity> mergeAndSaveEntity(
        progressHandler: GameProgressRepository<T>,
        hash: String,
        remoteProgress: T
    ) = progressHandler.load()?.let {
        // The subtitle takes the remote hash before the merged result is saved.
        progressHandler.subtitle = hash
        val localProgress = it
        progressHandler.save(progressHandler.merge(localProgress, remoteProgress))
    }

    private fun onDisconnected() {
        AppHelpers.getLogger().log(TAG, "onDisconnected()", Log2.LogLevel.INFO)
        snapshotsClient = null
    }
}
