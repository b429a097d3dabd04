// Stand-in for the cast framework's styleable of the expanded controller, linked from the app's
// own resources.
package com.casting;

import com.app.main.R;

public final class Styleables {
    public static final int[] EXPANDED_CONTROLLER = R.styleable.CastExpandedController;

    private Styleables() {
    }
}
