/*
 * Turns an activity result Intent into a typed value. Kind 0 builds a list of permission and
 * granted pairs, and every other kind simply wraps the intent and result code in an
 * ActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionResultContract extends ComposeLogger {
    public final byte kind;

    public PermissionResultContract(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        switch (kind) {
            case 0:
                // Only a result code of -1 (RESULT_OK) with an intent is parsed. Anything else,
                // including a missing array, gives the empty default.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults == null || permissions == null) {
                        return ContractDefaults.EMPTY;
                    }
                    ArrayList result = new ArrayList(grantResults.length);
                    for (int grantResult : grantResults) {
                        // A grant result of 0 (PERMISSION_GRANTED) counts as true.
                        result.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                    }
                    ArrayList permissionList = ArrayConverter.asList(permissions);
                    Iterator nameIterator = permissionList.iterator();
                    Iterator grantIterator = result.iterator();
                    // Names and results are zipped only up to the shorter list. For example, [A,
                    // B] with [0, -1] gives [(A, true), (B, false)].
                    ArrayList pairs = new ArrayList(Math.min(CollectionUtils.sizeOf(permissionList), CollectionUtils.sizeOf(result)));
                    while (nameIterator.hasNext() && grantIterator.hasNext()) {
                        Object permission = nameIterator.next();
                        Object granted = grantIterator.next();
                        pairs.add(new Pair(permission, granted));
                    }
                    return CollectionUtils.toList(pairs);
                }
                return ContractDefaults.EMPTY;
            case 1:
                return new ActivityResult(intent, resultCode);
            default:
                return new ActivityResult(intent, resultCode);
        }
    }
}
