// Replacement for DBFlow (not served): base of the type converters (model value <-> SQL value).
package com.raizlabs.android.dbflow.a;

public abstract class h<DataClass, ModelClass> {
}
