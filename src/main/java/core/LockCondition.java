package core;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock and a condition of it, shared by a worker thread and those who wake it.
 */
public final class LockCondition {
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Await and signal this condition only while holding lock.
     */
    public final Condition condition = this.lock.newCondition();
}
