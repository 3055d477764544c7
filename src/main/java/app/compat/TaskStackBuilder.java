/*
 * Collects an ordered list of intents that form a back stack and launches them together. The first
 * intent is the task root and the last is the visible activity. addNextIntent appends.
 * addParentStack and addParentStacks follow parent-activity metadata through NavUtils and put the
 * ancestors before the parent. startActivities needs at least one intent, marks the root to clear
 * and create a task, and falls back to starting only the top intent. iterator() walks the live
 * list.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

public final class TaskStackBuilder implements Iterable<android.content.Intent> {

    public final Context context;
    public final ArrayList<android.content.Intent> intents = new ArrayList<android.content.Intent>();

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    public TaskStackBuilder addNextIntent(android.content.Intent nextIntent) {
        intents.add(nextIntent);
        return this;
    }

    /**
     * A SupportParentable's own parent intent wins. NavUtils is used only when that is null.
     * Ancestors go in before the parent, which is appended last.
     */
    public TaskStackBuilder addParentStack(android.app.Activity sourceActivity) {
        android.content.Intent parent = null;
        if (sourceActivity instanceof TaskStackBuilder.SupportParentable) {
            parent = ((TaskStackBuilder.SupportParentable) sourceActivity).getSupportParentActivityIntent();
        }
        if (parent == null) {
            parent = NavUtils.getParentActivityIntent(sourceActivity);
        }
        if (parent != null) {
            ComponentName target = parent.getComponent();
            if (target == null) {
                // An intent with no explicit component is resolved through the package manager to
                // find the activity whose ancestors are walked.
                target = parent.resolveActivity(context.getPackageManager());
            }
            // The parent's ancestors go in first and the parent is appended after them, so the
            // stack reads from the farthest ancestor down to the parent.
            addParentStacks(target);
            addNextIntent(parent);
        }
        return this;
    }

    public TaskStackBuilder addParentStacks(ComponentName sourceActivityName) {
        // Every ancestor is inserted at this same index, so each higher ancestor found pushes the
        // earlier ones to the right. Example: with 1 intent queued and a chain B then A (A is B's
        // parent), B goes to index 1, then A goes to index 1, giving [existing, A, B].
        final int insertAt = intents.size();
        try {
            android.content.Intent parent = NavUtils.getParentActivityIntent(context, sourceActivityName);
            while (parent != null) {
                intents.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            // A component that cannot be found aborts the whole call with
            // IllegalArgumentException. Ancestors already inserted stay in the list.
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }

    public void startActivities() {
        startActivities(null);
    }

    public void startActivities(Bundle options) {
        if (intents.isEmpty()) {
            throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot startActivities");
        }

        // The array is a new copy, so replacing its first slot leaves the stored intents unchanged
        // and the builder can be launched again.
        android.content.Intent[] intentArray = intents.toArray(new android.content.Intent[0]);
        // CLEAR_TASK together with NEW_TASK clears any existing task for the root activity.
        // TASK_ON_HOME puts the new task over the home screen, so going back from the root returns
        // home.
        intentArray[0] = new android.content.Intent(intentArray[0])
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_TASK_ON_HOME |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
        // If ContextCompat.startActivities returns false, only a copy of the top intent is started, with NEW_TASK.
        if (!ContextCompat.startActivities(context, intentArray, options)) {
            android.content.Intent topIntent = new android.content.Intent(intentArray[intentArray.length - 1]);
            topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(topIntent);
        }
    }

    @Override
    public Iterator<android.content.Intent> iterator() {
        return intents.iterator();
    }

    public interface SupportParentable {
        android.content.Intent getSupportParentActivityIntent();
    }
}
