/*
 * Stand-in for androidx.viewbinding (androidx.databinding:viewbinding is not served here):
 * a binding class exposes the root view of the layout it binds.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
