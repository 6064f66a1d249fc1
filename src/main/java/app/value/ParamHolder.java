/*
 * Simple code-and-label holder whose equals compares only code and ignores label.
 */
package app.value;

import androidx.annotation.Nullable;

public class ParamHolder {
    public int code;
    public String label;

    @Override
    public boolean equals(@Nullable Object obj) {
        return (obj instanceof ParamHolder) && Long.compare(code, ((ParamHolder) obj).code) == 0;
    }
}
