/*
 * Runs a task-state change for one task id through the BaseUseCase2 contract. run casts its
 * untyped params to RunParams and calls execute, which turns the id into the id set and the state
 * into a TasksStateRequest for the wrapped UpdateTasksStateUseCase. The delegate's return value is
 * passed back unchanged.
 */
package app.dailyrewards;

import com.dradario.piano.domain.exception.Failure;

import java.util.Set;

import app.either.Either;
import app.preferences2.BaseUseCase2;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import task.progress.Task2;

public final class UseCaseRunner extends BaseUseCase2 {
	private final UpdateTasksStateUseCase useCase;

	public UseCaseRunner(UpdateTasksStateUseCase useCase) {
		this.useCase = useCase;
	}

	@Override
	public Object run(Object params, Continuation continuation) {
		// A params object of any other type makes this cast throw ClassCastException.
		return execute((RunParams) params, continuation);
	}

	public Object execute(RunParams params, Continuation<? super Either<? extends Failure, Unit>> continuation) {
		UpdateTasksStateUseCase updateTasksStateUseCase = this.useCase;
		int id = params.getId();
		// The id is boxed and handed to SetsKt.e, whose result serves as the request's id set.
		Set ids = SetsKt.e(new Integer(id));
		Task2.TaskState state = params.getRequest();
		return updateTasksStateUseCase.execute(new UpdateTasksStateUseCase.TasksStateRequest(ids, state), continuation);
	}

	/**
	 * Pairs a single task id with the target task state for one run.
	 */
	public static final class RunParams {
		private final int id;
		private final Task2.TaskState request;

		public RunParams(int id, Task2.TaskState request) {
			this.id = id;
			this.request = request;
		}

		public final Task2.TaskState getRequest() {
			return this.request;
		}

		public final int getId() {
			return this.id;
		}
	}
}
