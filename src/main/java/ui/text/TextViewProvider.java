/*
 * Exposes a list of TextView widgets for callers to act on.
 */
package ui.text;

import android.widget.TextView;

import java.util.List;

public interface TextViewProvider {
    List<TextView> getTextViews();
}
