/*
 * Comparator that a priority queue uses to order waiting runnables by their getPriority value.
 */
package com.talrirex.tatajia.concurrent;

import java.util.Comparator;

// Orders runnables so that higher priorities come first; plain runnables count as priority 0.
class PriorityComparator implements Comparator {

    final TaskExecutor owner;

    PriorityComparator(TaskExecutor owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object object, Object object2) {
        return comparePriority((Runnable) object, (Runnable) object2);
    }

    public int comparePriority(Runnable lhs, Runnable rhs) {
        int lhsPriority = 0;
        if (lhs instanceof PriorityRunnable) {
            lhsPriority = ((PriorityRunnable) lhs).getPriority();
        }
        int rhsPriority = 0;
        if (rhs instanceof PriorityRunnable) {
            rhsPriority = ((PriorityRunnable) rhs).getPriority();
        }
        // Subtracting lhs from rhs gives a negative result when lhs has the higher priority, so
        // lhs sorts first: lhs 5 and rhs 1 give -4.
        return rhsPriority - lhsPriority;
    }
}
