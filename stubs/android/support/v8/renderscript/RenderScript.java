/*
 * Stand-in for the support library's RenderScript (android.support.v8.renderscript), which is not
 * served from Maven Central. Type only: the project's FastBlur classes do the blur in Java.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
