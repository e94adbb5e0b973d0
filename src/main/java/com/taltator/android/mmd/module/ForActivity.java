/*
 * Runtime-retained qualifier; a binding keyed with it is separate from an unqualified binding of
 * the same type.
 */
package com.taltator.android.mmd.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME) @Qualifier public @interface ForActivity {
}
