// Stand-in for the cast framework's ExpandedControllerActivity: a plain activity that hosts the
// expanded controller's controls.
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControllerActivity extends AppCompatActivity {
}
