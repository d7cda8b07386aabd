/*
 * Packages a deferred call to TaskDao.syncTasks as a one-argument function, holding the DAO, task
 * list and force flag until invoke runs it with the continuation it is given.
 */
package app.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PipelineInvoker implements Function1 {
   public final TaskDaoImpl taskDao;
   public final List tasks;
   public final boolean forceSync;

   @Override
   public final Object invoke(Object argument) {
      TaskDaoImpl dao = this.taskDao;
      List taskList = this.tasks;
      boolean force = this.forceSync;
      // The single argument must be the Continuation; any other type fails this cast with
      // ClassCastException.
      Continuation continuation = (Continuation)argument;
      return TaskDao.syncTasks(dao, taskList, force, continuation);
   }

   public PipelineInvoker(TaskDaoImpl taskDao, List tasks, boolean forceSync) {
      this.taskDao = taskDao;
      this.tasks = tasks;
      this.forceSync = forceSync;
   }
}
