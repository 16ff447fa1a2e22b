/*
 * Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback: the installer's
 * result codes and diagnostics.
 */
package unnamed;

public interface ResultListener {
    void onInstallResult(int resultCode, Exception exception);

    void onDiagnostic();
}
