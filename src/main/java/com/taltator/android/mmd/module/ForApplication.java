/*
 * Runtime qualifier that AndroidModule puts on its Context binding, and the key that
 * PlaceAdapter's appContext field requests.
 */
package com.taltator.android.mmd.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME) @Qualifier public @interface ForApplication {
}
