// Stand-in for androidx's share intent builder: an ACTION_SEND intent started through a chooser.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class n {

    private final Activity activity;
    /**
     * Unlike the androidx builder, no calling-package extras are added; the intent holds only what
     * these methods set.
     */
    private final Intent intent = new Intent(Intent.ACTION_SEND);

    private n(Activity activity) {
        this.activity = activity;
    }

    public static n c(Activity activity) {
        return new n(activity);
    }

    /** The stream to share. */
    public void f(Uri stream) {
        intent.putExtra(Intent.EXTRA_STREAM, stream);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The MIME type. */
    public void h(String type) {
        intent.setType(type);
    }

    /** The text. */
    public void g(String text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
    }

    /** Starts the chooser. */
    public void i() {
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
