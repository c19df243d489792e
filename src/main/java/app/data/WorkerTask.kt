/*
 * Calls a CoroutineWorker's getForegroundInfo when type is 0, otherwise its doWork.
 */
package app.data

import androidx.work.CoroutineWorker

class WorkerTask(private val worker: CoroutineWorker, private val type: Int) {
    suspend fun run(): Any{
        return when(type){
            0 -> worker.getForegroundInfo()
            else -> worker.doWork()
        }
    }
}
