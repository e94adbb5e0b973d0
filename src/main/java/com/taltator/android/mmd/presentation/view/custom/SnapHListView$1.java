/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.taltator.android.mmd.presentation.view.custom;

class SnapHListView$1 {

}
