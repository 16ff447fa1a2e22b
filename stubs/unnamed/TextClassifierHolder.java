/*
 * Stand-in for Compose foundation's holder of a text-classifier session: the context and widget
 * kind it is opened for, and the session once BackgroundTask kind 3 has created it.
 */
package unnamed;

import android.content.Context;
import android.view.textclassifier.TextClassifier;

public final class TextClassifierHolder {
    public final Context context;
    public final WidgetType widgetType;
    public TextClassifier classifier;

    public TextClassifierHolder(Context context, WidgetType widgetType) {
        this.context = context;
        this.widgetType = widgetType;
    }
}
