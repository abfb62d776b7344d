// Replacement for AutoSize (not served): marks an activity, fragment or view that is not adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
