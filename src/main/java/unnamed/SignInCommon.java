/*
 * clearAccounts clears the ChildList instance for the context, walks ResultPoster.trackedResults,
 * then calls ClientRegistry.clearAll; logger carries the tag GoogleSignInCommon.
 */
package unnamed;

import android.content.Context;

public abstract class SignInCommon {
    public static final SdkLogger logger;

    static {
        logger = new SdkLogger("GoogleSignInCommon", new String[0]);
    }

    public static void clearAccounts(Context context) {
        ChildList.getInstance(context).clear();

        var clients = ResultPoster.trackedResults;
        synchronized (clients) {
            for (Object client : clients) {
                ((ResultPoster) client).getClass();

                throw new UnsupportedOperationException();
            }
        }
        ClientRegistry.clearAll();
    }

}
