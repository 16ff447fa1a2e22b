/*
 * Launches an Intent expecting a result identified by requestCode.
 */
package unnamed;

import android.content.Intent;

public interface ActivityLauncher {
    void launchForResult(Intent intent, int requestCode);
}
